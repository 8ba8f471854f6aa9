/*
 * Shows a centered dialog for editing three basket rows, each a name and a unit price. The
 * constructor immediately asks CommonModel for the configured basket list, and the reply copies
 * list entries 1 to 3 into the six EditTexts. Pressing OK checks that all six fields are filled,
 * then sends them to CommonModel as the big, medium and small basket entries. A 200 reply shows a
 * toast, closes the dialog and calls ProcessT.success, while the close icon only dismisses.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.roundview.RoundTextView;
import com.dratavik.base.BaseBottomDialog;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.BasketBean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.ProcessT;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;

/**
 * 新增框子
 **/
public class AddKuangZiDialog extends BaseBottomDialog {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_ok)
    RoundTextView tvOk;
    @BindView(R.id.item0n)
    EditText item0n;
    @BindView(R.id.item0p)
    EditText item0p;
    @BindView(R.id.item1n)
    EditText item1n;
    @BindView(R.id.item1p)
    EditText item1p;
    @BindView(R.id.item2n)
    EditText item2n;
    @BindView(R.id.item2p)
    EditText item2p;
    private String carNum;
    /**
     * Optional callback; when set, it is called with an empty string as soon as the save request
     * has been issued, not when its reply arrives.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(String carNum);
    }
    private Context context;
    private CommonModel commonModel;
    /**
     * Passed unchanged, with the context, to both CommonModel calls.
     */
    private ObservableTransformer transformer;
    private ProcessT processT;
    /**
     * Starts the basket list request during construction, and its reply handler writes straight
     * into the EditTexts, so the views must be bound by the time that reply arrives.
     */
    public AddKuangZiDialog(Context context, CommonModel commonModel, ObservableTransformer transformer, ProcessT processT) {
        super(context);
        this.context=context;
        this.transformer=transformer;
        this.commonModel=commonModel;
        this.processT=processT;
        getConfigBasketList();
    }



    @Override
    public int setLayoutId() {
        return R.layout.add_kuangzi;
    }

    @Override
    public void setUiSize(View view) {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the dp_1 dimension times 592, truncated to whole pixels; with dp_1 resolving to
        // 1.5 px the dialog is 888 px wide. Height follows the content.
        lp.width = (int) (getContext().getResources().getDimension(R.dimen.dp_1) * 592);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(view);
        // Tapping outside or pressing back closes the dialog without saving.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }



    private void getConfigBasketList(){
        // The list request carries no parameters.
        HashMap<String,String> map=new HashMap<>();
        commonModel.getConfigBasketList(context, map, false, false, transformer, new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                // Unchecked cast: the reply is assumed to wrap a BaseList of BasketBean, and any
                // other type fails here with a ClassCastException.
                BaseResponse<BaseList<BasketBean>> t= (BaseResponse<BaseList<BasketBean>>) o;
                List<BasketBean> data=t.getData().getList();
                // Entries 1, 2 and 3 fill rows 0, 1 and 2. Entry 0 is not displayed, and a list
                // shorter than four entries throws IndexOutOfBoundsException.
                BasketBean item0=data.get(1);
                BasketBean item1=data.get(2);
                BasketBean item2=data.get(3);
                item0n.setText(item0.getBasketName());
                item1n.setText(item1.getBasketName());
                item2n.setText(item2.getBasketName());
                item0p.setText(item0.getUnitPrice());
                item1p.setText(item1.getUnitPrice());
                item2p.setText(item2.getUnitPrice());
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }
    /**
     * Both bound click targets arrive here and are told apart by view id.
     */
    @OnClick({R.id.iv_close, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();

                break;
            case R.id.tv_ok:

                String item0n1=item0n.getText().toString();
                String item1n1=item1n.getText().toString();
                String item2n1=item2n.getText().toString();
                String item0p1=item0p.getText().toString();
                String item1p1=item1p.getText().toString();
                String item2p1=item2p.getText().toString();
                // Names are checked before prices, row by row, and the first empty field stops the
                // save with a toast naming it. For example, with the first row filled and the
                // second name empty, that name is reported even if prices are missing too.
                if(TextUtils.isEmpty(item0n1)){
                    ToastUtils.showShort("请输入筐1名称");
                    return;
                }
                if(TextUtils.isEmpty(item1n1)){
                    ToastUtils.showShort("请输入筐2名称");
                    return;
                }
                if(TextUtils.isEmpty(item2n1)){
                    ToastUtils.showShort("请输入筐3名称");
                    return;
                }
                if(TextUtils.isEmpty(item0p1)){
                    ToastUtils.showShort("请输入筐1价格");
                    return;
                }
                if(TextUtils.isEmpty(item1p1)){
                    ToastUtils.showShort("请输入筐2价格");
                    return;
                }
                if(TextUtils.isEmpty(item2p1)){
                    ToastUtils.showShort("请输入筐3价格");
                    return;
                }
                // Row 0 is saved as the big basket, row 1 as medium and row 2 as small. Prices are
                // sent as the raw entered text, unparsed.
                HashMap<String,String> map=new HashMap<>();
                map.put("bigBasketName",item0n1);
                map.put("bigBasketPrice",item0p1);
                map.put("mediumBasketName",item1n1);
                map.put("mediumBasketPrice",item1p1);
                map.put("smallBasketName",item2n1);
                map.put("smallBasketPrice",item2p1);
                commonModel.editBasketList(context, map, true, false, transformer, new ObserverResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        BaseResponse<BaseList<BasketBean>> t= (BaseResponse<BaseList<BasketBean>>) o;
                        // Only status 200 closes the dialog and notifies ProcessT with a null
                        // argument; any other status leaves the dialog open with no message.
                        if(t.getStatus()==200){
                            ToastUtils.showShort("操作成功");
                            dismiss();
                            AddKuangZiDialog.this.processT.success(null);

                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });
                // This runs right after the request is started, whatever its outcome.
                if(onClickListener!=null){
                    onClickListener.onClick("");
                }
                break;
        }
    }

    private void editBasketList() {

    }
}
