/*
 * Installs itself as the default uncaught exception handler. For exceptions whose trimmed trace
 * has a frame matching a decoded package fragment, it reports the trace through ReportUtils and
 * appends it to a log file, then passes the exception to the previous handler. init must run first
 * to store the application context and that earlier handler. Reporting runs on a pool thread while
 * the crashing thread sleeps one second. The process is killed when no earlier handler exists.
 */
package com.talnobex.common.utils;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import core.StringDecoder;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = StringDecoder.decode("ybe}dsbti");
    /**
     * The single eagerly created instance, returned by getInstance.
     */
    public static final CrashHandler crashHandler = new CrashHandler();

    public Context applicationContext;
    public Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler;
    public String reportUrl;

    /**
     * Returns null when the external files directory is unavailable or anything throws.
     * writeCrashToFile then fails on new File(null), and its catch absorbs that, so no file is
     * written.
     */
    private String getLogFilePath(String fileName) {
        String logPath = null;

        try {
            if (applicationContext.getExternalFilesDir(StringDecoder.decode("xn")) != null) {
                logPath = applicationContext.getExternalFilesDir(StringDecoder.decode("xn")).getAbsolutePath();
                logPath = logPath + File.separator + StringDecoder.decode("mpht");
                File file = new File(logPath);
                if (!file.exists()) {
                    file.mkdir();
                }

                logPath = file.getAbsolutePath() + File.separator + fileName;
            }
        } catch (Throwable t) {
            DebugLog.release_e(TAG, StringDecoder.decode("jojuMph!gbjm!") + Log.getStackTraceString(t));
        }

        return logPath;
    }

    private void doHandleException(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // printStackTrace already prints the Caused by chain, so the loop also writes each cause
        // as its own full trace. For example, A caused by B yields A with B, then B again.
        throwable.printStackTrace(printWriter);

        for (Throwable cause = throwable.getCause();
             cause != null; cause = cause.getCause()) {
            cause.printStackTrace(printWriter);
        }

        printWriter.close();
        String stack_trace = stringWriter.toString();

        // The report is sent before the file is written, so a failure in reportCrash skips the
        // file.
        reportCrash(stack_trace);
        writeCrashToFile(stack_trace);
    }

    // Removes this SDK utility package's own frames from the trace and its causes
    public static void filterStackTrace(Throwable throwable) {
        try {
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            if (stackTrace == null) {
                return;
            }

            Package ownPackage = CrashHandler.class.getPackage();
            ArrayList<StackTraceElement> filteredElements = new ArrayList<>();

            for (int i = 0; i < stackTrace.length; i++) {
                StackTraceElement element = stackTrace[i];
                // The match is a substring test, so any class whose name contains the package name
                // is dropped. If getPackage returns null, no element is kept and the trace becomes
                // empty.
                if ((ownPackage != null) &&
                        (!element.getClassName().contains(ownPackage.getName()))) {
                    filteredElements.add(element);
                }
            }
            if (throwable.getCause() != null) {
                // Causes are trimmed depth first before this throwable's own trace is replaced.
                // Any error is swallowed, and the trace then stays as it was.
                filterStackTrace(throwable.getCause());
            }
            StackTraceElement[] filteredStackTrace = (StackTraceElement[]) filteredElements
                    .toArray(new StackTraceElement[0]);
            throwable.setStackTrace(filteredStackTrace);
        } catch (Throwable t) {
            String _trace = Log.getStackTraceString(t);
            _trace = StringDecoder.decode("gjmufsTubdlUsbdf!gbjm!") + _trace;
        }
    }

    public static CrashHandler getInstance() {
        return crashHandler;
    }

    private boolean handleException(final Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        // Looper.prepare gives the pool thread a message queue for Handler-based work during
        // reporting, and Looper.loop then keeps that thread servicing it.
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                doHandleException(throwable);
                Looper.loop();
            }
        });
        try {
            // The sleep gives the pool thread time to report and write the file before the next
            // handler usually ends the process; work unfinished by then may be lost.
            Thread.sleep(1000L);
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
        return true;
    }

    /**
     * filterStackTrace changes the throwable in place, so the handler called afterwards also
     * receives the trimmed traces. The result is true when a frame's class name contains the
     * decoded fragment but not CrashHandler's simple name. Otherwise causes are checked
     * recursively, and an internal error leaves the current flag value.
     */
    public static boolean needHandleException(Throwable throwable) {
        boolean flag = false;
        try {
            filterStackTrace(throwable);
            StackTraceElement[] stackTrace = throwable.getStackTrace();

            for (int i = 0; i < stackTrace.length; i++) {
                StackTraceElement element = stackTrace[i];
                if ((!element.getClassName().contains(StringDecoder.decode("dpn/xbohnbj"))) ||
                        (element.getClassName().contains(CrashHandler.class
                                .getSimpleName()))) {
                    continue;
                }
                flag = true;
                break;
            }
            if ((!flag) && (throwable.getCause() != null)) {
                flag = needHandleException(throwable.getCause());
            }
        } catch (Throwable t) {
            String str = Log.getStackTraceString(t);
            str = StringDecoder.decode("offeIboemf!gbjm!") + str;
        }
        return flag;
    }

    private void reportCrash(String stackTrace) {
        StringDecoder.decode("dsbti///");
        // reportUrl is passed as stored, so it is null when setReportUrl was never called.
        ReportUtils.exReport(applicationContext, reportUrl, 999999, StringDecoder.decode("\u6d6a\u7ec4\u6f43\u6e79"), stackTrace);
    }

    private void writeCrashToFile(String stackTrace) {
        try {
            if (applicationContext == null) {
                return;
            }

            // dateString becomes part of the file name and timeString heads each entry. Because
            // the file is opened in append mode, crashes that produce the same file name pile up
            // in one file, each wrapped in start and end marker lines.
            SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode("zzzz.NN.ee"));
            String dateString = dateFormat.format(new Date(System.currentTimeMillis()));
            String timeString = new SimpleDateFormat(StringDecoder.decode("zzzz.NN.ee!II;NN;TT"))
                    .format(new Date(System.currentTimeMillis()));
            String fileName = getLogFilePath(StringDecoder.decode("dsbti`") + dateString + StringDecoder.decode("/usbdf"));
            File crashLogFile = new File(fileName);
            if (!crashLogFile.exists()) {
                crashLogFile.createNewFile();

            }

            FileWriter fileWriter = new FileWriter(crashLogFile, true);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(timeString);
            bufferedWriter.write("\r\n");
            bufferedWriter.write(StringDecoder.decode("..................dsbti......................"));
            bufferedWriter.write("\r\n");
            bufferedWriter.write(stackTrace);
            bufferedWriter.write("\r\n");
            bufferedWriter.write(StringDecoder.decode("...................foe......................."));
            bufferedWriter.newLine();
            // Closing the BufferedWriter also closes the FileWriter, so the second close has no
            // further effect.
            bufferedWriter.close();
            fileWriter.close();

            StringDecoder.decode("xsjufMph!pl");
        } catch (Throwable t) {
            String _trace = Log.getStackTraceString(t);
            _trace = StringDecoder.decode("xsjufMph!gbjm!") + _trace;
        }
    }

    public void init(Context context) {
        applicationContext = context.getApplicationContext();
        // The earlier handler is saved before this one replaces it. Call init once: a second call
        // would record this same instance as the earlier handler.
        defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Because handling is wrapped in a catch of Throwable, the exception always reaches the
        // saved handler or the kill path below, whatever happens while handling it.
        if (needHandleException(throwable)) {
            try {
                this.handleException(throwable);
            } catch (Throwable t) {
                String str = Log.getStackTraceString(t);
                DebugLog.release_e(TAG, StringDecoder.decode("iboemfFydfqujpo!gbjm!") + str);
            }
        }
        if (defaultUncaughtExceptionHandler != null) {
            defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
        } else {
            // With no earlier handler the process ends itself; System.exit(1) follows in case
            // killProcess returns.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
