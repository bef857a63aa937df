/*
 * Turns a picked Uri into a readable file path. A Uri that is not a content Uri gives its path
 * directly. A content Uri is copied into a new temporary file in the cache directory.
 */
package com.evnorix.recyclingcarproject.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GetFilePathFromUri {

    /**
     * file:// 直接取路径；content:// 把内容复制到缓存目录的文件里再返回该文件路径。失败返回 null。
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Any scheme other than content, including a missing one, returns the path as it is, with
        // no check that the file exists.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Each call creates a new uniquely named file with a .jpg suffix whatever the content
            // type; nothing here deletes it, so copies stay until the cache is cleared.
            File file = File.createTempFile("pick", ".jpg", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            LogUtil.e("getFileAbsolutePath " + uri + ": " + e);
            return null;
        }
    }
}
