package com.dratavik.mcbcashier.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavik.mcbcashier.R;

/**
 * Shows the title of the user agreement (int extra "info" = 1) or the privacy policy ("info" = 2),
 * with a back button; the text itself is not held in the app. Opened from the user center and
 * from ReadPolicyDialog.
 */
public class WebInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_info);
        TextView tvTitle = findViewById(R.id.tv_title);
        // Back only finishes this activity.
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        // Any value other than 2, including a missing extra (default 1), shows the user agreement
        // title.
        tvTitle.setText(getIntent().getIntExtra("info", 1) == 2 ? "隐私政策" : "用户协议");
    }
}
