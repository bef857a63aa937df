/*
 * Lazily created singleton around one private SharedPreferences file, reached through MyApp's
 * static context. Strings are stored directly, and objects as Base64 text of their Java
 * serialization. getObject reverses putObject's encoding, and both turn failures into a log line
 * rather than an exception.
 */
package com.evnorix.recyclingcarproject.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.evnorix.recyclingcarproject.MyApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 存取。对象以 Java 序列化后的 Base64 字符串保存，须为 Serializable。
 */
public class SpUtil {

    private static final String NAME = "recycling_car";
    private static SpUtil instance;

    public static synchronized SpUtil getInstance() {
        if (instance == null) {
            instance = new SpUtil();
        }
        return instance;
    }

    private SharedPreferences sp() {
        // Looked up on each call rather than cached, so creating the singleton early is harmless,
        // but a read or write before MyApp.onCreate fails on the null context.
        return MyApp.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, and later reads see the new value at once.
        sp().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as the empty string and cannot be told apart from a stored empty
        // value; existKey can tell them apart.
        return sp().getString(key, "");
    }

    public void putObject(String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // NO_WRAP keeps the stored text on one line, and getObject decodes it with the same
            // flag.
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            // Reached, for example, when the object is not Serializable; nothing is written, so
            // any earlier value under the key stays.
            LogUtil.e("SpUtil putObject " + key + ": " + e);
        }
    }

    /**
     * 没有保存过时返回 null
     */
    public Object getObject(String key) {
        // A null default, unlike getString, separates a missing key from a stored one.
        String value = sp().getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            // Corrupt text or a stored class that no longer matches its form also returns null,
            // just like a missing key.
            LogUtil.e("SpUtil getObject " + key + ": " + e);
            return null;
        }
    }

    public boolean existKey(String key) {
        return sp().contains(key);
    }

    public void deleteData(String key) {
        sp().edit().remove(key).apply();
    }
}
