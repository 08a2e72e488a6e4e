/*
 * View contract for publishing; it only inherits ContextProvider and declares nothing further.
 */
package com.valbelor.app.publish.view;

import com.valbelor.framework.base.ContextProvider;

public interface PublishView extends ContextProvider {
}
