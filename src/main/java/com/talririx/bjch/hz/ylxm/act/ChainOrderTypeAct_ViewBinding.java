/*
 * Connects ChainOrderTypeAct's annotated view fields and click handler to the inflated layout, and
 * later disconnects them. The constructor looks up each field's view in source and assigns it on
 * the target. It then attaches a debouncing click listener that forwards to target.onClick to the
 * back button and both copy buttons. Those three views are kept in fields so unbind can remove
 * their listeners. unbind clears every target field and the target itself, so each binding can be
 * released once.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class ChainOrderTypeAct_ViewBinding<T extends ChainOrderTypeAct> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  protected T target;

  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View view2131165480;

  /**
   * Holds the logistics-number copy button so unbind can detach its listener.
   */
  private View view2131165384;

  /**
   * Holds the address copy button so unbind can detach its listener.
   */
  private View view2131165251;

  @UiThread
  public ChainOrderTypeAct_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in turn before it is stored in its own field.
    View view;
    // findRequiredView and findRequiredViewAsType fail at bind time when an id is absent from
    // source or has the wrong class, so the layout must hold every id below with the stated widget
    // type; the string names the field in that error.
    target.mHolerview = Utils.findRequiredView(source, R.id.holerview, "field 'mHolerview'");
    target.mTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'mTypeTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_des_address, "field 'mAddress'", TextView.class);
    target.mUrl = Utils.findRequiredViewAsType(source, R.id.url, "field 'mUrl'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mNumber'", TextView.class);
    target.mLogisticsName = Utils.findRequiredViewAsType(source, R.id.logisticsName, "field 'mLogisticsName'", TextView.class);
    target.mLogisticsNumbers = Utils.findRequiredViewAsType(source, R.id.logisticsNumbers, "field 'mLogisticsNumbers'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTotal'", TextView.class);
    target.mContactsPer = Utils.findRequiredViewAsType(source, R.id.tv_contacts_per, "field 'mContactsPer'", TextView.class);
    target.mContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'mContacts'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mCreateTime'", TextView.class);
    target.mDispatch = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_type, "field 'mDispatch'", TextView.class);
    target.mFace = Utils.findRequiredViewAsType(source, R.id.tv_fare, "field 'mFace'", TextView.class);
    target.mShopMoney = Utils.findRequiredViewAsType(source, R.id.tv_shop_money, "field 'mShopMoney'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoney'", TextView.class);
    target.tv_symbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tv_symbol'", TextView.class);
    target.mLogisticName = Utils.findRequiredViewAsType(source, R.id.logisticName, "field 'mLogisticName'", RelativeLayout.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'mOrderNumber'", RelativeLayout.class);
    target.mCcaTypePrice = Utils.findRequiredViewAsType(source, R.id.ccaTypePrice, "field 'mCcaTypePrice'", TextView.class);
    target.mDownloadLink = Utils.findRequiredViewAsType(source, R.id.downloadLink, "field 'mDownloadLink'", RelativeLayout.class);
    target.mGive = Utils.findRequiredViewAsType(source, R.id.give, "field 'mGive'", RelativeLayout.class);
    target.mGivePresent = Utils.findRequiredViewAsType(source, R.id.givePresent, "field 'mGivePresent'", TextView.class);
    target.mDownload = Utils.findRequiredView(source, R.id.download, "field 'mDownload'");
    target.mDownloadAddress = Utils.findRequiredViewAsType(source, R.id.downloadAddress, "field 'mDownloadAddress'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    // All three listeners call the same target.onClick, which tells the buttons apart by id;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.frame_back, "method 'onClick'");
    view2131165480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.completeCopy, "method 'onClick'");
    view2131165384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addressCopy, "method 'onClick'");
    view2131165251 = view;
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
    // A second call finds target already null and throws rather than touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references into the view tree once the binding is
    // released.
    target.mHolerview = null;
    target.mTypeTitle = null;
    target.mTime = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mUrl = null;
    target.mTitleName = null;
    target.mNumber = null;
    target.mLogisticsName = null;
    target.mLogisticsNumbers = null;
    target.mTotal = null;
    target.mContactsPer = null;
    target.mContacts = null;
    target.mCreateTime = null;
    target.mDispatch = null;
    target.mFace = null;
    target.mShopMoney = null;
    target.mTotalMoney = null;
    target.tv_symbol = null;
    target.mLogisticName = null;
    target.mOrderNumber = null;
    target.mCcaTypePrice = null;
    target.mDownloadLink = null;
    target.mGive = null;
    target.mGivePresent = null;
    target.mDownload = null;
    target.mDownloadAddress = null;
    target.mProgressbar = null;

    // Listeners are removed before the references are dropped so the buttons no longer call back
    // into the target.
    view2131165480.setOnClickListener(null);
    view2131165480 = null;
    view2131165384.setOnClickListener(null);
    view2131165384 = null;
    view2131165251.setOnClickListener(null);
    view2131165251 = null;

    this.target = null;
  }
}
