package com.norvatro.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvatro.android.AppTest;
import com.norvatro.android.R;
import com.norvatro.android.ui.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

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

    /** The intent the app started last, checked to open cls. */
    protected static Intent started(Class<? extends Activity> cls) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Taps the nearest clickable view around the visible text under root. */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
