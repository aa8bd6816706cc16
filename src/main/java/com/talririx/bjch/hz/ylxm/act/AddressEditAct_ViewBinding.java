/*
 * Wires AddressEditAct's annotated fields and click handler to a view hierarchy. The constructor
 * looks up five views by id, casts them and stores them in the target's fields. It then attaches
 * listeners to three more views, all forwarding to target.onClick. unbind undoes this by clearing
 * the fields and listeners and dropping every reference.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class AddressEditAct_ViewBinding<T extends AddressEditAct> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View rlNewAddressView;

  private View rightTextView;

  private View provinceView;

  @UiThread
  public AddressEditAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // name appears in that error.
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'mAddress'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mPhone'", EditText.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check_select, "field 'mCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_new_address, "method 'onClick'");
    rlNewAddressView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not send a save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.province, "method 'onClick'");
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddress = null;
    target.mName = null;
    target.mPhone = null;
    target.mCity = null;
    target.mCheck = null;

    rlNewAddressView.setOnClickListener(null);
    rlNewAddressView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    provinceView.setOnClickListener(null);
    provinceView = null;

    this.target = null;
  }
}
