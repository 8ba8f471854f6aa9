/*
 * Lets the user pick goods from one batch in a searchable grid, type a count and weight for each
 * on an on-screen keypad, collect them as rows in a side list, and send them as one stock
 * operation. initData loads the batch's goods into goodsBeans and the grid. A grid tap selects a
 * good and opens the keypad panel, and confirm turns the entry into a row map in mAdapter. submit
 * joins the rows back to goodsBeans by id and posts them. The title text from the arguments picks
 * the labels, the visible columns and the operation code, and it is read again on each click and
 * row bind.
 */
package com.dratavik.mcbcashier.fragment.goods;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.adapter.KuCunAdapter;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.BatchBean;
import com.dratavik.mcbcashier.bean.CuKunBean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.CusKeyboardView;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KuCunFragment extends MyBaseLazyFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.rightList)
    RecyclerView rightList;
    @BindView(R.id.item0)
    TextView item0;
    @BindView(R.id.item1)
    TextView item1;
    @BindView(R.id.item2)
    TextView item2;
    @BindView(R.id.item3)
    TextView item3;
    @BindView(R.id.rightBack)
    ImageView rightBack;
    @BindView(R.id.goodName)
    RoundTextView goodName;
    @BindView(R.id.real)
    TextView real;
    @BindView(R.id.input)
    TextView input;
    @BindView(R.id.input1)
    TextView input1;
    @BindView(R.id.keyboardView)
    CusKeyboardView keyboardView;
    @BindView(R.id.confirm)
    RoundTextView confirm;
    @BindView(R.id.keyboardLayout)
    LinearLayout keyboardLayout;
    @BindView(R.id.batchName)
    TextView batchName;
    @BindView(R.id.submit)
    RoundTextView submit;
    @BindView(R.id.real1)
    TextView real1;
    @BindView(R.id.rfl1)
    RoundLinearLayout rfl1;
    @BindView(R.id.rfl2)
    RoundLinearLayout rfl2;
    @BindView(R.id.next)
    RoundTextView next;

    /**
     * Adapter for the goods grid; its list is either goodsBeans or a filtered copy of it, and its
     * pos marks the good the keypad entry belongs to.
     */
    private KuCunAdapter goodsAdapter;
    private BatchBean batchBean;
    @BindView(R.id.kucun)
    TextView kucun;

    /**
     * The title must equal one of the four titles matched in initView, or no labels change and
     * submit sends an empty operation; batchBean supplies the batch id for both requests and the
     * owner name shown.
     */
    public static KuCunFragment newInstance(String title, BatchBean batchList) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("batchBean", batchList);
        KuCunFragment fragment = new KuCunFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Sends goodsBatchId, goodsJson and operation; goodsJson holds the beans from goodsBeans whose
     * id matches a row, with the row's skuNum and skuWeight written into them. For example, rows
     * for goods with ids 5 and 9 give a JSON array of those two beans carrying the entered values.
     */
    private void submit(String operation) {
        HashMap map = new HashMap<>();
        map.put("goodsBatchId", batchBean.getId());
        List<Map<String, String>> datas = mAdapter.getData();
        // goodsAdapter may hold a search-filtered list at this point, so rows are matched against
        // the full goods list.
        List<CuKunBean> datas2 = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            String id = datas.get(i).get("id");
            String skuNum = datas.get(i).get("skuNum");
            String skuWeight = datas.get(i).get("skuWeight");
            // Every bean with a matching id is changed in place and added, so the grid's shared
            // beans keep the entered count and weight afterwards.
            for (int j = 0; j < goodsBeans.size(); j++) {
                if (id.equals(goodsBeans.get(j).getId())) {
                    CuKunBean dd = goodsBeans.get(j);
                    dd.setSkuNum(skuNum);
                    dd.setSkuWeight(skuWeight);
                    datas2.add(dd);
                }
            }
        }
        map.put("goodsJson", new Gson().toJson(datas2));
        map.put("operation", operation);
        LogUtils2.logObject(mAdapter.getData());
        // Only status 200 closes the fragment and posts a null event on REF_KUCUN so observers can
        // reload; this listener does nothing for other statuses or errors.
        commonModel.skuOperation(mActivity, map, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object res) {
                BaseResponse response = (BaseResponse) res;
                if (response.getStatus() == 200) {
                    ToastUtils.showShort("操作成功!");
                    popFragment();
                    LiveEventBus.get("REF_KUCUN").post(null);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    @Override
    protected void initView(View rootView) {
        // The operation is chosen from the current title at click time; a title outside the four
        // cases leaves it as an empty string, which is still sent.
        submit.setOnClickListener(view -> {
            String id = String.valueOf(batchBean.getId());
            String operation = "";
            switch (title.getText().toString()) {
                case "报损":
                    operation = "loss";
                    break;
                case "调出":
                    operation = "out";
                    break;
                case "入库":
                    operation = "add";
                    break;
                case "盘点":
                    operation = "inventory";
                    break;
            }
            submit(operation);
        });
        llBack.setOnClickListener((view) -> {
            popFragment();
        });
        // batchBean is assigned here, and getGoods reads it, so initView must run before initData
        // loads the goods.
        batchBean = (BatchBean) getArguments().getSerializable("batchBean");
        batchName.setText(batchBean.getCargoOwnerName());
        // An empty click listener makes the root clickable, so taps on blank space are handled
        // here and do not reach views underneath.
        parentLayout.setOnClickListener((view) -> {
        });
        title.setText(getArguments().getString("title"));
        // In the three count-only modes the item2 header column is hidden; only the inventory mode
        // keeps it as a second stock column.
        switch (title.getText().toString()) {
            case "报损":
                real.setText("报损数量");
                real1.setText("报损重量");
                item1.setText("报损数");
                item2.setVisibility(View.GONE);
                break;
            case "调出":
                real.setText("调出数量");
                real1.setText("调出重量");
                item1.setText("调出量");
                item2.setVisibility(View.GONE);
                break;
            case "入库":
                item1.setText("入库量");
                item2.setVisibility(View.GONE);
                real.setText("进货数量");
                real1.setText("进货重量");
                break;
            case "盘点":
                real.setText("实际数量");
                real1.setText("实际重量");
                item1.setText("当前库存");
                item2.setText("实际库存");

                break;
        }
        rightList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Each row is a Map built by confirm; its label is position plus one before the title, so
        // the third row reads "3." followed by the good's title.
        rightList.setAdapter(mAdapter = new BaseQuickAdapter<Map<String, String>, BaseViewHolder>(R.layout.kucun_right_i) {
            @Override
            protected void convert(BaseViewHolder holder, Map<String, String> item) {
                holder.setText(R.id.item0, holder.getAbsoluteAdapterPosition() + 1 + "." + item.get("item0"));
                holder.setText(R.id.item1, item.get("skuNum"));
                // The item2 cell follows the header switch above: hidden in the count-only modes,
                // and set to the stock stored under "sku" in inventory mode.
                switch (title.getText().toString()){
                    case "报损":
                        holder.setGone(R.id.item2,true);

                        break;
                    case "调出":
                        holder.setGone(R.id.item2,true);
                        break;
                    case "入库":
                        holder.setGone(R.id.item2,true);

                        break;
                    case "盘点":
                        holder.setText(R.id.item2,item.get("sku"));
                        break;
                }
            }
        });

        mAdapter.addChildClickViewIds(R.id.item3);
        // Tapping a row's item3 view asks for confirmation and then deletes that row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DefaultConfirmDialog dialog1 = new DefaultConfirmDialog(mActivity);
            dialog1.setMessage("是否删除?");
            dialog1.setConfirmClickListener(() -> {
                // The row's good is found by its "id" in the full goods list, since the goods
                // adapter may show a different, search-filtered list by now.
                String rowId = ((Map<String, String>) mAdapter.getData().get(position)).get("id");
                for (CuKunBean b : goodsBeans) {
                    if (TextUtils.equals(b.getId(), rowId)) {
                        b.setSelected(false);
                    }
                }
                // Refreshing the grid drops the selected mark from the good whose row is being
                // removed.
                goodsAdapter.notifyDataSetChanged();
                // position was captured when the row was tapped, before the dialog opened.
                mAdapter.remove(position);
            });
            dialog1.show();
        });
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvGoods.setAdapter(goodsAdapter = new KuCunAdapter(R.layout.kucun_item));
        // Selecting a good moves the highlight, fills the panel header and looks for an existing
        // row for this good.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            goodsAdapter.setPos(position);
            goodsAdapter.notifyDataSetChanged();
            // Only when the panel was hidden are the keypad and both fields reset to "0";
            // switching goods while it is open keeps the values already shown.
            if (keyboardLayout.getVisibility() == View.GONE) {
                keyboardLayout.setVisibility(View.VISIBLE);
                keyboardView.clear();
                input1.setText("0");
                input.setText("0");
            }
            selectBean = goodsAdapter.getData().get(position);
            goodName.setText(selectBean.getTitle());
            kucun.setText("当前库存："+selectBean.getSkuNum());
            List<Map<String, String>> beans = mAdapter.getData();
            // contntIndex ends as the index of the last row for this good, or -1 if none; confirm
            // uses it to replace that row.
            contntIndex = -1;
            for (int i = 0; i < beans.size(); i++) {
                LogUtils2.logString(beans.get(i).get("goodId") + "===>" + goodsAdapter.getData().get(goodsAdapter.getPos()).getId());
                LogUtils2.logObject(beans);
                LogUtils2.logObject(TextUtils.equals(beans.get(i).get("goodId"), String.valueOf(goodsAdapter.getData().get(goodsAdapter.getPos()).getId())));

                // The row stores goodId from getGoodsId, and it is compared with getGoodsId.
                if (TextUtils.equals(beans.get(i).get("goodId"), String.valueOf(goodsAdapter.getData().get(goodsAdapter.getPos()).getGoodsId()))) {
                    LogUtils2.logString(beans.get(i).get("item1") + "是多少");
                    contntIndex = i;
                }
            }
            // Both fields start enabled and shown, then the package type narrows them: "0" is
            // count only, "1" is count and weight, "2" hides the count box. Any other value leaves
            // both shown and keeps selectPackageType from the previous good.
            input.setEnabled(true);
            input1.setEnabled(true);
            rfl2.setVisibility(View.VISIBLE);
            rfl1.setVisibility(View.VISIBLE);
            if (selectBean.getPackageType().equals("0")) {
                input1.setEnabled(false);
                selectPackageType = 0;
                rfl2.setVisibility(View.GONE);

            } else if (selectBean.getPackageType().equals("1")) {
                selectPackageType = 1;
            } else if (selectBean.getPackageType().equals("2")) {
                rfl1.setVisibility(View.GONE);
                selectPackageType = 2;
            }
            // Each selection starts on the count field; rfl1's listener sets et_index to 1 and
            // clears the keypad buffer.
            rfl1.callOnClick();

        });
        rightBack.setOnClickListener(view -> {
            keyboardLayout.setVisibility(View.GONE);
        });
        // The keypad is bound to a new EditText that is never put in the layout, so the visible
        // fields change only through the text change listener below.
        keyboardView.bindView(new EditText(mActivity), true, true);
        input.setText("0");
        input1.setText("0");
        // Tapping the box or the text inside it both go through setInputView, which picks the
        // field that keypad input goes to.
        rfl1.setOnClickListener(view -> {
            setInputView(input);
        });
        input.setOnClickListener(view -> {
            rfl1.callOnClick();
        });
        rfl2.setOnClickListener(view -> {
            setInputView(input1);
        });
        input1.setOnClickListener(view -> {
            rfl2.callOnClick();
        });
        // While et_index is still 0, before any field is chosen, typed text is dropped.
        keyboardView.setOnTextChangeListener(text -> {
            LogUtils2.logString("数据变化" + text);
            LogUtils2.logString(selectPackageType + "===>" + selectBean.getGoodsSpec());

            if (et_index == 1) {
                input.setText(text);
                if (selectPackageType == 0 || selectPackageType == 1) {
                    // weight follows count times spec, count rounded to two decimals
                    double d2 = ValueUtils.m2(ValueUtils.getDoubleValue(text));
                    // For example, typing "3" with spec "2.5" gives 3 × 2.5 = 7.5, formatted by
                    // showM2; for package type 2 the weight is typed in and not derived.
                    input1.setText(ValueUtils.showM2(d2 * Double.parseDouble(selectBean.getGoodsSpec())));
                }
            } else if (et_index == 2) {
                input1.setText(text);
            }
        });
        confirm.setOnClickListener(view -> {
            // A negative count is rejected with a toast; zero and positive counts go on.
            if (ValueUtils.getDoubleValue(input.getText().toString()) < 0) {
                ToastUtils.showShort("数量应大于0");
                return;
            }
            // The row keeps the good's title, the entered count and weight, its stock at this
            // moment under "sku", its grid position and its ids; submit and the delete dialog look
            // goods up by "id".
            Map<String, String> map = new HashMap<>();
            map.put("item0", goodsAdapter.getData().get(goodsAdapter.getPos()).getTitle());
            map.put("skuNum", input.getText().toString());
            map.put("skuWeight", input1.getText().toString());
            LogUtils2.logString("数量"+goodsAdapter.getData().get(goodsAdapter.getPos()).getSkuNum());
            map.put("sku", goodsAdapter.getData().get(goodsAdapter.getPos()).getSkuNum());
            map.put("index", String.valueOf(goodsAdapter.getPos()));
            map.put("goodId", String.valueOf(goodsAdapter.getData().get(goodsAdapter.getPos()).getGoodsId()));
            map.put("goodsBatchId", String.valueOf(goodsAdapter.getData().get(goodsAdapter.getPos()).getGoodsBatchId()));
            map.put("id", String.valueOf(goodsAdapter.getData().get(goodsAdapter.getPos()).getId()));
            // The good is marked selected in the grid so it shows as already entered.
            goodsAdapter.getData().get(goodsAdapter.getPos()).setSelected(true);
            goodsAdapter.notifyDataSetChanged();
            // Removing the earlier row before adding keeps at most one row per goodId, with the
            // new entry at the end.
            if (contntIndex != -1) {
                mAdapter.remove(contntIndex);
            }
            // Adding the row and then closing the panel through rightBack ends the entry.
            mAdapter.addData(map);
            rightBack.callOnClick();
        });
        etSearch.addTextChangedListener(listener(etSearch));
        // setText("") fires the watcher's empty branch, and clearSearchText then sets the grid
        // back to the full goodsBeans list.
        ivClear.setOnClickListener(view -> {
            etSearch.setText("");
            clearSearchText();
        });
        // Moves between the fields: from count to weight unless the good is count only, and from
        // weight, or from no field yet, back to count.
        next.setOnClickListener(view -> {
            if (et_index == 1) {
                if (selectPackageType != 0) {
                    rfl2.callOnClick();
                }
            } else {
                rfl1.callOnClick();
            }
        });
    }

    /**
     * Holds the row maps shown in the side list; submit reads them and confirm and delete change
     * them.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Index of the selected good's existing row in mAdapter, or -1; set on each grid tap and read
     * by confirm.
     */
    private int contntIndex = -1;
    /**
     * Good last tapped in the grid; null until the first tap, and its spec drives the derived
     * weight.
     */
    CuKunBean selectBean = null;
    /**
     * 0, 1 or 2 from the selected good's package type; decides whether weight is derived from
     * count and whether next can reach the weight field.
     */
    int selectPackageType = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.kucun_layout;
    }

    /**
     * 0 until a field is chosen, then 1 for count and 2 for weight; it routes keypad text in the
     * listener above.
     */
    private int et_index;

    /**
     * Both boxes are reset to the unselected look first, so only the chosen one ends up
     * highlighted; clearing the keypad starts the new field from an empty buffer.
     */
    private void setInputView(TextView editText) {
        rfl1.getDelegate().setStrokeColor(getResources().getColor(R.color.transparent));
        rfl1.getDelegate().setBackgroundColor(getResources().getColor(R.color.gray_d8));
        rfl2.getDelegate().setStrokeColor(getResources().getColor(R.color.transparent));
        rfl2.getDelegate().setBackgroundColor(getResources().getColor(R.color.gray_d8));
        if (editText == input) {
            et_index = 1;
            rfl1.getDelegate().setStrokeColor(getResources().getColor(R.color.colorPrimary));
            rfl1.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
            keyboardView.clear();
        }
        if (editText == input1) {
            et_index = 2;
            rfl2.getDelegate().setStrokeColor(getResources().getColor(R.color.colorPrimary));
            rfl2.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
            keyboardView.clear();
        }
        // Hiding the system keyboard leaves the custom keypad as the only input.
        KeyboardUtils.hideSoftInput(getActivity());
    }


    /**
     * Empty text puts back the full list; any other text filters it, but only once goodsBeans has
     * loaded.
     */
    private TextWatcher listener(View view) {
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputText = s.toString();
                if (TextUtils.isEmpty(inputText)) {
                    ivClear.setVisibility(View.GONE);
                    clearSearchText();
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    if (goodsBeans != null) {
                        filterData(inputText);
                    }
                }
            }
        };
        return mTextWatcher;
    }

    /**
     * Does nothing before the goods have loaded, when goodsBeans is still null.
     */
    private void clearSearchText() {
        if (goodsBeans != null) goodsAdapter.setList(goodsBeans);
    }

    /**
     * Keeps goods whose title contains the text as a case-sensitive substring, so "apple" does not
     * match "Apple"; goodsBeans itself is never changed.
     */
    private void filterData(String filterStr) {
        if (goodsBeans == null) {
            return;
        }
        List<CuKunBean> filteredList = new ArrayList<>();
        for (CuKunBean item : goodsBeans) {
            if (item.getTitle().contains(filterStr)) {
                filteredList.add(item);
            }
        }
        goodsAdapter.setList(filteredList);
    }

    /**
     * commonModel must exist before getGoods uses it, so it is created first.
     */
    @Override
    protected void initData() {
        commonModel = new CommonModel<>();
        getGoods();
    }

    @Override
    protected void onRetryBtnClick() {

    }

    /**
     * Full goods list of the batch, null until the load succeeds; its beans are shared with the
     * grid and are changed by submit and by selection marks.
     */
    private List<CuKunBean> goodsBeans;

    /**
     * Requests the goods for batchBean's id; on success the list becomes both goodsBeans and the
     * grid's data, and on error nothing is loaded.
     */
    private void getGoods() {
        HashMap map = new HashMap<>();
        map.put("goodsBatchId", batchBean.getId());
        commonModel.getGoodsInBatchList(mActivity, map, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object res) {
                BaseResponse response = (BaseResponse) res;
                BaseList baseList = (BaseList) response.getData();
                goodsBeans = baseList.getList();
                goodsAdapter.setList(goodsBeans);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });

    }
}
