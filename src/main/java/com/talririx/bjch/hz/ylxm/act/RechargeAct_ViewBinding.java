/*
 * Looks up RechargeAct's four view fields by id and routes clicks on the submit button to its
 * onClick. findRequiredView and findRequiredViewAsType throw if a view is missing or has the wrong
 * type. The listener is a DebouncingOnClickListener, which drops repeat clicks that arrive before
 * the first one has been handled. unbind clears the fields and the listener, and calling it twice
 * throws IllegalStateException.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class RechargeAct_ViewBinding<T extends RechargeAct> implements Unbinder {
  protected T target;

  /**
   * Keeps the submit button so unbind can detach its listener later.
   */
  private View view2131165930;

  @UiThread
  public RechargeAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEstimatedDate = Utils.findRequiredViewAsType(source, R.id.estimatedDate, "field 'mEstimatedDate'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.rechargeMoney, "field 'mMoney'", EditText.class);
    target.mRechargePaySelect = Utils.findRequiredViewAsType(source, R.id.rechargePaySelect, "field 'mRechargePaySelect'", ImageView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    view2131165930 = Utils.findRequiredView(source, R.id.submitRecharge, "method 'onClick'");
    view2131165930.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so onClick's switch sees the submitRecharge id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEstimatedDate = null;
    target.mMoney = null;
    target.mRechargePaySelect = null;
    target.mProgressbar = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // listener.
    view2131165930.setOnClickListener(null);
    view2131165930 = null;

    this.target = null;
  }
}
