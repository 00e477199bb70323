/*
 * Formats each xlog entry as one line: local time to milliseconds, process id, Java thread id,
 * short level name, tag, then the message, joined by | with a space before the message.
 */
package com.base.log;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.flattener.DefaultFlattener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyFlattener extends DefaultFlattener {
    String pattern = "yyyy-MM-dd HH:mm:ss.SSS";
    /**
     * Locale.US keeps digits and separators the same whatever the device locale.
     */
    SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);

    @Override
    public CharSequence flatten(int logLevel, String tag, String message) {
        Date now = new Date();
        return formatter.format(now)
                + "|" + android.os.Process.myPid()
                + "|" + Thread.currentThread().getId()
                + "|" + LogLevel.getShortLevelName(logLevel)
                + "|" + tag
                + "| " + message;
    }
}
