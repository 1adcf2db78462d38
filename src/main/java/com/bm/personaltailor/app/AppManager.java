package com.bm.personaltailor.app;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 * 应用程序Activity管理类: a stack of the open activities that register themselves.
 * Entries are weak and finished ones are dropped, so the stack keeps no screen alive.
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<WeakReference<Activity>> activityStack = new Stack<WeakReference<Activity>>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        Iterator<WeakReference<Activity>> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a.isFinishing()) {
                it.remove();
            }
        }
        activityStack.push(new WeakReference<Activity>(activity));
    }
}
