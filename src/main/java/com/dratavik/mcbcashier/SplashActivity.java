/*
 * Splash screen that asks for the PHONE and STORAGE permission groups, then after a one-second
 * delay opens the main screen if CacheUtils reports a login and the login screen if not. Two
 * delayed runnables can navigate: one always posted from initData and one posted when permissions
 * are granted. Each checks isFinishing first, so whichever fires first opens a screen and
 * finishes, and the other returns.
 */
package com.dratavik.mcbcashier;

import android.content.Intent;
import android.os.Handler;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.dratavik.base.utils.SharedPreferencesUtil;
import com.dratavik.mcbcashier.base.MyBaseActivity;
import com.dratavik.mcbcashier.bean.UserBean;
import com.dratavik.mcbcashier.ui.LoginActivity;
import com.dratavik.mcbcashier.utils.CacheUtils;

import java.util.List;

public class SplashActivity extends MyBaseActivity {

    private boolean hasReadPolicy = false;
    private UserBean userBean;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

        // The permission request starts first, but its callbacks arrive later, so the fallback
        // timer below is still posted right away.
        permissionRequest();

        userBean = (UserBean) SharedPreferencesUtil.getBean(this, "USERBEAN", null);

        if (userBean == null){
            Intent intent = new Intent(this, LoginActivity.class);
        }else {
            Intent intent = new Intent(this, MainActivity.class);
        }


        // The fallback timer fires 1000 ms after initData whatever the permission outcome, so a
        // denial or an unanswered dialog still leaves the splash.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After a grant the other handler may have moved on already; one screen opens.
                if (isFinishing()) return;
                // The target screen is chosen by CacheUtils.isLogin() when the timer fires, not by
                // the userBean read above.
                Intent intent = new Intent(getActivity(), CacheUtils.isLogin() ? MainActivity.class : LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    private void permissionRequest(){
        PermissionUtils.permission("PHONE", "STORAGE")
            .rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {

                }
            })
            .callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {

                    // The grant path counts its own 1000 ms from the moment of grant, so it
                    // usually fires after the fallback timer and then returns.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            if(CacheUtils.isLogin()){
                                startActivity(new Intent(getActivity(), MainActivity.class));
                            }else {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }

                            // The fade is set after startActivity and before finish, so it applies
                            // to this switch of screens.
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            finish();
                        }
                    }, 1000);

                    LogUtils.d("permissionsGranted:" + permissionsGranted);
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    // A denial only shows a toast; the fallback timer still moves on to the next
                    // screen.
                    ToastUtils.showLong("不开启权限部分功能将无法使用");
                    LogUtils.d("permissionsDenied:" + permissionsDenied);
                }
            })
            .request();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
