/*
 * Base type with an empty start-up hook that PluginManager calls once.
 */
package plugin;

import android.content.Context;

/**
 * A part of the app that PluginManager creates and starts once; subclasses add their start-up work.
 */
public class PluginModule {
    public void onRegister(Context context) {
    }
}
