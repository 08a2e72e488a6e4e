/*
 * Presenter contract for publishing, taking execute from ActionCallback and adding no members.
 */
package com.valbelor.app.publish.presenter;

import com.valbelor.framework.base.ActionCallback;

public interface PublishPresenter extends ActionCallback {
}
