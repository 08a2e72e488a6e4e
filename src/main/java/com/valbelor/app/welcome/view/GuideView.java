/*
 * Guide screen contract: shows an advert list, which may be null, and provides a context.
 */
package com.valbelor.app.welcome.view;

import com.valbelor.app.welcome.model.LinkImage;
import com.valbelor.framework.base.ContextProvider;

import java.util.List;

public interface GuideView extends ContextProvider{

    void showAdverts(List<LinkImage> list);
}
