/*
 * Connects ShopPayAct's annotated view fields to views found under a given root view, and sends
 * clicks on the address row and the submit button to ShopPayAct.onClick. Each lookup is required,
 * so a missing id or a view of another type fails at bind time. unbind reverses all of this and
 * may run only once.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class ShopPayAct_ViewBinding<T extends ShopPayAct> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the address row's click listener.
   */
  private View view2131165826;

  /**
   * Kept so that unbind can remove the submit button's click listener.
   */
  private View view2131165928;

  @UiThread
  public ShopPayAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTVAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTVAddress'", TextView.class);
    target.mAddBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'mAddBtn'", ImageView.class);
    target.mContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'mContacts'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_des_address, "field 'mAddress'", TextView.class);
    target.mCirclePay = Utils.findRequiredViewAsType(source, R.id.circlePay, "field 'mCirclePay'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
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
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    view2131165826 = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, in addition to the activity's
    // own NoDoubleClickUtils check.
    view2131165826.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131165928 = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131165928.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every bound field and listener; target is nulled last, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVAddress = null;
    target.mAddBtn = null;
    target.mContacts = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mCirclePay = null;
    target.mName = null;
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
    target.mProgressbar = null;

    // Removing the listeners stops these views from holding the activity through their click
    // callbacks.
    view2131165826.setOnClickListener(null);
    view2131165826 = null;
    view2131165928.setOnClickListener(null);
    view2131165928 = null;

    this.target = null;
  }
}
