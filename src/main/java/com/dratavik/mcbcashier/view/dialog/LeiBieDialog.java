/*
 * Lists payment categories from the server in a dialog, lets the user add or delete them, and
 * hands the picked one back to a listener. The constructor stores the model and transformer, sets
 * up the adapter and starts a load through get. get, add and the delete confirm all go through
 * CommonModel. Each successful add or delete calls get again, so the list is reloaded instead of
 * being edited locally. Picking an item reports its name and position and closes the dialog.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.base.BaseBottomDialog;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.ValueUtils;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeiBieDialog extends BaseBottomDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.confirm)
    TextView confirm;

    /**
     * Kept from the constructor and used for the model calls and for the confirm and add dialogs
     * opened from here.
     */
    private Context context;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private OnClickListener onClickListener;

    private BaseQuickAdapter baseQuickAdapter;

    /**
     * Receives the category's "name" value and its position in the current list.
     */
    public interface OnClickListener {
        void onClick(String s,int index);
    }


    /**
     * Holds the same list object that get last loaded and passed to setList.
     */
    private List<Map<String, Object>> tempLeibies;

    /**
     * baseQuickAdapter is created in initRecyclerView, so this works only after the constructor
     * has run it.
     */
    public void setList(List<Map<String, Object>> list) {
        this.list = list;
        baseQuickAdapter.setList(list);
    }

    private List<Map<String, Object>> list;

    public LeiBieDialog(Context context, CommonModel commonModel, ObservableTransformer transformer) {
        super(context);
        // The fields are assigned before initRecyclerView and get because both use context,
        // commonModel and transformer. recyclerView must already be bound when super returns,
        // since it is used right away.
        this.context = context;
        this.transformer = transformer;
        this.commonModel = commonModel;
        initRecyclerView();
        get();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(baseQuickAdapter = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(R.layout.leibie_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, Map<String, Object> stringStringMap) {
                baseViewHolder.setText(R.id.tv_text, (String) stringStringMap.get("name"));

                // Items whose fromTag is "sys" show tag0 and hide tag1; all others show tag1. tag1
                // is the only child view registered for clicks, so only non-"sys" categories offer
                // deletion.
                if (((String)stringStringMap.get("fromTag")).equals("sys")){
                    baseViewHolder.setGone(R.id.tag0,false);
                    baseViewHolder.setGone(R.id.tag1,true);
                }else {
                    baseViewHolder.setGone(R.id.tag1,false);
                    baseViewHolder.setGone(R.id.tag0,true);
                }
            }
        });

        baseQuickAdapter.addChildClickViewIds(R.id.tag1);
        baseQuickAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            DefaultConfirmDialog defaultConfirmDialog = new DefaultConfirmDialog(context);
            defaultConfirmDialog.setTitle("提示");
            defaultConfirmDialog.setMessage("是否删除该类别");
            defaultConfirmDialog.setConfirmClickListener(() -> {
                // The item is read when the user confirms, at the position captured when the tag
                // was tapped.
                Map<String, Object> stringStringMap = (Map<String, Object>) baseQuickAdapter.getData().get(i);
                HashMap<String, Object> map = new HashMap<>();
                // The id is sent as an int after map2Double, so a stored 12.0 goes out as 12.
                map.put("id", ValueUtils.map2Double(stringStringMap.get("id")).intValue());

                commonModel.deletePayCls(context, map, true, false, transformer, new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // Only status 200 reloads the list and shows the success toast; other
                        // statuses and errors leave the list as it is, with no message.
                        if (((BaseResponse) o).getStatus() == 200) {
                            get();
                            ToastUtils.showShort("删除成功!");
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }
                });
            });
            defaultConfirmDialog.show();
        });

        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Map<String, Object> stringStringMap = (Map<String, Object>) baseQuickAdapter.getData().get(i);
                if (onClickListener != null) {
                    onClickListener.onClick((String) stringStringMap.get("name"),i);
                }

                // Dismisses even when no listener is set.
                dismiss();
            }
        });


    }

    @Override
    public int setLayoutId() {
        return R.layout.leibie_dialog;
    }

    @Override
    public void setUiSize(View view) {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Fixed size of 500 by 600 dp_1 units, centred.
        params.width = (int) (500 * getContext().getResources().getDimension(R.dimen.dp_1));
        params.height = (int) (600 * getContext().getResources().getDimension(R.dimen.dp_1));
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @OnClick({R.id.iv_close, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.confirm:
                // The name typed into AddLeibieDialog goes to add, which reloads the list on
                // success.
                AddLeibieDialog addLeibieDialog = new AddLeibieDialog(context);
                addLeibieDialog.setOnClickListener(s -> {
                    add(s);
                });

                addLeibieDialog.show();

                break;
        }
    }

    private CommonModel commonModel;
    private ObservableTransformer transformer;

    final void get() {
        HashMap<String, Object> map = new HashMap<>();
        // add sends the same payType 0.
        map.put("payType", 0);
        commonModel.getPayClsList(context, map, true, false, transformer, new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse<BaseList<Map<String, Object>>> baseResponse = (BaseResponse<BaseList<Map<String, Object>>>) o;
                // A successful response replaces the whole list; failures are ignored and the old
                // list stays.
                tempLeibies = baseResponse.getData().getList();
                setList(tempLeibies);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
            }
        });


    }

    private void add(String s) {
        HashMap<String, Object> map = new HashMap<>();
        // type and payType are both sent as 0 along with the name; the list is refreshed through
        // get only on status 200.
        map.put("type", 0);
        map.put("name", s);
        map.put("payType", 0);
        commonModel.addPayCls(context, map, true, false, transformer, new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                if (((BaseResponse) o).getStatus() == 200) {
                    get();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
            }
        });
    }
}
