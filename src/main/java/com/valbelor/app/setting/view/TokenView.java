/*
 * View for token handling; it declares nothing beyond what ContextProvider declares.
 */
package com.valbelor.app.setting.view;

import com.valbelor.framework.base.ContextProvider;

public interface TokenView extends ContextProvider {

}
