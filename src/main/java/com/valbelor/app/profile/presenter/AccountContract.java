/*
 * Declares loading the withdrawal account map for a token and updating that account with identity,
 * bank and Alipay fields.
 */
package com.valbelor.app.profile.presenter;

public interface AccountContract {
    public void loadAccountMap(String token);

    public void updateAccount(String token, String id, String card, String bank, String bank_name,
                              String alipay_nick_name, String alipay_account);
}
