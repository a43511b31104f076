package com.norvatro.android.start;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norvatro.android.AppTest;
import com.norvatro.android.R;
import com.norvatro.android.ui.activity.MainActivity;

/** Shared steps of the start, message and Mine tests. */
public abstract class StartBase extends AppTest {

    /** The app's start: its launcher activity with the first screen loaded. */
    protected static MainActivity start(Intent intent) {
        MainActivity main = launch(MainActivity.class, intent);
        settle(800);
        return main;
    }

    /** Taps bottom tab id; the fragment it shows. */
    protected static Fragment tab(MainActivity main, int id) {
        ((ViewGroup) main.findViewById(R.id.view_bottombar)).getChildAt(id).performClick();
        settle(800);
        return main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG" + id);
    }
}
