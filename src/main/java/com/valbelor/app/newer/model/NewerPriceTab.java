/*
 * Plain mutable holder for three string values, each read and written through a matching getter
 * and setter with no checks, so any of them is null until set.
 */
package com.valbelor.app.newer.model;

public class NewerPriceTab {

   private String headPic;
   private String headKey;
   private String titlePic;

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getHeadKey() {
        return headKey;
    }

    public void setHeadKey(String headKey) {
        this.headKey = headKey;
    }

    public String getTitlePic() {
        return titlePic;
    }

    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
    }
}
