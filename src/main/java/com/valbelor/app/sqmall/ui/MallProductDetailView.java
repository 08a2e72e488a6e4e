/*
 * Declares the loading, content and error display states of a product detail screen.
 */
package com.valbelor.app.sqmall.ui;

public interface MallProductDetailView {

    void showLoading();

    void hideLoading();

    void showContent();

    void showError();

}
