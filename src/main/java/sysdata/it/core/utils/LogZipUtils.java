package sysdata.it.core.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import sysdata.it.core.CoreApplicationContext;

/**
 * Zips the app's log folder (files/logs, where the file appender writes) for the problem report.
 */
public class LogZipUtils {

    private static File getLogFolder(Context context) {
        return new File(context.getFilesDir(), "logs");
    }

    /** Zips the log folder into the cache; the zip is what a problem report uploads. */
    public static File zipLogs() throws IOException {
        Context context = CoreApplicationContext.getAppContext();
        File zipFile = new File(context.getCacheDir(), "logs.zip");
        if (!ZipUtils.zipFiles(new String[]{getLogFolder(context).getAbsolutePath()}, zipFile.getAbsolutePath())) {
            throw new IOException("Cannot zip " + getLogFolder(context));
        }
        return zipFile;
    }

    /** Debug export: a copy of the zipped log folder in the app's external files. */
    public static void zipLogFolder() {
        Context context = CoreApplicationContext.getAppContext();
        File target = context.getExternalFilesDir(null);
        if (target != null) {
            ZipUtils.zipFiles(new String[]{getLogFolder(context).getAbsolutePath()},
                    new File(target, "logs_" + System.currentTimeMillis() + ".zip").getAbsolutePath());
        }
    }
}
