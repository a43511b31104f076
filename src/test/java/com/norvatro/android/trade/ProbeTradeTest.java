package com.norvatro.android.trade;

import android.app.Activity;
import android.content.Intent;

import com.norvatro.android.AppTest;
import com.norvatro.android.ui.activity.*;

import org.junit.Test;

public class ProbeTradeTest extends AppTest {
    private void show(Class<? extends Activity> c, Intent i) {
        Activity a = launch(c, i);
        settle(1500);
        System.out.println("=====" + c.getSimpleName() + "\n" + screen(a));
        androidx.recyclerview.widget.RecyclerView rv = a.findViewById(com.norvatro.android.R.id.recycler_view);
        if (rv != null) System.out.println("rv items=" + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " h=" + rv.getHeight()+" vis="+rv.isShown());
    }

    static void dump(android.view.View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility());
        if (v instanceof android.view.ViewGroup && ind.length() < 20) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void probe() {
        login();
        call(new http.ParamsBuilder().put("cmd", 10508).build()));
        
        
        show(SearchTransGoodsActivity.class, null);
        show(MyTransHistoryActivity.class, null);
        show(ChargeActivity.class, null);
        show(ChargeHistoryActivity.class, null);
        show(ChargeDetailActivity.class, null);
        
        
        
        
    }
}
