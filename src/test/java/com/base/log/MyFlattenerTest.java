/*
 * Checks the file log line layout, a millisecond timestamp then two numbers, the level letter, the
 * tag and the message split by '|', and that log files are named by date with a .log suffix.
 */
package com.base.log;

import com.elvishew.xlog.LogLevel;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.AppTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class MyFlattenerTest {
    @Test
    public void fileLogLineAndFileName() {
        String line = new MyFlattener().flatten(LogLevel.DEBUG, "tag", "message").toString();
        assertTrue(line, line.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3}\\|\\d+\\|\\d+\\|D\\|tag\\| message"));

        String name = new MyFileNameGenerator().generateFileName(LogLevel.DEBUG, 0L);
        assertTrue(name, name.matches("\\d{4}-\\d{2}-\\d{2}\\.log"));
    }
}
