package com.dratavik.mcbcashier.base.http;

/**
 * Result of one request, called on the main thread by ProgressObserver: onSuccess gets the whole
 * BaseResponse of a success status, onError a failed request or an error status.
 */
public interface ObserverResponseListener<T> {

    void onSuccess(T t);

    void onError(ExceptionHandle.ResponeThrowable e);
}
