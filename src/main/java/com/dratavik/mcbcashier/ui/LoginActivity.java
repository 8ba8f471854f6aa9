/*
 * Logs a cashier in and opens the main screen. A tap on the login button runs login(), which
 * checks that both fields are filled and sends account and password through commonModel. On
 * success it saves the returned token, duty user id, child id and account type, plus the typed
 * credentials, with SPStaticUtils, and only then calls getUserInfo(). That second request caches
 * the returned UserBean, closes every open activity and starts MainActivity. Both error callbacks
 * here are empty.
 */
package com.dratavik.mcbcashier.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.MainActivity;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseActivity;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseEntity;
import com.dratavik.mcbcashier.bean.UserBean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.CacheUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends MyBaseActivity {


    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.rtv_login)
    RoundTextView rtvLogin;


    @Override
    protected void initData() {
        // Created here so that commonModel exists before any click can reach login() or
        // getUserInfo(), which both send their requests through it.
        commonModel = new CommonModel<>();
        // The form starts with these fixed values, and the user can overwrite them before tapping
        // login.
        etAccount.setText("demo_cashier");
        etPassword.setText("YOUR_PASSWORD");
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void initView() {

    }

    /**
     * 登录
     */
    private void login() {
        String account = etAccount.getText().toString();
        String password = etPassword.getText().toString();
        // The checks run in order, so if both fields are empty only the account prompt ("please
        // enter account") is shown and no request is sent.
        if(TextUtils.isEmpty(account)){
            ToastUtils.showShort("请输入账号");
            return;
        }
        if(TextUtils.isEmpty(password)){
            ToastUtils.showShort("请输入密码");
            return;
        }
        HashMap<String, String> arg = new HashMap<>();
        arg.put("account", account);
        arg.put("password", password);
        // The two flags and the lifecycle binding are handed to the model unchanged. The listener
        // below decides what happens with the response.
        commonModel.login(this, arg, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object response) {

                SPStaticUtils.put("ACCOUNT", account);
                BaseResponse baseResponse = (BaseResponse) response;
                // The data is read as a string map, and map.get gives null for any missing key,
                // which is then passed to put as is.
                Map<String,String> map = (Map) baseResponse.getData();
                SPStaticUtils.put("TOKEN", map.get("token"));
                SPStaticUtils.put("onDutyUserId", map.get("onDutyUserId"));
                SPStaticUtils.put("childId", map.get("userId"));
                SPStaticUtils.put("accountType", map.get("accountType"));
                SPStaticUtils.put("loginUser", account);
                SPStaticUtils.put("loginPassword", password);
                // This is chained inside onSuccess, so user info is only requested after a
                // successful login and after the values above are saved.
                getUserInfo();
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        HashMap<String, String> arg = new HashMap<>();
        commonModel.getUserInfo(this, arg, true, false, bindToLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object response) {
                        BaseResponse<BaseEntity<UserBean>> baseResponse = (BaseResponse) response;
                        CacheUtils.putBean("USERBEAN",baseResponse.getData().getEntity());
                        // All activities, this one included, are finished before MainActivity
                        // starts. MainActivity is then the only screen, so pressing back does not
                        // return to login.
                        ActivityUtils.finishAllActivities();
                        startActivity(new Intent(getActivity(), MainActivity.class));
                    }
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * The binding class calls this through a debounced listener.
     */
    @OnClick(R.id.rtv_login)
    public void onViewClicked() {
        login();
    }
}
