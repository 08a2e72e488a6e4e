/*
 * Logistics reply with two text codes and a list of trace entries. listTraces has no initializer,
 * so check it for null before iterating.
 */
package com.valbelor.app.order.myorder.model;

import java.util.List;

/**
 * 物流详情：快递公司、快递单号与物流轨迹
 */
public class OrderPostDetail {
    private String shipperCode;
    private String logisticCode;
    private List<OrderPostItemDetail> listTraces;

    public String getShipperCode() {
        return shipperCode;
    }

    public String getLogisticCode() {
        return logisticCode;
    }

    public List<OrderPostItemDetail> getListTraces() {
        return listTraces;
    }
}
