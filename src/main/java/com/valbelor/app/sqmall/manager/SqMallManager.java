/*
 * Single shared gateway to the mall service. Each public method forwards its arguments to one
 * MallApi call and passes the resulting observable, together with the caller's BaseObserver, to
 * subscribeAsync inherited from RetrofitClient. Five of the seven methods also pass
 * AppUtils.getToken2(). That value is read when each call is made, so a request sends the value
 * current at that moment. Results come back only through the observer, and every method returns
 * void.
 */
package com.valbelor.app.sqmall.manager;

import com.valbelor.app.AppUtils;
import com.valbelor.app.konami.model.ListCategoryEntity;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.sqmall.api.MallApi;
import com.valbelor.app.sqmall.model.MedicalProductDetail;
import com.valbelor.app.sqmall.model.SpuPriceOrProperty;
import com.valbelor.app.sqmall.model.SqMallOrder;
import com.valbelor.app.sqmall.model.SqMallProductDetail;

import java.util.List;

public class SqMallManager extends RetrofitClient {

    /**
     * The MallApi proxy is built once, when the single instance is constructed, and is reused for
     * every request.
     */
    private MallApi api = ServiceFactory.create(MallApi.class);

    /**
     * The JVM creates INSTANCE the first time buildUserAgent touches Holder. Class initialization
     * runs only once, so concurrent first calls still get the same instance.
     */
    private static class Holder {
        private static final SqMallManager INSTANCE = new SqMallManager();
    }

    /**
     * The constructor is private, so buildUserAgent is the only way to get an instance.
     */
    private SqMallManager() {

    }

    public static SqMallManager buildUserAgent() {
        return Holder.INSTANCE;
    }

    public void getProductDetail(BaseObserver<SqMallProductDetail> observer, String productId) {

        subscribeAsync(api.getProductDetail(productId), observer);
    }

    /**
     * productId, page and type go to getProductDetailPage unchanged; nothing here checks their
     * values or ranges.
     */
    public void getMedicalProductDetail(BaseObserver<MedicalProductDetail> observer, String productId, int page, String type) {
        subscribeAsync(api.getProductDetailPage(productId, page, type), observer);
    }

    public void checkFlag(BaseObserver<Boolean> observer, String productId) {
        subscribeAsync(api.isCollected(productId, AppUtils.getToken2()), observer);
    }

    /**
     * The explicit token and AppUtils.getToken2() are both sent, together with postId, to
     * saveCollection.
     */
    public void getOrderById(BaseObserver observer, int postId, String token) {
        subscribeAsync(api.saveCollection(postId, token, AppUtils.getToken2()), observer);
    }

    /**
     * 获取二级分类
     */
    public void getCategories(BaseObserver<List<ListCategoryEntity>> observer, int id, int type) {

        subscribeAsync(api.listCategories(AppUtils.getToken2(), id, type), observer);
    }

    /**
     * 根据SPU获取对应的价格或属性
     */
    public void getSpuPrice(BaseObserver<SpuPriceOrProperty> observer, String spuId, String spuPriceId) {

        subscribeAsync(api.getPriceOrProperty(AppUtils.getToken2(), spuId, spuPriceId), observer);
    }

    /**
     *
     * @param observer
     * @param memberId            //用户id
     * @param memberName         //用户名
     * @param goodsSkuId         //skuId
     * @param payType            //支付类型
     * @param goodsBuyNumber     //购买数量
     * @param receiverName       //链接人
     * @param receiverPrivince   //省
     * @param receiverCity       //市
     */
    public void createOrder(BaseObserver<SqMallOrder> observer,
                                  String memberId, String memberName, int goodsSkuId, int payType, String goodsBuyNumber, String receiverName, String receiverPrivince, String receiverCity) {

        // goodsBuyNumber is forwarded as a String without being parsed, and no argument is
        // validated before the request is made.
        subscribeAsync(api.saveOrder(AppUtils.getToken2(), memberId, memberName, goodsSkuId, payType, goodsBuyNumber, receiverName, receiverPrivince, receiverCity), observer);
    }
}
