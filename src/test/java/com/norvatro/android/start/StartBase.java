package com.norvatro.android.start;

import android.content.Intent;

import com.norvatro.android.AppTest;
import com.norvatro.android.ui.activity.MainActivity;

/** Shared steps of the start, message and Mine tests. */
public abstract class StartBase extends AppTest {

    /** The app's start: its launcher activity with the first screen loaded. */
    protected static MainActivity start(Intent intent) {
        MainActivity main = launch(MainActivity.class, intent);
        settle(800);
        return main;
    }
}
