package com.dratavik.mcbcashier.base.http;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dratavik.mcbcashier.base.CodeManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit for the API: Gson answers, RxJava2 Observables, and an OkHttp client that
 * adds the common headers (BaseUrlInterceptor) and, once logged in, "Authorization: <token>" with
 * the saved TOKEN, read again for every request.
 */
public class RetrofitService {

    /**
     * Builds a new OkHttpClient and Retrofit on every call. Keep the returned Retrofit rather than
     * calling this once per request.
     */
    public Retrofit getRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The token is read per request, not once, so a token saved at login or
                    // removed at logout applies to the next call without rebuilding.
                    String token = SPStaticUtils.getString(CodeManager.TOKEN);
                    // With an empty or missing token the request goes out unchanged, with no
                    // Authorization header.
                    if (!TextUtils.isEmpty(token)) {
                        // header() replaces any Authorization value the request already had.
                        request = request.newBuilder().header("Authorization", token).build();
                    }
                    return chain.proceed(request);
                })
                .addInterceptor(new BaseUrlInterceptor())
                .build();
        // Retrofit rejects a baseUrl whose path does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
