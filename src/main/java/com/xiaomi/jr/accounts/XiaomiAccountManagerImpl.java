/*
 * Declares the observer that setCookie tells whether a service got account cookies.
 */
package com.xiaomi.jr.accounts;

public final class XiaomiAccountManagerImpl {
    public interface GetAccountInfoObserver {
        void onAccountInfo(boolean succeed, XiaomiService service);
    }
}
