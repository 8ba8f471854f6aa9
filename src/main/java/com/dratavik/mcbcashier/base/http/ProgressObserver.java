/*
 * Observes one RxJava network call, showing a progress dialog while it runs and sending the
 * outcome to an ObserverResponseListener. onSubscribe stores the Disposable and posts a show
 * message to a ProgressDialogHandler. onNext reads the BaseResponse status and either reports
 * success, reports an error with a toast, or, on 502, clears login data and opens the login
 * screen. onError and onComplete dismiss the dialog, and the handler gets this observer as its
 * cancel listener.
 */
package com.dratavik.mcbcashier.base.http;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.ui.LoginActivity;
import com.dratavik.mcbcashier.utils.CacheUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ProgressObserver<T> implements Observer<T>, ProgressCancelListener {

    private Disposable d;//可以用于取消注册的监听者

    private ObserverResponseListener listener;

    private ProgressDialogHandler mProgressDialogHandler;

    private Context context;

    public ProgressObserver(Context context, ObserverResponseListener listener, boolean isShow, boolean isCancel) {
        this.listener = listener;
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this, isShow, isCancel);
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(1).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(2).sendToTarget();
            // Clearing the handler makes later calls no-ops, so onError followed by onComplete
            // posts only one dismiss message.
            mProgressDialogHandler = null;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
        LogUtils2.logString("onSubscribe: " + d);
        showProgressDialog();
    }

    @Override
    public void onNext(T t) {
        LogUtils2.logString("传递数据");
        LogUtils2.logObject(t);
        // The cast assumes every emitted item is a BaseResponse. Statuses 200 and 999 both count
        // as success, and any status not handled below is dropped without a listener call.
        BaseResponse response = (BaseResponse) t;
        if (response.getStatus()==200||response.getStatus()==999){

            LogUtils2.logString("请求成功");
            listener.onSuccess(t);
        }
        else if (response.getStatus()==500) {
            // Status 500 reports UNKNOWN to the listener and shows the server's own msg, while 555
            // and -1 show fixed texts.
            listener.onError(new ExceptionHandle.ResponeThrowable(unknownHostException,ExceptionHandle.ERROR.UNKNOWN));
            ToastUtils.showShort(response.getMsg());
        }

        else if (response.getStatus()==502){
            ToastUtils.showShort("登录失效,请重新登录");
            // The 502 branch calls no listener method; the login screen opens only when CacheUtils
            // reports a login, after that login data is cleared.
            if (CacheUtils.isLogin()){
                //清除用户信息和退出
                CacheUtils.clearLoginData();
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }
        else if (response.getStatus()==555){
            listener.onError(new ExceptionHandle.ResponeThrowable(unknownHostException,ExceptionHandle.ERROR.UNKNOWN));
            ToastUtils.showShort("服务器异常");
        }
        else if (response.getStatus()==-1){
            listener.onError(new ExceptionHandle.ResponeThrowable(unknownHostException,ExceptionHandle.ERROR.UNKNOWN));
            ToastUtils.showShort("数据转换异常");
        }
    }

    private UnknownHostException unknownHostException;
    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        LogUtils2.logString("onError: " + e);

        // A ResponeThrowable is passed through unchanged, while any other error is wrapped with
        // code UNKNOWN; the toasts below depend on the raw exception type.
        if (e instanceof ExceptionHandle.ResponeThrowable ){
            listener.onError((ExceptionHandle.ResponeThrowable)e);
        }else {
            listener.onError(new ExceptionHandle.ResponeThrowable(e, ExceptionHandle.ERROR.UNKNOWN));
        }
        LogUtils2.logString("错误信息："+e.toString());
        if (e instanceof UnknownHostException) {
            LogUtils2.logString("UnknownHostException");
        } else if (e instanceof SocketTimeoutException) {  // 请求超时
            LogUtils2.logString("SocketTimeoutException");
            ToastUtils.showShort("请求超时");
        } else if (e instanceof ConnectException) {        // 连接错误
            LogUtils2.logString("ConnectException");
            ToastUtils.showShort("连接服务器失败");
        } else if (e instanceof HttpException) {
            LogUtils2.logString("HttpException");
        }
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
        LogUtils2.logString("请求完成");
    }

    @Override
    public void onCancelProgress() {
        LogUtils2.logString("取消订阅 ");
        // d is set in onSubscribe, so cancelling must not happen before subscription; the
        // isDisposed check stops a second cancel from disposing again.
        if (!d.isDisposed()) {
            d.dispose();
        }
    }
}
