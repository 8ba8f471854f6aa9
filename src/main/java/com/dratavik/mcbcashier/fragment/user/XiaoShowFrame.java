/*
 * Edits a group of settings, holds them in an in-memory map, and saves the map as JSON in
 * preferences when confirm is pressed. initView loads the saved JSON into prepMap and copies its
 * values onto the controls. It then attaches listeners that write each change back into the map
 * under the control's own name. Three check boxes act as a single choice, six selectors each pick
 * one entry from a popup list, and three switches store plain booleans. Nothing is persisted until
 * confirm writes the whole map at once.
 */
package com.dratavik.mcbcashier.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.dratavik.base.commons.Common;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.view.pop.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销售单配置页面
 *
 */
public class XiaoShowFrame extends MyBaseLazyFragment {

    @BindView(R.id.select0View)
    TextView select0View;
    @BindView(R.id.select0)
    RoundLinearLayout select0;
    @BindView(R.id.select1View)
    TextView select1View;
    @BindView(R.id.select1)
    RoundLinearLayout select1;
    @BindView(R.id.select2View)
    TextView select2View;
    @BindView(R.id.select2)
    RoundLinearLayout select2;
    @BindView(R.id.select3View)
    TextView select3View;
    @BindView(R.id.select3)
    RoundLinearLayout select3;
    @BindView(R.id.select4View)
    TextView select4View;
    @BindView(R.id.select4)
    RoundLinearLayout select4;
    @BindView(R.id.select5View)
    TextView select5View;
    @BindView(R.id.select5)
    RoundLinearLayout select5;
    @BindView(R.id.switch0)
    SwitchCompat switch0;
    @BindView(R.id.switch1)
    SwitchCompat switch1;
    @BindView(R.id.switch2)
    SwitchCompat switch2;
    @BindView(R.id.item0)
    CheckBox item0;
    @BindView(R.id.item1)
    CheckBox item1;
    @BindView(R.id.item2)
    CheckBox item2;
    @BindView(R.id.confirm)
    RoundTextView confirm;

    /**
     * Current setting values keyed by control name. Replaced by the parsed map when saved JSON
     * exists; otherwise it stays empty.
     */
    private Map<String, Object> prepMap = new HashMap<>();


    public static XiaoShowFrame newInstance() {
        Bundle args = new Bundle();
        XiaoShowFrame fragment = new XiaoShowFrame();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.xiaoshou_frame;
    }

    @Override
    protected void initData() {

    }

    /**
     * Copies stored values onto the controls. Each key has its own try block, so a missing key or
     * a value of another type skips only that control and leaves it as the layout set it. A
     * missing key fails at unboxing or at intValue.
     */
    private void init() {

        try {
            item0.setChecked((Boolean) prepMap.get("item0"));
        }catch (Exception e){}

        try {
            item1.setChecked((Boolean) prepMap.get("item1"));
        }catch (Exception e){}

        try {
            item2.setChecked((Boolean) prepMap.get("item2"));
        }catch (Exception e){}



        try {
            // Gson's untyped Map parsing returns numbers as Double, hence the cast; a saved 2
            // comes back as 2.0 and intValue turns it into the label with 2.
            Double a = (Double) prepMap.get("select0");
            select0View.setText("打印"+a.intValue()+"张");
        }catch (Exception e){
            LogUtils2.logString(e.getMessage());
        }

        try {
            Double a = (Double) prepMap.get("select1");
            select1View.setText("打印"+a.intValue()+"张");
        }catch (Exception e){}

        try {
            Double a = (Double) prepMap.get("select2");
            select2View.setText("打印"+a.intValue()+"张");
        }catch (Exception e){}

        try {
            Double a = (Double) prepMap.get("select3");
            select3View.setText("打印"+a.intValue()+"张");
        }catch (Exception e){}

        try {
            Double a = (Double) prepMap.get("select4");
            select4View.setText("打印"+a.intValue()+"张");
        }catch (Exception e){}

        try {
            Double a = (Double) prepMap.get("select5");
            select5View.setText("打印"+a.intValue()+"张");
        }catch (Exception e){}


        try {
            switch0.setChecked((Boolean) prepMap.get("switch0"));
        }catch (Exception e){}
        try {
            switch1.setChecked((Boolean) prepMap.get("switch1"));
        }catch (Exception e){}
        try {
            switch2.setChecked((Boolean) prepMap.get("switch2"));
        }catch (Exception e){}
    }

    private void reset(CheckBox item) {
        if (item.isChecked()){
            item.setChecked(false);
        }
    }

    @Override
    protected void initView(View view) {
        String value = SPStaticUtils.getString(Common.setTab0) ;
        LogUtils2.logString(value);
        // An empty stored string means nothing has been saved yet, so prepMap stays the empty map.
        if (value.length()!= 0){
            prepMap = new Gson().fromJson(value,Map.class);
        }
        // init runs before any listener is attached, so loading saved values neither writes back
        // into prepMap nor starts the check box cascade.
        init();
        // Makes the three boxes a single choice. If item0 is checked while item1 is checked,
        // resetting item1 fires item1's listener, which unchecks item0 again. The final
        // setChecked(true) restores item0 and records it as true, leaving only item0 checked.
        // Unchecking just stores false, so all three may end up clear.
        item0.setOnCheckedChangeListener((compoundButton, b) -> {
            prepMap.put("item0",b);
            reset(item1);
            reset(item2);
            if (b){
                item0.setChecked(true);
            }
        });

        item1.setOnCheckedChangeListener((compoundButton, b) -> {
            prepMap.put("item1",b);
            reset(item0);
            reset(item2);
            if (b){
                item1.setChecked(true);
            }
        });

        item2.setOnCheckedChangeListener((compoundButton, b) -> {
            prepMap.put("item2",b);
            reset(item1);
            reset(item0);
            if (b){
                item2.setChecked(true);
            }
        });

        // Each selector's label forwards its clicks to its container, so tapping either one opens
        // the same popup.
        select0.setOnClickListener(v-> showPriny(select0View,select0,"select0"));

        select0View.setOnClickListener(v-> select0.callOnClick());

        select1.setOnClickListener(v-> showPriny(select1View,select1,"select1"));

        select1View.setOnClickListener(v-> select1.callOnClick());

        select2.setOnClickListener(v-> showPriny(select2View,select2,"select2"));

        select2View.setOnClickListener(v-> select2.callOnClick());

        select3.setOnClickListener(v-> showPriny(select3View,select3,"select3"));

        select3View.setOnClickListener(v-> select3.callOnClick());

        select4.setOnClickListener(v-> showPriny(select4View,select4,"select4"));

        select4View.setOnClickListener(v-> select4.callOnClick());

        select5.setOnClickListener(v-> showPriny(select5View,select5,"select5"));

        select5View.setOnClickListener(v-> select5.callOnClick());
        // Switch changes only update the map; they reach preferences only when confirm runs.
        switch0.setOnCheckedChangeListener((compoundButton, b) -> prepMap.put("switch0",b));

        switch1.setOnCheckedChangeListener((compoundButton, b) -> prepMap.put("switch1",b));

        switch2.setOnCheckedChangeListener((compoundButton, b) -> prepMap.put("switch2",b));

        // Serializes the whole map as one JSON string under Common.setTab0, replacing what was
        // stored; the next initView parses it back.
        confirm.setOnClickListener(v->{
            LogUtils2.logString(new Gson().toJson(prepMap));
            SPStaticUtils.put(Common.setTab0,new Gson().toJson(prepMap));
            ToastUtils.showShort("配置保存成功!");
        });

    }

    /**
     * Opens a new popup below view on each call, with four fixed entries. Picking one shows its
     * text in textView and stores the listener's int under tag, so the label and the map change
     * together even before saving.
     */
    private void showPriny(TextView textView,View view,String tag) {


        List<String> list = new ArrayList<>();
        list.add("打印0张");
        list.add("打印1张");
        list.add("打印2张");
        list.add("打印3张");
        CommonPopupWindow commonPopupWindow = new CommonPopupWindow(getActivity());
        commonPopupWindow.setList(list);

        commonPopupWindow.setOnSelectListener2(new CommonPopupWindow.OnSelectListener2() {
            @Override
            public void onClick(String text, int select) {
                textView.setText(text);
                // Stored as an Integer here; after saving and reloading, Gson returns it as a
                // Double, which is the type init casts to.
                prepMap.put(tag,select);
            }
        });

        commonPopupWindow.showAsDropDown(view);



    }

    @Override
    protected void onRetryBtnClick() {
        
    }

}
