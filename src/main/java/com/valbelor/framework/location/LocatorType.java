/*
 * Identifies each location SDK by an integer code and carries a process-wide mutable weight that
 * LocationClient2 raises and lowers to rank the SDKs.
 */
package com.valbelor.framework.location;

public enum LocatorType {
    BAIDU(201), 
    AMAP(202), 
    GOOGLE(200), 
    ALL(203);

    LocatorType(int value){
        this.value = value;
    }
    
    /**
     * Unknown codes map to ALL; for example, 999 gives ALL.
     */
    public static LocatorType valueOf(int value){
        LocatorType result = ALL;
        switch (value) {
        case 200:
            result = GOOGLE;
            break;
        case 201:
            result = BAIDU;
            break;
        case 202:
            result = AMAP;
            break;
        case 203:
            result = ALL;
            break;
        default:
            result = ALL;
            break;
        }
        return result;
    }
    
    /**
     * The field initializer runs before the constructor body, so the constructor's value replaces
     * 200.
     */
    private int value = 200;
    
    public int value(){
       return this.value;
    }

    // 定位权重，初始值为10
    int weight = 10;
    
}
