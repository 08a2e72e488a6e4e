/*
 * Declares the change-password request: a token, the old password and the new password entered
 * twice.
 */
package com.valbelor.app.account.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface ChangePasswordContract extends ActionCallback {

    void changePassword(String token, String oldPassword, String newPassword, String newPasswordTwo);
}
