/*
 * Read-only wrapper whose getter returns the saved age as text, or null if the response omitted
 * it.
 */
package com.valbelor.app.profile.model;

/**
 * 保存年龄后返回的年龄
 */
public class MyInfoAge {
    /**
     * age : 年龄
     */
    private String age;

    public String getAge() {
        return age;
    }
}
