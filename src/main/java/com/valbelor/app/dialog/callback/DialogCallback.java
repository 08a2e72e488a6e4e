/*
 * Single-method callback run when the user confirms a dialog's main button.
 */
package com.valbelor.app.dialog.callback;

public interface DialogCallback {
    void onConfirm();
}
