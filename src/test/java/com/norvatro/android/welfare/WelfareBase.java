package com.norvatro.android.welfare;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.android.AppTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import account.UserSession;

/** Shared steps of the gift, coupon, welfare and rebate tests. */
public abstract class WelfareBase extends AppTest {
    @Before
    public void loggedOut() {
        UserSession.clear();
    }

    /** The visible view under root showing exactly text. */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " not in:\n" + texts(root), v);
        v.performClick();
        waitFor(() -> true);
    }

    /** Taps the list row that shows text. */
    static void clickRow(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " not in:\n" + texts(root), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        waitFor(() -> true);
    }

    /** The texts of the dialog last shown. */
    static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
