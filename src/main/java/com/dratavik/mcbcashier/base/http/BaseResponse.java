package com.dratavik.mcbcashier.base.http;

/**
 * The envelope of every answer: {"status": .., "msg": .., "data": ..}. ProgressObserver treats
 * status 200 and 999 as success.
 */
public class BaseResponse<T> {

    private int status;

    private String msg;

    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
