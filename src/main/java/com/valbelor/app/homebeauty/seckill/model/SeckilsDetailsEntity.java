/*
 * Extends the shared paged-list model of ImageDataEntity items with one extra ServerVedio value
 * carried alongside the list.
 */
package com.valbelor.app.homebeauty.seckill.model;

import com.valbelor.app.network.model.ListEntitiy;

public class SeckilsDetailsEntity extends ListEntitiy<ImageDataEntity> {

    private ServerVedio serverVedio;

    public ServerVedio getServerVedio() {
        return serverVedio;
    }

    public void setServerVedio(ServerVedio serverVedio) {
        this.serverVedio = serverVedio;
    }
}
