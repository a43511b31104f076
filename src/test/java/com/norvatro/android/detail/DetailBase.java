/*
 * Posts a comment or reply through two server calls: the first sends the content and parentId, and
 * the second reads the game's comment list with sort 2 and returns the first entry's commentid, so
 * a test can refer to the comment it just created.
 */
package com.norvatro.android.detail;

import com.norvatro.android.AppTest;

import http.ParamsBuilder;

/** Steps the detail tests share: post a comment. */
public abstract class DetailBase extends AppTest {
    /** Posts a comment (parentId "") or a reply as the signed-in user; the id of the game's newest comment. */
    protected static String post(String appId, String content, String parentId) {
        call(new ParamsBuilder().put("cmd", 10202).put("toappid", appId).put("content", content).put("tocommentid", parentId).build());
        return call(new ParamsBuilder().put("cmd", 10201).put("toappid", appId).put("sort", 2).build()).optJSONObject("data")
                .optJSONArray("list").optJSONObject(0).optString("commentid");
    }
}
