// Stand-in for the IoC library's Ioc entry point: written from this app's calls.
package com.android.pc.ioc.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.android.pc.util.Handler_Inject;

/**
 * Keeps the application (Handler_File writes into its files folder) and, through activity lifecycle
 * callbacks, gives every activity marked @InjectLayer its layout, views, pull wiring and @InjectInit
 * call while its onCreate runs.
 */
public class Ioc {
    private static final Ioc INSTANCE = new Ioc();

    private final Logger logger = new Logger();
    private Application application;

    public static Ioc getIoc() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Handler_Inject.injectActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public Application getApplication() {
        return application;
    }

    public Logger getLogger() {
        return logger;
    }

    /** Debug log of the app's messages. */
    public static class Logger {
        public void d(String msg) {
            Log.d("Ioc", msg == null ? "null" : msg);
        }
    }
}
