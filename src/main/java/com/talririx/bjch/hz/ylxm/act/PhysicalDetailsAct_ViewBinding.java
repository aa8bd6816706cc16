/*
 * Binds a PhysicalDetailsAct product screen to its layout in two passes. First, ten display views
 * are cast and stored in activity fields: a ShopBanner, a RecyclerView, a RelativeLayout, an
 * indicator LinearLayout and six text views. Then five buttons get debounced listeners that
 * forward taps to the activity's onClick, and those button views live only in this object's
 * private fields. unbind undoes both passes in the same order and clears target last, so a second
 * call throws.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.banner.ShopBanner;

public class PhysicalDetailsAct_ViewBinding<T extends PhysicalDetailsAct> implements Unbinder {
  protected T target;

  private View viewAdd;

  private View viewSubmit;

  private View viewCommodityService;

  private View viewCommodityShop;

  private View viewMinus;

  @UiThread
  public PhysicalDetailsAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ShopBanner comes from the app's own banner package; the cast fails with
    // IllegalStateException if the layout declares another view type under shopBanner.
    target.mShopBanner = Utils.findRequiredViewAsType(source, R.id.shopBanner, "field 'mShopBanner'", ShopBanner.class);
    target.mRecycleUrl = Utils.findRequiredViewAsType(source, R.id.recycle_url, "field 'mRecycleUrl'", RecyclerView.class);
    target.mRlParameter = Utils.findRequiredViewAsType(source, R.id.rl_parameter, "field 'mRlParameter'", RelativeLayout.class);
    target.mMallName = Utils.findRequiredViewAsType(source, R.id.mallName, "field 'mMallName'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mMallPrice = Utils.findRequiredViewAsType(source, R.id.mallPrice, "field 'mMallPrice'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    // Ids and field names differ in places: tv_model feeds mModel, recycle_url feeds mRecycleUrl
    // and indicator_ly3 feeds mIndicator. Renaming a layout id therefore means editing these
    // lines.
    target.mModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mModel'", TextView.class);
    target.mCommodityNumber = Utils.findRequiredViewAsType(source, R.id.commodityNumber, "field 'mCommodityNumber'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_ly3, "field 'mIndicator'", LinearLayout.class);
    // add and minus are bound separately but reach the same onClick. The activity tells them apart
    // from submit and the two commodity buttons by the view passed in.
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    viewAdd = view;
    // The target parameter is declared final so that these anonymous listeners may capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodityService, "method 'onClick'");
    viewCommodityService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodityShop, "method 'onClick'");
    viewCommodityShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.minus, "method 'onClick'");
    viewMinus = view;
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

    target.mShopBanner = null;
    target.mRecycleUrl = null;
    target.mRlParameter = null;
    target.mMallName = null;
    target.mDes = null;
    target.mMallPrice = null;
    target.mNumber = null;
    target.mModel = null;
    target.mCommodityNumber = null;
    target.mIndicator = null;

    // Listeners are detached so the views no longer reference listeners that hold the activity;
    // the fields are then nulled so this binding holds no views.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewCommodityService.setOnClickListener(null);
    viewCommodityService = null;
    viewCommodityShop.setOnClickListener(null);
    viewCommodityShop = null;
    viewMinus.setOnClickListener(null);
    viewMinus = null;

    this.target = null;
  }
}
