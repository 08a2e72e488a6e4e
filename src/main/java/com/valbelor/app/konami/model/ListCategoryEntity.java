/*
 * Serializable, mutable category. With left and right values, a category's subtree is every
 * category whose lft falls strictly between its own lft and rgt. For example, lft 2 and rgt 7
 * cover the categories with lft 3 to 6.
 */
package com.valbelor.app.konami.model;

import java.io.Serializable;

/**
 * 商品分类：lft/rgt 是分类树的左右值，搜索按这个区间筛选。
 */
public class ListCategoryEntity implements Serializable {
    private int id;
    private String name;
    private int lft;
    private int rgt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLft() {
        return lft;
    }

    public void setLft(int lft) {
        this.lft = lft;
    }

    public int getRgt() {
        return rgt;
    }

    public void setRgt(int rgt) {
        this.rgt = rgt;
    }
}
