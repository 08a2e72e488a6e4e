/*
 * Contract for loading an image for the given string.
 */
package com.valbelor.app.sqstar.presenter;

public interface ImagePresenter {

    void loadImage(String url);
}
