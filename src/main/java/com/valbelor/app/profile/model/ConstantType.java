/*
 * Read-only wrapper whose only getter returns typeName as received, or null if the response lacked
 * it.
 */
package com.valbelor.app.profile.model;

/**
 * 保存爱好、星座或职业后返回的名称
 */
public class ConstantType {
    /**
     * typeName : 保存后的名称
     */
    private String typeName;

    public String getTypeName() {
        return typeName;
    }
}
