/*
 * Adds or edits one cost entry for the goods batch whose id arrives as "goodsBatchId". initData
 * loads the category list (payType 1), and the dropdown on item2Layout offers those names; a new
 * category can be created through AddZhiChuDialog, which reloads the list. A "json" argument
 * switches to edit mode: initView prefills the form and keeps the entry id, which confirm then
 * sends with the request. A confirm that returns status 200 posts two LiveEventBus events and pops
 * the fragment.
 */
package com.dratavik.mcbcashier.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.dialog.AddZhiChuDialog;
import com.dratavik.mcbcashier.view.pop.CommonPopupWindow;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class AddShouKuanFrame
        extends MyBaseLazyFragment {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.item0)
    CheckBox    item0;
    @BindView(R.id.item1)
    CheckBox    item1;
    @BindView(R.id.item2)
    TextView    item2;
    @BindView(R.id.item2_layout)
    RoundLinearLayout item2Layout;
    @BindView(R.id.add)
    RoundTextView     add;
    @BindView(R.id.item4)
    EditText      item4;
    @BindView(R.id.item5)
    EditText      item5;
    @BindView(R.id.confirm)
    RoundTextView confirm;
    /**
     * Stays null until the first get() succeeds, and until then tapping the dropdown shows
     * nothing.
     */
    private List<String>        leibieTexts;
    private int selectIndex = 0;
    /**
     * The "json" key is only stored when json is non-null, so initView's containsKey check alone
     * decides edit mode.
     */
    public static AddShouKuanFrame newInstance (String id, String json) {
        Bundle args = new Bundle();
        AddShouKuanFrame fragment = new AddShouKuanFrame();
        if (json != null) {
            args.putString("json",json);
        }
        args.putString("goodsBatchId", id);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Null in add mode. In edit mode it holds the entry id, and confirm adds it to the request
     * only when it is non-null.
     */
    private String editId   = null;

    @Override
    protected void initView (View view) {
        if (getArguments().containsKey("json")) {
            String arg = getArguments().getString("json");
            Map<String,Object> bean = new Gson().fromJson(arg, Map.class);
            // Gson parses untyped JSON numbers into Map values as Double, so the id goes through
            // map2DoubleInt before it becomes a string.
            editId = String.valueOf(ValueUtils.map2DoubleInt(bean.get("id")));
            if (ValueUtils.map2Double(bean.get("outMoney")) != 0) {
                item0.setChecked(true);
            } else {
                item1.setChecked(true);
            }
            item2.setText((String) bean.get("costName"));
            // The amount shown matches the checkbox chosen above: "outMoney" when item0 is
            // checked, "rebateMoney" otherwise.
            item4.setText(ValueUtils.map2DoubleText(bean.get(!item0.isChecked()?"rebateMoney":"outMoney")));
            item5.setText((String) bean.get("remark"));
        }
        llBack.setOnClickListener(v -> {
            popFragment();
        });
        // Setting any click listener makes the background clickable, so taps on it are consumed
        // here.
        parentLayout.setOnClickListener(v -> {
        });
        // Forwards to the layout's listener, so tapping either the text or its frame opens the
        // same dropdown.
        item2.setOnClickListener(v -> {
            item2Layout.callOnClick();
        });
        item2Layout.setOnClickListener(v -> {
            LogUtils2.logObject(leibieTexts == null);
            if(leibieTexts != null) {
                CommonPopupWindow popupWindow = new CommonPopupWindow(mActivity);
                popupWindow.setList(leibieTexts);
                // Only the chosen name is shown in item2, and confirm sends that text as costName.
                popupWindow.setOnSelectListener2((text, index) -> {
                    selectIndex = index;
                    item2.setText(text);
                });
                popupWindow.showAsDropDown(item2Layout);
            }
        });
        add.setOnClickListener(v -> {
            AddZhiChuDialog zhiChuDialog = new AddZhiChuDialog(mActivity);
            zhiChuDialog.setOnClickListener(name -> {
                // add() reloads the category list on success, so the new name appears in the next
                // dropdown.
                add(name);
            });
            zhiChuDialog.show();
        });
        // Makes the two checkboxes act as a pair. Clearing item1 runs item1's listener, which
        // clears item0, so item0 is checked again here. For example, with item1 checked, tapping
        // item0 clears item1, then item0, then re-checks item0.
        item0.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item1.setChecked(false);
            if (isChecked) {
                item0.setChecked(true);
            }
        });
        // Mirror of item0's listener, with the roles swapped.
        item1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item0.setChecked(false);
            if (isChecked) {
                item1.setChecked(true);
            }
        });
        // In add mode item0 starts checked. In edit mode the selection made above is kept.
        if (editId == null) {
            item0.setChecked(true);
        }
        confirm.setOnClickListener(v -> {
            confirm();
        });
    }


    /**
     * Builds the request from the current form text. The checkboxes are not read here.
     */
    private void confirm () {
        HashMap<String, Object> bean = new HashMap<>();
        bean.put("goodsBatchId", getArguments().getString("goodsBatchId"));
        if (editId != null) {
            bean.put("id", editId);
        }
        String str4 = item4.getText()
                           .toString();
        bean.put("costName", item2.getText()
                                  .toString());
        bean.put("remark", item5.getText()
                                .toString());
        // An empty field is sent as the number 0, and any other text is sent as the raw string, so
        // "12.5" goes as "12.5".
        bean.put("outMoney", TextUtils.isEmpty(str4) ? 0 : str4);
        bean.put("isSelf", 1);
        commonModel.addOrUpdateGoodsBatchCost(mActivity, bean, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess (Object o) {
                BaseResponse res = ((BaseResponse) o);
                // Only status 200 closes the form. Any other status, or onError, leaves it open
                // with no message.
                if (res.getStatus() == 200) {
                    ToastUtils.showShort("操作成功");
                    // Both tags are posted with no payload, so listeners get only a signal to
                    // refresh.
                    LiveEventBus.get("BATCH_ITEM_TAG").post(null);
                    LiveEventBus.get("BATCH_ITEM_TAG1").post(null);
                    popFragment();
                }
            }

            @Override
            public void onError (ExceptionHandle.ResponeThrowable throwable) {

            }
        });
    }


    /**
     * Holds the raw category maps from the last get(). leibieTexts keeps the same order, so a
     * popup index points at the matching map.
     */
    private List<Map<String, Object>> tempLeibies;
    @Override
    protected void initData () {
        // Must run before get(), and confirm() and add() also call it.
        commonModel = new CommonModel<>();
        get();
    }

    private void get () {
        HashMap<String, Object> args = new HashMap<>();
        // This payType matches the one add() sends, so new categories show up in this list.
        args.put("payType", 1);
        commonModel.getPayClsList(mActivity,args,true,false,bindToLifecycle(),new ObserverResponseListener() {
            @Override
            public void onSuccess (Object o) {
                BaseResponse res = ((BaseResponse) o);
                tempLeibies = ((BaseList<Map<String, Object>>)res.getData()).getList();
                leibieTexts = tempLeibies.stream().map(p->(String)p.get("name")).collect(Collectors.toList());
                LogUtils2.logString(leibieTexts.toString());
            }

            @Override
            public void onError (ExceptionHandle.ResponeThrowable throwable) {

            }
        });
    }

    private void add(String name) {
        HashMap<String, Object> bean = new HashMap<>();
        // This request sends payType 1, the same as get(), which is what lets the reload show the
        // new entry.
        bean.put("type", 0);
        bean.put("name", name);
        bean.put("payType", 1);
        commonModel.addPayCls(mActivity,bean,true,false,bindToLifecycle(),new ObserverResponseListener() {
            @Override
            public void onSuccess (Object o) {
                BaseResponse res = ((BaseResponse) o);
                if(res.getStatus() == 200) {
                    ToastUtils.showShort("添加成功!");
                    get();
                }
            }

            @Override
            public void onError (ExceptionHandle.ResponeThrowable throwable) {

            }
        });
    }

    @Override
    protected int getLayoutRes () {
        return R.layout.add_shoukuan;
    }

    @Override
    protected void onRetryBtnClick () {

    }
}
