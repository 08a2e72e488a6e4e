/*
 * Single no-argument callback to run when some action should happen.
 */
package com.valbelor.framework.base;

public interface ActionCallback {
    void execute();
}
