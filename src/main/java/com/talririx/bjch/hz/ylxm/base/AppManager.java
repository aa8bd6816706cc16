/*
 * Measures and empties the app's internal and external cache folders. getTotalCacheSize adds the
 * recursive byte totals of both folders from size and turns the sum into text with format, while
 * clearAllCache empties both folders through delete. A null or missing folder counts as zero bytes
 * and is skipped when clearing, so both methods still work when getExternalCacheDir returns null.
 */
package com.talririx.bjch.hz.ylxm.base;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clearing of the app's caches.
 */
public class AppManager {

    public static String getTotalCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        return format(size);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null when the folder cannot be read, so that folder then adds nothing
        // instead of throwing.
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    /**
     * Deletes what the folder holds and keeps the folder.
     */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Sub-folders are emptied first because File.delete fails on a folder that still holds
            // files.
            if (child.isDirectory()) {
                delete(child);
            }
            child.delete();
        }
    }

    private static String format(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Below 1024 the raw count is shown with no decimals, e.g. "512B"; 1536 bytes gives 1536 /
        // 1024.0 = 1.5, shown as "1.50KB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024) + "MB";
        }
        return df.format(size / 1024.0 / 1024 / 1024) + "GB";
    }
}
