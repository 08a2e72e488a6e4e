/*
 * Plain data holder for an order-confirmation response: point counts as ints and money amounts as
 * doubles, each with a getter and setter and no other logic.
 */
package com.valbelor.app.medicalcom.model;

/**
 * @see 订单确认返回体
 */

public class OrderCheckInfo {
    /**
     * Integer point total, kept beside useScore, which is also an int.
     */
    private int totalPoint;
    //待付款
    private double payMoney;
    //使用点数
    private int useScore;
    //项目总金额
    private double totalPrice;
    //优惠金额
    private double offsetPrice;
    //秒杀金额
    private double totalSecSkillPrice;

    public double getTotalSecSkillPrice() {
        return totalSecSkillPrice;
    }

    public void setTotalSecSkillPrice(double totalSecSkillPrice) {
        this.totalSecSkillPrice = totalSecSkillPrice;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public int getUseScore() {
        return useScore;
    }

    public void setUseScore(int useScore) {
        this.useScore = useScore;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getOffsetPrice() {
        return offsetPrice;
    }

    public void setOffsetPrice(double offsetPrice) {
        this.offsetPrice = offsetPrice;
    }
}
