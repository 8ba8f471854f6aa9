/*
 * Lists PayCls entries by name in a popup, lets the user pick one, and lets them delete one after
 * confirming. The constructor inflates the layout, sizes the window to its content and wires the
 * adapter with two click paths. A tap on a row reports the entry's name to the optional select
 * listeners and closes the popup. A tap on the row's delete icon opens a yes/no dialog, and only a
 * confirm removes the row from the adapter and then hands the removed entry to onDelListener. The
 * popup stays open while a deletion takes place.
 */
package com.dratavik.mcbcashier.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.base.BasePopupWindow;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.entity.PayCls;
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog;

import java.util.List;

public class PayClsTypePop extends BasePopupWindow {

    private Activity context;
    private View mainView;

    private RecyclerView recyclerView;
    private BaseQuickAdapter baseQuickAdapter;

    /**
     * Keeps the list passed to setList; both the rows and any deletions work on the adapter's
     * data.
     */
    private List<PayCls> list;

    public void setList(List<PayCls> list) {
        this.list = list;
        baseQuickAdapter.setList(list);
    }

    public PayClsTypePop(Activity context) {
        super(context);
        this.context = context;
        mainView = LayoutInflater.from(context).inflate(R.layout.popupwindow_unit2,null);
        setContentView(mainView);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        recyclerView = mainView.findViewById(R.id.recyclerView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        baseQuickAdapter = new BaseQuickAdapter<PayCls, BaseViewHolder>(R.layout.item_pay_cls) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, PayCls s) {
                // Each row shows only the entry's name, and the select listeners also receive only
                // this name, not the PayCls.
                holder.setText(R.id.tv_text,s.getName());
            }
        };
        // Registering the delete icon as a child click view is what routes its taps to the child
        // listener below.
        baseQuickAdapter.addChildClickViewIds(R.id.iv_del);
        baseQuickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The entry is captured before the dialog opens, so the confirm callback can still
                // report it after removeAt has dropped it from the adapter.
                PayCls s = (PayCls) adapter.getData().get(position);
                // Only the delete icon is registered as a child click view, so this switch has a
                // single case.
                switch (view.getId()){
                    case R.id.iv_del:
                        DefaultConfirmDialog dialog = new DefaultConfirmDialog(context);
                        dialog.setMessage("是否删除？");
                        // Cancelling does nothing, which leaves the list unchanged.
                        dialog.setCancelClickListener("否", new DefaultConfirmDialog.OnCancelClickListener() {
                            @Override
                            public void onClick() {

                            }
                        });
                        dialog.setConfirmClickListener("是", new DefaultConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onClick() {
                                // Removes the row at the position captured when the icon was
                                // tapped. For example, confirming on the third row removes index
                                // 2, and the rows below it shift up.
                                adapter.removeAt(position);
                                // The optional listener receives the entry only after it has left
                                // the adapter.
                                if (onDelListener!=null){
                                    onDelListener.onDel(s);
                                }
                            }
                        });
                        dialog.show();
                        break;
                }
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps look up the entry in the adapter data, so after a deletion the
                // positions refer to the shortened list.
                PayCls s = (PayCls) adapter.getData().get(position);
                // Both select listeners are optional; the name-only one fires first.
                if (onSelectListener!=null) {
                    onSelectListener.onClick(s.getName());
                }
                if (onSelectListener2!=null){
                    onSelectListener2.onClick(s.getName(),position);
                }
                // Picking a row closes the popup; deleting one does not.
                dismiss();
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs the base class's onDismiss hook after the window closes, including after a row
        // pick.
        onDismiss();
    }

    public OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onClick(String text);
    }

    public OnSelectListener2 onSelectListener2;

    public void setOnSelectListener2(OnSelectListener2 onSelectListener2) {
        this.onSelectListener2 = onSelectListener2;
    }

    public interface OnSelectListener2 {
        void onClick(String text,int position);
    }

    /**
     * Notified once for each confirmed deletion, with the entry that was removed.
     */
    public OnDelListener onDelListener;

    public void setOnDelListener(OnDelListener onDelListener) {
        this.onDelListener = onDelListener;
    }

    public interface OnDelListener {
        void onDel(PayCls cls);
    }
}
