/*
 * View callback that receives an avatar as raw bytes, with context access inherited.
 */
package com.valbelor.app.sqstar.view;

import com.valbelor.framework.base.ContextProvider;

public interface AvatarView extends ContextProvider {
    void showAvatarBytes(byte[] res);
}
