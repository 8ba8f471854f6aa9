/*
 * A buyer picker. It loads buyers through CommonModel.searchBuyer into a three-column grid. When
 * the loaded head texts, with "全" added, number more than indexMaxCount, it also shows a vertical
 * index whose taps filter the loaded list by nickname. Typing, the search key and the
 * "REF_ADD_USER" event all re-run searchBuyer, which replaces buyerBeanList and rebuilds indexList
 * and otherIndexList. Tapping a buyer hands it to SelectBuyerClickListener and closes the dialog.
 * The child buttons post "USER_DETAIL" or confirm a hiddenBuyer call. The slot at position
 * indexMaxCount opens IndexPopupWindow, which swaps head texts between the two index lists.
 */
package com.dratavik.mcbcashier.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.base.BaseBottomDialog;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.ExceptionHandle;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.bean.BuyerBean1;
import com.dratavik.mcbcashier.bean.MessageBean;
import com.dratavik.mcbcashier.model.CommonModel;
import com.dratavik.mcbcashier.view.pop.IndexPopupWindow;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectBuyerDialog extends BaseBottomDialog {
  @BindView(R.id.rv_index) RecyclerView rvIndex;
  @BindView(R.id.et_search) EditText etSearch;
  @BindView(R.id.iv_clear) ImageView ivClear;
  @BindView(R.id.rv_buyer) RecyclerView rvBuyer;
  @BindView(R.id.tv_buyer) TextView tvBuyer;
  @BindView(R.id.rtv_add_buyer) RoundTextView rtvAddBuyer;
  private MessageBean messageBean;
  private Context context;
  private Activity activity;
  private CommonModel commonModel;
  private LifecycleTransformer lifecycleTransformer;
  private BaseQuickAdapter buyerAdapter;
  private BaseQuickAdapter indexAdapter;
  /**
   * This is the number of index entries shown as text. With 9, the index shows rows 0 to 9, and
   * row 9 becomes the overflow button.
   */
  private int indexMaxCount = 9;
  /**
   * The highlighted index row. Row 0 is the "全" entry that searchBuyer puts first.
   */
  private int indexPos = 0;
  /**
   * The latest server result. filterData always filters this list rather than the adapter's
   * contents, so successive filters do not narrow each other.
   */
  private List<BuyerBean1> buyerBeanList;
  private List<String> indexList;
  /**
   * Head texts beyond the visible index, listed in IndexPopupWindow.
   */
  private List<String> otherIndexList;
  /**
   * Set when a result needs the index. clearSearchText uses it to show the index again after a
   * search key press hid it.
   */
  private boolean rvIndexShow;
  private SelectBuyerDialog.OnClickListener onClickListener;
  private SelectBuyerClickListener selectBuyerClickListener;

  public SelectBuyerDialog(
    Context context, Activity activity, LifecycleTransformer lifecycleTransformer,LifecycleOwner lifecycleOwner) {
    super(context);

    // Re-runs the current search text whenever "REF_ADD_USER" is posted. The observer is tied to
    // lifecycleOwner.
    LiveEventBus.get("REF_ADD_USER").observe(lifecycleOwner, (it) -> {
      searchBuyer(etSearch.getText().toString());
    });
    this.context = context;
    this.activity = activity;
    this.lifecycleTransformer = lifecycleTransformer;
    // The views are used here in the constructor, so this relies on them being bound by the time
    // super(context) returns.
    rvBuyer.setLayoutManager(new GridLayoutManager(getContext(),3));
    buyerAdapter = new BaseQuickAdapter<BuyerBean1, BaseViewHolder>(R.layout.item_buyer) {
      @Override protected void convert(BaseViewHolder holder, BuyerBean1 item) {
        // A buyer with a mobile number shows the remark on top, with the mobile number and
        // nickname joined below it. Otherwise only the nickname is shown.
        if(item.getMobile().length() != 0){
          holder.setText(R.id.tv_name1,item.getRemark());
          holder.setText(R.id.tv_name,item.getMobile() + item.getNickName());
        }else{
          holder.setText(R.id.tv_name,item.getNickName());
        }
        // The detail button is hidden for the buyer whose userId is 1.
        holder.setGone(R.id.tv_detail,item.getUserId() == 1);
      }
    };
    rvBuyer.setAdapter(buyerAdapter);
    buyerAdapter.addChildClickViewIds(R.id.tv_detail,R.id.tv_del);
    buyerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      BuyerBean1 buyerBean = (BuyerBean1) adapter.getData().get(position);
      switch (view.getId()){
        case R.id.tv_detail:
          LiveEventBus.get("USER_DETAIL").post(buyerBean.getUserId());
          dismiss();
          break;
        case R.id.tv_del:
          // A buyer whose mobile equals "mcb_sys" cannot be hidden. The toast is shown and no
          // confirm dialog opens.
          if(buyerBean.getMobile().equals("mcb_sys")){

            ToastUtils.showShort("无法删除");
            return;
          }
          DefaultConfirmDialog dialog = new DefaultConfirmDialog(context);
          dialog.setMessage("是否删除" + buyerBean.getNickName() + "?");
          // hiddenBuyer runs only after the user confirms in the second dialog.
          dialog.setConfirmClickListener(() -> {
            delBuyer(buyerBean.getUserId());
            dialog.dismiss();
          });
          dialog.show();
          break;
      }
    });
    buyerAdapter.setOnItemClickListener((adapter, view, position) -> {
      BuyerBean1 buyerBean = (BuyerBean1) buyerAdapter.getData().get(position);
      selectBuyerClickListener.onClick(buyerBean);
      dismiss();
    });
    rvIndex.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
    indexAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_index1) {
      @Override protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_title,item);
        holder.setVisible(R.id.tv_title,true);
        holder.setVisible(R.id.iv,false);
        holder.setVisible(R.id.line,true);
        RoundFrameLayout roundFrameLayout = holder.findView(R.id.rfl);
        holder.findView(R.id.line).setBackgroundResource(R.color.white);
        // Corners and colour are reset on every bind because holders are recycled. Without the
        // reset, a row that was once first or last would keep its rounding.
        roundFrameLayout.getDelegate().setCornerRadius_TL(0);
        roundFrameLayout.getDelegate().setCornerRadius_TR(0);
        if(holder.getLayoutPosition() == 0){
          roundFrameLayout.getDelegate().setCornerRadius_TL(8);
          roundFrameLayout.getDelegate().setCornerRadius_TR(8);
        }
        roundFrameLayout.getDelegate().setCornerRadius_BL(0);
        roundFrameLayout.getDelegate().setCornerRadius_BR(0);
        if(getItemCount()-1 == holder.getLayoutPosition()){
          roundFrameLayout.getDelegate().setCornerRadius_BL(8);
          roundFrameLayout.getDelegate().setCornerRadius_BR(8);
          holder.setVisible(R.id.line,false);
          // The overflow icon replaces the title only on the last row, and only when the list was
          // capped so that this row sits at position indexMaxCount.
          if(indexMaxCount == holder.getLayoutPosition()){
            holder.setVisible(R.id.tv_title,false);
            holder.setVisible(R.id.iv,true);
          }
        }

        roundFrameLayout.getDelegate().setBackgroundColor(Color.parseColor("#F0F0F0"));
        if(indexPos == holder.getLayoutPosition()){
          roundFrameLayout.getDelegate().setBackgroundColor(Color.parseColor("#D9F7BE"));
        }
      }


      @Override public int getItemCount() {
        // The row count is capped at indexMaxCount + 1. For example, 12 entries give 10 rows, and
        // 6 entries give 6.
        return super.getItemCount() > indexMaxCount?indexMaxCount+1:super.getItemCount();
      }
    };
    rvIndex.setAdapter(indexAdapter);
    indexAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String item = (String) indexAdapter.getData().get(position);
        if(position == indexMaxCount){
          showIndexPopupWindow();
        }else{
          indexPos = position;
          indexAdapter.notifyDataSetChanged();
          // Setting etSearch fires afterTextChanged. An empty text reloads through
          // searchBuyer(""), while a head text shorter than 8 characters only shows the clear
          // icon, so filterData does the filtering locally.
          if(item.equals("全")){
            etSearch.setText("");
            clearSearchText();
            filterData("");
          }else{
            etSearch.setText(item);
            filterData(item);
          }

        }
      }
    });
    initSearchListener();
    initData();
  }
  public void setMessageBean(MessageBean messageBean) {
    this.messageBean = messageBean;
    tvBuyer.setText(messageBean.getBuyerNickName());
  }
  public void setSelectBuyerClickListener(SelectBuyerClickListener selectBuyerClickListener) {
    this.selectBuyerClickListener = selectBuyerClickListener;
  }
  public void setOnClickListener(SelectBuyerDialog.OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
  }
  private void initSearchListener() {
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key queries the server only for non-empty text, and it hides the index
        // because the result is a search, not a browse. It always consumes the action.
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
          String search = etSearch.getText().toString();
          if(!TextUtils.isEmpty(search)){
            rvIndex.setVisibility(View.GONE);
            searchBuyer(search);
          }
          // 隐藏键盘
          KeyboardUtils.hideSoftInput(getWindow());
          return true;
        }
        return false;
      }
    });

    etSearch.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        String search = s.toString();
        if(TextUtils.isEmpty(search)){
          ivClear.setVisibility(View.GONE);
          clearSearchText();
          searchBuyer("");
        }else{
          ivClear.setVisibility(View.VISIBLE);
          // Text of 8 or more characters goes to the server. For example, 7 characters change only
          // the clear icon. filterData runs at once against the previous buyerBeanList, before the
          // response replaces it.
          if(search.length() >= 8){
            searchBuyer(search);
            if(buyerBeanList != null){
              filterData(search);
            }
          }
        }
      }
    });
  }
  /**
   * A buyer matches when its nickname contains search as a case-sensitive substring. An empty
   * search keeps every buyer.
   */
  private void filterData(String search) {
    List<BuyerBean1> newBuyerBeanList = new ArrayList<>();
    for (BuyerBean1 buyerBean1 : buyerBeanList) {
      if(buyerBean1.getNickName().contains(search)){
        newBuyerBeanList.add(buyerBean1);
      }
    }
    buyerAdapter.setList(newBuyerBeanList);
  }
  private void clearSearchText(){
    if(rvIndexShow){
      rvIndex.setVisibility(View.VISIBLE);
    }
    // The highlight returns to the "全" row whether or not the index is visible.
    indexPos = 0;
    indexAdapter.notifyDataSetChanged();
  }

  private void showIndexPopupWindow() {
    IndexPopupWindow indexPopupWindow = new IndexPopupWindow(activity);
    indexPopupWindow.setList(otherIndexList);
    indexPopupWindow.setOnSelectListener(new IndexPopupWindow.OnSelectListener() {
      @Override public void onClick(String s, int position) {
        // With "全" highlighted, the chosen text is inserted at row 1 and the older rows shift
        // down. The text that lands at row indexMaxCount, behind the overflow slot, takes the
        // chosen text's place in the popup list. For example, inserting X into [全,A…I] leaves H at
        // row 9, and H replaces X in otherIndexList. Otherwise, the chosen text overwrites row 1,
        // and the text it displaces moves into the popup list.
        if (indexPos == 0){
          indexPos = 1;
          indexList.add(indexPos,s);
          otherIndexList.set(position,indexList.get(indexMaxCount));
        }else{
          indexPos = 1;
          otherIndexList.set(position,indexList.get(1));
          indexList.set(1,s);
        }
        indexAdapter.setList(indexList);
        indexPopupWindow.setList(otherIndexList);
        filterData(s);
      }
    });
    // The popup is anchored bottom-right, offset 98 dp_1 units from the right edge.
    int x = (int) (98* getContext().getResources().getDimension(R.dimen.dp_1));
    indexPopupWindow.showAtLocation(rvIndex, Gravity.BOTTOM | Gravity.RIGHT,x,0);
  }

  private void initData() {
    commonModel = new CommonModel();
    searchBuyer("");

  }
  private void searchBuyer(String search){
    HashMap map = new HashMap();
    map.put("search",search);
    // The isAll and isHidden flags are 0 for an empty search, and 1 and 2 for any other search.
    map.put("isAll",search.length() == 0?0:1);
    map.put("isHidden",search.length() == 0?0:2);

    commonModel.searchBuyer(
      context, map, true, false, lifecycleTransformer,
      new ObserverResponseListener() {
        @Override public void onSuccess(Object o) {
          BaseResponse<BaseList<BuyerBean1>> response =
            (BaseResponse<BaseList<BuyerBean1>>) o;
          buyerBeanList = response.getData().getList();
          buyerAdapter.setList(buyerBeanList);
          // Collects the distinct head texts in order of first appearance, then puts "全" in front.
          List<String> headTextList = new ArrayList<>();
          for (BuyerBean1 buyerBean1 : buyerBeanList) {
            if(!headTextList.contains(buyerBean1.getHeadText())){
              headTextList.add(buyerBean1.getHeadText());
            }
          }
          headTextList.add(0,"全");
          rvIndex.setVisibility(View.GONE);
          // The index appears only when the list with "全" has more than indexMaxCount entries. For
          // example, 9 head texts plus "全" make 10, which shows it, and 8 plus "全" make 9, which
          // hides it.
          if(headTextList.size() > indexMaxCount){
            rvIndex.setVisibility(View.VISIBLE);
            rvIndexShow = true;
            indexList = new ArrayList<>();
            otherIndexList = new ArrayList<>();
            // indexList takes entries 0 to 9, and otherIndexList starts at entry 9. The entry
            // hidden behind the overflow icon therefore still appears in the popup.
            indexList.addAll(headTextList.subList(0,indexMaxCount+1));
            otherIndexList.addAll(headTextList.subList(indexMaxCount,headTextList.size()));
            indexAdapter.setList(indexList);
          }
        }

        // On error the previous list and index stay as they were.
        @Override public void onError(ExceptionHandle.ResponeThrowable e) {

        }
      }
    );
  }
  @Override public void setUiSize(View view) {
    Window dialogWindow;
    WindowManager.LayoutParams lp;
    dialogWindow = getWindow();
    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
    lp = dialogWindow.getAttributes();
    // The window is 1275 by 750 dp_1 units and centred.
    lp.width = (int) (1275*getContext().getResources().getDimension(R.dimen.dp_1));
    lp.height = (int) (750*getContext().getResources().getDimension(R.dimen.dp_1));
    dialogWindow.setAttributes(lp);
    dialogWindow.setGravity(Gravity.CENTER);
    setContentView(view);
    this.setCanceledOnTouchOutside(true);
    this.setCancelable(true);

  }

  @Override public int setLayoutId() {
    return R.layout.dialog_select_buyer;
  }
  public interface OnClickListener {
    void onClick();
  }

  public interface SelectBuyerClickListener{
    void onClick(BuyerBean1 buyerBean);
  }
  @OnClick({R.id.iv_clear, R.id.rtv_add_buyer})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_clear:
        etSearch.setText("");
        clearSearchText();
        break;
      case R.id.rtv_add_buyer:
        // The add-buyer button calls onClickListener without a null check, so a listener is
        // expected to be set through setOnClickListener before the dialog is shown.
        onClickListener.onClick();
        break;
    }
  }

  private void delBuyer(int userId) {
    HashMap map = new HashMap();
    map.put("userId",userId);
    commonModel.hiddenBuyer(
      context, map, true, false, lifecycleTransformer,
      new ObserverResponseListener() {
        // On success the dialog closes and the server's message is shown as a toast.
        @Override public void onSuccess(Object o) {
          BaseResponse response = (BaseResponse) o;
          dismiss();
          ToastUtils.showShort(response.getMsg());
        }
        @Override public void onError(ExceptionHandle.ResponeThrowable e) {

        }
      }
    );
  }
}
