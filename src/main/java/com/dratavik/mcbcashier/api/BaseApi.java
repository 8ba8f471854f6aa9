/*
 * Lazily creates one shared ApiService from Retrofit, using the mcb.baseUrl system property when
 * set and BASE_URL otherwise.
 */
package com.dratavik.mcbcashier.api;

import com.dratavik.mcbcashier.base.http.RetrofitService;

public class BaseApi {

    public static final String BASE_URL = "http://203.0.113.10:9119";

    private static volatile ApiService apiService;

    private RetrofitService retrofitService;

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (BaseApi.class) {
                // Rechecked under the lock so racing threads build once; the constructor assigns
                // apiService itself.
                if (apiService == null) {
                    new BaseApi();
                }
            }
        }
        return apiService;
    }

    private BaseApi() {
        if (retrofitService == null) {
            retrofitService = new RetrofitService();
        }
        apiService = retrofitService.getRetrofit(System.getProperty("mcb.baseUrl", BASE_URL)).create(ApiService.class);
    }
}
