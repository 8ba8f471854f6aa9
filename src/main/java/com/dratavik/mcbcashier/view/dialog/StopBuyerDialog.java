/*
 * Lists the buyers that CommonModel returns, each with a switch, and lets the user block or
 * unblock a buyer by tapping that switch. The constructor stores the model, the context and the
 * transformer, then requests the list right away. setUiSize sizes the window, builds the adapter
 * that the list response fills, and wires the switch clicks. Each toggle sends an update request,
 * and on any successful response it fetches the whole list again so that the switches show what
 * the server returned. Errors from either request are ignored, and the list stays as it was.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratavik.base.BaseBottomDialog;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.bean.BuyerEntity;
import com.dratavik.mcbcashier.model.CommonModel;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;

public class StopBuyerDialog extends BaseBottomDialog {

  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.recyclerView)
  RecyclerView rvCommon;
  private BaseQuickAdapter mAdapter;
  private DialogInterface.OnClickListener onClickListener;
  private Context context;
  private CommonModel commonModel;
  private ObservableTransformer transformer;

  public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
  }

  @Override
  public int setLayoutId() {
    return R.layout.stop_buyer_dialog;
  }

  @Override
  public void setUiSize(View view) {
    Window window = this.getWindow();
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams attr = window.getAttributes();
    // The width is 592 times the dp_1 dimension, truncated: with dp_1 at 2 px, the dialog is 1184
    // px wide.
    attr.width =
        (int) (getContext().getResources().getDimension(R.dimen.dp_1) * 592);
    attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(attr);
    window.setGravity(Gravity.CENTER);
    this.setContentView(view);
    this.setCanceledOnTouchOutside(true);
    this.setCancelable(true);

    ivClose.setOnClickListener(v -> dismiss());

    rvCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    (mAdapter =
        new BaseQuickAdapter<BuyerEntity.ChildEntity, BaseViewHolder>(R.layout.stop_buyer_item) {
          @Override
          protected void convert(BaseViewHolder helper, BuyerEntity.ChildEntity item) {
            helper.setText(R.id.name, item.getNickName());
            Switch switch0 = helper.findView(R.id.switch0);
            switch0.setChecked(item.getState().equals("normal"));
          }
        }).addChildClickViewIds(R.id.switch0);
    rvCommon.setAdapter(mAdapter);
    // Toggling the switch flips the buyer between "normal" and "forbidden"
    mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
      List<BuyerEntity.ChildEntity> data = mAdapter.getData();
      HashMap map = new HashMap<String, String>();
      map.put("userId", data.get(position).getUserId());
      // Sends the opposite of the item's current state; the list is reloaded after the response,
      // so the local item and the switch follow the server state.
      map.put("state", data.get(position).getState().equals("normal") ? "forbidden" : "normal");
      commonModel.updateBuyerState(context, map, true, false, transformer,
          new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
              BaseResponse bean = (BaseResponse) o;
              // The toast appears only for status 200, but the list is reloaded for any successful
              // response.
              if (bean.getStatus() == 200) {
                ToastUtils.showShort("操作成功");
              }
              getList();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
          });
    });
  }

  /**
   * The transformer given here is passed to every model request this dialog makes, both the list
   * fetch and the state update.
   */
  public StopBuyerDialog(Context context, CommonModel commonModel,
                         ObservableTransformer objectObservableTransformer) {
    super(context);
    this.context = context;
    this.commonModel = commonModel;
    this.transformer = objectObservableTransformer;
    getList();
  }

  private void getList() {
    HashMap<String, String> map = new HashMap<>();
    // Sends an empty parameter map, and on success replaces the adapter's whole list with the one
    // in the response, so the response that arrives last decides what is shown.
    commonModel.getBuyerList(context, map, true, false, transformer, new ObserverResponseListener() {
      @Override
      public void onSuccess(Object o) {
        BaseResponse bean = (BaseResponse) o;
        mAdapter.setList(((BuyerEntity) bean.getData()).getList());
      }

      @Override
      public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

      }
    });
  }

}
