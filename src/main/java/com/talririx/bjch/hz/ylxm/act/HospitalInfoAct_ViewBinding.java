/*
 * Binds the form views of a HospitalInfoAct to its fields and routes three clickable views to its
 * onClick. Eight views are looked up as typed, required views and assigned directly. The url view
 * is both a field and a click source. Views that only take clicks are kept in private fields, so
 * unbind can detach their listeners after clearing the target's fields. The target's onClick
 * receives the clicked view and must branch on it.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class HospitalInfoAct_ViewBinding<T extends HospitalInfoAct> implements Unbinder {
  protected T target;

  private View viewUrl;

  /**
   * The province view gets only a click listener, with no field in the target, so this reference
   * is the only way unbind can reach it.
   */
  private View viewProvince;

  private View viewSubmit;

  @UiThread
  public HospitalInfoAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of another class fails here during binding, naming
    // the field in the message.
    target.mRebut = Utils.findRequiredViewAsType(source, R.id.rebut, "field 'mRebut'", RelativeLayout.class);
    target.mRebutContent = Utils.findRequiredViewAsType(source, R.id.rebutContent, "field 'mRebutContent'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevel'", EditText.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", EditText.class);
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribe'", EditText.class);
    // The url view is looked up once with a message naming both uses. castView then checks that it
    // is an ImageView before assigning mUrl, and the same instance receives the listener below.
    view = Utils.findRequiredView(source, R.id.url, "field 'mUrl' and method 'onClick'");
    target.mUrl = Utils.castView(view, R.id.url, "field 'mUrl'", ImageView.class);
    viewUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.province, "method 'onClick'");
    viewProvince = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRebut = null;
    target.mRebutContent = null;
    target.mName = null;
    target.mLevel = null;
    target.mCity = null;
    target.mAddress = null;
    target.mDescribe = null;
    // Only the target's field is cleared here; the url view's listener is removed below through
    // viewUrl, which refers to the same view.
    target.mUrl = null;
    target.mProgressbar = null;

    viewUrl.setOnClickListener(null);
    viewUrl = null;
    viewProvince.setOnClickListener(null);
    viewProvince = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
