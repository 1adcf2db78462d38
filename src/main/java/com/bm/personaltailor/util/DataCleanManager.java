/*
 * Measures and empties the app's internal cache folder, and the external one too when external
 * storage is mounted. Both operations walk the tree recursively. getFolderSize adds up file
 * lengths, and deleteContents removes children depth-first. getFormatSize turns the byte total
 * into text in B, KB, MB or GB.
 */
package com.bm.personaltailor.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache folders (internal, and external when mounted).
 */
public class DataCleanManager {

    /**
     * Total size of both cache folders as text, e.g. "0KB" when empty (SetupActivity compares
     * with exactly that), "512B", "12.50KB", "3.20MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (isExternalMounted()) {
            // getExternalCacheDir can return null even when storage is mounted; getFolderSize
            // counts that as zero.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Deletes everything inside both cache folders; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (isExternalMounted()) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            // A null or missing path adds nothing to the total.
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for an unreadable folder, which then counts as empty.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A folder is emptied before its own delete, since File.delete fails on a
                // non-empty folder. Delete results go unchecked, so files that cannot be removed
                // simply stay.
                deleteContents(child);
                child.delete();
            }
        }
    }

    private static String getFormatSize(long size) {
        if (size == 0) {
            return "0KB";
        }
        // For example, 1023 bytes gives "1023B".
        if (size < 1024) {
            return size + "B";
        }
        // For example, 12800 bytes is 12.5 KB, shown as "12.50KB". 3355443 bytes is 3276.8 KB,
        // which goes on to about 3.2 MB, shown as "3.20MB".
        double kb = size / 1024.0;
        if (kb < 1024) {
            return twoDecimals(kb) + "KB";
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return twoDecimals(mb) + "MB";
        }
        return twoDecimals(mb / 1024.0) + "GB";
    }

    private static String twoDecimals(double value) {
        // Going through Double.toString rounds the printed decimal rather than the binary value.
        // HALF_UP with scale 2 keeps trailing zeros, so 12.5 becomes "12.50".
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP)
                .toPlainString();
    }
}
