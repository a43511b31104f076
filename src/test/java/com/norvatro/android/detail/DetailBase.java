package com.norvatro.android.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvatro.android.AppTest;
import com.norvatro.android.ui.activity.GameDetailActivity;

import app.ui.helper.Navigator;
import http.ParamsBuilder;

/** Steps the detail tests share: open a game as its rows do, find a shown text, post a comment. */
public abstract class DetailBase extends AppTest {
    protected static GameDetailActivity openDetail(String appId, String name, int tab) {
        Navigator.openAppDetailAtTab(appId, name, tab);
        GameDetailActivity a = next(GameDetailActivity.class);
        waitFor(() -> screen(a).contains("版本号：") || screen(a).contains("加载失败"));
        return a;
    }

    /** The shown view under root whose text is text; null when none. */
    protected static View view(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = view(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Posts a comment (parentId "") or a reply as the signed-in user; the id of the game's newest comment. */
    protected static String post(String appId, String content, String parentId) {
        call(new ParamsBuilder().put("cmd", 10202).put("toappid", appId).put("content", content).put("tocommentid", parentId).build());
        return call(new ParamsBuilder().put("cmd", 10201).put("toappid", appId).put("sort", 2).build()).optJSONObject("data")
                .optJSONArray("list").optJSONObject(0).optString("commentid");
    }
}
