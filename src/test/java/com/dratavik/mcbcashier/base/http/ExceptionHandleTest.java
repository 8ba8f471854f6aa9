/*
 * Checks that ExceptionHandle.handleException turns each kind of throwable into a ResponeThrowable
 * with a fixed error code and a message for the user. Each case builds the throwable directly and
 * compares both fields, so no network or activity is involved.
 */
package com.dratavik.mcbcashier.base.http;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParseException;

import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

/** The codes and messages that every network job shows when a request fails. */
@RunWith(RobolectricTestRunner.class)
public class ExceptionHandleTest {

    /**
     * Converts one throwable and fails if either the code or the message differs.
     */
    private static void assertHandled(Throwable e, int code, String message) {
        ExceptionHandle.ResponeThrowable ex = ExceptionHandle.handleException(e);
        assertEquals(code, ex.code);
        assertEquals(message, ex.message);
    }

    @Test
    public void eachKindOfFailureGetsItsCodeAndMessage() {
        // A 404 Retrofit error response with an empty plain-text body is enough to build the
        // HttpException; the expected code is the general HTTP_ERROR, not 404.
        Response<Object> notFound = Response.error(404, ResponseBody.create(MediaType.parse("text/plain"), ""));
        assertHandled(new HttpException(notFound), ExceptionHandle.ERROR.HTTP_ERROR, "网络错误");
        assertHandled(new JsonParseException("bad"), ExceptionHandle.ERROR.PARSE_ERROR, "解析错误");
        // Gson's and org.json's parse exceptions both map to the same PARSE_ERROR code and
        // message.
        assertHandled(new org.json.JSONException("bad"), ExceptionHandle.ERROR.PARSE_ERROR, "解析错误");
        assertHandled(new ConnectException("refused"), ExceptionHandle.ERROR.NETWORD_ERROR, "连接失败");
        assertHandled(new SSLHandshakeException("cert"), ExceptionHandle.ERROR.SSL_ERROR, "证书验证失败");
        assertHandled(new IllegalStateException("other"), ExceptionHandle.ERROR.UNKNOWN, "未知错误");
    }

    @Test
    public void aServerExceptionKeepsItsOwnCodeAndMessage() {
        // ServerException is an inner class, so it needs an enclosing ExceptionHandle instance.
        ExceptionHandle.ServerException server = new ExceptionHandle().new ServerException();
        server.code = 999;
        server.message = "库存不足";
        // Its own code 999 and message pass through unchanged instead of being mapped.
        assertHandled(server, 999, "库存不足");
    }
}
