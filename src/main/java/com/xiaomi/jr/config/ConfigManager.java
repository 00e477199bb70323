/*
 * Parses the bundled page config from a raw resource with Gson once and keeps it in a singleton.
 * load is synchronized, and a failed read leaves the config null, so a later load tries again.
 */
package com.xiaomi.jr.config;

import com.google.gson.Gson;
import com.xiaomi.jr.AppContext;
import com.xiaomi.jr.R;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.utils.DeeplinkPolicy;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/** The page config that ships with the app (res/raw/mifi_page_config.json). */
public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    private PageConfig config;

    public static ConfigManager getInstance() {
        return instance;
    }

    public synchronized void load() {
        if (config != null) {
            return;
        }
        try (Reader reader = new InputStreamReader(
                AppContext.get().getResources().openRawResource(R.raw.mifi_page_config), StandardCharsets.UTF_8)) {
            // Gson returns null for an empty resource, which also leaves the config unset, with no
            // log line.
            config = new Gson().fromJson(reader, PageConfig.class);
        } catch (IOException | RuntimeException e) {
            MifiLog.e("ConfigManager", "page config not read: " + e);
        }
    }

    /** The config, or null when it is broken. */
    public PageConfig getConfig() {
        return config;
    }

    public static String getLink(PageConfig.Config.DeeplinkTarget entry) {
        return DeeplinkPolicy.resolve(entry.deeplink).url;
    }
}
