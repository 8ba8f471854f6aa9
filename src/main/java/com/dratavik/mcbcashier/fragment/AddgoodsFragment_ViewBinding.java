/*
 * Wires an AddgoodsFragment to the views inside an inflated layout. The constructor looks up each
 * view by id from the given root and stores it on the fragment's fields. It attaches click
 * listeners to the tappable views, and all of them forward to the fragment's single onViewClicked
 * method. Every lookup is required, so a layout that lacks one of these ids, or holds a view of
 * another class there, fails the binding with an IllegalStateException. The binding keeps the
 * fragment and the clickable views until unbind, which may run only once, nulls the fields and
 * detaches every listener.
 */
package com.dratavik.mcbcashier.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AddgoodsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment from construction until unbind; a null value here is what marks the
     * binding as already cleared.
     */
    private AddgoodsFragment target;

    /**
     * Each clickable view is also kept here, apart from the fragment's own field, so unbind can
     * still remove its listener after the fragment's fields have been set to null.
     */
    private View view7f0801c3;
    private View view7f080176;
    private View view7f08017f;
    private View view7f080184;
    private View view7f08016e;
    private View view7f08017e;
    private View view7f080179;
    private View view7f080268;
    private View view7f080254;
    private View view7f080283;
    private View view7f080250;

    /**
     * Runs the lookups top to bottom against source, which must already contain the full layout. A
     * failure stops the constructor where it happens. For example, a layout without et_price
     * throws at the etPrice lookup: tvTitle through etSpecification are already assigned, and
     * llBack and the three image views already have listeners. Every later field, including
     * ivAllow and its listener, stays unset.
     */
    public AddgoodsFragment_ViewBinding(final AddgoodsFragment target, View source) {
        this.target = target;

        View view;
        // The quoted text only names the field and handler in the library's error message when the
        // id is missing or the class is wrong; it plays no part in the lookup.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Clickable views take two steps, an untyped lookup and then a cast. The same View object
        // is needed both for the typed field and, uncast, for the listener and the reference kept
        // below.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f0801c3 = view;
        // The library's debouncing listener lets one click through, then ignores clicks until a
        // re-enable task posted to the view runs. Its flag is shared by all such listeners, so a
        // quick double tap, or a near-simultaneous tap on another bound view, reaches
        // onViewClicked only once. The anonymous listener captures target, which is why unbind
        // must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls this same handler, so onViewClicked can tell them
                // apart only by the view it receives here, for instance by its id.
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are looked up and cast in a single call.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_ding_zhuang, "field 'ivDingZhuang' and method 'onViewClicked'");
        target.ivDingZhuang = Utils.castView(view, R.id.iv_ding_zhuang, "field 'ivDingZhuang'", ImageView.class);
        view7f080176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_no_ding_zhuang, "field 'ivNoDingZhuang' and method 'onViewClicked'");
        target.ivNoDingZhuang = Utils.castView(view, R.id.iv_no_ding_zhuang, "field 'ivNoDingZhuang'", ImageView.class);
        view7f08017f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_san_zhuang, "field 'ivSanZhuang' and method 'onViewClicked'");
        target.ivSanZhuang = Utils.castView(view, R.id.iv_san_zhuang, "field 'ivSanZhuang'", ImageView.class);
        view7f080184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSpecification = Utils.findRequiredViewAsType(source, R.id.et_specification, "field 'etSpecification'", EditText.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_allow, "field 'ivAllow' and method 'onViewClicked'");
        target.ivAllow = Utils.castView(view, R.id.iv_allow, "field 'ivAllow'", ImageView.class);
        view7f08016e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_no_allow, "field 'ivNoAllow' and method 'onViewClicked'");
        target.ivNoAllow = Utils.castView(view, R.id.iv_no_allow, "field 'ivNoAllow'", ImageView.class);
        view7f08017e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etStock = Utils.findRequiredViewAsType(source, R.id.et_stock, "field 'etStock'", EditText.class);
        target.llSpecification = Utils.findRequiredViewAsType(source, R.id.ll_specification, "field 'llSpecification'", LinearLayout.class);
        target.llStock = Utils.findRequiredViewAsType(source, R.id.ll_stock, "field 'llStock'", LinearLayout.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_goods, "field 'ivGoods' and method 'onViewClicked'");
        // The cast requires the library's RoundedImageView; a plain ImageView under iv_goods would
        // make castView throw.
        target.ivGoods = Utils.castView(view, R.id.iv_goods, "field 'ivGoods'", RoundedImageView.class);
        view7f080179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rll_unit, "field 'rllUnit' and method 'onViewClicked'");
        // rllUnit, rllClassfy and rllBasket are bound as the flyco round layout class, so the
        // layout must declare that class at these ids and not a plain LinearLayout.
        target.rllUnit = Utils.castView(view, R.id.rll_unit, "field 'rllUnit'", RoundLinearLayout.class);
        view7f080268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rll_classfy, "field 'rllClassfy' and method 'onViewClicked'");
        target.rllClassfy = Utils.castView(view, R.id.rll_classfy, "field 'rllClassfy'", RoundLinearLayout.class);
        view7f080254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvClassfy = Utils.findRequiredViewAsType(source, R.id.tv_classfy, "field 'tvClassfy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rtv_ok, "field 'rtvOk' and method 'onViewClicked'");
        target.rtvOk = Utils.castView(view, R.id.rtv_ok, "field 'rtvOk'", RoundTextView.class);
        view7f080283 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
        target.llPackageType = Utils.findRequiredViewAsType(source, R.id.ll_package_type, "field 'llPackageType'", LinearLayout.class);
        target.tvPackageType = Utils.findRequiredViewAsType(source, R.id.tv_package_type, "field 'tvPackageType'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
        target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'llSub'", LinearLayout.class);
        target.tvStockUnit = Utils.findRequiredViewAsType(source, R.id.tv_stock_unit, "field 'tvStockUnit'", TextView.class);
        target.tvBasket = Utils.findRequiredViewAsType(source, R.id.tv_basket, "field 'tvBasket'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rll_basket, "field 'rllBasket' and method 'onViewClicked'");
        target.rllBasket = Utils.castView(view, R.id.rll_basket, "field 'rllBasket'", RoundLinearLayout.class);
        view7f080250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBasket1 = Utils.findRequiredViewAsType(source, R.id.tv_basket1, "field 'tvBasket1'", TextView.class);
        // This is the last lookup. Once it returns, every fragment field named in this constructor
        // is non-null until unbind.
        target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local before it is nulled, so the rest of the method can still
        // reach the fragment.
        AddgoodsFragment target = this.target;
        // The first call sets target to null, so a second call to unbind throws instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this step, fragment code that reads any of these fields gets null. The fragment
        // can then outlive its views without keeping them reachable.
        target.tvTitle = null;
        target.llBack = null;
        target.etName = null;
        target.ivDingZhuang = null;
        target.ivNoDingZhuang = null;
        target.ivSanZhuang = null;
        target.etSpecification = null;
        target.etPrice = null;
        target.ivAllow = null;
        target.ivNoAllow = null;
        target.etStock = null;
        target.llSpecification = null;
        target.llStock = null;
        target.llMain = null;
        target.ivGoods = null;
        target.rllUnit = null;
        target.rllClassfy = null;
        target.tvUnit = null;
        target.tvClassfy = null;
        target.rtvOk = null;
        target.tvUnitPrice = null;
        target.llPackageType = null;
        target.tvPackageType = null;
        target.tvSubTitle = null;
        target.llSub = null;
        target.tvStockUnit = null;
        target.tvBasket = null;
        target.rllBasket = null;
        target.tvBasket1 = null;
        target.setting = null;

        // Removing each listener breaks the link from the view back to the fragment through the
        // captured target; the kept reference is then dropped as well.
        view7f0801c3.setOnClickListener(null);
        view7f0801c3 = null;
        view7f080176.setOnClickListener(null);
        view7f080176 = null;
        view7f08017f.setOnClickListener(null);
        view7f08017f = null;
        view7f080184.setOnClickListener(null);
        view7f080184 = null;
        view7f08016e.setOnClickListener(null);
        view7f08016e = null;
        view7f08017e.setOnClickListener(null);
        view7f08017e = null;
        view7f080179.setOnClickListener(null);
        view7f080179 = null;
        view7f080268.setOnClickListener(null);
        view7f080268 = null;
        view7f080254.setOnClickListener(null);
        view7f080254 = null;
        view7f080283.setOnClickListener(null);
        view7f080283 = null;
        view7f080250.setOnClickListener(null);
        view7f080250 = null;
    }
}
