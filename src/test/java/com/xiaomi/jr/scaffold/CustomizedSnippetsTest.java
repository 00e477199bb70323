/*
 * Checks that registering a second snippet for the same type replaces the first, so invoke returns
 * the second result, and that invoking a type with nothing registered returns null.
 */
package com.xiaomi.jr.scaffold;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(AppTestRunner.class)
public class CustomizedSnippetsTest {
    @Test
    public void invokesTheLatestSnippetOfAType() {
        CustomizedSnippets.register(CustomizedSnippets.typeOne, args -> "first " + args[0]);
        CustomizedSnippets.register(CustomizedSnippets.typeOne, args -> "second " + args[0]);
        assertEquals("second x", CustomizedSnippets.invoke(CustomizedSnippets.typeOne, "x"));
        assertNull(CustomizedSnippets.invoke(CustomizedSnippets.typeEleven, "x"));
    }
}
