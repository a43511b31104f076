/*
 * Stores the running application in a static field, so any code can get an application context
 * without being handed one.
 */
package com.norvatro.framework.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the running application so that code without a context of its own can reach it.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Assigned here rather than in onCreate, so it is already set during the application's own
        // startup. Before this, both getters return null.
        instance = this;
    }
}
