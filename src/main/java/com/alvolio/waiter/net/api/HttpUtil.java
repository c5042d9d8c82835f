package com.alvolio.waiter.net.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.util.SPUtil;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Sends the app's requests to the server stored in SPUtil.getBaseUrl(). Bodies and answers are
 * JSON written and read by fastjson; every answer is a BaseObj envelope. Requests run on the io
 * threads and their results arrive on the main thread. The token travels inside each request,
 * where the callers put it.
 */
public class HttpUtil {

    /**
     * Picks the ApiService operation of one request.
     */
    public interface MethodSelect<T> {
        Observable<BaseObj<T>> selectM(ApiService service);
    }

    /**
     * Picks the ManageApiService operation of one request.
     */
    public interface ManageMethodSelect<T> {
        Observable<BaseObj<T>> selectM(ManageApiService apiService);
    }

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    /**
     * Built for the stored server address, and built again when that address changes.
     */
    private static synchronized Retrofit getRetrofit() {
        String baseUrl = SPUtil.getBaseUrl();
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    private static ApiService getApiService() {
        return getRetrofit().create(ApiService.class);
    }

    private static <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<BaseObj<T>> sendRequest(MethodSelect<T> methodSelect) {
        return schedule(methodSelect.selectM(getApiService()));
    }

    /**
     * The sign-in request; it goes out like any other (its request carries no token yet).
     */
    public static <T> Observable<BaseObj<T>> sendLoginRequest(MethodSelect<T> methodSelect) {
        return schedule(methodSelect.selectM(getApiService()));
    }

    public static <T> Observable<BaseObj<T>> sendManageRequest(ManageMethodSelect<T> methodSelect) {
        return schedule(methodSelect.selectM(getRetrofit().create(ManageApiService.class)));
    }

    /**
     * Posts params to "api/&lt;methodName&gt;" and hands the answer to observer, decoded as the type
     * observer was declared with (for example BaseObj&lt;List&lt;X&gt;&gt;).
     */
    @SuppressWarnings("unchecked")
    public static <T> void sendRequest(Map<String, ?> params, String methodName, BaseVpObserver<T> observer) {
        post(getApiService().post(methodName, (Map<String, Object>) params), observer);
    }

    /**
     * Like sendRequest(params, methodName, observer), for the operations under "api2/".
     */
    @SuppressWarnings("unchecked")
    public static <T> void sendRequest2(Map<String, ?> params, String methodName, BaseVpObserver<T> observer) {
        post(getApiService().post2(methodName, (Map<String, Object>) params), observer);
    }

    /**
     * Uploads an image file; the answer's msg holds the address the server stored it under.
     */
    public static Observable<BaseObj<Object>> uploadImageFile2(Context context, File file) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/png"), file));
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), SPUtil.getToken());
        return schedule(getApiService().uploadImage(part, token));
    }

    /**
     * The answer's type is the type argument of the observer's class, an anonymous subclass of
     * BaseVpObserver.
     */
    private static <T> void post(Observable<ResponseBody> call, BaseVpObserver<T> observer) {
        Type type = ((ParameterizedType) observer.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        schedule(call.map(body -> JSON.<T>parseObject(body.string(), type))).subscribe(observer);
    }
}
