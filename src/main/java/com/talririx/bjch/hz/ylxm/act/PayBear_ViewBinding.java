/*
 * Fills five text fields of a PayBear screen from its layout and hooks the submit view to the
 * activity's onClick with a debounced listener. unbind clears the same fields, removes the
 * listener and then clears the target.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class PayBear_ViewBinding<T extends PayBear> implements Unbinder {
  protected T target;

  private View viewSubmit;

  @UiThread
  public PayBear_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mOrder = Utils.findRequiredViewAsType(source, R.id.order, "field 'mOrder'", TextView.class);
    target.mPriceCca = Utils.findRequiredViewAsType(source, R.id.priceCca, "field 'mPriceCca'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    // Assigned to the field named PayType as it stands. The id tv_pay_type differs from the field
    // name, as tv_create_time does for mTime below.
    target.PayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'PayType'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    // DebouncingOnClickListener passes a tap on only while ButterKnife's shared enabled flag is
    // set. A second tap on any bound view before the posted re-enable runs is therefore ignored.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrder = null;
    target.mPriceCca = null;
    target.mMoney = null;
    target.PayType = null;
    target.mTime = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
