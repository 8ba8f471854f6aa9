/*
 * Screen with two tabs that shows the name and tag carried by the BATCH_ITEM_TAG bus event and
 * offers a print menu. initView subscribes to the event, sets the tab titles, restyles the titles
 * on each tab change and opens a two-item popup under the print button.
 */
package com.dratavik.mcbcashier.fragment.batch;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dratavik.base.commons.P;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.utils.DensityUtil;
import com.dratavik.mcbcashier.view.pop.CommonPopupWindow;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JieSuanFrame extends MyBaseLazyFragment {

    @BindView(R.id.quxiao)
    RoundTextView quxiao;
    @BindView(R.id.qujiesuan)
    RoundTextView qujiesuan;
    @BindView(R.id.dayin)
    RoundLinearLayout dayin;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tipName)
    TextView tipName;
    @BindView(R.id.tipTag)
    TextView tipTag;

    @Override
    protected int getLayoutRes() {
        return R.layout.jiesuan_frame;
    }

    @Override
    protected void initView(View view) {
        // Sticky observation also delivers the last value posted before this subscription, and is
        // tied to this fragment's lifecycle. The payload is cast to JSONObject and must carry name
        // and tag strings; a missing key is logged rather than thrown.
        LiveEventBus.get("BATCH_ITEM_TAG").observeSticky(this, (data) -> {
            JSONObject object = (JSONObject) data;
            try {
                tipName.setText(object.getString("name"));
                tipTag.setText(object.getString("tag"));
            } catch (JSONException e) {
                e.printStackTrace();
                P.c(e.getMessage());
            }
        });

        // Two titles, so onTabSelect receives index 0 or 1.
        tabLayout.setTitle(new String[]{"结算详情","销售详情"});
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Titles are restyled only when a tab is selected, not during setup.
                setTextSize(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        // The popup lists two print choices and is anchored below the print button.
        dayin.setOnClickListener((v)->{
            List<String> data = new ArrayList<>();
            data.add("打印结算单明细");
            data.add("打印结算单");
            CommonPopupWindow commonPopupWindow  = new CommonPopupWindow(mActivity);
            commonPopupWindow.setList(data);
            commonPopupWindow.setOnSelectListener2((text, position)->{

            });
            commonPopupWindow.showAsDropDown(dayin);
        });
    }

    /**
     * Enlarges and bolds the selected title and dims the others. scale is the pixel size of the
     * dp_1 dimension; 18 or 15 times it goes through DensityUtil.px2dip, and the result is passed
     * to setTextSize, which reads it as sp. For example, if dp_1 resolves to 3 px, the selected
     * title starts from 54 px.
     */
    private void setTextSize(int selectedIndex) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView title = tabLayout.getTitleView(i);
            float scale = getContext().getResources().getDimension(R.dimen.dp_1);
            if (selectedIndex == i) {
                title.setTextSize(DensityUtil.px2dip(getContext(), 18 * scale));
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setTextColor(getResources().getColor(R.color.gray_66));

            } else {
                title.setTextSize(DensityUtil.px2dip(getContext(), 15 * scale));
                title.setTypeface(Typeface.DEFAULT);
                title.setTextColor(getResources().getColor(R.color.gray_99));

            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRetryBtnClick() {

    }
}
