/*
 * Exposes the flash-sale endpoints through one lazily created singleton. Each method builds its
 * call on the shared SeckillService and passes it with the caller's observer to subscribeAsync,
 * which runs the request. Most calls read the current token from AppUtils.getToken2 at call time.
 * The exceptions are the session list and the detail-media request, which send none.
 */
package com.valbelor.app.homebeauty.seckill.api;

import com.valbelor.app.AppUtils;
import com.valbelor.app.homebeauty.seckill.model.SeckillEntity;
import com.valbelor.app.homebeauty.seckill.model.SeckillStartTime;
import com.valbelor.app.homebeauty.seckill.model.SeckilsDetailsEntity;
import com.valbelor.app.homefragment.model.SqmCardInfo;
import com.valbelor.app.konami.model.ProductDesc;
import com.valbelor.app.medicalcom.model.OrderCheckInfo;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;

import java.util.List;

/**
 * 秒杀：场次、列表、提醒、详情和下单；每个方法异步请求，结果交给 observer
 */
public class SeckillRepository extends RetrofitClient {

    /**
     * Created once with the singleton. Every method shares this service.
     */
    private SeckillService service = ServiceFactory.create(SeckillService.class);

    private SeckillRepository() {
    }

    private static class InstanceHolder {
        /**
         * The holder class is initialised on first access, which creates the instance lazily, and
         * JVM class initialisation makes that thread-safe.
         */
        private static final SeckillRepository instance = new SeckillRepository();
    }

    /**
     * Returns the same instance as getInstance.
     */
    public static SeckillRepository buildUserAgent() {
        return InstanceHolder.instance;
    }

    public static SeckillRepository getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 生活美容一个场次的秒杀列表
     */
    public void getSeckillList(BaseObserver<ListEntitiy<SeckillEntity>> observer, String startTime, int pageNumber,
                               int pageSize, int seckillId) {
        // The token is read on every call, so a token change is used from the next request on.
        subscribeAsync(service.listSeckill(AppUtils.getToken2(), startTime, pageNumber, pageSize, seckillId), observer);
    }

    /**
     * 医美一个场次的秒杀列表
     */
    public void getSeckillListByTab(BaseObserver<ListEntitiy<SeckillEntity>> observer, String startTime, int pageNumber,
                                    int pageSize, String adCode, int seckillId) {
        // Adds the area code that the life-beauty list does not send.
        subscribeAsync(service.listMedicalSeckill(AppUtils.getToken2(), startTime, pageNumber, pageSize, adCode, seckillId), observer);
    }

    /**
     * 某类秒杀的场次
     */
    public void getSeckillStartTimesByType(BaseObserver<List<SeckillStartTime>> observer, int type, String adCode) {
        // Sends no token. type 1 is the life-beauty value used by LifeSeckillActivity.
        subscribeAsync(service.listStartTime(type, adCode), observer);
    }

    /**
     * 医美首页的秒杀卡片
     */
    public void getCardInfos(BaseObserver<List<SqmCardInfo>> observer, String adCode) {
        subscribeAsync(service.getIndexSeckill(AppUtils.getToken2(), adCode), observer);
    }

    /**
     * 设置开抢提醒，结果为 "true" 时已设置
     */
    public void queryStatus(BaseObserver<String> observer, String killId, String type) {
        // Despite its name, this calls the saveRemind endpoint.
        subscribeAsync(service.saveRemind(AppUtils.getToken2(), killId, type), observer);
    }

    /**
     * 取消开抢提醒，结果为 "true" 时已取消
     */
    public void cancelOrder(BaseObserver<String> observer, String killId, String type) {
        // Despite its name, this calls the cancelRemind endpoint.
        subscribeAsync(service.cancelRemind(AppUtils.getToken2(), killId, type), observer);
    }

    /**
     * 生活美容秒杀商品详情
     */
    public void getProductDetail(BaseObserver<ProductDetail> observer, String killId) {
        subscribeAsync(service.getProductDetail(AppUtils.getToken2(), killId), observer);
    }

    /**
     * 医美秒杀商品详情
     */
    public void getMedicalProductDetail(BaseObserver<ProductDetail> observer, String killId) {
        subscribeAsync(service.getMedicalProductDetail(AppUtils.getToken2(), killId), observer);
    }

    public void getProductDesc(BaseObserver<List<ProductDesc>> observer, String spuId) {
        // Description for a life-beauty product, keyed by spuId.
        subscribeAsync(service.getProductDesc(AppUtils.getToken2(), spuId), observer);
    }

    public void getMedicalProductDesc(BaseObserver<List<ProductDesc>> observer, String spuId) {
        subscribeAsync(service.getMedicalProductDesc(AppUtils.getToken2(), spuId), observer);
    }

    /**
     * 商品详情页的视频与图片
     */
    public void getSeckillDetails(BaseObserver<SeckilsDetailsEntity> observer, String spuId, String pageNumber, String pageSize) {
        // Sends no token. The page number and size are passed through as strings.
        subscribeAsync(service.getLifeDetailInfo(spuId, pageNumber, pageSize), observer);
    }

    /**
     * 生活美容秒杀下单
     */
    public void submitSeckillOrder(BaseObserver<String> observer, String killId, int num, double payMoney, int type) {
        // num and payMoney are sent as given. Nothing is validated here.
        subscribeAsync(service.saveOrder(AppUtils.getToken2(), killId, num, payMoney, type), observer);
    }

    /**
     * 医美秒杀下单
     */
    public void submitOrderWithRemark(BaseObserver<String> observer, String killId, int num, double payMoney,
                                      int useScore, String storeId) {
        // Adds the score to use and the store id to the medical order.
        subscribeAsync(service.saveMedicalOrder(AppUtils.getToken2(), killId, num, payMoney, useScore, storeId), observer);
    }

    /**
     * 医美秒杀下单前的积分信息
     */
    public void getOrderCheckInfo(BaseObserver<OrderCheckInfo> observer, int num, String killId) {
        // The service takes killId before num, the reverse of this method's own parameter order.
        subscribeAsync(service.getUserScore(AppUtils.getToken2(), killId, num), observer);
    }
}
