package com.bm.personaltailor;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pc.ioc.internet.FastHttpHander;
import com.bm.personaltailor.app.App;
import com.bm.personaltailor.bean.User;
import com.bm.personaltailor.util.ToastUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.WebService;

/** Test helpers: the app's replies come from background threads, so tests run the main looper until they land. */
public final class Ui {

    /** The stand-in's seeded account (stubs/server-data/standin/seed.json). */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private Ui() {
    }

    /**
     * Starts the stand-in web service with its seeded state; the app's statics outlive a test, so they start over too.
     * First the requests of earlier tests are let finish, and their replies are dropped, so that none reaches this test.
     */
    public static void standIn() {
        long end = System.currentTimeMillis() + 15000;
        while (FastHttpHander.busy()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for an earlier test's requests");
            }
            sleep(20);
        }
        List<Message> late = new ArrayList<>();
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
             m = ReflectionHelpers.getField(m, "next")) {
            if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith(FastHttpHander.class.getName())) {
                late.add(m);
            }
        }
        for (Message m : late) {
            m.getTarget().removeCallbacks(m.getCallback());
        }
        WebService.start();
        WebService.reset();
        App.loadplace = 0;
        toastsAgain();
    }

    /** ToastUtils drops a toast within 3 s of the last one, a time kept across tests; a test's steps come faster than a user's. */
    public static void toastsAgain() {
        ReflectionHelpers.setStaticField(ToastUtils.class, "lastTime", 0L);
    }

    /** Runs the main looper until the condition holds, failing after 15 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    /** Lets posted work, delayed clicks and pending replies run for about the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            sleep(20);
        }
    }

    /** Every visible text under the view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view and lets the click and what it posts run. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Keeps the seeded account as the logged-in user, as a login would. */
    public static User logIn() {
        String userId = WebService.store().find(WebService.store().users, "Cellphone", PHONE).get("UserId").getAsString();
        User user = new User(userId, PHONE, PHONE, PASSWORD, "", 1, "", "");
        App.getInstance().setUser(user);
        return user;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
