package com.valbelor.app.msglist.api2;

import io.reactivex.Observable;

import com.valbelor.app.msglist.model.DiaryMsg;
import com.valbelor.app.msglist.model.MsgLight;
import com.valbelor.app.msglist.model.OpenIMUserInfo;
import com.valbelor.app.msglist.model.SystemMessageBean;
import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.network.model.ListEntitiy;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method returns a lazy Observable built by Retrofit. Most endpoints take the session token,
 * and `checkLifeChatId` is the one that sends none.
 */
public interface MessageApi {

    //获取消息提醒信息
    @FormUrlEncoded
    @POST("message/getMessageLight")
    Observable<HttpResult<MsgLight>> getMessageLight(@Field("token") String token);

    //系统消息列表
    @GET("message/listSystemMessageNew")
    Observable<HttpResult<ListEntitiy<SystemMessageBean>>> getSystemMessages(@Query("token") String token, @Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber);
    /**
     * 获取时光说互动消息
     * type 消息类型：3 评论；4 喜欢
     */
    @FormUrlEncoded
    @POST("discover/getMessageList")
    Observable<HttpResult<ListEntitiy<DiaryMsg>>> getDiaryMessages(@Field("token") String token, @Field("pageNumber") int pageNumber, @Field("pageSize") String pageSize, @Field("type") String type);

    //根据医院adcode获取chatId
    @GET("im/getChatIdbyHospital")
    Observable<HttpResult<Map<String, String>>> getChatIdByHospital(@Query("token") String token, @Query("adcode") String hospitalAdcode);

    //获取openim用户信息
    @GET("im/getImUser")
    Observable<HttpResult<OpenIMUserInfo>> getImUser(@Query("token") String token);


    //获取实体店chatId
    @GET("im/getChatIdbyRealStore")
    Observable<HttpResult<Map<String, String>>> getChatIdByRealStore(@Query("token") String token, @Query("storeId") String storeId);


    //检查生活类的chatId是否存在
    @GET("im/exitsLifeChatId")
    Observable<HttpResult<Map<String, String>>> checkLifeChatId(@Query("adcode") String adcode);
}
