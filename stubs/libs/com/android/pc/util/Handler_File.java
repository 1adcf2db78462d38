// Stand-in for the IoC library's Handler_File: written from this app's calls.
package com.android.pc.util;

import android.util.Log;

import com.android.pc.ioc.app.Ioc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Java-serialised objects under a name in the app's files folder (the context Ioc.init kept).
 */
public class Handler_File {

    /** Writes obj under name; null removes it, so getObject(name) then returns null. */
    public static void saveObject(String name, Object obj) {
        File file = new File(Ioc.getIoc().getApplication().getFilesDir(), name);
        if (obj == null) {
            file.delete();
            return;
        }
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            try {
                out.writeObject(obj);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.e("Handler_File", "cannot save " + name, e);
        }
    }

    /** The object saved under name, or null when there is none or it cannot be read. */
    public static Object getObject(String name) {
        File file = new File(Ioc.getIoc().getApplication().getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.e("Handler_File", "cannot read " + name, e);
            return null;
        }
    }
}
