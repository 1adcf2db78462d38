package com.bm.personaltailor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings kept in one private preferences file (login options, bound phone number, SMS
 * countdown start time).
 */
public class SPUtil {
    private static final String FILE_NAME = "personal_tailor_prefs";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value with the setter matching its type: String, Boolean, Integer, Long or
     * Float.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            throw new IllegalArgumentException("Unsupported preference type for " + key);
        }
        editor.apply();
    }

    /**
     * Reads the key with the getter matching the default's type, so the result can be cast like
     * the default, e.g. (boolean) get(context, key, true).
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        throw new IllegalArgumentException("Unsupported preference type for " + key);
    }

    /** False when the key was never stored. */
    public static boolean getBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    /** "" when the key was never stored. */
    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }
}
