/*
 * Keeps a map from package name to version code, filled from the package manager on first use and
 * then changed one package at a time by add, update and remove. Every public method is
 * synchronized on the class, so the lazy fill in versions() and the map itself are only touched
 * under that lock.
 */
package pkgcache;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import util.AppUtils;

/**
 * Installed packages and their version codes, read once and then kept up to date from the
 * package broadcasts.
 */
public class PackageCache {

    /**
     * Null until the first call; a HashMap is not thread-safe, so it is only used behind the class
     * lock.
     */
    private static Map<String, Integer> versions;

    /**
     * Called only from the synchronized methods; getInstalledPackages(0) asks for no extra flags,
     * just the basic info that holds versionCode.
     */
    private static Map<String, Integer> versions() {
        if (versions == null) {
            versions = new HashMap<>();
            for (PackageInfo info : AppUtils.getContext().getPackageManager().getInstalledPackages(0)) {
                versions.put(info.packageName, info.versionCode);
            }
        }
        return versions;
    }

    /** The installed version code, -1 when the package is not installed. */
    public static synchronized int getVersionCode(String packageName) {
        Integer code = versions().get(packageName);
        // A package absent from the map gives -1.
        return code != null ? code : -1;
    }

    public static synchronized void add(String packageName) {
        update(packageName);
    }

    /**
     * Asks the package manager again; a package that is no longer found is dropped instead of kept
     * with its old code.
     */
    public static synchronized void update(String packageName) {
        try {
            versions().put(packageName, AppUtils.getContext().getPackageManager()
                    .getPackageInfo(packageName, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            versions().remove(packageName);
        }
    }

    public static synchronized void remove(String packageName) {
        versions().remove(packageName);
    }
}
