/*
 * Shows twelve checkboxes in three groups of four (item0–item3, item4–item7, item8–item11), where
 * at most one box per group stays checked, and saves their states as a JSON map. initView reads
 * the JSON stored under Common.setTab1 into prepMap, and init then applies it to the boxes. Only
 * after that are the change listeners attached, so restoring state does not run them. Each
 * listener records its box's new state in prepMap and unchecks the other boxes in its group, whose
 * own listeners then record false. Nothing reaches storage until confirm is tapped, which writes
 * the whole map back under the same key.
 */
package com.dratavik.mcbcashier.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.dratavik.base.commons.Common;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;

import java.util.HashMap;
import java.util.Map;

public class MaDanFrame extends MyBaseLazyFragment {
    @BindView(R.id.item0)
    CheckBox item0;
    @BindView(R.id.item1)
    CheckBox item1;
    @BindView(R.id.item2)
    CheckBox item2;
    @BindView(R.id.item3)
    CheckBox item3;
    @BindView(R.id.item4)
    CheckBox item4;
    @BindView(R.id.item5)
    CheckBox item5;
    @BindView(R.id.item6)
    CheckBox item6;
    @BindView(R.id.item7)
    CheckBox item7;
    @BindView(R.id.item8)
    CheckBox item8;
    @BindView(R.id.item9)
    CheckBox item9;
    @BindView(R.id.item10)
    CheckBox item10;
    @BindView(R.id.item11)
    CheckBox item11;
    @BindView(R.id.confirm)
    RoundTextView confirm;


    /**
     * Maps "item0" to "item11" to Boolean states. It starts empty and is replaced by the parsed
     * map in initView, so a key that was never stored or toggled stays absent.
     */
    private Map<String, Object> prepMap =new HashMap();

    public MaDanFrame() {
    }

    /**
     * The Bundle is empty, and this class reads no arguments from it.
     */
    public static MaDanFrame newInstance() {
        Bundle args = new Bundle();
        MaDanFrame fragment = new MaDanFrame();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Applies each stored state in its own try, so one bad entry does not stop the rest. A missing
     * key yields null, whose unboxing throws NullPointerException. A non-Boolean value throws
     * ClassCastException; for example, Gson reads a JSON number as Double. Either way that box
     * keeps its layout state.
     */
    private void init() {
    	try {
            item0.setChecked((Boolean) prepMap.get("item0"));
        }catch ( Exception e){}
        try {
            item1.setChecked((Boolean) prepMap.get("item1"));
        }catch ( Exception e){}
        try {
            item2.setChecked((Boolean) prepMap.get("item2"));
        }catch ( Exception e){}
        try {
            item3.setChecked((Boolean) prepMap.get("item3"));
        }catch ( Exception e){}
        try {
            item4.setChecked((Boolean) prepMap.get("item4"));
        }catch ( Exception e){}
        try {
            item5.setChecked((Boolean) prepMap.get("item5"));
        }catch ( Exception e){}
        try {
            item6.setChecked((Boolean) prepMap.get("item6"));
        }catch ( Exception e){}
        try {
            item7.setChecked((Boolean) prepMap.get("item7"));
        }catch ( Exception e){}
        try {
            item8.setChecked((Boolean) prepMap.get("item8"));
        }catch ( Exception e){}
        try {
            item9.setChecked((Boolean) prepMap.get("item9"));
        }catch ( Exception e){}
        try {
            item10.setChecked((Boolean) prepMap.get("item10"));
        }catch ( Exception e){}
        try {
            item11.setChecked((Boolean) prepMap.get("item11"));
        }catch ( Exception e){}

    }

    /**
     * Unchecking runs that box's listener, which stores false for it in prepMap and resets its own
     * group peers.
     */
    private void reset(CheckBox checkBox) {
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.madan_frame;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(@NonNull View rootView) {
        // An empty result skips parsing and leaves prepMap as the empty HashMap. Gson maps JSON
        // true and false to Boolean, which is the type init casts to.
        String tab1 = SPStaticUtils.getString(Common.setTab1);
        if (tab1.length()!=0) {
            prepMap  = new Gson().fromJson(tab1,Map.class);
        }
        // Must run before the listeners below are attached. Otherwise each restored box would run
        // its listener during loading, writing into prepMap and unchecking its group peers.
        init();
        // Unchecking also passes through here: false is stored and the peers are reset, so a group
        // may end up with no box checked.
        item0.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prepMap.put("item0", isChecked);
            reset(item1);
            reset(item2);
            reset(item3);
        	// Resetting a checked peer runs that peer's listener, which in turn resets this box,
        	// so this re-check restores the choice just made. Example: with item1 checked, tapping
        	// item0 unchecks item1, whose listener unchecks item0, and this line checks item0
        	// again.
        	if (isChecked){
        	    item0.setChecked(true);
            }
        });
        item1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prepMap.put("item1", isChecked);
            reset(item0);
            reset(item2);
            reset(item3);
        	if (isChecked){
        	    item1.setChecked(true);
        	}
        });


        item2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prepMap.put("item2", isChecked);
            reset(item1);
            reset(item0);
            reset(item3);
        	if (isChecked){
        	    item2.setChecked(true);
        	}
        });


        item3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prepMap.put("item3", isChecked);
            reset(item1);
            reset(item2);
            reset(item0);
        	if (isChecked){
        	    item3.setChecked(true);
        	}
        });

        // The second group follows the same pattern but resets only item5, item6 and item7, so
        // choices here never affect the first or third group.
        item4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prepMap.put("item4", isChecked);
            reset(item5);
            reset(item6);
            reset(item7);
        	if (isChecked){
        	    item4.setChecked(true);
        	}
        });

        item5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prepMap.put("item5", isChecked);
            reset(item4);
            reset(item6);
            reset(item7);
        	if (isChecked){
        	    item5.setChecked(true);
        	}
        });

        item6.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prepMap.put("item6", isChecked);
            reset(item5);
            reset(item4);
            reset(item7);
        	if (isChecked){
        	    item6.setChecked(true);
        	}
        });

        item7.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prepMap.put("item7", isChecked);
            reset(item5);
            reset(item6);
            reset(item4);
        	if (isChecked){
        	    item7.setChecked(true);
        	}
        });

        // The third group, item8 to item11, is exclusive only among its own four boxes.
        item8.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prepMap.put("item8", isChecked);
            reset(item9);
            reset(item10);
            reset(item11);
        	if (isChecked){
        	    item8.setChecked(true);
        	}
        });

        item9.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prepMap.put("item9", isChecked);
            reset(item8);
            reset(item10);
            reset(item11);
        	if (isChecked){
        	    item9.setChecked(true);
        	}
        });

        item10.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prepMap.put("item10", isChecked);
            reset(item9);
            reset(item8);
            reset(item11);
        	if (isChecked){
        	    item10.setChecked(true);
        	}
        });

        item11.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prepMap.put("item11", isChecked);
            reset(item9);
            reset(item10);
            reset(item8);
        	if (isChecked){
        	    item11.setChecked(true);
        	}
        });

        // Serializes the entire map, overwriting whatever JSON was stored under Common.setTab1;
        // prepMap is written to storage only here.
        confirm.setOnClickListener(v -> {
            SPStaticUtils.put(Common.setTab1,new Gson().toJson(prepMap));
            ToastUtils.showShort("配置保存成功!");
        });
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
