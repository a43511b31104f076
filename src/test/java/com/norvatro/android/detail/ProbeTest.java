package com.norvatro.android.detail;

import com.norvatro.android.ui.activity.GameActsListActivity;
import com.norvatro.android.ui.activity.GameDetailActivity;
import android.content.Intent;
import org.junit.Test;

public class ProbeTest extends DetailBase {
    @Test
    public void probe() {
        GameActsListActivity l = launch(GameActsListActivity.class, new Intent().putExtra("appid", "101"));
        settle(2000);
        System.out.println("=====ACTS\n" + screen(l));
        androidx.recyclerview.widget.RecyclerView rv = l.findViewById(com.norvatro.android.R.id.recycler_view);
        System.out.println("count " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " h " + rv.getHeight() + " vis " + rv.isShown() + " " + rv.getAdapter());
        for (android.view.View v = rv; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null) System.out.println(v + " " + v.getVisibility() + " " + v.getHeight());
        GameDetailActivity a = openDetail("101", "", 1);
        settle(2000);
        System.out.println("=====SCREEN\n" + screen(a));
    }
}
