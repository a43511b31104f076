package com.norvatro.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;

/**
 * The app's start (README): the replacement server (AppTest), then the manifest's launcher activity
 * under Robolectric; once the first screen has loaded it is saved as start.png in the build
 * directory (target/) and its visible texts are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {
    @Test
    public void start() throws Exception {
        // As on a phone whose user tapped the launcher icon: the window starts in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        org.robolectric.android.controller.ActivityController<? extends Activity> ctl = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).create().start();
        Activity activity = ctl.get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("VIEW " + activity.findViewById(R.id.view_scroll));
        System.out.println("AFTER SETUP scrollY=" + activity.findViewById(R.id.view_scroll).getScrollY());
        ((com.norvatro.android.ui.widget.StateNestedScrollView) activity.findViewById(R.id.view_scroll)).setOnScrollListener(new com.norvatro.android.ui.widget.StateNestedScrollView.OnScrollListener() {
            public void onScrollStateChanged(com.norvatro.android.ui.widget.StateNestedScrollView.ScrollState s) {}
            public void onScrollChanged(int l, int t, int ol, int ot) { if (ot == 0) new Throwable("SCROLL " + t).printStackTrace(System.out); }
        });
        ctl.postCreate(null).resume().visible();
        for (int i = 0; i < 3; i++) {
            settle(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(new File(Start.class.getClassLoader().getResource("robolectric.properties").toURI())
                .getParentFile().getParentFile(), "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        dump(root, ""); System.out.println("touch=" + root.isInTouchMode() + " focus=" + activity.getCurrentFocus());
        System.out.println("Screen saved to " + png + "\n" + screen(activity));
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + (v.getId() > 0x7f000000 ? v.getResources().getResourceEntryName(v.getId()) : "") + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + (v.getScrollY() != 0 ? " scrollY=" + v.getScrollY() : "") + (v.getAlpha() != 1 ? " alpha=" + v.getAlpha() : "") + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
