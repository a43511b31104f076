// Stand-in for com.umeng.commonsdk.UMConfigure (Umeng analytics SDK, served by no registry here):
// a plain stand-in, nothing is collected or sent.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    private UMConfigure() {
    }

    /** The SDK's early set-up with app key and channel; the stand-in does nothing. */
    public static void preInit(Context context, String appKey, String channel) {
    }
}
