/*
 * Notifies that a posted task has finished; it carries no result.
 */
package com.xiaomi.jr.accounts;

public interface PostTaskCallback {
    void onComplete();
}
