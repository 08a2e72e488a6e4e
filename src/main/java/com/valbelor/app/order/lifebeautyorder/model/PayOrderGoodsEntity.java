/*
 * Holds three display strings for a goods entry (a background image, a picture and a title), with
 * plain getters and setters and no parcelling or serialisation.
 */
package com.valbelor.app.order.lifebeautyorder.model;

public class PayOrderGoodsEntity {
    private String backImg;
    private String showPic;
    private String showTitle;

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getShowPic() {
        return showPic;
    }

    public void setShowPic(String showPic) {
        this.showPic = showPic;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }
}
