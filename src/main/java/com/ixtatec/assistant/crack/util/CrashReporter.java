/*
 * Saves the stack trace of an uncaught exception in the default SharedPreferences and uploads it
 * on a later call to uploadCrashReport. The handler wraps the previous default handler, which
 * still runs afterwards. The trace is stored under a single key, so a newer crash overwrites one
 * that was never sent.
 */
package com.ixtatec.assistant.crack.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.request.ServerClient;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

public class CrashReporter {
  private static final String KeyCrash = "Crash";

  public static void uploadCrashReport(final Context context) {
    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    final String crash = sp.getString(KeyCrash, null);
    if (!TextUtils.isEmpty(crash)) {
      // Removing the entry before uploading stops a second call from sending the same report. It
      // is written back only if the upload fails.
      sp.edit().remove(KeyCrash).commit();

      // Upload in a new thread.
      new Thread(new Runnable() {
        @Override
        public void run() {
          // Refresh server hosts.
          ServerClient.refreshServerHosts(context);

          // Retry to report.
          JSONObject response = ServerClient.reportError(context, crash);
          if (response == null) { // Failed to report.
            // Save again in shared preferences.
            sp.edit().putString(KeyCrash, crash).commit();
          }
        }
      }).start();
    }
  }

  public static class UnhandledExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler = null;

    public UnhandledExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler) {
      this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
      try { // Whatever happens, hand over to the default handler.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication());
        // commit writes synchronously, so the trace is on disk before the default handler may end
        // the process.
        sp.edit().putString(KeyCrash, sw.toString()).commit();
      } finally {
        defaultHandler.uncaughtException(thread, ex);
      }
    }
  }
}
