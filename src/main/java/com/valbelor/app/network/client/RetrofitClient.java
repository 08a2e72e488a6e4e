/*
 * Builds one Retrofit and OkHttp client for the whole app when the class first loads. An
 * interceptor points every request at the current ApiConfig host. The factories and the retrofit
 * field all hand out that same instance. subscribeAsync turns a stream of HttpResult envelopes
 * into success, failure and completion calls on a BaseObserver, running the request on an io
 * thread and calling back on the main thread.
 */
package com.valbelor.app.network.client;

import com.valbelor.app.network.ApiConfig;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.exception.ApiException;
import com.valbelor.app.network.model.HttpResult;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the API classes: one shared Retrofit for the server's services, and the subscription
 * that unwraps the HttpResult envelope on an io thread and delivers it on the main thread.
 */
public class RetrofitClient {

    /**
     * Every request is sent to the host that ApiConfig.baseUrl names at the time it is made, so a
     * host switch applies to services created earlier too.
     */
    private static final Interceptor HOST_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // A malformed baseUrl makes HttpUrl.get throw, so every request would fail until the
            // host is set correctly.
            HttpUrl host = HttpUrl.get(ApiConfig.baseUrl);
            // Only the scheme, host and port are replaced. The path and query come from the base
            // URL in force when RETROFIT was built, so a path part in a new baseUrl has no effect.
            HttpUrl url = request.url().newBuilder()
                    .scheme(host.scheme())
                    .host(host.host())
                    .port(host.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    };

    /**
     * Built once, when the class loads. ApiConfig.baseUrl must be a valid URL ending in "/" at
     * that point, or the builder throws. Connect waits up to 10 seconds and reads up to 60.
     */
    private static final Retrofit RETROFIT = new Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl)
            .client(new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(HOST_INTERCEPTOR)
                    .build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

    /**
     * Every instance points at the shared Retrofit, so all subclasses use one client and one
     * interceptor.
     */
    protected Retrofit retrofit = RETROFIT;

    /**
     * Creates the proxy of a Retrofit service interface.
     */
    public static class ServiceFactory {
        public static <T> T create(Class<T> service) {
            // Every proxy made here shares the host interceptor and the timeouts.
            return RETROFIT.create(service);
        }
    }

    /**
     * Adds nothing to ServiceFactory; creating through this name gives a proxy from the same
     * Retrofit.
     */
    public static class ApiFactory extends ServiceFactory {
    }

    public static class RetrofitFactory extends ServiceFactory {
    }

    /**
     * Sends the request and hands the envelope's data to the observer, or an ApiException with the
     * envelope's code and message when the server answers with a failure. The write calls answer
     * a raw HttpResult whose data may be null, so the data is passed on directly rather than
     * emitted through the stream, which refuses null.
     */
    @SuppressWarnings("unchecked")
    protected <T> void subscribeAsync(Observable<? extends HttpResult> observable, final BaseObserver<T> observer) {
        // The request runs on an io thread, and every observer callback, including onSubscribe's
        // disposable, arrives on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult>() {
                    // Kept per subscription, so a failed envelope in one call does not affect
                    // another.
                    private boolean failed;

                    @Override
                    public void onSubscribe(Disposable d) {
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (result.isSuccess()) {
                            // The cast is unchecked because of erasure, so a type mismatch only
                            // shows up where the observer uses the value. Data may be null.
                            observer.onNext((T) result.getData());
                        } else {
                            // Set before onError so that the completion which follows the single
                            // response is not passed on.
                            failed = true;
                            observer.onError(new ApiException(result.getCode(), result.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // The observer gets either onError or onComplete, never both, as the
                        // Observer contract requires.
                        if (!failed) {
                            observer.onComplete();
                        }
                    }
                });
    }

    protected <T> void observeAsync(Observable<? extends HttpResult> observable, BaseObserver<T> observer) {
        // Same behaviour as subscribeAsync.
        subscribeAsync(observable, observer);
    }
}
