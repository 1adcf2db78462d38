package com.bm.personaltailor.util;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decoding, scaling, rendering and saving of the designers' bitmaps. Only decodeUri throws a
 * checked exception, which its callers handle; other failures give null.
 */
public class BitmapUtils {
    /** Folder of the downloaded materials; the small copies go into its "min" sub-folder. */
    private static final String FOLDER = "/sdcard/myFolder/";

    /** Text size of the rendered text layers, in sp. */
    private static final float TEXT_SIZE_SP = 24;

    /**
     * Decodes a file to fit inside w by h, keeping its proportions. Null when the file is absent
     * or cannot be decoded.
     */
    public static Bitmap ratio2(String path, float w, float h) {
        if (!fileIsExite(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, w, h);
        options.inJustDecodeBounds = false;
        return fitInside(BitmapFactory.decodeFile(path, options), w, h);
    }

    /**
     * Decodes a drawable resource to fit inside w by h, keeping its proportions.
     */
    public static Bitmap ratio(Resources res, int resId, float w, float h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = sampleSize(options, w, h);
        options.inJustDecodeBounds = false;
        return fitInside(BitmapFactory.decodeResource(res, resId, options), w, h);
    }

    /**
     * Decodes a gallery picture to fit inside the screen.
     */
    public static Bitmap ratioPicture(String path) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return ratio2(path, dm.widthPixels, dm.heightPixels);
    }

    /**
     * Decodes the picture behind a uri and closes its stream.
     */
    public static Bitmap decodeUri(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /**
     * Scaled copy of exactly newWidth by newHeight.
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        if (bgimage == null) {
            return null;
        }
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * Copy scaled by the same factor in both directions, e.g. 0.5F halves it.
     */
    public static Bitmap pathPicture(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The text on a transparent bitmap just big enough for it. tf may be null (default font).
     */
    public static Bitmap textViewToBitmap(LayoutInflater inflater, String text, int color,
                                          Typeface tf) {
        TextView textView = new TextView(inflater.getContext());
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        textView.setTypeface(tf);
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(spec, spec);
        int width = Math.max(1, textView.getMeasuredWidth());
        int height = Math.max(1, textView.getMeasuredHeight());
        textView.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        textView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The view as drawn now, at its own size, on a transparent background.
     */
    public static Bitmap viewChangeBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Phone case captures: writes FOLDER/name.png and returns its path, or null. */
    public static String saveMyBitmap(Bitmap bitmap, String name) {
        return save(bitmap, FOLDER + name + ".png");
    }

    /** T-shirt captures: writes FOLDER/name.png and returns its path, or null. */
    public static String saveMyBitmap2(Bitmap bitmap, String name) {
        return save(bitmap, FOLDER + name + ".png");
    }

    /** Small copy of a material: writes FOLDER/min/fileName and returns its path, or null. */
    public static String saveMyBitmap3(Bitmap bitmap, String fileName) {
        return save(bitmap, FOLDER + "min/" + fileName);
    }

    /** Large copy of a material: writes FOLDER/fileName and returns its path, or null. */
    public static String saveMyBitmap4(Bitmap bitmap, String fileName) {
        return save(bitmap, FOLDER + fileName);
    }

    public static boolean fileIsExite(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Writes the bitmap, creating the folders: JPEG for a .jpg/.jpeg name, PNG (which keeps
     * transparency) otherwise.
     */
    private static String save(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (!parent.exists() && !parent.mkdirs()) {
            return null;
        }
        String lower = path.toLowerCase();
        Bitmap.CompressFormat format = lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(format, 100, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Largest power of two that still leaves the decoded image at least w by h. */
    private static int sampleSize(BitmapFactory.Options options, float w, float h) {
        int sample = 1;
        while (options.outWidth / (sample * 2) >= w && options.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        return sample;
    }

    /** Scales down, keeping proportions, when larger than w by h; smaller bitmaps stay as they are. */
    private static Bitmap fitInside(Bitmap bitmap, float w, float h) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(w / bitmap.getWidth(), h / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return pathPicture(bitmap, scale);
    }
}
