/*
 * Read-only wrapper whose getter returns the earnings amount as text, or null if the response
 * lacked it.
 */
package com.valbelor.app.profile.model;

/**
 * 我的代言收益
 */
public class MycelebrityInfo {
    /**
     * freeMoney : 代言收益金额
     */
    private String freeMoney;

    public String getFreeMoney() {
        return freeMoney;
    }
}
