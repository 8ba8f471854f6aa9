/*
 * Runs a two-step upload. uploadOss asks the server for a policy through CommonModel. On success,
 * upload builds a form post with the policy fields and the file and sends it to the policy host.
 * Each failure path ends in failure(), which tells callBack if one is set. init must be called
 * first, so that activity is set for the policy request.
 */
package com.dratavik.mcbcashier.utils;

import androidx.fragment.app.FragmentActivity;

import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.OssBean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picked picture: fetches an upload policy (getAliOssPolicy), then posts the file as
 * multipart/form-data to the policy's host. The callback is looked up when the upload ends, so it
 * may be set after uploadOss; success may run off the main thread.
 */
public class OssUtils {

    /**
     * Set by init; uploadOss hands it to getAliOssPolicy, so it is null if init was not called.
     */
    private FragmentActivity activity;

    /**
     * Read only when a result arrives, so a callback set after uploadOss still gets it; when it is
     * null, results are dropped without notice.
     */
    private OssCallBack callBack;

    /**
     * One client per OssUtils, reused for each upload this instance sends.
     */
    private final OkHttpClient client = new OkHttpClient();

    public void init(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setCallBack(OssCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Uploads the first picture of list (its compressed file when there is one); showLoading shows
     * the progress dialog while the policy is fetched.
     */
    public void uploadOss(List<LocalMedia> list, boolean showLoading, LifecycleTransformer transformer) {
        // With no picture nothing is sent and no callback is made, neither success nor failure.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only the first item is uploaded; the rest of list is ignored.
        LocalMedia media = list.get(0);
        // Uses the compressed file only when the media is marked compressed and has a compress
        // path; otherwise it uses the real path.
        String path = media.isCompressed() && media.getCompressPath() != null ? media.getCompressPath() : media.getRealPath();
        new CommonModel().getAliOssPolicy(activity, new HashMap<String, String>(), showLoading, false, transformer,
                new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // Assumes the listener gets a BaseResponse of OssBean; a policy counts as
                        // usable only with status 200 and non-null data.
                        BaseResponse<OssBean> response = (BaseResponse<OssBean>) o;
                        if (response.getStatus() == 200 && response.getData() != null) {
                            upload(response.getData(), new File(path));
                        } else {
                            failure();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        failure();
                    }
                });
    }

    private void upload(OssBean oss, File file) {
        // The object key joins the policy's dir prefix, the current time in milliseconds, "_" and
        // the file name, for example dir "img/" and a.jpg give "img/123_a.jpg"; the time part
        // keeps repeat uploads of the same name apart.
        String key = oss.getDir() + System.currentTimeMillis() + "_" + file.getName();
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", key)
                .addFormDataPart("policy", oss.getPolicy())
                .addFormDataPart("OSSAccessKeyId", oss.getAccessid())
                .addFormDataPart("signature", oss.getSignature())
                .addFormDataPart("success_action_status", "200")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        // Posts to the policy host itself; the success URL is built later from the same host and
        // key.
        Request request = new Request.Builder().url(oss.getHost()).post(body).build();
        // enqueue runs the callbacks on OkHttp's worker thread, so both success and failure from
        // here arrive off the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The status is read and the response closed before any callback runs, so the
                // connection is freed even if the callback throws.
                boolean ok = response.isSuccessful();
                response.close();
                if (!ok) {
                    failure();
                } else if (callBack != null) {
                    callBack.success(oss.getHost() + "/" + key);
                }
            }
        });
    }

    /**
     * Shared by every failure path: a bad policy answer, a request error, a network failure and a
     * non-2xx upload response.
     */
    private void failure() {
        if (callBack != null) {
            callBack.failure();
        }
    }

    public interface OssCallBack {

        /** The uploaded picture's URL. */
        void success(String url);

        void failure();

        void progress(int currentSize);
    }
}
