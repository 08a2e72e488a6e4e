/*
 * Lets an implementer hand out an Android Context on request.
 */
package com.valbelor.framework.base;

import android.content.Context;

public interface ContextProvider {
    public Context getContext();
}
