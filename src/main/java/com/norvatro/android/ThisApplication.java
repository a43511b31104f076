/*
 * Sets up the process when the application starts. AppUtils is initialised in every process. Only
 * the main process also gets the rest: the shared network client and its log routing, statistics,
 * config and constants, the exit manager, the analytics SDK pre-init, an activity lifecycle
 * listener and plugin registration. The image cache is built lazily on the first getImageCache
 * call and stored on the application instance. Because any context resolves to that one instance,
 * every caller in the process shares the same cache.
 */
package com.norvatro.android;

import netconfig.RequestConfig;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;

import netmode.RequestMode;

import imagecache.ImageCache;

import com.norvatro.framework.base.BaseApplication;
import com.umeng.commonsdk.UMConfigure;

import app.ui.helper.ServiceManager;

import util.AppUtils;
import apputils.ProcessUtils;
import apputils.StatsManager;

import config.AgreementUrls;

import netlog.LogCallback;

import http.HttpClient;
import network.InstanceStateManager;

import plugin.PluginManager;
import plugin.PluginModule;

import config.AppConfig;
import app.data.AppConstants;
import appcore.AppExitManager;
import logger.AppLogger;

public class ThisApplication extends BaseApplication {
    /**
     * Null until the first getImageCache call builds it, then reused for the life of the process.
     */
    private ImageCache imageCache;

    /**
     * Returned as a fixed constant; it is not read from the installed package info.
     */
    public static long getVersionCode() {
        return 99L;
    }

    public static String getAppKey() {
        return "YOUR_APP_KEY";
    }

    /*
     * 图片缓存库
     */
    public static ImageCache getImageCache(Context context) {
        // The cast requires the manifest to name this class as the application; any other
        // Application subclass throws ClassCastException here.
        ThisApplication app = (ThisApplication) context.getApplicationContext();
        // The cache is created on first use and stored on the application, so later calls return
        // the same object.
        if (app.imageCache == null) {
            app.imageCache = app.createImageCache();
        }
        return app.imageCache;
    }

    /*
     * 初始化比较重的一些服务类
     */
    private void initServices() {
        // 网络请求
        InstanceStateManager.getInstance().init(new RequestConfig() {
            @Override
            public long getConnectTimeout() {
                return 10;
            }

            @Override
            public long getReadTimeout() {
                return 20;
            }

            @Override
            public long getWriteTimeout() {
                return 20;
            }

            @Override
            public ArrayMap<String, Object> getCommonParams() {
                // No shared parameters are supplied for requests.
                return null;
            }

            @Override
            public String getBaseUrl() {
                // The base URL is read from AgreementUrls each time the config is asked for it,
                // not fixed here.
                return AgreementUrls.getBaseUrl();
            }
        }, RequestMode.FORM);
        // The header is added on the same singleton that the init call just configured.
        InstanceStateManager.getInstance().addHeader("User-Agent", "Android");
        // Routes the HTTP client's debug, info and error output into the matching AppLogger
        // levels.
        HttpClient.getInstance().setLogCallback(new LogCallback() {
            @Override
            public void onDebug(String tag, String msg) {
                AppLogger.debug(tag, msg);
            }

            @Override
            public void onInfo(String tag, String msg) {
                AppLogger.info(tag, msg);
            }

            @Override
            public void onError(String tag, String msg) {
                AppLogger.error(tag, msg);
            }
        });
        // Network logging follows the app logger's debug flag.
        HttpClient.getInstance().setDebug(AppLogger.isDebug());

    }

    /**
     * The disk size argument 524288000 equals 500 × 1024 × 1024.
     */
    private ImageCache createImageCache() {
        return new ImageCache.Builder(this)
                .setDiskCacheSize(524288000L)
                .setMaxCount(50)
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs outside the process check below, so every process of the app gets it.
        AppUtils.init(this);
        // Everything in this branch runs only in the main process.
        if (ProcessUtils.isMainProcess(getApplicationContext())) {
            // The network client is configured before any other main-process setup.
            initServices();
            // Statistics log lines go to AppLogger at info level.
            StatsManager.getInstance().init(this, new StatsManager.Callback() {
                @Override
                public void onLog(String tag, String msg) {
                    AppLogger.info(tag, msg);
                }
            });

            // 跟随主线同步初始化的内容
            AppConfig.init();
            AppConstants.init();

            // The exit manager is initialised before the lifecycle callback below starts calling
            // cancelExit on it.
            AppExitManager.getInstance().init();
            // 友盟sdk初始化
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", String.valueOf(AppUtils.getChannelId()));
            // 注册回调
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Any activity becoming visible cancels a pending exit.
                    AppExitManager.getInstance().cancelExit();
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    AppExitManager.getInstance().cancelExit();
                    // The exit is cancelled first, then the resumed activity is passed to
                    // ServiceManager.
                    ServiceManager.getInstance().onActivityResumed(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
            // The plugin module is registered last, after all other main-process setup.
            PluginManager.register(PluginModule.class);
        }
    }
}
