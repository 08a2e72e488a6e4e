/*
 * One selectable profile option. typeId and typeName are read-only, while choosed is the only
 * field the client changes.
 */
package com.valbelor.app.profile.model;

/**
 * 个人资料的可选项（爱好、星座、职业）；choosed 只在本地标记选中
 */
public class MyConstant {
    /**
     * typeId : 选项ID
     * typeName : 选项名称
     * choosed : 是否选中
     */
    private String typeId;
    private String typeName;
    private boolean choosed;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isChoosed() {
        return choosed;
    }

    /**
     * Flips the local selection flag only; nothing in this class sends it anywhere.
     */
    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
