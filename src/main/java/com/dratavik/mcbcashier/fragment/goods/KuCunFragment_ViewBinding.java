/*
 * Connects the fragment's annotated view fields to the views in its inflated layout and releases
 * them again. The constructor looks each view up by id in the source view and assigns it to the
 * matching field, with a type check. unbind sets every one of those fields back to null and can
 * run only once. A view field added to the fragment needs a line in both methods.
 */
package com.dratavik.mcbcashier.fragment.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;
import com.dratavik.mcbcashier.view.CusKeyboardView;

public class KuCunFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; set to null by unbind, which marks them as cleared.
   */
  private KuCunFragment target;

  /**
   * Each lookup searches the whole source view tree by id, so the order of these lines does not
   * matter; the string names the field in the exception thrown when a view is missing or of the
   * wrong type.
   */
  public KuCunFragment_ViewBinding(KuCunFragment target, View source) {
    this.target = target;

    // A required lookup throws instead of returning null, so a layout without one of these ids
    // fails here, when the view is bound, and not later on first use.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.rightList = Utils.findRequiredViewAsType(source, R.id.rightList, "field 'rightList'", RecyclerView.class);
    target.item0 = Utils.findRequiredViewAsType(source, R.id.item0, "field 'item0'", TextView.class);
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", TextView.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", TextView.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'item3'", TextView.class);
    target.rightBack = Utils.findRequiredViewAsType(source, R.id.rightBack, "field 'rightBack'", ImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.goodName, "field 'goodName'", RoundTextView.class);
    target.real = Utils.findRequiredViewAsType(source, R.id.real, "field 'real'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", TextView.class);
    target.input1 = Utils.findRequiredViewAsType(source, R.id.input1, "field 'input1'", TextView.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'keyboardView'", CusKeyboardView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", RoundTextView.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboardLayout, "field 'keyboardLayout'", LinearLayout.class);
    target.batchName = Utils.findRequiredViewAsType(source, R.id.batchName, "field 'batchName'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", RoundTextView.class);
    target.real1 = Utils.findRequiredViewAsType(source, R.id.real1, "field 'real1'", TextView.class);
    target.rfl1 = Utils.findRequiredViewAsType(source, R.id.rfl1, "field 'rfl1'", RoundLinearLayout.class);
    target.rfl2 = Utils.findRequiredViewAsType(source, R.id.rfl2, "field 'rfl2'", RoundLinearLayout.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", RoundTextView.class);
    // Every field bound above must also be cleared in unbind, or the fragment keeps a reference to
    // a view from a discarded layout.
    target.kucun = Utils.findRequiredViewAsType(source, R.id.kucun, "field 'kucun'", TextView.class);
  }

  @Override
  public void unbind() {
    KuCunFragment target = this.target;
    // A second call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding is marked as cleared even if a later
    // line throws.
    this.target = null;

    // Each field set in the constructor is set back to null here, leaving the fragment with no
    // references to the old views.
    target.title = null;
    target.llBack = null;
    target.parentLayout = null;
    target.rvGoods = null;
    target.etSearch = null;
    target.ivClear = null;
    target.rightList = null;
    target.item0 = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.rightBack = null;
    target.goodName = null;
    target.real = null;
    target.input = null;
    target.input1 = null;
    target.keyboardView = null;
    target.confirm = null;
    target.keyboardLayout = null;
    target.batchName = null;
    target.submit = null;
    target.real1 = null;
    target.rfl1 = null;
    target.rfl2 = null;
    target.next = null;
    target.kucun = null;
  }
}
