/*
 * Declares loading the latest withdrawal record for a token.
 */
package com.valbelor.app.profile.presenter;

public interface LastWithdrawContract {
    public void loadLastWithdraw(String token);
}
