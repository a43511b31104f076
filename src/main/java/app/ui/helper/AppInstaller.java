package app.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.norvatro.android.common.download.DownloadTaskRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import downloader.DownloadItem;
import util.AppUtils;
import util.BroadcastUtils;
import util.FileUtils;
import util.ToastUtils;

/**
 * Hands a downloaded package to the system installer (an .xapk is first unpacked to the apk it
 * holds) and remembers which packages are being installed until they are.
 */
public class AppInstaller {

    private static final AppInstaller instance = new AppInstaller();
    private final Set<String> installing = new HashSet<>();

    public static AppInstaller getInstance() {
        return instance;
    }

    public synchronized boolean isInstalling(String packageName) {
        return installing.contains(packageName);
    }

    /** Forgets that the package is being installed. */
    public synchronized void clearCache(String packageName) {
        installing.remove(packageName);
    }

    public void install(String path) {
        Context context = AppUtils.getContext();
        String apk = AppUtils.getApkFromXapk(path);
        try {
            if (!apk.equals(path) && !new File(apk).exists()) {
                unpack(path, apk);
            }
        } catch (IOException e) {
            ToastUtils.show("安装包已损坏，请重新下载");
            return;
        }
        String packageName = packageOf(path, apk);
        if (packageName != null) {
            synchronized (this) {
                installing.add(packageName);
            }
            BroadcastUtils.send(new Intent("com.norvatro.android.INSTALL_STATE_CHANGED")
                    .putExtra("packageName", packageName).putExtra("state", 1));
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apk));
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /** The package of the download at path, else the one the apk names. */
    private static String packageOf(String path, String apk) {
        for (DownloadItem item : DownloadTaskRegistry.getAllTasks()) {
            if (path.equals(item.getFilePath()) || path.equals(AppUtils.getApkFromXapk(item.getFilePath()))) {
                return item.getPackageName();
            }
        }
        PackageInfo info = AppUtils.getContext().getPackageManager().getPackageArchiveInfo(apk, 0);
        return info != null ? info.packageName : null;
    }

    /** Writes the first .apk inside the xapk (a zip) to apk. */
    private static void unpack(String xapk, String apk) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(xapk))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().endsWith(".apk")) {
                    try (OutputStream out = new FileOutputStream(apk)) {
                        FileUtils.copy(zip, out);
                    }
                    return;
                }
            }
        }
        throw new IOException("no apk in " + xapk);
    }
}
