/*
 * Shows the detail of one goods batch on sale. A sticky LiveEventBus event carries the batch's
 * name, tag and id, and each delivery triggers getDetail. getDetail fetches the batch through
 * CommonModel and fills the state, the goods list, the totals row, the cost list and the
 * actual-received amount. Goods rows open a per-item sales detail screen, cost rows can be edited
 * or deleted, and the two add buttons open fee and receipt entry screens for the same batchId. A
 * deletion re-runs getDetail so both lists match the server again.
 */
package com.dratavik.mcbcashier.fragment.batch;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.dratavik.base.commons.P;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.fragment.AddShouKuanFrame;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.PrintUtils;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;
import com.dratavik.mcbcashier.view.pop.CommonPopupWindow;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

//批次 在售
public class ZaiShouFrame extends MyBaseLazyFragment {
    /**
     * Name and tag of the batch, copied from the event payload rather than from the detail
     * response.
     */
    @BindView(R.id.tipName)
    TextView tipName;
    @BindView(R.id.tipTag)
    TextView tipTag;
    /**
     * Goods sold in this batch, shown through mAdapter and filled from goodsList in the detail
     * response.
     */
    @BindView(R.id.content)
    RecyclerView content;
    @BindView(R.id.add_feiyong)
    LinearLayout addFeiyong;
    /**
     * Print button, which shows a two-entry popup anchored below itself.
     */
    @BindView(R.id.dayin)
    RoundLinearLayout dayin;
    /**
     * Batch state text, mapped from the response's state string by ValueUtils.goodState.
     */
    @BindView(R.id.state)
    RoundTextView state;

    /**
     * t0 to t6 form the totals row filled by getDetail, each a label followed by a value from the
     * detail map.
     */
    @BindView(R.id.t0)
    TextView t0;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.t5)
    TextView t5;
    @BindView(R.id.t6)
    TextView t6;

    /**
     * Cost entries of the batch, shown through mAdapter1 and filled from costList.
     */
    @BindView(R.id.costListView)
    RecyclerView costListView;
    @BindView(R.id.shishou)
    TextView shishou;
    @BindView(R.id.shoukuan)
    LinearLayout shoukuan;
    /**
     * Id of the batch being shown. It is set only when a sticky event payload is parsed, and
     * getDetail and the add, edit and delete actions read it, so it stays null until the first
     * event arrives.
     */
    private String batchId;
    /**
     * Adapter for the goods list, while mAdapter1 serves the cost list. Both are created in
     * initView and refilled by getDetail.
     */
    private BaseQuickAdapter mAdapter;
    BaseQuickAdapter mAdapter1;

    /**
     * Writes a receipt through PrintUtils as mode commands followed by text. Each alignment, size
     * or bold command applies to the text printed after it until another command changes it, so
     * reordering lines changes which lines are centered, enlarged or bold. Its content is fixed
     * text and reads neither batchId nor the detail response.
     */
    private void setPrint() {
        PrintUtils.selectCommand(PrintUtils.RESET);
        PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);
        PrintUtils.selectCommand(PrintUtils.ALIGN_LEFT);
        PrintUtils.printText("销售订单" + "\n\n");
        PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);
        PrintUtils.printText("美食餐厅" + "\n\n");
        PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT_WIDTH);
        PrintUtils.printText("桌号：1号桌" + "\n\n");
        PrintUtils.selectCommand(PrintUtils.NORMAL);
        PrintUtils.selectCommand(PrintUtils.ALIGN_LEFT);
        PrintUtils.printText("我我我我我我我我我我我我我我我我我我我我我我我我我我我我我我我我我我我我我我我我");
        PrintUtils.printText(PrintUtils.printTwoData("订单编号", "201507161515\n"));
        PrintUtils.printText(PrintUtils.printTwoData("点菜时间", "2016-02-16 10:46\n"));
        PrintUtils.printText(PrintUtils.printTwoData("上菜时间", "2016-02-16 11:46\n"));
        PrintUtils.printText(PrintUtils.printTwoData("人数：2人", "收银员：张三" + "\n"));
        PrintUtils.printText("--------------------------------" + "\n");
        // Bold is switched on for the column header row only and cancelled before the item rows.
        PrintUtils.selectCommand(PrintUtils.BOLD);
        PrintUtils.printText(PrintUtils.printThreeData("项目", "数量", "金额" + "\n"));
        PrintUtils.printText("--------------------------------" + "\n");
        PrintUtils.selectCommand(PrintUtils.BOLD_CANCEL);
        PrintUtils.printText(PrintUtils.printThreeData("面", "1", "0.00" + "\n"));
        PrintUtils.printText(PrintUtils.printThreeData("米饭", "1", "6.00" + "\n"));
        PrintUtils.printText(PrintUtils.printThreeData("铁板烧", "1", "26.00" + "\n"));
        PrintUtils.printText(PrintUtils.printThreeData("一个测试", "1", "226.00" + "\n"));
        PrintUtils.printText(PrintUtils.printThreeData("牛肉面啊啊", "1", "2226.00" + "\n"));
        PrintUtils.printText(PrintUtils.printThreeData("牛肉面啊啊啊牛肉面啊啊啊", "888", "98886.00" + "\n"));
        PrintUtils.printText("--------------------------------" + "\n");
        PrintUtils.printText(PrintUtils.printTwoData("合计", "53.50" + "\n"));
        PrintUtils.printText(PrintUtils.printTwoData("抹零", "3.50" + "\n"));
        PrintUtils.printText("--------------------------------" + "\n");
        PrintUtils.printText(PrintUtils.printTwoData("应收", "50.00" + "\n"));
        PrintUtils.printText("--------------------------------" + "\n");
        PrintUtils.selectCommand(PrintUtils.ALIGN_LEFT);
        PrintUtils.printText("备注：不要辣、不要香菜");
        PrintUtils.printText("\n\n\n\n\n");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.zaishou_frame;
    }

    /**
     * Accepts a string only if every character is a digit or a dot. For example, 12.5 passes,
     * while -3, NaN or 1E5 fail. Dots are not counted, so 1.2.3 also passes.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[.0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        }
        return true;
    }

    /**
     * Returns the text unchanged when isNumeric accepts it, otherwise a dash, so a computed ratio
     * whose text has a sign or letters shows as - in the row.
     */
    private String pasr(String str) {
        if (isNumeric(str)) return str;
        return "-";
    }

    @Override
    protected void initView(View view) {
        // Sticky observation delivers the last posted batch as soon as the fragment observes, and
        // it follows the fragment's lifecycle. A null event with a known batchId only reloads the
        // current batch.
        LiveEventBus.get("BATCH_ITEM_TAG").observeSticky(this, o -> {
            if (o == null && batchId != null) {
                getDetail();
                return;
            }
            P.c((Object) o);
            // The payload is read as a JSONObject with the keys name, tag and id, in that order.
            // If tag is missing, the name is already updated but batchId keeps its old value and
            // no reload runs, and the JSONException is only logged.
            JSONObject object = (JSONObject) o;
            try {
                tipName.setText(object.getString("name"));
                tipTag.setText(object.getString("tag"));
                batchId = object.getString("id");
                getDetail();
            } catch (JSONException e) {
                e.printStackTrace();
                P.c(e.getMessage());
            }
        });

        dayin.setOnClickListener(v -> {
            List<String> list = new ArrayList<>();
            list.add("打印销售统计");
            list.add("打印销售明细");
            CommonPopupWindow window = new CommonPopupWindow(mActivity);
            window.setList(list);
            // Index 0 is the sales statistics entry, which runs setPrint. The detail entry has no
            // branch here.
            window.setOnSelectListener2((s, i) -> {
                if (i == 0) {
                    setPrint();
                }
            });
            window.showAsDropDown(dayin);
        });

        addFeiyong.setOnClickListener(v -> {
            // Passes null as the second argument, whereas the cost list's edit button passes the
            // selected row as JSON.
            addFragment(AddFeiYongFrame.newInstance(batchId,null));
        });

        shoukuan.setOnClickListener(v -> {
            addFragment(AddShouKuanFrame.newInstance(batchId,null));
        });
        content.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        content.setAdapter(mAdapter = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(R.layout.batch_item0) {
            @Override
            protected void convert(BaseViewHolder holder, Map<String, Object> item) {
                // Rows are numbered from 1, so adapter position 0 shows 1. followed by the title.
                holder.setText(R.id.item0, (holder.getBindingAdapterPosition() + 1) + "." + item.get("title"));
                holder.setText(R.id.item1, String.valueOf(ValueUtils.map2DoubleInt(item.get("saleNum")))
                        + "件(" + String.valueOf(ValueUtils.map2DoubleInt(item.get("saleWeight")))
                        + "斤)");
                // Average weight per piece is saleWeight divided by saleNum. For example, 150 jin
                // over 10 pieces gives 15.
                holder.setText(R.id.item2, pasr(String.valueOf(ValueUtils.showM2(ValueUtils.map2Double(item.get("saleWeight")) / ValueUtils.map2Double(item.get("saleNum"))))));
                // Unit price depends on packageType. Type 0 prices per piece (saleMoney /
                // saleNum), and any other type prices per jin (saleMoney / saleWeight). With
                // saleMoney 300, saleNum 10 and saleWeight 150, type 0 shows 30 and type 1 shows
                // 2.
                if (ValueUtils.map2Double(item.get("packageType")) == 0) {
                    holder.setText(R.id.item3, pasr(String.valueOf(ValueUtils.showM2(ValueUtils.map2Double(item.get("saleMoney")) / ValueUtils.map2Double(item.get("saleNum"))))));
                } else {
                    holder.setText(R.id.item3, pasr(String.valueOf(ValueUtils.showM2(ValueUtils.map2Double(item.get("saleMoney")) / ValueUtils.map2Double(item.get("saleWeight"))))));
                }
                holder.setText(R.id.item4, ValueUtils.map2DoubleText(item.get("saleMoney")));
                holder.setText(R.id.item5, String.valueOf(ValueUtils.map2DoubleInt(item.get("discountMoney"))));
                holder.setText(R.id.item6, String.valueOf(ValueUtils.map2DoubleInt(item.get("codeSaleNum"))));
                holder.setText(R.id.item7, String.valueOf(ValueUtils.map2DoubleInt(item.get("skuNum"))));
                // The type badge is set only for packageType 0, 1 and 2, and type 0 also appends
                // goodsSpec. For any other value the badge keeps the colors and text the recycled
                // view last had.
                RoundTextView textView = (RoundTextView) holder.itemView.findViewById(R.id.rtv_goods_type);
                int packageType = ValueUtils.map2DoubleInt(item.get("packageType"));
                switch (packageType) {
                    case 0:
                        textView.getDelegate().setBackgroundColor(Color.parseColor("#D9F7BE"));
                        textView.setTextColor(Color.parseColor("#01A731"));
                        textView.setText("定 " +item.get("goodsSpec"));
                        break;
                    case 1:
                        textView.getDelegate().setBackgroundColor(Color.parseColor("#FFCCC7"));
                        textView.setTextColor(Color.parseColor("#A8071A"));
                        textView.setText("非");
                        break;
                    case 2:
                        textView.getDelegate().setBackgroundColor(Color.parseColor("#BAE7FF"));
                        textView.setTextColor(Color.parseColor("#096DD9"));
                        textView.setText("散");
                        break;
                }
            }
        });
        // Only the title cell is clickable, and it opens the sales detail for that goods row.
        mAdapter.addChildClickViewIds(R.id.item0);
        mAdapter.setOnItemChildClickListener((parent, childView, id) -> {
            // The listener's third argument is the adapter position, used as an index into
            // getData(). The row's id goes through map2DoubleInt before becoming the String the
            // detail screen takes.
            Map<String, Object> map = (Map<String, Object>) mAdapter.getData().get(id);
            addFragment(XiaoShouMingXiFrame.newInstance(String.valueOf(ValueUtils.map2DoubleInt(map.get("id")))));
        });

        costListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        costListView.setAdapter(mAdapter1 = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(R.layout.batch_item0_bottom) {
            @Override
            protected void convert(BaseViewHolder holder, Map<String, Object> item) {
                // costName and remark are cast to CharSequence, so these map values have to be
                // strings or absent. The second column always shows a dash.
                holder.setText(R.id.item0, (CharSequence) (item.get("costName")));
                holder.setText(R.id.item1, "-");
                holder.setText(R.id.item2, (CharSequence) (item.get("remark")));
                holder.setText(R.id.item3, ValueUtils.map2DoubleText(item.get("outMoney")));
            }
        });
        // item4 edits the cost row and item5 deletes it.
        mAdapter1.addChildClickViewIds(R.id.item4, R.id.item5);
        mAdapter1.setOnItemChildClickListener((parent, childView, id) -> {
            if (childView.getId() == R.id.item4) {
                List<Map<String, Object>> data = mAdapter1.getData();
                // The whole row is serialized with Gson, so AddFeiYongFrame receives the existing
                // cost along with batchId.
                String s = new Gson().toJson(data.get(id));
                addFragment(AddFeiYongFrame.newInstance(batchId,s));
            } else if (childView.getId() == R.id.item5) {
                // Deletion waits for confirmation, and the row is looked up by the captured
                // position only when the user confirms.
                DefaultConfirmDialog dialog = new DefaultConfirmDialog(mActivity);
                dialog.setMessage("是否删除此费用项");
                dialog.setConfirmClickListener(new DefaultConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void onClick() {
                        HashMap<String, Object> map = new HashMap<>();
                        // Only the row's id, converted by map2DoubleInt, is sent to
                        // deleteGoodsBatchCost.
                        map.put("id", ValueUtils.map2DoubleInt(((Map) mAdapter1.getData().get(id)).get("id")));
                        commonModel.deleteGoodsBatchCost(mActivity, map, true, false, bindToLifecycle(), new ObserverResponseListener() {
                            @Override
                            public void onSuccess(Object data) {
                                if (((BaseResponse) data).getStatus() == 200) {
                                    ToastUtils.showShort("删除成功!");
                                }
                                // getDetail runs for any status, not just 200, so the lists and
                                // totals reload from the server after every successful response.
                                // Only the toast depends on status 200.
                                getDetail();

                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable throwable) {

                            }
                        });
                    }
                });
                dialog.show();
            }
        });

    }

    @Override
    protected void initData() {
        // getDetail and the delete call use commonModel, so it must exist before the sticky event
        // or a click reaches them.
        commonModel = new CommonModel();
    }

    /**
     * Fetches the batch by goodsBatchId and, on success, replaces both adapters' data and every
     * total in one pass. The response data is cast to a map holding state, goodsList, costList and
     * the totals. Errors are neither shown nor retried here.
     */
    final void getDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsBatchId", batchId);
        commonModel.getBatchDetailsById(mActivity, map, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object data) {
                BaseResponse data1 = (BaseResponse) data;
                Map<String, Object> data2 = (Map<String, Object>) data1.getData();
                state.setText(ValueUtils.goodState((String) data2.get("state")));
                List<Map<String, Object>> goodsList = (List<Map<String, Object>>) data2.get("goodsList");
                mAdapter.setList(goodsList);
                // t0 and t3 both show saleMoney.
                t0.setText("合计：" + ValueUtils.map2DoubleText(data2.get("saleMoney")));
                t1.setText("数量：" + ValueUtils.map2DoubleText(data2.get("saleNum")));
                t2.setText("重量：" + ValueUtils.map2DoubleText(data2.get("saleWeight")));
                t3.setText("货款：" + ValueUtils.map2DoubleText(data2.get("saleMoney")));
                t4.setText("优惠：" + ValueUtils.map2DoubleText(data2.get("discountMoney")));
                t5.setText("调出：" + ValueUtils.map2DoubleText(data2.get("codeSaleNum")));
                t6.setText("库存：" + ValueUtils.map2DoubleText(data2.get("skuNum")));
                List<Map<String, Object>> list1 = (List<Map<String, Object>>) data2.get("costList");
                mAdapter1.setList(list1);
                // batchActualMoney is concatenated directly rather than passed through
                // map2DoubleText like the other totals, so it shows the value's own toString text
                // followed by the yuan unit.
                shishou.setText("批次实收：" + data2.get("batchActualMoney") + "元");
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }
        });
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
