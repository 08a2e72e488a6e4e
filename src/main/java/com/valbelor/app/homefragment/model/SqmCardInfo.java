/*
 * Mutable bean with a getter and a setter for each field, used as the element of the list that
 * getIndexSeckill returns.
 */
package com.valbelor.app.homefragment.model;

/**
 * 秒杀或套餐卡片：商品（套餐）id、商品图、标题、秒杀价、原价和活动起止时间
 */
public class SqmCardInfo {
    private int id;
    private String showPic;
    private String showTitle;
    /**
     * Both prices stay server strings, so they keep the server's formatting. Any arithmetic or
     * comparison needs parsing first.
     */
    private String secSkillPrice;
    private String price;
    /**
     * The start and end times are strings too; this class neither parses them nor checks that the
     * start comes before the end.
     */
    private String startTime;
    private String endTime;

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

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getSecSkillPrice() {
        return secSkillPrice;
    }

    public void setSecSkillPrice(String secSkillPrice) {
        this.secSkillPrice = secSkillPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
