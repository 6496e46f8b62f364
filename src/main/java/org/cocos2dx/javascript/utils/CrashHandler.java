/*
 * Saves crash reports so they can be read later. init must run before getInstance() is set as the
 * default handler, since init captures whatever is the default at that moment; it never installs
 * this object itself. On a crash the report is built once from the thread name and the stack
 * trace, including causes. It is logged and written under the app's files directory, then passed
 * to the captured handler, or the process is killed if no handler was captured.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes each uncaught exception to files/crash/&lt;time&gt;.log, then hands it on to the handler
 * that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // init may run again once this is installed: keep the handler from before it.
        if (handler != this) {
            mDefaultHandler = handler;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter log = new StringWriter();
        PrintWriter printer = new PrintWriter(log);
        printer.println("Thread: " + thread.getName());
        ex.printStackTrace(printer);
        printer.flush();
        Log.e(TAG, log.toString());

        File dir = new File(mContext.getFilesDir(), "crash");
        dir.mkdirs();
        // Each file is named by the current time in milliseconds. A write failure is only logged,
        // so the crash is still handed on.
        try (FileWriter writer = new FileWriter(new File(dir, System.currentTimeMillis() + ".log"))) {
            writer.write(log.toString());
        } catch (IOException e) {
            Log.e(TAG, "writing the crash log failed", e);
        }

        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            Process.killProcess(Process.myPid());
        }
    }
}
