/*
 * Installs a CrashHandler singleton, initialised with the application context, as the default
 * handler for uncaught exceptions on every thread when the process starts.
 */
package org.cocos2dx.javascript;

import android.app.Application;

import org.cocos2dx.javascript.utils.CrashHandler;

public class AlienApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        initCrashHandler();
    }


    private void initCrashHandler() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }
}
