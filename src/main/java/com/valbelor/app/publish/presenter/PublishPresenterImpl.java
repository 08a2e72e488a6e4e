/*
 * Presenter that stores the PublishView it is given; execute is empty, so calling it has no
 * effect.
 */
package com.valbelor.app.publish.presenter;

import com.valbelor.app.publish.view.PublishView;

public class PublishPresenterImpl implements PublishPresenter {

    private PublishView view;


    public PublishPresenterImpl(PublishView view) {
        this.view = view;
    }


    @Override
    public void execute() {

    }
}
