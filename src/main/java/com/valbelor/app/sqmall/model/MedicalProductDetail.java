/*
 * Plain data bean holding one page of detail pictures with a last-page flag, read and written only
 * through its getters and setters.
 */
package com.valbelor.app.sqmall.model;

import java.util.List;

public class MedicalProductDetail {
    /**
     * Kept as a String, so any paging check has to compare its text.
     */
    private String isLastPage;
    private List<SqMallProductPicItem> listDetailPic;

    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<SqMallProductPicItem> getListDetailPic() {
        return listDetailPic;
    }

    public void setListDetailPic(List<SqMallProductPicItem> listDetailPic) {
        this.listDetailPic = listDetailPic;
    }
}
