/*
 * Lets the user enter a unit price for each goods line in several customers' orders, one customer
 * at a time. The outer list shows the current customer's orders, and each row builds its own inner
 * list of goods. The selected price cell is tracked by parentChildIndex and selectChildIndex and
 * tied to the on-screen keyboard, which writes parsed prices back into the goods beans. The page
 * buttons and showTet switch customers and reset the selection, next walks the selection through
 * the goods, and save posts every customer's goods as JSON through commonModel.setPrice, closing
 * on status 200.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.dratavik.base.BaseBottomDialog;
import com.dratavik.base.commons.LogUtils2;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.bean.CodeOrderBean;
import com.dratavik.mcbcashier.bean.OrderListBean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.ProcessT;
import com.dratavik.mcbcashier.view.CusKeyboardView;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddPriceDialog extends BaseBottomDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.kehu)
    TextView kehu;
    @BindView(R.id.leftList)
    RecyclerView leftList;
    @BindView(R.id.keyboardView)
    CusKeyboardView keyboardView;
    @BindView(R.id.next)
    RoundTextView next;
    @BindView(R.id.save)
    RoundTextView save;
    private OnClickListener onClickListener;
    private String carNum;
    @BindView(R.id.showNum)
    TextView showNum;
    @BindView(R.id.delBtn)
    RoundTextView delBtn;
    @BindView(R.id.addBtn)
    RoundTextView addBtn;
    /**
     * Zero-based position in olb of the customer shown; the counter text shows this plus one.
     */
    private int selectIndex = 0;
    /**
     * Position of the selected goods row inside the order at parentChildIndex; every inner bind
     * reads both to decide which cell is highlighted and keyboard-bound.
     */
    private int selectChildIndex = 0;
    private int parentChildIndex = 0;
    /**
     * Price field most recently bound to the keyboard, reassigned on each bind of the selected
     * cell.
     */
    private EditText seleceEditText;
    private FragmentActivity context;
    private ObservableTransformer transformer;
    private ProcessT processT;
    private  List<CodeOrderBean> olb;
    private BaseQuickAdapter mAdapter;
    private CommonModel commonModel;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setInit(String cate) {
        title.setText(cate);
    }

    /**
     * The bound views are used right after super(context), so they must already be set when it
     * returns. olb needs at least one customer whose order list holds at least one order, because
     * showTet(0) reads index 0 of both.
     */
    public AddPriceDialog(FragmentActivity context, CommonModel commonModel, ObservableTransformer transformer, List<CodeOrderBean> olb, ProcessT processT) {
        super(context);
        this.context = context;
        this.transformer = transformer;
        this.processT = processT;
        this.olb = olb;
        this.commonModel = commonModel;
        leftList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<OrderListBean, BaseViewHolder>(R.layout.add_price_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder parentHodler, OrderListBean orderListBean) {
                parentHodler.setText(R.id.item0, orderListBean.getCodeNumber());
                // Each outer bind creates a fresh inner adapter for this order's goods, so the
                // inner list is rebuilt whenever the outer list is notified.
                RecyclerView goodList = parentHodler.itemView.findViewById(R.id.goodList);
                goodList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                BaseQuickAdapter secAdapter = new BaseQuickAdapter<OrderListBean.GoodsListBean, BaseViewHolder>(R.layout.add_price_good_item) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, OrderListBean.GoodsListBean bean) {
                        holder.setText(R.id.item1, bean.getTitle());
                        holder.setText(R.id.item2, bean.getNum() + bean.getGoodsSpecUnit());
                        // Package types 1 and 2 get a fixed per-jin price label; any other type is
                        // priced per the goods' own spec unit.
                        if(bean.getPackageType() == 1 || bean.getPackageType() == 2){
                            holder.setText(R.id.item4, "元/斤");
                        }else{
                            holder.setText(R.id.item4, "元/" + bean.getGoodsSpecUnit());
                        }
                        holder.setText(R.id.item3, String.valueOf(bean.getUnitPrice()));
                        // A cell counts as selected only when its own position and its order's row
                        // position both match. For example, parentChildIndex 1 and
                        // selectChildIndex 2 picks the third goods of the second order. Binding it
                        // attaches the keyboard and replaces the text listener, so typing goes to
                        // the most recently bound selected bean.
                        if (selectChildIndex == holder.getAbsoluteAdapterPosition() && parentChildIndex == parentHodler.getAbsoluteAdapterPosition()) {
                            holder.setBackgroundColor(R.id.item3, ContextCompat.getColor(context, R.color.color_bg));
                            seleceEditText = holder.itemView.findViewById(R.id.item3);
                            keyboardView.bindView(holder.itemView.findViewById(R.id.item3),true,true);
                            keyboardView.setOnTextChangeListener(s -> {
                                // Clearing the field stores 0.0. Any other text goes to
                                // Double.parseDouble; text that is not a number also stores 0.0.
                                if(s.equals("")){
                                    bean.setUnitPrice(0.0);
                                }else{
                                    try {
                                        bean.setUnitPrice(Double.parseDouble(s));
                                    } catch (NumberFormatException e) {
                                        bean.setUnitPrice(0.0);
                                    }
                                }
                            });
                        } else {
                            // Unselected cells are reset to white because RecyclerView reuses item
                            // views that may still carry the highlight.
                            holder.setBackgroundColor(R.id.item3, ContextCompat.getColor(context, R.color.white));
                        }
                    }
                };
                goodList.setAdapter(secAdapter);
                secAdapter.setList(orderListBean.getGoodsList());
                secAdapter.addChildClickViewIds(R.id.layout, R.id.cli);
                secAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                        // Tapping a goods row moves the selection there and rebinds the whole
                        // outer list so the highlight and keyboard binding follow.
                        KeyboardUtils.hideSoftInput(context);
                        parentChildIndex = parentHodler.getAbsoluteAdapterPosition();
                        selectChildIndex = i;
                        orderListBean.setTempIndex(System.currentTimeMillis());
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        leftList.setAdapter(mAdapter);
        // The customer count is fixed here. The page buttons keep selectIndex within 0..size-1;
        // with 3 customers the counter runs 1/3 to 3/3, and taps past either end do nothing.
        int size = olb.size();
        showNum.setText("1/" + size);
        delBtn.setOnClickListener(view -> {
            if (selectIndex > 0) {
                selectIndex--;
                showNum.setText((selectIndex + 1) + "/" + size);
                showTet(selectIndex);
            }
        });
        addBtn.setOnClickListener(view -> {
            if (selectIndex < size - 1) {
                selectIndex++;
                showNum.setText((selectIndex + 1) + "/" + size);
                showTet(selectIndex);
            }
        });
        showTet(selectIndex);
        next.setOnClickListener(view -> {
            // Advances one goods row at a time: first within the same order, then to row 0 of the
            // next order, and from the last row of the last order back to order 0. With orders of
            // 2 and 1 goods, the selection steps (0,0) → (0,1) → (1,0) → (0,0).
            int parentIndex = parentChildIndex;
            int childIndex = selectChildIndex;
            List<OrderListBean> listdata = mAdapter.getData();
            int size1 = listdata.get(parentIndex).getGoodsList().size();
            LogUtils2.logObject(listdata);
            if (childIndex < size1 - 1) {
                selectChildIndex++;
            } else {
                if (parentIndex < listdata.size() - 1) {
                    parentChildIndex++;
                    selectChildIndex = 0;
                } else {
                    selectChildIndex = 0;
                    parentChildIndex = 0;
                }
            }
            mAdapter.notifyDataSetChanged();
        });
        save.setOnClickListener(view -> {
            HashMap<String, String> map = new HashMap<>();
            String json = new Gson().toJson(mAdapter.getData());
            List<OrderListBean.GoodsListBean> list = new ArrayList<>();
            // Walks every customer in olb, their orders and their goods, so the posted list covers
            // all customers, not only the one on screen.
            for (int i = 0; i < olb.size(); i++) {
                List<OrderListBean> olbbb = olb.get(i).getOrderList();
                for (int j = 0; j < olbbb.size(); j++) {
                    List<OrderListBean.GoodsListBean> gl = olbbb.get(j).getGoodsList();
                    for (int k = 0; k < gl.size(); k++) {
                        list.add(gl.get(k));
                    }
                }
            }
            LogUtils2.logString(new Gson().toJson(list));
            // The whole flattened list is sent as the single form value goodsJson.
            map.put("goodsJson", new Gson().toJson(list));
            commonModel.setPrice(context, map, true, false, transformer, new ObserverResponseListener() {
                @Override
                public void onSuccess(Object o) {
                    BaseResponse<Object> b = (BaseResponse<Object>) o;
                    // Only status 200 shows the success toast, reports to processT and closes the
                    // dialog; any other status leaves it open.
                    if (b.getStatus() == 200) {
                        ToastUtils.showShort("操作成功");
                        processT.success("");
                        dismiss();
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {

                }
            });
        });
    }

    /**
     * Callers must pass an index within olb; the selection resets to the first goods of the first
     * order of that customer.
     */
    private void showTet(int index) {
        kehu.setText(olb.get(index).getNickName());
        mAdapter.setList(olb.get(index).getOrderList());
        parentChildIndex = 0;
        selectChildIndex = 0;
        olb.get(index).getOrderList().get(0).setTempIndex(System.currentTimeMillis());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int setLayoutId() {
        return R.layout.add_price;
    }

    @Override
    public void setUiSize(View contentView) {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sizes are counted in dp_1 units. If dp_1 resolves to 1.5 px, the window is 1860 × 1020
        // px, centred with no decor padding.
        float addWidth = getContext().getResources().getDimension(R.dimen.dp_1);
        lp.width = (int) (1240 * addWidth); // 宽度
        lp.height = (int) (680 * addWidth); // 高度
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void getBjPrice() {

    }

    public interface OnClickListener {
        void onClick(String num);
    }
}
