/*
 * Appends timestamped text entries to one file in external storage and reads the whole file back,
 * using a single instance created when the class loads. Each write opens the file, appends one
 * entry ending in CRLF, and closes it again. clearAll truncates the file. logIgnoreHistory, and
 * logException with ignoreHistory set, clear the file before writing, so it then holds only that
 * entry. IO errors are swallowed on write and clear; getLog prints them and returns whatever it
 * read before the failure.
 */
package com.lorvonix.lib.util;

import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

@Deprecated
public class DiskLogger {
    private static final String DEFAULT_FILE_NAME = "log_ymm.txt";
    private static DiskLogger logger = new DiskLogger();
    private File logTxt;

    private DiskLogger() {
        if (logTxt == null) {
            synchronized (DiskLogger.class) {
                if (logTxt == null) {
                    logTxt = new File(Environment.getExternalStorageDirectory(), DEFAULT_FILE_NAME);
                }
            }
        }
    }

    public static DiskLogger getLogger() {
        return logger;
    }

    public String getLog() {
        StringBuilder text = new StringBuilder();
        FileInputStream fis = null;
        try {
            // Reads in 4096-character chunks with the platform default charset. A missing file
            // ends up as a printed exception and an empty result.
            fis = new FileInputStream(logTxt);
            InputStreamReader reader = new InputStreamReader(fis);
            char[] buf = new char[4096];
            while (true) {
                int readCount = reader.read(buf);
                if (readCount == -1) {
                    break;
                }
                text.append(buf, 0, readCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQueitly(fis);
        }
        return text.toString();
    }

    public void log(String logInfo) {
        doLog(logInfo);
    }

    public void logIgnoreHistory(String logInfo) {
        clearAll();
        doLog(logInfo);
    }

    /**
     * Each entry has the form "yyyy-MM-dd HH:mm:ss: message" followed by CRLF. Opening in append
     * mode creates the file if it does not exist yet.
     */
    public void doLog(String logInfo) {
        FileWriter writer = null;
        try {
            writer = new FileWriter(logTxt, true);
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateStr = sdf.format(date);
            writer.append(dateStr + ": " + logInfo + "\r\n");
        } catch (IOException e) {
        } finally {
            closeQueitly(writer);
        }
    }

    public void clearAll() {
        FileWriter writer = null;
        try {
            // Opening with append set to false already truncates the file to zero length. The
            // empty write adds nothing.
            writer = new FileWriter(logTxt, false);
            writer.write("");// 清空原有数据
        } catch (IOException e) {
        } finally {
            closeQueitly(writer);
        }
    }

    /**
     * Close failures are ignored, so a write error that only surfaces on close goes unnoticed.
     */
    private void closeQueitly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public void logException(Throwable e, boolean ignoreHistory) {
        // The full stack trace, including causes, is rendered to a string and written as one entry
        // spanning several lines.
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        if (ignoreHistory) {
            logIgnoreHistory(writer.toString());
        } else {
            log(writer.toString());
        }
    }

}
