/*
 * Binds FacilitatorNextAct's six view fields by resource id and routes taps on moreFac and submit
 * to its onClick, and unbind undoes all of it. The constructor looks up each required view in
 * source and fails if one is missing or has the wrong type. It keeps the two clickable views so
 * that unbind can detach their listeners.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class FacilitatorNextAct_ViewBinding<T extends FacilitatorNextAct> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null value to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the moreFac click listener.
   */
  private View view2131165663;

  /**
   * Kept only so unbind can remove the submit click listener.
   */
  private View view2131165928;

  @UiThread
  public FacilitatorNextAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFacilitatorTitle = Utils.findRequiredViewAsType(source, R.id.facilitatorTitle, "field 'mFacilitatorTitle'", RecyclerView.class);
    target.mCooperateProvince = Utils.findRequiredViewAsType(source, R.id.cooperateProvince, "field 'mCooperateProvince'", TextView.class);
    target.mProvince = Utils.findRequiredViewAsType(source, R.id.province, "field 'mProvince'", TextView.class);
    target.mGeographic = Utils.findRequiredViewAsType(source, R.id.geographic, "field 'mGeographic'", TextView.class);
    target.mCooperate = Utils.findRequiredViewAsType(source, R.id.cooperate, "field 'mCooperate'", TextView.class);
    target.mInter = Utils.findRequiredViewAsType(source, R.id.inter, "field 'mInter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moreFac, "method 'onClick'");
    view2131165663 = view;
    // The debouncing listener forwards the tapped view to target.onClick, where the switch on its
    // id tells moreFac and submit apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131165928 = view;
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
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFacilitatorTitle = null;
    target.mCooperateProvince = null;
    target.mProvince = null;
    target.mGeographic = null;
    target.mCooperate = null;
    target.mInter = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view2131165663.setOnClickListener(null);
    view2131165663 = null;
    view2131165928.setOnClickListener(null);
    view2131165928 = null;

    this.target = null;
  }
}
