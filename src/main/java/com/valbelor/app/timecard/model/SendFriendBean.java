/*
 * A plain entity with a nullable Long key and two text fields. The DAO uses the three-argument
 * constructor when reading rows, while the empty constructor and the setters serve other code and
 * readEntity's in-place fill.
 */
package com.valbelor.app.timecard.model;

/**
 * Entity mapped to table "SEND_FRIEND_BEAN" (see SendFriendBeanDao): one friend a time card was
 * sent to. The id is the time of sending in milliseconds, so the history lists the latest last.
 */
public class SendFriendBean {

    /**
     * Null means the row has not been stored yet; the DAO then leaves the key unbound and writes
     * the new row id back after the insert.
     */
    private Long id;
    private String name;
    private String phone;

    public SendFriendBean(Long id, String name, String phone) {
        this.id = id;
        this.name = name;
        this.phone = phone;
    }

    public SendFriendBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
