/*
 * Like NewerTime without the key: an int plus a list of NewerTimeItemDetail, both exposed through
 * unchecked getters and setters.
 */
package com.valbelor.app.newer.model;

import java.util.List;

public class NewerTimeItem {

  private int buyed;
  private List<NewerTimeItemDetail> detail;

    public int getBuyed() {
        return buyed;
    }

    public void setBuyed(int buyed) {
        this.buyed = buyed;
    }

    /**
     * Returns null until setDetail is called.
     */
    public List<NewerTimeItemDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<NewerTimeItemDetail> detail) {
        this.detail = detail;
    }
}
