/*
 * Receives the integer result of a sign-in and the sign-out event.
 */
package com.xiaomi.jr.accounts;

public interface IAccountNotifier {
    void notifyLogin(int result);

    void notifyLogout();
}
