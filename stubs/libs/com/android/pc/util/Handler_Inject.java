// Stand-in for the IoC library's Handler_Inject (view injection): written from this app's calls.
package com.android.pc.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.PullToRefreshManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Fills @InjectView fields (the field's name is the view id), wires @InjectView(down/pull) lists to the
 * @InjectPullRefresh method, then runs the @InjectInit methods.
 */
public class Handler_Inject {

    /** For a fragment that inflated root itself. */
    public static void injectFragment(Object fragment, View root) {
        inject(fragment, root, root.getContext());
    }

    /** Called by Ioc while an activity's onCreate runs; does nothing unless the class has @InjectLayer. */
    public static void injectActivity(Activity activity) {
        InjectLayer layer = null;
        for (Class<?> c = activity.getClass(); c != null && layer == null; c = c.getSuperclass()) {
            layer = c.getAnnotation(InjectLayer.class);
        }
        if (layer == null) {
            return;
        }
        activity.setContentView(layer.value());
        inject(activity, activity.getWindow().getDecorView(), activity);
    }

    private static void inject(Object target, View root, Context context) {
        Method pullRefresh = null;
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (pullRefresh == null && m.isAnnotationPresent(InjectPullRefresh.class)) {
                    pullRefresh = m;
                }
            }
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                InjectView iv = f.getAnnotation(InjectView.class);
                if (iv == null) {
                    continue;
                }
                int id = context.getResources().getIdentifier(f.getName(), "id", context.getPackageName());
                View v = id == 0 ? null : root.findViewById(id);
                if (v == null) {
                    throw new IllegalStateException("no view R.id." + f.getName() + " for " + target.getClass().getName());
                }
                f.setAccessible(true);
                try {
                    f.set(target, v);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if ((iv.down() || iv.pull()) && pullRefresh != null) {
                    PullToRefreshManager.getInstance().register((AbsListView) v, iv.down(), iv.pull(), target, pullRefresh);
                }
            }
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(InjectInit.class)) {
                    invoke(m, target);
                }
            }
        }
    }

    /** Calls m on target; the method's own exception surfaces as if it had been called directly. */
    public static void invoke(Method m, Object target, Object... args) {
        m.setAccessible(true);
        try {
            m.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }
}
