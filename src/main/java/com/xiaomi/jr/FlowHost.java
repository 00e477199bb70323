package com.xiaomi.jr;

/** What a screen hosting flow pages offers them. */
public interface FlowHost {
    void onAccountLogin();

    void runWhenReady(Runnable r);
}
