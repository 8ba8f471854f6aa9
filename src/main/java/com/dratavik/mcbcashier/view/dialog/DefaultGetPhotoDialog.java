/*
 * Shows a centered choice between gallery, camera and cancel, and reports the chosen source to one
 * listener as an int tag. Clicks arrive through the binding class, which routes all three buttons
 * to onViewClicked. setUiSize sets the window size and how the dialog can be cancelled.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratavik.base.BaseBottomDialog;
import com.dratavik.mcbcashier.R;

/**
 * Asks where a photo comes from: 相册 passes tag 1 (gallery), 拍照 passes tag 2 (camera). Each
 * choice closes the dialog first. The instance is kept and shown again by its caller.
 */
public class DefaultGetPhotoDialog extends BaseBottomDialog {
    @BindView(R.id.tv_gallery)
    TextView tvGallery;
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private GetPhotoOnClickListener getPhotoOnClickListener;

    public DefaultGetPhotoDialog(Context context) {
        super(context);
    }

    public void setGetPhotoOnClickListener(GetPhotoOnClickListener getPhotoOnClickListener) {
        this.getPhotoOnClickListener = getPhotoOnClickListener;
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_default_get_photo;
    }

    @Override
    public void setUiSize(View view) {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 445 units of the dp_1 dimension, truncated to pixels. If dp_1 resolved to 1.5
        // px, the window would be 667 px wide. Height follows the content.
        lp.width = (int) (445 * getContext().getResources().getDimension(R.dimen.dp_1));
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @OnClick({R.id.tv_gallery, R.id.tv_camera, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Dismissing first lets the listener open another dialog, or show this one again, without
        // it being closed afterwards. A cancel click matches no case below, so it only dismisses.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_gallery:
                // The listener is read at click time, so it can be set or replaced after the
                // dialog is built. With none set, the choice is dropped.
                if (getPhotoOnClickListener != null) {
                    getPhotoOnClickListener.onClick(1);
                }
                break;
            case R.id.tv_camera:
                if (getPhotoOnClickListener != null) {
                    getPhotoOnClickListener.onClick(2);
                }
                break;
        }
    }

    public interface GetPhotoOnClickListener {
        /**
         * @param tag 1 = gallery, 2 = camera
         */
        void onClick(int tag);
    }
}
