package com.xiaomi.jr.accounts;

public interface PostTaskCallback {
    default void onComplete() {
        onTasksDone();
    }

    default void onTasksDone() {
    }
}
