/*
 * Shared steps for the start, message and Mine tests, on top of AppTest.
 */
package com.norvatro.android.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.android.AppTest;
import com.norvatro.android.ui.activity.MainActivity;

import java.util.Arrays;

import recycler.BaseItemAdapter;

/** Shared steps of the start, message and Mine tests. */
public abstract class StartBase extends AppTest {

    /** The app's start: its launcher activity with the first screen loaded. */
    protected static MainActivity start(Intent intent) {
        MainActivity main = launch(MainActivity.class, intent);
        // The 800 ms settle lets the first screen's loading finish before a test reads it.
        settle(800);
        return main;
    }

    /** One row of adapter (on screen a) bound to each of items in turn, as a recycled row is; its view. */
    @SafeVarargs
    protected static <M, VH extends RecyclerView.ViewHolder> View rebound(Activity a, BaseItemAdapter<M, VH> adapter, M... items) {
        // setData must come first so that each bind below has a position to read.
        adapter.setData(Arrays.asList(items));
        // A single holder of view type 0 is created; its FrameLayout parent is only used for
        // inflation.
        VH row = adapter.onCreateViewHolder(new FrameLayout(a), 0);
        // Every item is bound to the same holder in turn, so the returned view holds the last item
        // plus anything earlier binds left behind; with no items it is returned unbound.
        for (int i = 0; i < items.length; i++) adapter.onBindViewHolder(row, i);
        return row.itemView;
    }
}
