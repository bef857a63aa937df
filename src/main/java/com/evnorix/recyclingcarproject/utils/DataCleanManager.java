/*
 * Measures and clears the app's internal and external cache directories with recursive walks.
 * getTotalCacheSize sums the file lengths under both directories and formats the total with
 * getFormatSize. clearAllCache deletes everything inside both directories but keeps the
 * directories themselves.
 */
package com.evnorix.recyclingcarproject.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用缓存（内部和外部缓存目录）的大小和清除
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir can be null when external storage is unavailable; getFolderSize
        // counts null as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles is null for a regular file and for a directory that cannot be listed, so that
        // entry's own length is counted instead of recursing.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory;
            // delete is called only on children, so the root directory survives.
            deleteContents(child);
            child.delete();
        }
    }

    //不足 1K 显示 "0K"
    private static String getFormatSize(double size) {
        // Example: 1,572,864 bytes is 1536 K, which is not under 1024, so it becomes 1.5 M and is
        // shown as "1.50M".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return format(kiloByte) + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format(megaByte) + "M";
        }
        return format(gigaByte) + "G";
    }

    private static String format(double value) {
        // new BigDecimal(double) takes the exact binary value before rounding half up to two
        // places, and toPlainString avoids exponent notation.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
