package com.bm.personaltailor.util;

/**
 * Base64 text for picture uploads.
 */
public class Base64 {

    /**
     * Standard Base64 with the same DEFAULT flags as Util.bitmapToBase64, so every upload is
     * encoded alike (line breaks every 76 characters).
     */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT);
    }
}
