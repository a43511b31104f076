package com.norvatro.android.welfare;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.android.AppTest;

/** Shared steps of the gift, coupon, welfare and rebate tests. */
public abstract class WelfareBase extends AppTest {
    /** Taps the list row that shows text. */
    static void clickRow(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " not in:\n" + texts(root), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        waitFor(() -> true);
    }
}
