/*
 * LocationCache.saveLocationInService reads this answer and sets the location's existCompany flag
 * by testing companyId with TextUtils.isEmpty, so null and "" both count as no company.
 */
package com.valbelor.app.homefragment.model;

/**
 * 该地区的分公司（home/exitsCompany），没有分公司时 companyId 为空
 */
public class ExitsCompanyInfo {
    private String companyId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
