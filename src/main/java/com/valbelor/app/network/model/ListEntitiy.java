/*
 * One page of a paged reply with the items, a text last-page flag, two totals and an int state
 * used by one endpoint. isLastPage turns the text flag into a boolean.
 */
package com.valbelor.app.network.model;

import java.util.List;

/**
 * One page of a paged list: the items, whether it is the last page ("1") and the totals.
 */
public class ListEntitiy<T> {

    private List<T> list;
    private String isLastPage;
    private String total;
    private int totalRows;
    /**
     * discover/getBookList: 3 the books are listed, 1 no appointment yet, 2 nothing bought yet.
     */
    private int state;

    public List<T> getList() {
        return list;
    }

    public String getIsLastPage() {
        return isLastPage;
    }

    /**
     * Only the exact text "1" gives true; null, "0" or any other text gives false.
     */
    public boolean isLastPage() {
        return "1".equals(isLastPage);
    }

    public String getTotal() {
        return total;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public int getState() {
        return state;
    }
}
