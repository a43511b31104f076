/*
 * Checks that AppStateReceiver is registered in code for package-added broadcasts. It then plays
 * the system installing and removing a downloaded game's package, and checks both the app's own
 * broadcasts and the detail button's label. A local receiver records each app broadcast as the
 * action without its prefix, followed by the package name. The list's string form then shows the
 * broadcasts in order.
 */
package com.norvatro.android.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.norvatro.android.common.app.AppStateReceiver;
import com.norvatro.android.ui.widget.button.BigMagicButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import util.BroadcastUtils;

/** G5: installs and removals reported by the system, as AppStateReceiver passes them on. */
public class AppStateTest extends DownloadsBase {

    @Test
    public void g5_installAndRemove() {
        // Looks only at receivers registered at run time, so a receiver declared only in the
        // manifest does not count.
        boolean registered = false;
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            registered |= w.getBroadcastReceiver() instanceof AppStateReceiver && w.getIntentFilter().hasAction(Intent.ACTION_PACKAGE_ADDED);
        }
        assertTrue("AppStateReceiver registered at run time", registered);
        List<String> events = new ArrayList<>();
        IntentFilter filter = new IntentFilter("com.norvatro.android.APP_INSTALL");
        filter.addAction("com.norvatro.android.ACTION_INSTALL_FINISH");
        filter.addAction("com.norvatro.android.APP_REMOVE");
        BroadcastUtils.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // substring(21) drops "com.norvatro.android." (3 + 1 + 8 + 1 + 7 + 1 = 21
                // characters), leaving for example APP_INSTALL.
                events.add(intent.getAction().substring(21) + " " + intent.getStringExtra("packageName"));
            }
        }, filter);

        BigMagicButton b = downloaded("104");

        // Installing the package the test pairs with game 104 turns the button from 安装 to 启动. It
        // must also produce APP_INSTALL and then ACTION_INSTALL_FINISH for that package, in that
        // order.
        install("com.example.mengchong", 1);
        waitFor(() -> "启动".contentEquals(b.getText()));
        assertEquals("[APP_INSTALL com.example.mengchong, ACTION_INSTALL_FINISH com.example.mengchong]", events.toString());

        events.clear();
        // The package is removed from the shadow package manager before the broadcast, so the app
        // already sees it gone when it handles ACTION_PACKAGE_REMOVED.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.mengchong");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.mengchong")));
        waitFor(() -> "安装".contentEquals(b.getText()));
        assertEquals("[APP_REMOVE com.example.mengchong]", events.toString());
    }
}
