/*
 * Wraps one favourite around a nested GoodsBean. Callers reach the product through getGoods, which
 * returns null when the item came without one.
 */
package com.valbelor.app.profile.model;

/**
 * 我的收藏中的一项，商品信息在 goods 里
 */
public class MyCollectionGoodsInfo {
    /**
     * goods : 收藏的商品
     */
    private GoodsBean goods;

    public GoodsBean getGoods() {
        return goods;
    }

    /**
     * 收藏的商品
     */
    public static class GoodsBean {
        /**
         * id : 商品ID
         * type : 商品类型 3科技美肤 4医疗美容 5商城 6生活套餐 7医美套餐
         * showPic : 展示图片
         * showTitle : 展示标题
         * state : 状态文字
         * price : 价格
         */
        private String id;
        /**
         * type is an int, so an absent value reads as 0, which matches none of the listed types.
         */
        private int type;
        private String showPic;
        private String showTitle;
        private String state;
        /**
         * price is a double and reads as 0.0 when absent, which cannot be told apart from a real
         * zero price.
         */
        private double price;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getShowPic() {
            return showPic;
        }

        public String getShowTitle() {
            return showTitle;
        }

        public String getState() {
            return state;
        }

        public double getPrice() {
            return price;
        }
    }
}
