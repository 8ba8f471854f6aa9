/*
 * Form for creating or editing one cost entry of a goods batch. newInstance stores the batch id
 * and, when editing, the entry as JSON. initView then fills the fields from that JSON and wires
 * the controls, while initData loads the category list that the drop-down needs. A category can be
 * picked, added through a dialog (which reloads the list) or deleted from the drop-down. Confirm
 * posts the form through CommonModel; on a 200 status it posts two bus events and closes the
 * fragment.
 */
package com.dratavik.mcbcashier.fragment.batch;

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
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.entity.PayCls;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.dialog.AddZhiChuDialog;
import com.dratavik.mcbcashier.view.pop.PayClsTypePop;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFeiYongFrame extends MyBaseLazyFragment {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.item0)
    CheckBox item0;
    @BindView(R.id.item1)
    CheckBox item1;
    @BindView(R.id.item2)
    TextView item2;
    @BindView(R.id.item2_layout)
    RoundLinearLayout item2Layout;
    @BindView(R.id.add)
    RoundTextView add;
    @BindView(R.id.item4)
    EditText item4;
    @BindView(R.id.item5)
    EditText item5;
    @BindView(R.id.confirm)
    RoundTextView confirm;
    /**
     * Categories from the last successful get(). Stays null until that request returns, and is
     * replaced by a new list after each reload.
     */
    List<PayCls> tempLeibies;
    private List<String> leibieTexts;
    /**
     * Index last chosen in the category drop-down; confirm sends only the chosen text.
     */
    private int selectIndex = 0;
    /**
     * Null means a new entry; otherwise the id of the entry being edited, which confirm adds to
     * the request.
     */
    private String editId = null;

    /**
     * json is stored only when non-null, and its presence is what switches initView into edit
     * mode. goodsBatchId is always stored and is later read by confirm.
     */
    public static AddFeiYongFrame newInstance(String batchId, String json) {
        Bundle bundle = new Bundle();
        AddFeiYongFrame fragment = new AddFeiYongFrame();
        if (json != null) {
            bundle.putString("json", json);
        }
        bundle.putString("goodsBatchId", batchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {

        if (getArguments().containsKey("json")) {
            // Gson decodes into a raw Map here, so JSON numbers arrive as Double, which is why the
            // id and amounts go through ValueUtils.
            Map map = new Gson().fromJson(getArguments().getString("json"), Map.class);
            editId = String.valueOf(ValueUtils.map2DoubleInt(map.get("id")));

            Double d = ValueUtils.map2Double(map.get("outMoney"));
            // A non-zero outMoney marks the entry as item0, anything else as item1. The checkbox
            // listeners are not set yet, so these calls only tick the box.
            if (d != 0) {
                item0.setChecked(true);
            } else {
                item1.setChecked(true);
            }

            item2.setText((String) map.get("costName"));
            // The amount is read from outMoney or rebateMoney depending on the box just ticked,
            // matching the key confirm will write back.
            item4.setText(ValueUtils.map2DoubleText(map.get(item0.isChecked() ? "outMoney" : "rebateMoney")));
            item5.setText((String) map.get("remark"));
        }

        llBack.setOnClickListener(v -> {
            popFragment();
        });
        // An empty listener still makes the layout clickable, so taps on blank space are consumed
        // here instead of reaching views behind the fragment.
        parentLayout.setOnClickListener(v -> {

        });

        item2.setOnClickListener(v -> {
            // Taps on the text open the same drop-down as its container.
            item2Layout.callOnClick();
        });
        item2Layout.setOnClickListener(v -> {
            // Until get() has returned, the list is null and the tap does nothing.
            if (tempLeibies != null) {
                PayClsTypePop pop = new PayClsTypePop(mActivity);
                pop.setList(tempLeibies);
                pop.setOnDelListener(new PayClsTypePop.OnDelListener() {
                    @Override
                    public void onDel(PayCls cls) {
                        // The item is removed locally before the server call, and the delete's
                        // result is ignored, so the drop-down no longer shows it even if the
                        // request fails.
                        tempLeibies.remove(cls);
                        delPayCls(cls.getId());
                    }
                });
                pop.setOnSelectListener2((text, index) -> {
                    selectIndex = index;
                    this.item2.setText(text);
                });
                pop.showAsDropDown(item2Layout);
            }

        });

        // The name entered in the dialog is sent by add(), which reloads the category list on
        // success.
        add.setOnClickListener(v -> {
            AddZhiChuDialog dialog = new AddZhiChuDialog(mActivity);
            dialog.setOnClickListener((name) -> {
                add(name);
            });
            dialog.show();
        });

        // Each change here clears the other box, so the two act as a pair. The re-check puts back
        // a box that the cascade cleared. Trace for ticking item1 while item0 is on: item1's
        // listener clears item0, item0's listener then clears item1, and control returns to
        // item1's listener, which ticks item1 again. Unticking the ticked box leaves both clear,
        // and confirm then sends type 1.
        item0.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item1.setChecked(false);
            if (isChecked) {
                item0.setChecked(isChecked);
            }
        });
        item1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item0.setChecked(false);
            if (isChecked) {
                item1.setChecked(isChecked);
            }
        });
        // Default to expense only for a new entry; an edited entry keeps its type
        if (editId == null) {
            // Ticking item0 here runs its listener, which clears item1.
            item0.setChecked(true);
        }
        confirm.setOnClickListener(v -> {
            confirm();
        });
    }

    /**
     * Builds the request from the current form; id is included only in edit mode, and the batch id
     * always comes from the arguments.
     */
    private void confirm() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("costName", item2.getText().toString());
        if (editId != null) {
            map.put("id", editId);
        }
        map.put("goodsBatchId", getArguments().getString("goodsBatchId"));
        String item4Val = item4.getText().toString();
        // type is 0 when item0 is ticked and 1 otherwise. The amount goes under the key matching
        // that type, so only one of outMoney and rebateMoney is sent.
        map.put("type", item0.isChecked() ? 0 : 1);
        map.put("remark", item5.getText().toString());
        if (item0.isChecked()) {
            // An empty amount field is sent as the number 0, anything else as the raw text. For
            // example, item1 ticked with an empty field gives type 1 and rebateMoney 0.
            map.put("outMoney", TextUtils.isEmpty(item4Val) ? 0 : item4Val);
        } else {
            map.put("rebateMoney", TextUtils.isEmpty(item4Val) ? 0 : item4Val);
        }

        commonModel.addOrUpdateGoodsBatchCost(mActivity,
                map,
                true,
                false, this.bindToLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object baseResponse) {
                        BaseResponse response = (BaseResponse) baseResponse;
                        // Any other status, and any error, leaves the form open with no message.
                        if (response.getStatus() == 200) {
                            ToastUtils.showShort("操作成功");
                            // Both keys are posted with null as the payload, so observers receive
                            // only the signal.
                            LiveEventBus.get("BATCH_ITEM_TAG").post(null);
                            LiveEventBus.get("BATCH_ITEM_TAG1").post(null);
                            popFragment();
                        }
                    }

                    @Override
                    public void onError(
                            ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });
    }

    /**
     * Deletes a category on the server by id. Both callbacks are empty, so the list the caller
     * already changed is not restored on failure.
     */
    final void delPayCls(int id) {
        HashMap params = new HashMap();
        params.put("id", id);
        commonModel.delPayCls(mActivity,
                params,
                true,
                false, this.bindToLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object response) {
                    }

                    @Override
                    public void onError(
                            ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.add_feiyong_frame;
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void initData() {
        // commonModel is created here before the first request; the click handlers that send
        // requests also rely on it being set.
        commonModel = new CommonModel();
        get();
    }

    /**
     * Fetches categories with payType 1, the same payType add() sends, and stores the returned
     * list in tempLeibies. On error the previous value stays.
     */
    private void get() {
        HashMap params = new HashMap();
        params.put("payType", 1);
        commonModel.getPayClsList2(mActivity,
                params,
                true,
                false, this.bindToLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object response) {
                        BaseResponse response0 = (BaseResponse) response;
                        tempLeibies = ((BaseList<PayCls>) (response0.getData())).getList();
                    }

                    @Override
                    public void onError(
                            ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });

    }

    /**
     * Creates a category with type 0 and payType 1 under the given name.
     */
    private void add(String name) {
        HashMap params = new HashMap();
        params.put("type", 0);
        params.put("name", name);
        params.put("payType", 1);
        commonModel.addPayCls(mActivity,
                params,
                true,
                false, this.bindToLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object response) {
                        BaseResponse response0 = (BaseResponse) response;
                        // The list is reloaded only on status 200, so the new name shows up the
                        // next time the drop-down opens.
                        if (response0.getStatus() == 200) {
                            ToastUtils.showShort("添加成功!");
                            get();
                        }
                    }

                    @Override
                    public void onError(
                            ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });
    }
}
