/*
 * Connects the views of the inflated cost form to the fragment's fields and releases them again.
 * The constructor finds each view by id and casts it to the field's type, failing if a view is
 * absent or of another type. unbind clears every field so the fragment no longer holds the views
 * once its view is gone.
 */
package com.dratavik.mcbcashier.fragment.batch;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.dratavik.mcbcashier.R;

public class AddFeiYongFrame_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws instead of clearing twice.
     */
    private AddFeiYongFrame target;

    public AddFeiYongFrame_ViewBinding(AddFeiYongFrame target, View source) {
        this.target = target;

        // The description string is what appears in the error if this lookup fails.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
        target.item0 = Utils.findRequiredViewAsType(source, R.id.item0, "field 'item0'", CheckBox.class);
        target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", CheckBox.class);
        target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", TextView.class);
        target.item2Layout = Utils.findRequiredViewAsType(source, R.id.item2_layout, "field 'item2Layout'", RoundLinearLayout.class);
        target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", RoundTextView.class);
        target.item4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'item4'", EditText.class);
        target.item5 = Utils.findRequiredViewAsType(source, R.id.item5, "field 'item5'", EditText.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        AddFeiYongFrame target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any access to these fields from the fragment's listeners would see null.
        target.llBack = null;
        target.parentLayout = null;
        target.item0 = null;
        target.item1 = null;
        target.item2 = null;
        target.item2Layout = null;
        target.add = null;
        target.item4 = null;
        target.item5 = null;
        target.confirm = null;
    }
}
