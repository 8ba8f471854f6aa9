/*
 * Lets the user pick one of two mutually exclusive checkboxes and flip one independent switch,
 * keeping the states as a JSON map under Common.setTab2. initView loads and logs the stored
 * string, init applies it, and only then are the listeners attached, so they react only to user
 * changes. Each listener records its control's state in prepMap. confirm logs the map as JSON and
 * writes it back.
 */
package com.dratavik.mcbcashier.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.dratavik.base.commons.Common;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;

import java.util.HashMap;
import java.util.Map;

public class QSettingFrame extends MyBaseLazyFragment {

	@BindView(R.id.item0)
	CheckBox item0;
	@BindView(R.id.item1)
	CheckBox item1;
	@BindView(R.id.switch0)
	SwitchCompat switch0;

	@BindView(R.id.confirm)
	RoundTextView confirm;

	/**
	 * Maps the keys "item0", "item1" and "switch0" to Boolean; when a stored map is present, the
	 * parsed map replaces this one.
	 */
	private Map<String, Object> prepMap =new HashMap();
	public QSettingFrame() {

	}

	public static QSettingFrame newInstance() {
		Bundle args = new Bundle();
		QSettingFrame fragment = new QSettingFrame();
		fragment.setArguments(args);
		return fragment;
	}


    /**
     * A missing key unboxes null and a non-Boolean value fails the cast. Each try catches only its
     * own failure, so that control keeps its layout state and the next one is still tried.
     */
    private void init(){
    	try {
            item0.setChecked((Boolean) prepMap.get("item0"));
        }catch ( Exception e){}
        try {
            item1.setChecked((Boolean) prepMap.get("item1"));
        }catch ( Exception e){}
        try {
            switch0.setChecked((Boolean) prepMap.get("switch0"));
        }catch ( Exception e){}

	}

    private void reset(CheckBox checkBox) {
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        }
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.qsetting_frame;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(@NonNull View rootView) {
        String tab2 = SPStaticUtils.getString(Common.setTab2);
        LogUtils2.logString( tab2);
        if (tab2.length()!=0) {
            prepMap  = new Gson().fromJson(tab2,Map.class);
        }
        init();
        // The switch affects no other control; it only records its own state.
        switch0.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prepMap.put("switch0", isChecked);
        });
        // With item1 checked, tapping item0 unchecks item1, and item1's listener then unchecks
        // item0, so the following re-check puts item0 back. Unchecking item0 stores false and
        // leaves both boxes unchecked.
        item0.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prepMap.put("item0", isChecked);
            reset(item1);
            if (isChecked){
                item0.setChecked(true);
            }
        });
        item1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prepMap.put("item1", isChecked);
            reset(item0);
            if (isChecked){
                item1.setChecked(true);
            }
        });
        // The map is written to storage only here, replacing the previous JSON under
        // Common.setTab2.
        confirm.setOnClickListener(v -> {
            LogUtils2.logString( new Gson().toJson(prepMap));
            SPStaticUtils.put(Common.setTab2,new Gson().toJson(prepMap));
            ToastUtils.showShort("配置保存成功!");
        });
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
