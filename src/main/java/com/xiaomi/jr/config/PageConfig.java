package com.xiaomi.jr.config;

import java.util.List;

/** The main screen's tabs (entries), the default one, and the screen behind the menu button (home). */
public class PageConfig {
    public Config config;

    public static class Config {
        public List<DeeplinkTarget> entries;
        public String defaultId;
        public DeeplinkTarget home;

        public static class DeeplinkTarget {
            public String id;
            public String title;
            public String deeplink;
            public String features;
            public String statPage;
            public boolean requiresLogin;
            public Type type;

            public enum Type {
                WEB, NATIVE
            }
        }
    }
}
