/*
 * Declares the diary discovery endpoints as a Retrofit service. Each method is a form-encoded POST
 * whose arguments become form fields named by their @Field annotations, and each reply arrives as
 * an RxJava Observable of an HttpResult envelope. Every method sends a token field. Paged queries
 * take an int pageNumber and a String pageSize. Read endpoints declare their payload type inside
 * HttpResult, while actions such as delete, comment, like or collect use the raw HttpResult. With
 * Retrofit's RxJava adapter, the request is made on subscription, and each new subscription makes
 * a new call.
 */
package com.valbelor.app.discovery.api2;

import io.reactivex.Observable;

import com.valbelor.app.appointment.model.DiaryWritable;
import com.valbelor.app.discovery.model.DiaryCoverItem;
import com.valbelor.app.discovery.model.DiaryDetailCommentItem;
import com.valbelor.app.discovery.model.DiaryDetailInfo;
import com.valbelor.app.discovery.model.DiaryItem;
import com.valbelor.app.discovery.model.DiaryLikeItem;
import com.valbelor.app.discovery.model.DiaryRecomend;
import com.valbelor.app.discovery.model.DiaryUserInfo;
import com.valbelor.app.discovery.model.DiaryUserItem;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.discovery.model.Navigation;
import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.network.model.ListEntitiy;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DiaryApi {
    /**
     * Pages the diaries of one book. Page 2 of size 10 is sent as pageNumber=2 and pageSize=10,
     * and sort goes as its int text.
     */
    @POST("discover/getDiaryByBook")
    @FormUrlEncoded
    Observable<HttpResult<ListEntitiy<DiaryItem>>> getDiaryByBook(@Field("token") String token,
                                                         @Field("bookId") String bookId,
                                                         @Field("sort") int sort,
                                                         @Field("pageNumber") int pageNumber,
                                                         @Field("pageSize") String pageSize);

    /**
     * The raw HttpResult declares no payload type, so the caller can rely only on the envelope to
     * judge the outcome.
     */
    @POST("discover/deleteDiary")
    @FormUrlEncoded
    Observable<HttpResult> deleteDiary(@Field("token") String token, @Field("diaryId") String diaryId);

    /**
     * The type field carries the before/after set value ("1" for before) that callers pass to
     * loadPicList.
     */
    @POST("discover/getPicList")
    @FormUrlEncoded
    Observable<HttpResult<ListEntitiy<DiaryCoverItem>>> getPicList(@Field("token") String token,
                                                          @Field("pageNumber") int pageNumber,
                                                          @Field("pageSize") String pageSize,
                                                          @Field("type") String type,
                                                          @Field("bookId") String bookId);
    /**
     * bookId and picId travel as separate fields, and nothing here ties the picture to the book.
     * The type string is sent exactly as given.
     */
    @POST("discover/setPicCover")
    @FormUrlEncoded
    Observable<HttpResult> setPicCover(@Field("token") String token,
                              @Field("bookId") String bookId,
                              @Field("picId") String picId,
                              @Field("type") String type);

    /**
     * navigationId is an int, while regionId and userId are strings. Retrofit leaves a null
     * regionId or userId out of the form instead of sending it empty.
     */
    @POST("discover/getDiarysByNavigation")
    @FormUrlEncoded
    Observable<HttpResult<ListEntitiy<DiscoveryDiary>>> getDiarysByNavigation(@Field("token") String token,
                                                                     @Field("pageNumber") int pageNumber,
                                                                     @Field("pageSize") String pageSize,
                                                                     @Field("regionId") String regionId,
                                                                     @Field("navigationId") int navigationId,
                                                                     @Field("userId") String userId);

    /**
     * A single-diary action with a raw HttpResult, so success is read from the envelope alone.
     */
    @POST("discover/apply")
    @FormUrlEncoded
    Observable<HttpResult> applyDiary(@Field("token") String token, @Field("diaryId") String diaryId);

    /**
     * Returns a plain List instead of the ListEntitiy wrapper the paged queries use, and takes no
     * paging fields.
     */
    @POST("discover/getNavigation")
    @FormUrlEncoded
    Observable<HttpResult<List<Navigation>>> getNavigation(@Field("token") String token, @Field("type") String type);

    /**
     * A single book looked up by bookId, with its payload typed as DiaryUserInfo.
     */
    @POST("discover/getBook")
    @FormUrlEncoded
    Observable<HttpResult<DiaryUserInfo>> getBook(@Field("token") String token, @Field("bookId") String bookId);

    /**
     * Keyed by appointmentId instead of a diary or book id, and the payload is a DiaryWritable
     * from the appointment model.
     */
    @POST("discover/getDiaryByAppointment")
    @FormUrlEncoded
    Observable<HttpResult<DiaryWritable>> getDiaryByAppointment(@Field("token") String token,
                                                       @Field("appointmentId") String appointmentId);

    /**
     * Pages books with no filter besides the token.
     */
    @POST("discover/getBookList")
    @FormUrlEncoded
    Observable<HttpResult<ListEntitiy<DiaryUserItem>>> getBookList(@Field("token") String token,
                                                          @Field("pageNumber") int pageNumber,
                                                          @Field("pageSize") String pageSize);

    /**
     * Not paged: the whole recommendation list for the book comes back in one List.
     */
    @POST("discover/getRecommendServer")
    @FormUrlEncoded
    Observable<HttpResult<List<DiaryRecomend>>> getRecommendServer(@Field("token") String token, @Field("bookId") String bookId);

    /**
     * bookId comes before the paging pair here, unlike in getDiaryByBook. Retrofit matches fields
     * by name, so the order matters only to Java callers.
     */
    @POST("discover/getRelationDiarys")
    @FormUrlEncoded
    Observable<HttpResult<ListEntitiy<DiscoveryDiary>>> getRelationDiarys(@Field("token") String token,
                                                                 @Field("bookId") String bookId,
                                                                 @Field("pageNumber") int pageNumber,
                                                                 @Field("pageSize") String pageSize);

    /**
     * Retrofit form-encodes content, so spaces and non-ASCII text are percent-escaped without work
     * from the caller.
     */
    @POST("discover/addComment")
    @FormUrlEncoded
    Observable<HttpResult> addComment(@Field("token") String token, @Field("diaryId") String diaryId, @Field("content") String content);

    @POST("discover/getLikeList")
    @FormUrlEncoded
    Observable<HttpResult<ListEntitiy<DiaryLikeItem>>> getLikeList(@Field("token") String token,
                                                          @Field("pageNumber") int pageNumber,
                                                          @Field("pageSize") String pageSize,
                                                          @Field("diaryId") String diaryId);

    @POST("discover/getDaiary")
    @FormUrlEncoded
    Observable<HttpResult<DiaryDetailInfo>> getDiary(@Field("token") String token, @Field("diaryId") String diaryId);

    @POST("discover/getComment")
    @FormUrlEncoded
    Observable<HttpResult<ListEntitiy<DiaryDetailCommentItem>>> getComment(@Field("token") String token,
                                                                  @Field("diaryId") String diaryId,
                                                                  @Field("pageNumber") int pageNumber,
                                                                  @Field("pageSize") String pageSize);

    /**
     * focusUserId and type are passed through unchanged. The meaning of type is left to the
     * server.
     */
    @POST("discover/saveFocus")
    @FormUrlEncoded
    Observable<HttpResult> saveFocus(@Field("token") String token, @Field("focusUserId") String focusUserId, @Field("type") String type);

    /**
     * type is sent verbatim alongside diaryId, and the reply is only the raw envelope.
     */
    @POST("discover/saveLike")
    @FormUrlEncoded
    Observable<HttpResult> saveLike(@Field("token") String token, @Field("diaryId") String diaryId, @Field("type") String type);

    /**
     * The dotted names such as userCollection.type are sent literally as form keys; Retrofit does
     * no nesting of its own.
     */
    @POST("discovery/addCollection")
    @FormUrlEncoded
    Observable<HttpResult> addCollection(@Field("token") String token, @Field("userCollection.type") String type, @Field("userCollection.collectionId") String collectionId);

    /**
     * Filters by spuId and type instead of bookId, and uses the same pageNumber/pageSize pair as
     * the other list queries.
     */
    @POST("discover/getRelationDiarysBySpu")
    @FormUrlEncoded
    Observable<HttpResult<ListEntitiy<DiscoveryDiary>>> getRelationDiarysBySpu(@Field("token") String token, @Field("type") String type, @Field("spuId") String spuId, @Field("pageNumber") int pageNumber,
                                                                      @Field("pageSize") String pageSize);

}
