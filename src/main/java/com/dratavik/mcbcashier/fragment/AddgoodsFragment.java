/*
 * Provides a form screen that creates a goods record or, when setGoodsId has set a nonzero id
 * before initData runs, loads that record for editing. Unit, category and basket lists are fetched
 * the first time their row is tapped. They are cached in fields and shown in drop-down popups
 * whose choices write into shared fields such as goodsSpecUnit, goods_cls_id and mortgageBasket.
 * packageType and skuSetting decide which inputs changeUI shows, and addOrUpdateGoods checks the
 * inputs against them before sending one save request. A chosen or captured photo is uploaded
 * through OssUtils, and the returned URL is kept in image for that request.
 */
package com.dratavik.mcbcashier.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.base.EventMessage;
import com.dratavik.base.utils.GlideEngine;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.MyBaseLazyFragment;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseEntity;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.BasketBean;
import com.dratavik.mcbcashier.bean.ClassfyBean;
import com.dratavik.mcbcashier.bean.GoodsBean;
import com.dratavik.mcbcashier.bean.UnitBean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.utils.GlideUtils;
import com.dratavik.mcbcashier.utils.OssUtils;
import com.dratavik.mcbcashier.utils.ProcessT;
import com.dratavik.mcbcashier.utils.ValueUtils;
import com.dratavik.mcbcashier.view.dialog.AddKuangZiDialog;
import com.dratavik.mcbcashier.view.dialog.DefaultGetPhotoDialog;
import com.dratavik.mcbcashier.view.pop.CommonPopupWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Form state lives in plain fields rather than being read back from views, so packageType,
 * skuSetting, mortgageBasket, goodsSpecUnit, goods_cls_id and image must be kept in step with what
 * the views display.
 */
public class AddgoodsFragment extends MyBaseLazyFragment {
    @BindView(R.id.iv_goods)
    RoundedImageView ivGoods;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_san_zhuang)
    ImageView ivSanZhuang;
    @BindView(R.id.ll_package_type)
    LinearLayout llPackageType;
    @BindView(R.id.tv_package_type)
    TextView tvPackageType;
    @BindView(R.id.tv_basket1)
    TextView tvBasket1;
    @BindView(R.id.iv_ding_zhuang)
    ImageView ivDingZhuang;
    @BindView(R.id.iv_no_ding_zhuang)
    ImageView ivNoDingZhuang;
    @BindView(R.id.tv_basket)
    TextView tvBasket;
    @BindView(R.id.iv_allow)
    ImageView ivAllow;
    @BindView(R.id.iv_no_allow)
    ImageView ivNoAllow;
    @BindView(R.id.et_stock)
    EditText etStock;
    @BindView(R.id.et_specification)
    EditText etSpecification;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.ll_stock)
    LinearLayout llStock;
    @BindView(R.id.ll_specification)
    LinearLayout llSpecification;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.rll_basket)
    RoundLinearLayout rllBasket;
    @BindView(R.id.rll_classfy)
    RoundLinearLayout rllClassfy;
    @BindView(R.id.ll_sub)
    LinearLayout llSub;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.tv_classfy)
    TextView tvClassfy;
    @BindView(R.id.rll_unit)
    RoundLinearLayout rllUnit;
    @BindView(R.id.tv_stock_unit)
    TextView tvStockUnit;
    @BindView(R.id.rtv_ok)
    RoundTextView rtvOk;

    /**
     * Built on the first tap of the goods image and reused afterwards.
     */
    private DefaultGetPhotoDialog dialog;

    /**
     * Values 0, 1 and 2 pick one of the three package options handled in changeUI and
     * onViewClicked; 2 hides the specification row and drops goodsSpec and goodsSpecUnit from the
     * save request.
     */
    private int packageType = 0;
    /**
     * 0 shows the stock-warning input and lets addOrUpdateGoods send stockWarning; 1 hides that
     * input.
     */
    private int skuSetting = 1;
    /**
     * Tag of the chosen basket, sent as mortgageBasket; for the tag unNeed no per-unit basket
     * price is added to the label.
     */
    private String mortgageBasket = "unNeed";

    /**
     * Zero means create; nonzero means edit, where initData loads the record and addOrUpdateGoods
     * adds the id to the request.
     */
    private int goodsId;
    /**
     * URL of the goods image, taken from the loaded record or from the latest upload; it is sent
     * only when non-empty.
     */
    private String image;
    /**
     * Unit name from the unit popup or the loaded record; required on save unless packageType is
     * 2.
     */
    private String goodsSpecUnit;
    /**
     * Category id from the category popup or the loaded record.
     */
    private int goods_cls_id;

    /**
     * Record fetched in edit mode; it stays null in create mode.
     */
    private GoodsBean goodsBean;

    /**
     * One uploader serves every photo; getOss re-initialises it and replaces its callback on each
     * upload.
     */
    private OssUtils ossUtils = new OssUtils();

    /**
     * Must run before initData, because initData reads goodsId to choose between create and edit.
     */
    public void setGoodsId(int id) {
        goodsId = id;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_addgoods;
    }

    @Override
    protected void initView(View view) {
        tvTitle.setText("新增货品");
        // consume touches so they don't reach the views underneath
        llMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // commonModel is read when the button is clicked, not when the listener is set. On success
        // the basket list is fetched again, which replaces basketBeans and reopens the basket
        // popup so a newly added basket appears.
        setting.setOnClickListener(v -> new AddKuangZiDialog(mActivity, commonModel, bindToLifecycle(),new ProcessT(){
            @Override
            public void success(Object o) {
                getConfigBasketList();
            }

            @Override
            public void error() {

            }
        }).show());
    }

    @Override
    protected void initData() {
        // commonModel is created here, so every request method, including the one started just
        // below, needs initData to have run first.
        commonModel = new CommonModel<>();
        // Create mode stops here and leaves the form on its layout defaults.
        if (goodsId == 0)
            return;

        tvTitle.setText("修改货品");
        getGoodsInfo();
    }

    /**
     * Fetches the record by goodsId, then fills the form through loadData.
     */
    private void getGoodsInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", goodsId);
        commonModel.getGoodsInfo(getContext(), hashMap, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse response = (BaseResponse) o;
                goodsBean = ((BaseEntity<GoodsBean>) response.getData()).getEntity();
                // When isOnSale is 1, the specification field and unit row become read-only, but
                // their loaded values are still sent on save.
                if (goodsBean.getIsOnSale() == 1) {
                    etSpecification.setEnabled(false);
                    rllUnit.setEnabled(false);
                }
                loadData();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
            }
        });
    }

    /**
     * Fetches units with state normal, caches them in unitBeans and opens the popup at once, so
     * the first tap on the unit row both loads and shows.
     */
    private void getShopUnitList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("state", "normal");
        commonModel.getShopUnitList(getContext(), hashMap, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse response = (BaseResponse) o;
                unitBeans = ((BaseList<UnitBean>) response.getData()).getList();
                showUnitPopupWindow();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
            }
        });
    }

    /**
     * Fetches categories with an empty parameter map, caches them in classfyBeans and opens the
     * popup at once.
     */
    private void getClsList() {
        HashMap<String, String> hashMap = new HashMap<>();
        commonModel.getClsList(getContext(), hashMap, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse response = (BaseResponse) o;
                classfyBeans = ((BaseList<ClassfyBean>) response.getData()).getList();
                showClassfyPopupWindow();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
            }
        });
    }

    /**
     * Package-private and final because the settings dialog callback calls it too; each call
     * replaces basketBeans and shows the popup.
     */
    final void getConfigBasketList() {
        HashMap<String, String> hashMap = new HashMap<>();

        commonModel.getConfigBasketList(getContext(), hashMap, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse response = (BaseResponse) o;
                basketBeans = ((BaseList<BasketBean>) response.getData()).getList();
                showBasketPopupWindow();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
            }
        });
    }

    /**
     * These lists are null until their first successful fetch. onViewClicked uses null to choose
     * between fetching and reusing, so once set, a list is shown on later taps without a new
     * request.
     */
    private List<ClassfyBean> classfyBeans;
    private List<UnitBean> unitBeans;
    private List<BasketBean> basketBeans;

    /**
     * Copies the fetched record into the views and state fields, then calls changeUI so the
     * selection icons and visible rows match the loaded packageType and skuSetting.
     */
    private void loadData() {
        image = goodsBean.getImage();
        GlideUtils.loadImage(getContext(), image, ivGoods);
        etName.setText(goodsBean.getTitle());
        packageType = goodsBean.getPackageType();

        // The editable selectors are shown by default; the block below swaps them for read-only
        // labels when canDelete is 0.
        llPackageType.setVisibility(View.VISIBLE);
        tvPackageType.setVisibility(View.GONE);
        rllBasket.setVisibility(View.VISIBLE);
        tvBasket1.setVisibility(View.GONE);
        tvBasket.setText(goodsBean.getBasketName());
        // For any tag other than unNeed, the label gets the unit price appended; for example, name
        // A with price 2 becomes "A 2元/每个".
        if (!goodsBean.getMortgageBasket().equals("unNeed"))
            tvBasket.setText(goodsBean.getBasketName() + " " + goodsBean.getBasketUnitPrice() + "元/每个");

        // canDelete 0 freezes package type and basket: the selectors are hidden and their values
        // shown as text, while packageType and mortgageBasket keep the loaded values and are still
        // sent on save.
        if (goodsBean.getCanDelete() == 0) {
            llPackageType.setVisibility(View.GONE);
            tvPackageType.setVisibility(View.VISIBLE);
            // A value outside 0 to 2 leaves the label with its existing text.
            switch (packageType) {
                case 0:
                    tvPackageType.setText("定装");
                    break;
                case 1:
                    tvPackageType.setText("非定装");
                    break;
                case 2:
                    tvPackageType.setText("散装");
                    break;
            }
            rllBasket.setVisibility(View.GONE);
            tvBasket1.setVisibility(View.VISIBLE);
            tvBasket1.setText(goodsBean.getBasketName());
            if (!goodsBean.getMortgageBasket().equals("unNeed"))
                tvBasket1.setText(goodsBean.getBasketName() + " " + goodsBean.getBasketUnitPrice() + "元/每个");
        }

        skuSetting = goodsBean.getSkuSetting();
        etStock.setText(goodsBean.getStockWarning() + "");
        // Specification and price go through ValueUtils display formatters, so the text sent back
        // on save is the formatted form.
        etSpecification.setText(ValueUtils.showM1(goodsBean.getGoodsSpec()));
        tvUnit.setText(goodsBean.getGoodsSpecUnit());
        goodsSpecUnit = goodsBean.getGoodsSpecUnit();
        mortgageBasket = goodsBean.getMortgageBasket();
        etPrice.setText(ValueUtils.showM2(goodsBean.getDiscountPrice()));
        // An empty category name keeps the view's current text, but goods_cls_id is still copied
        // below.
        if (!TextUtils.isEmpty(goodsBean.getClsName()))
            tvClassfy.setText(goodsBean.getClsName());
        goods_cls_id = goodsBean.getGoodsClsId();

        changeUI();
    }


    /**
     * Checks name and price first, then fills the request map. The specification and unit checks
     * come after some puts, but a failed check returns before anything is sent.
     */
    private void addOrUpdateGoods() {
        String name = etName.getText().toString();
        String specification = etSpecification.getText().toString();
        String price = etPrice.getText().toString();
        String stock = etStock.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入货品名称");
            return;
        }
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShort("请输入销售单价");
            return;
        }
        // Price, name and stock are sent as the raw input strings, and skuSetting and packageType
        // as ints.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("discountPrice", price);
        hashMap.put("title", name);
        hashMap.put("skuSetting", skuSetting);
        hashMap.put("packageType", packageType);
        hashMap.put("mortgageBasket", mortgageBasket);
        if (!TextUtils.isEmpty(image))
            hashMap.put("image", image);
        // stockWarning is sent only when skuSetting is 0, the mode in which changeUI shows the
        // stock row; an empty field is left out rather than sent as an empty string.
        if (skuSetting == 0 && !TextUtils.isEmpty(stock))
            hashMap.put("stockWarning", stock);
        // Package types 0 and 1 need a specification; type 2 neither reads nor sends one.
        if (packageType == 0 || packageType == 1) {
            if (TextUtils.isEmpty(specification)) {
                ToastUtils.showShort("请输入货品规格");
                return;
            }
            hashMap.put("goodsSpec", specification);
        }
        // For example, packageType 2 skips this check and the one above, so such a record saves
        // with name, price, flags, basket and category only.
        if (packageType != 2) {
            if (TextUtils.isEmpty(goodsSpecUnit)) {
                ToastUtils.showShort("请选择单位");
                return;
            }
            hashMap.put("goodsSpecUnit", goodsSpecUnit);
        }

        if (goods_cls_id != 0 || goods_cls_id != 1)
            hashMap.put("goods_cls_id", goods_cls_id);
        // Adding the id turns the same call into an update of the loaded record.
        if (goodsId != 0)
            hashMap.put("id", goodsId);

        LogUtils.d("hashMap: " + hashMap);
        commonModel.addOrUpdateGoods(getContext(), hashMap, true, false, bindToLifecycle(), new ObserverResponseListener() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse response = (BaseResponse) o;
                // The toast needs status 200, but the change event and closing the screen happen
                // on every onSuccess.
                if (response.getStatus() == 200) {
                    ToastUtils.showShort("操作成功!");
                }
                // Posts GOODS_CHANGED on the default EventBus so subscribers elsewhere can refresh
                // before this fragment is popped.
                EventBus.getDefault().post(new EventMessage("GOODS_CHANGED", null));
                popFragment();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
            }
        });
    }

    /**
     * Expects unitBeans to be non-null; an empty list shows a toast instead of the popup.
     */
    private void showUnitPopupWindow() {
        if (unitBeans.size() == 0) {
            ToastUtils.showShort("请先创建单位");
            return;
        }
        List<String> list = new ArrayList<>();
        for (UnitBean unitBean : unitBeans) {
            list.add(unitBean.getPackageType());
        }

        CommonPopupWindow popup = new CommonPopupWindow(getActivity());
        popup.setList(list);
        popup.setOnSelectListener(new CommonPopupWindow.OnSelectListener() {
            @Override
            public void onClick(String result) {
                tvUnit.setText(result);
                // With packageType 1 the price label is per 斤 whatever unit is chosen; other types
                // show the price per chosen unit.
                if (packageType == 1)
                    tvUnitPrice.setText("元/斤");
                else
                    tvUnitPrice.setText("元/" + result);

                // Matches by name, so with duplicate names the first entry wins; goodsSpecUnit
                // ends up equal to the chosen text.
                for (UnitBean unitBean : unitBeans) {
                    if (unitBean.getPackageType().equals(result)) {
                        goodsSpecUnit = unitBean.getPackageType();
                        break;
                    }
                }
            }
        });
        popup.showAsDropDown(rllUnit);
    }

    private void showClassfyPopupWindow() {
        // An empty category list shows a toast instead of an empty popup.
        if (classfyBeans.size() == 0) {
            ToastUtils.showShort("未有分类");
            return;
        }
        List<String> list = new ArrayList<>();
        for (ClassfyBean classfyBean : classfyBeans) {
            list.add(classfyBean.getName());
        }

        CommonPopupWindow popup = new CommonPopupWindow(getActivity());
        popup.setList(list);
        popup.setOnSelectListener(new CommonPopupWindow.OnSelectListener() {
            @Override
            public void onClick(String result) {
                tvClassfy.setText(result);
                // Matching by name means two categories with the same name both resolve to the
                // first one's id.
                for (ClassfyBean classfyBean : classfyBeans) {
                    if (classfyBean.getName().equals(result)) {
                        goods_cls_id = classfyBean.getId();
                        break;
                    }
                }
            }
        });
        popup.showAsDropDown(rllClassfy);
    }

    /**
     * Entries are built in the same order as basketBeans, so the position from OnSelectListener2
     * indexes straight back into that list instead of matching the label text, which carries an
     * appended price.
     */
    private void showBasketPopupWindow() {
        List<String> list = new ArrayList<>();
        for (BasketBean basketBean : basketBeans) {
            if (!basketBean.getTag().equals("unNeed")) {
                list.add(basketBean.getBasketName() + " " + basketBean.getUnitPrice() + "元/每个");
            } else {
                list.add(basketBean.getBasketName());
            }
        }

        CommonPopupWindow popup = new CommonPopupWindow(getActivity());
        popup.setList(list);
        popup.setOnSelectListener2(new CommonPopupWindow.OnSelectListener2() {
            @Override
            public void onClick(String result, int position) {
                tvBasket.setText(result);
                BasketBean bean = basketBeans.get(position);
                // Only the tag is stored; the chosen label stays in tvBasket for display.
                mortgageBasket = bean.getTag();
            }
        });
        popup.showAsDropDown(rllBasket);
    }

    /**
     * Resets all package and stock icons to mcb_26 and the stock unit to 件, then marks the chosen
     * options with mcb_25 and shows or hides rows, so it is safe to call after any change to
     * packageType or skuSetting.
     */
    private void changeUI() {
        ivDingZhuang.setImageResource(R.drawable.mcb_26);
        ivNoDingZhuang.setImageResource(R.drawable.mcb_26);
        ivSanZhuang.setImageResource(R.drawable.mcb_26);
        tvStockUnit.setText("件");

        switch (packageType) {
            case 0:
                ivDingZhuang.setImageResource(R.drawable.mcb_25);
                llSpecification.setVisibility(View.VISIBLE);
                tvSubTitle.setText("货品规格");
                llSub.setVisibility(View.VISIBLE);
                // The price label follows the unit only once a unit has been chosen; otherwise it
                // keeps its previous text.
                if (!TextUtils.isEmpty(tvUnit.getText().toString()))
                    tvUnitPrice.setText("元/" + tvUnit.getText().toString());
                break;
            case 1:
                tvUnitPrice.setText("元/斤");
                ivNoDingZhuang.setImageResource(R.drawable.mcb_25);
                llSpecification.setVisibility(View.VISIBLE);
                tvSubTitle.setText("货品规格");
                llSub.setVisibility(View.VISIBLE);
                TextUtils.isEmpty(tvUnit.getText().toString());
                break;
            // Bulk mode hides the specification row and counts stock in 斤.
            case 2:
                ivSanZhuang.setImageResource(R.drawable.mcb_25);
                llSpecification.setVisibility(View.GONE);
                tvUnitPrice.setText("元/斤");
                tvStockUnit.setText("斤");
                break;
        }

        ivAllow.setImageResource(R.drawable.mcb_26);
        ivNoAllow.setImageResource(R.drawable.mcb_26);
        // skuSetting 0 shows the stock-warning input that addOrUpdateGoods reads; 1 hides it.
        switch (skuSetting) {
            case 0:
                ivNoAllow.setImageResource(R.drawable.mcb_25);
                llStock.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivAllow.setImageResource(R.drawable.mcb_25);
                llStock.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Package and stock toggles set state and then redraw through changeUI; each popup row fetches
     * on the first tap and reuses the cached list after that; rtv_ok saves.
     */
    @OnClick({R.id.ll_back, R.id.iv_goods, R.id.iv_san_zhuang, R.id.iv_ding_zhuang, R.id.iv_no_ding_zhuang, R.id.iv_allow, R.id.iv_no_allow, R.id.rll_basket, R.id.rll_classfy, R.id.rll_unit, R.id.rtv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                popFragment();
                break;
            case R.id.iv_goods:
                showDefaultGetPhotoDialog();
                break;
            case R.id.iv_san_zhuang:
                packageType = 2;
                changeUI();
                break;
            case R.id.iv_ding_zhuang:
                packageType = 0;
                changeUI();
                break;
            case R.id.iv_no_ding_zhuang:
                packageType = 1;
                changeUI();
                break;
            case R.id.iv_allow:
                skuSetting = 1;
                changeUI();
                break;
            case R.id.iv_no_allow:
                skuSetting = 0;
                changeUI();
                break;
            case R.id.rll_basket:
                if (basketBeans != null) {
                    showBasketPopupWindow();
                } else {
                    getConfigBasketList();
                }
                break;
            case R.id.rll_classfy:
                if (classfyBeans != null) {
                    showClassfyPopupWindow();
                } else {
                    getClsList();
                }
                break;
            case R.id.rll_unit:
                if (unitBeans != null) {
                    showUnitPopupWindow();
                } else {
                    getShopUnitList();
                }
                break;
            case R.id.rtv_ok:
                addOrUpdateGoods();
                break;
        }
    }


    /**
     * The dialog is built once but gets a fresh listener on each call. Tag 1 opens the gallery for
     * a single image and tag 2 opens the camera; both compress and return through
     * onActivityResult.
     */
    private void showDefaultGetPhotoDialog() {
        if (dialog == null) {
            dialog = new DefaultGetPhotoDialog(getContext());
        }
        dialog.setGetPhotoOnClickListener(new DefaultGetPhotoDialog.GetPhotoOnClickListener() {
            @Override
            public void onClick(int tag) {
                /** 选择图片（单选）*/
                if (tag == 1) {
                    // The gallery and the camera each have their own request code. onActivityResult
                    // treats both the same way.
                    PictureSelector.create(AddgoodsFragment.this)
                            .openGallery(PictureMimeType.ofImage())// 图片 PictureMimeType.ofImage()
                            .selectionMode(PictureConfig.SINGLE)//单选
                            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                            .compress(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult requestCode

                } else if (tag == 2) {
                    /** 打开相机*/
                    PictureSelector.create(AddgoodsFragment.this)
                            .openCamera(PictureMimeType.ofImage())// 图片 PictureMimeType.ofImage()
                            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                            .compress(true)
                            .forResult(PictureConfig.REQUEST_CAMERA);//结果回调onActivityResult requestCode
                }
            }
        });
        dialog.show();
    }

    /**
     * Starts the upload of the chosen media. The success callback switches to the UI thread before
     * setting image and showing the uploaded picture, so the next save sends the new URL.
     */
    private void getOss(List<LocalMedia> result) {
        ossUtils.init(getActivity());
        ossUtils.uploadOss(result, false, bindToLifecycle());
        ossUtils.setCallBack(new OssUtils.OssCallBack() {
            @Override
            public void success(String url) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        image = url;
                        GlideUtils.loadImage(getContext(), url, ivGoods);
                    }
                });
            }

            @Override
            public void failure() {
            }

            @Override
            public void progress(int currentSize) {

            }
        });
    }

    /**
     * Only RESULT_OK results are handled; results for other request codes pass through untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            LogUtils.d("onActivityResult");
            // 图片选择结果回调
            List<LocalMedia> selectList;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                case PictureConfig.REQUEST_CAMERA:
                    // Reads the media chosen in the picker from the returned Intent and passes it
                    // to the upload.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    getOss(selectList);
                    break;
            }
        }
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
