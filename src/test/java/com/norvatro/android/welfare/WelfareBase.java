/*
 * Gives the welfare tests one shared lookup: lastApplication asks the server for the first page of
 * ten and returns its first entry, or null if that list is empty.
 */
package com.norvatro.android.welfare;

import com.norvatro.android.AppTest;

import org.json.JSONObject;

import http.ParamsBuilder;

/** Shared steps of the gift, coupon, welfare and rebate tests. */
public abstract class WelfareBase extends AppTest {
    /** The signed-in user's newest rebate application (10603). */
    static JSONObject lastApplication() {
        return call(new ParamsBuilder().put("cmd", 10603).put("page", 1).put("pagesize", 10).build())
                .optJSONObject("data").optJSONArray("list").optJSONObject(0);
    }
}
