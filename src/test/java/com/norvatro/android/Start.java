/*
 * Launches the app as a tapped launcher icon would and lets it load against the replacement
 * server. It then draws the decor view into a bitmap, draws any showing dialog centred over a
 * dimmed copy of that screen, saves the result as a PNG and prints the visible texts. The screen
 * texts are collected before the dialog's texts are added, so the printed dialog section follows
 * the screen's.
 */
package com.norvatro.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README): the replacement server (AppTest), then the manifest's launcher activity
 * under Robolectric. Once the first screen has loaded it is saved as start.png in the build
 * directory (target/), with a dialog it shows drawn over it, and its visible texts are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {
    @Test
    public void start() throws Exception {
        // As on a phone whose user tapped the launcher icon: the window starts in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // getLaunchIntentForPackage returns null when the manifest has no launcher activity, so
        // the test needs one. The intent names the class, which is loaded by reflection and built
        // with that same intent.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        // 3 s for the server's replies and the images, while the clock moves 1 s for the frames.
        for (int i = 0; i < 20; i++) {
            settle(150);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        String texts = screen(activity);
        Dialog dialog = dialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            // Centres the dialog: with a 1080×1920 screen and a 900×600 dialog, the canvas moves
            // by (90, 660) before the dialog draws. 0x99000000 is black at alpha 153 of 255, which
            // dims the screen behind the dialog.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            texts += "---- dialog\n" + texts(window);
        }
        // The properties file is turned into a file on disk, and two parents up from it is the
        // build directory. This needs the test resources to be unpacked, not inside a jar.
        File png = new File(new File(Start.class.getClassLoader().getResource("robolectric.properties").toURI())
                .getParentFile().getParentFile(), "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png + "\n" + texts);
    }
}
