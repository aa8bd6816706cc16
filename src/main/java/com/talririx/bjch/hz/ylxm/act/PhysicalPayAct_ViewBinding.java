/*
 * Connects PhysicalPayAct's annotated fields to the views found under a source view, and routes
 * clicks on the submit view to the activity's onClick. unbind undoes this: it nulls every bound
 * field, removes the click listener and drops the target, and it may be called only once.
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

public class PhysicalPayAct_ViewBinding<T extends PhysicalPayAct> implements Unbinder {
  protected T target;

  /**
   * Keeps the submit view so that unbind can detach its listener.
   */
  private View view2131165928;

  @UiThread
  public PhysicalPayAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view has this id or if the view is not of the stated
    // type, so layout and fields must match.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mInuptName = Utils.findRequiredViewAsType(source, R.id.inuptName, "field 'mInuptName'", EditText.class);
    target.mMallUrl = Utils.findRequiredViewAsType(source, R.id.mallUrl, "field 'mMallUrl'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTotal'", TextView.class);
    target.mShopMoney = Utils.findRequiredViewAsType(source, R.id.tv_shop_money, "field 'mShopMoney'", TextView.class);
    target.mShopShopNumber = Utils.findRequiredViewAsType(source, R.id.shopNumber, "field 'mShopShopNumber'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoney'", TextView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.tv_money_submit, "field 'mSubmit'", TextView.class);
    target.mFare = Utils.findRequiredViewAsType(source, R.id.fare, "field 'mFare'", TextView.class);
    target.mCcaOrderPrice = Utils.findRequiredViewAsType(source, R.id.ccaOrderPrice, "field 'mCcaOrderPrice'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131165928 = view;
    // ButterKnife's debouncing listener sits in front of onClick, which still applies its own
    // NoDoubleClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mPhone = null;
    target.mInuptName = null;
    target.mMallUrl = null;
    target.mTitle = null;
    target.mDes = null;
    target.mTotal = null;
    target.mShopMoney = null;
    target.mShopShopNumber = null;
    target.mTotalMoney = null;
    target.mSubmit = null;
    target.mFare = null;
    target.mCcaOrderPrice = null;
    target.mLocation = null;
    target.mProgressbar = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    view2131165928.setOnClickListener(null);
    view2131165928 = null;

    this.target = null;
  }
}
