/*
 * Pairs each sort option with a Chinese display label, read through getSortTypeStr, and a request
 * sort key of the form field:number, read through getSortSearchType; both values are fixed per
 * constant and final.
 */
package com.valbelor.app.search.model;

public enum SortType {
    RECOMMEND("智能推荐", ""),
    TOP_SELLING("销量最高", "salecount:1"),
    LOWEST_SELLING("销量最低", "salecount:2"),

    LOWEST_PRICE("价格最低", "newprice:2"),
    HIGHEST_PRICE("价格最高", "newprice:1"),

    LATEST_ITEM("最新上架", "createtime:1");

    private final String sortTypeStr;
    private final String sortSearchType;

    SortType(String sortType, String sortSearchType) {
        this.sortTypeStr = sortType;
        this.sortSearchType = sortSearchType;
    }

    public String getSortSearchType() {
        return sortSearchType;
    }

    public String getSortTypeStr() {
        return sortTypeStr;
    }

}
