/*
 * Rewrites each outgoing OkHttp request before it is sent. It adds JSON Accept and Content-Type
 * headers. When the request carries a baseUrl header, it drops that header and replaces the URL's
 * scheme, host and port with those from the header value, keeping the path and query.
 */
package com.dratavik.mcbcashier.base.http;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @desc  添加请求头公共信息
 */

public class BaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldHttpUrl = request.url();
        Request.Builder builder = request.newBuilder()
                .addHeader("Accept","application/json")
                .addHeader("Content-Type","application/json");
        // Only the first baseUrl value is used, and the header is removed so it is not sent to the
        // server.
        List<String> headerValues = request.headers("baseUrl");
        if (headerValues != null && headerValues.size() > 0) {
            builder.removeHeader("baseUrl");
            String headerValue = headerValues.get(0);
            HttpUrl newBaseUrl = HttpUrl.parse(headerValue) ;
            HttpUrl newFullUrl = oldHttpUrl.newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build() ;

            return chain.proceed(builder
                    .url(newFullUrl)
                    .build());
        }
        // Without a baseUrl header the URL is unchanged and only the two JSON headers are added.
        return chain.proceed(builder.url(oldHttpUrl).build());
    }

    /**
     * 判断是否为完全不需要用户登录的请求
     */
    private boolean canNext(Request request) {
        // Returns false as soon as any header is named Authorization, and true when none is.
        for (String key : request.headers().names()) {
            if("Authorization".equals(key)){
                return false;
            }
        }
        return true;
    }
}
