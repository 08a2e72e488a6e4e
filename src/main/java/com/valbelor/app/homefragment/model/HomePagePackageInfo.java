/*
 * Plain data holder for one home-page entry: an integer ID, two image strings, a price and a
 * title. Each field is public and also has a getter and setter, so callers can use either.
 */
package com.valbelor.app.homefragment.model;

public class HomePagePackageInfo {
    public int id;//活动ID
    public String showPic;//主图
    /**
     * Kept as a double with no currency or rounding rule applied in this class.
     */
    public double price;//价格
    public String showTitle;//描述
    public String backPic;//背景图

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShowPic() {
        return showPic;
    }

    public void setShowPic(String showPic) {
        this.showPic = showPic;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }
}
