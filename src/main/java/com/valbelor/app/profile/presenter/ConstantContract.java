/*
 * Declares loading the full constants list for a token, and loading one constant type chosen by a
 * type value and a type name.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface ConstantContract extends ActionCallback {
    public void loadConstantType(String token, String constant_type_value, String constant_type);

    public void loadConstants(String token);
}
