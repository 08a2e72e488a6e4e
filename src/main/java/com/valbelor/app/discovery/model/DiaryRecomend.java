/*
 * Plain data holder for one recommended item: spuId, picture, title, amount and type, with setters
 * storing values unchecked.
 */
package com.valbelor.app.discovery.model;

/**
 * 日记本推荐的项目（discover/getRecommendServer），type 1 为科技美肤，否则为医疗美容
 */
public class DiaryRecomend {
    private String spuId;
    private String pic;
    private String title;
    /**
     * amount is a String, so it needs parsing before any price arithmetic.
     */
    private String amount;
    /**
     * An int defaulting to 0, so an unset type is not 1 and falls into the "otherwise" case.
     */
    private int type;

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
