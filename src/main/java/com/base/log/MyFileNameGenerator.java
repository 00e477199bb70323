/*
 * Names log files with xlog's date-based name plus a .log extension.
 */
package com.base.log;

import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;

public class MyFileNameGenerator extends DateFileNameGenerator {

    @Override
    public String generateFileName(int logLevel, long timestamp) {
        return super.generateFileName(logLevel, timestamp)
                + ".log";
    }
}
