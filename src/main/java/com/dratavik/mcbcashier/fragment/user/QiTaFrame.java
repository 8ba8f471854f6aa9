/*
 * Shows one checkbox and seven switches whose on/off states are loaded from and saved to a JSON
 * map under Common.setTab3. Unlike the other settings screens, none of these controls excludes
 * another; each listener only records its own state in prepMap. initView reads and logs the stored
 * string, parses it, applies it through init, and only then attaches the listeners. Tapping
 * confirm logs the map as JSON and writes it back, which is the only point where changes are
 * stored.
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

public class QiTaFrame extends MyBaseLazyFragment {
    @BindView(R.id.item0)
    CheckBox item0;
    @BindView(R.id.switch0)
    SwitchCompat switch0;
    @BindView(R.id.switch1)
    SwitchCompat switch1;
    @BindView(R.id.switch2)
    SwitchCompat switch2;
    @BindView(R.id.switch3)
    SwitchCompat switch3;
    @BindView(R.id.switch4)
    SwitchCompat switch4;
    @BindView(R.id.switch5)
    SwitchCompat switch5;
    @BindView(R.id.switch6)
    SwitchCompat switch6;
    @BindView(R.id.confirm)
    RoundTextView confirm;


    /**
     * Keys are "item0" and "switch0" to "switch6", each mapped to Boolean. A control that was
     * never toggled or stored has no key.
     */
    private Map<String, Object> prepMap =new HashMap();

    public QiTaFrame() {
    }

    public static QiTaFrame newInstance() {
        Bundle args = new Bundle();
        QiTaFrame fragment = new QiTaFrame();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each control has its own try, so a bad entry leaves only that control at its layout state
     * while the rest still load. A JSON number is one example: Gson reads it as Double and the
     * Boolean cast rejects it.
     */
    private void init() {
    	// missing or non-boolean values are skipped
    	try {
            item0.setChecked((Boolean) prepMap.get("item0"));
        }catch ( Exception e){}

        try {
            switch0.setChecked((Boolean) prepMap.get("switch0"));
        }catch ( Exception e){}

        try {
            switch1.setChecked((Boolean) prepMap.get("switch1"));
        }catch ( Exception e){}
        try {
            switch2.setChecked((Boolean) prepMap.get("switch2"));
        }catch ( Exception e){}

        try {
            switch3.setChecked((Boolean) prepMap.get("switch3"));
        }catch ( Exception e){}

        try {
            switch4.setChecked((Boolean) prepMap.get("switch4"));
        }catch ( Exception e){}

        try {
            switch5.setChecked((Boolean) prepMap.get("switch5"));
        }catch ( Exception e){}

        try {
            switch6.setChecked((Boolean) prepMap.get("switch6"));
        }catch ( Exception e){}
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.qita_frame;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(@NonNull View rootView) {
        // An empty stored string skips parsing and keeps the empty HashMap, so every control shows
        // its layout default.
        String tab3 = SPStaticUtils.getString(Common.setTab3);
        LogUtils2.logString(tab3);
        if (tab3.length()!=0) {
            prepMap  = new Gson().fromJson(tab3,Map.class);
        }

        // Runs before any listener is attached, so restoring states does not call them.
        init();

        // No peers are reset, so the checkbox can be on together with any of the switches.
        item0.setOnCheckedChangeListener((buttonView, isChecked) -> {
        	prepMap.put("item0", isChecked);
        });
        switch0.setOnCheckedChangeListener((buttonView, isChecked) -> {
        	prepMap.put("switch0", isChecked);
        });

        switch1.setOnCheckedChangeListener((buttonView, isChecked) -> {
        	prepMap.put("switch1", isChecked);
        });


        switch2.setOnCheckedChangeListener((buttonView, isChecked) -> {
        	prepMap.put("switch2", isChecked);
        });


        switch3.setOnCheckedChangeListener((buttonView, isChecked) -> {
        	prepMap.put("switch3", isChecked);
        });

        switch4.setOnCheckedChangeListener((buttonView, isChecked) -> {
        	prepMap.put("switch4", isChecked);
        });

        switch5.setOnCheckedChangeListener((buttonView, isChecked) -> {
        	prepMap.put("switch5", isChecked);
        });

        switch6.setOnCheckedChangeListener((buttonView, isChecked) -> {
        	prepMap.put("switch6", isChecked);
        });

        // Serializes the whole map, so keys loaded from storage but never toggled are saved again
        // unchanged, and the previous JSON under Common.setTab3 is overwritten.
        confirm.setOnClickListener(v -> {
            LogUtils2.logString(new Gson().toJson(prepMap));
            SPStaticUtils.put(Common.setTab3,new Gson().toJson(prepMap));
            ToastUtils.showShort("配置保存成功!");
        });
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
