/*
 * Keeps a static registry of callbacks keyed by integer type. register stores a Snippet in a
 * SparseArray, and invoke looks it up by the same type and runs it with the caller's arguments.
 */
package com.xiaomi.jr.scaffold;

import android.util.SparseArray;

/** special case perform */
public class CustomizedSnippets {
    public static int typeOne = 1;
    public static int typeTwo = 2;

    public static int typeFour = 4;
    public static int typeFive = 5;
    public static int typeSeven = 7;
    public static int typeEight = 8;

    public static int typeNine = 9;
    public static int typeTen = 10;
    public static int typeEleven = 11;
    private static SparseArray<Snippet> snippets = new SparseArray<>();

    /**
     * Registering again under an existing type replaces the earlier snippet.
     */
    public static void register(int type, Snippet snippet) {
        snippets.put(type, snippet);
    }

    public static Object invoke(int type, Object... args) {
        Snippet snippet = snippets.get(type);
        if (snippet != null) {
            return snippet.run(args);
        }
        // Callers get null both when nothing is registered for the type and when the snippet
        // itself returns null, so the two cases look the same.
        return null;
    }

    public interface Snippet {
        Object run(Object... args);
    }

}
