/*
 * Fills one summary text from a FrameItem0Bean when constructed. On OK it posts a hand-over
 * request through CommonModel for the on-duty user stored in shared preferences. The reply decides
 * the outcome: status 200 shows a toast, closes the dialog and passes the whole response to
 * processT.success. Any other status shows the server's message and leaves the dialog open for
 * another try, and Cancel only closes it.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dratavik.base.BaseBottomDialog;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.fragment.statisics.bean.FrameItem0Bean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.ProcessT;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.HashMap;

/**
 * 交账: shows the current shift's figures and hands the shift over on confirm. Status 200 closes
 * the dialog and calls processT.success, after which the caller logs in again for the new shift.
 */
public class AddJiaoZhangDialog extends BaseBottomDialog {
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private FragmentActivity activity;
    private CommonModel commonModel;
    /**
     * Passed unchanged to the request so that the request is tied to the calling screen's
     * lifecycle.
     */
    private LifecycleTransformer transformer;
    /**
     * Called without a null check on success, so callers must supply one.
     */
    private ProcessT processT;

    public AddJiaoZhangDialog(FragmentActivity activity, FrameItem0Bean bean, CommonModel commonModel,
                              LifecycleTransformer transformer, ProcessT processT) {
        super(activity);
        this.activity = activity;
        this.commonModel = commonModel;
        this.transformer = transformer;
        this.processT = processT;
        // Runs in the constructor, so tvSummary must already be bound by super; a getter that
        // returns null shows the word "null" in its line.
        tvSummary.setText("开始时间：" + bean.getWorkTime()
                + "\n当班实收：" + bean.getNowRealIncome() + "元"
                + "\n现金：" + bean.getCashMoney() + "元"
                + "\n支付宝：" + bean.getAliMoney() + "元"
                + "\n微信：" + bean.getWeChatMoney() + "元"
                + "\n银联：" + bean.getUnionMoney() + "元"
                + "\n其他：" + bean.getOtherMoney() + "元"
                + "\n票面总额(" + bean.getTicketCount() + ")单：" + bean.getTicketMoney() + "元"
                + "\n当班赊账(" + bean.getArrearsCount() + ")单：" + bean.getArrearsMoney() + "元"
                + "\n历史还款(" + bean.getHistoryRepayCount() + ")单：" + bean.getHistoryRepayMoney() + "元"
                + "\n当班支出：" + bean.getNowRealPay() + "元");
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_add_jiao_zhang;
    }

    @Override
    public void setUiSize(View view) {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // dp_1 resolves to pixels, giving a 592 dp wide dialog with the fraction of a pixel
        // truncated.
        lp.width = (int) (592 * getContext().getResources().getDimension(R.dimen.dp_1));
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // Every tap that gets past the binding's debouncing sends its own request.
                handOver();
                break;
        }
    }

    private void handOver() {
        HashMap<String, String> params = new HashMap<>();
        // The user id comes from shared preferences rather than from the bean, so it must have
        // been stored under "onDutyUserId" beforehand.
        params.put("onDutyUserId", SPStaticUtils.getString("onDutyUserId"));
        commonModel.handOver(activity, params, true, false, transformer, new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                // onSuccess receives an Object; the cast relies on the model delivering a
                // BaseResponse.
                BaseResponse response = (BaseResponse) o;
                if (response.getStatus() == 200) {
                    ToastUtils.showShort("交账成功");
                    dismiss();
                    // Dismiss runs before the callback, so the caller's follow-up starts with this
                    // dialog already closed.
                    processT.success(o);
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }
}
