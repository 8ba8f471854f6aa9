package com.dratavik.mcbcashier.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavik.mcbcashier.R;

/**
 * Shows the user agreement (int extra "info" = 1) or the privacy policy ("info" = 2) as plain
 * text, with a back button. Opened from the user center and from ReadPolicyDialog.
 */
public class WebInfoActivity extends AppCompatActivity {

    private static final String AGREEMENT_TITLE = "用户协议";
    private static final String AGREEMENT_TEXT =
            "一、本协议是您与绿源通之间关于使用绿源通收银端的约定。您登录并使用本软件，即表示您已阅读并同意本协议。\n\n"
            + "二、账号由您所在的商户开通。请妥善保管账号和密码，通过您的账号进行的操作视为您本人的操作。\n\n"
            + "三、本软件用于商品销售、收银、赊欠、码单、库存和交账等经营记录。您应保证录入的数据真实、准确，并遵守国家法律法规。\n\n"
            + "四、我们会尽力保证服务稳定，但因网络、设备或不可抗力导致的服务中断，我们将尽快恢复。\n\n"
            + "五、我们可能根据业务需要更新本协议，更新后的协议在本页面公布。";

    private static final String POLICY_TITLE = "隐私政策";
    private static final String POLICY_TEXT =
            "一、我们收集的信息：您的登录账号、商户名称、联系电话，以及您在使用中录入的买家、商品、订单和收款记录。\n\n"
            + "二、使用的权限：蓝牙权限用于连接小票打印机；相机和存储权限用于上传商品图片；网络权限用于同步业务数据。\n\n"
            + "三、信息的使用：上述信息仅用于为您提供收银、记账和打印服务，不会用于与服务无关的用途。\n\n"
            + "四、信息的共享：除法律法规要求外，我们不会向第三方提供您的个人信息。\n\n"
            + "五、您可以随时联系您所在的商户或我们，查询、更正或删除您的信息。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_info);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());

        if (getIntent().getIntExtra("info", 1) == 2) {
            tvTitle.setText(POLICY_TITLE);
            tvContent.setText(POLICY_TEXT);
        } else {
            tvTitle.setText(AGREEMENT_TITLE);
            tvContent.setText(AGREEMENT_TEXT);
        }
    }
}
