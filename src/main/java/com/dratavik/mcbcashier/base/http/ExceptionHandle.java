/*
 * Turns any Throwable from a network call into a ResponeThrowable carrying a numeric code and a
 * Chinese user message. The code and message are chosen by the throwable's type, using a fixed
 * order of instanceof checks. Retrofit HTTP errors, server-reported errors, JSON or parse
 * failures, connection failures and TLS handshake failures each get their own code from ERROR.
 * Anything else falls back to UNKNOWN, and the original throwable is always kept as the cause.
 */
package com.dratavik.mcbcashier.base.http;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {

    private static final int UNAUTHORIZED=401;

    private static final int FORBIDDEN=403;

    private static final int NOT_FOUND=404;

    private static final int REQUEST_TIMEOUT=408;

    private static final int INTERNAL_SERVER_ERROR=500;

    private static final int BAD_GATEWAY=502;

    private static final int SERVICE_UNAVAILABLE=503;

    private static final int GATEWAY_TIMEOUT=504;

    public static ResponeThrowable handleException(Throwable e){
        ResponeThrowable ex;
        // The listed status constants all fall through to default, so every HTTP status, listed or
        // not, gives HTTP_ERROR with the same network-error message; for example, a 404 and a 418
        // read alike.
        if(e instanceof HttpException){
            HttpException httpException= (HttpException) e;
            ex=new ResponeThrowable(e, ERROR.HTTP_ERROR);
            switch (httpException.code()){
                case BAD_GATEWAY:
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case SERVICE_UNAVAILABLE:
                case GATEWAY_TIMEOUT:
                default:
                    ex.message="网络错误";
                    break;
            }
            return ex;
        }else if(e instanceof ServerException){
            ServerException resultException= (ServerException) e;

            // Server errors keep their own code and message instead of an ERROR constant.
            ex=new ResponeThrowable(resultException,resultException.code);
            ex.message = resultException.message;
            return ex;
        }else if(e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException){
            ex=new ResponeThrowable(e,ERROR.PARSE_ERROR);
            ex.message="解析错误";
            return ex;
        }else if (e instanceof ConnectException){
            ex=new ResponeThrowable(e,ERROR.NETWORD_ERROR);
            ex.message="连接失败";
            return ex;
        }else if(e instanceof SSLHandshakeException){
            ex=new ResponeThrowable(e,ERROR.SSL_ERROR);
            ex.message="证书验证失败";
            return ex;
        }
        else {
            ex=new ResponeThrowable(e,ERROR.UNKNOWN);
            ex.message="未知错误";
            return ex;
        }
    }

    public class ServerException extends RuntimeException {
        public int code;
        public String message;
    }




    /**
     * The code is either an ERROR constant or a server-supplied code. The message is set by
     * handleException, not by the constructor, so it stays null when this is built directly.
     */
    public static  class ResponeThrowable extends Exception{

        public int code;
        public String message;
        public ResponeThrowable(Throwable throwable, int code){
            super(throwable);
            this.code=code;
        }
    }

    /**
     * Local error codes used by handleException; ProgressObserver also uses UNKNOWN for responses
     * whose status marks a failure.
     */
    public class ERROR{
        /**
         * 未知错误
         */
        public static final int UNKNOWN=1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR=1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR=1002;
        /**
         * HTTP错误
         */
        public static final int HTTP_ERROR=1003;
        /**
         * 证书出错
         */
        public static final int SSL_ERROR=1005;
    }
}
