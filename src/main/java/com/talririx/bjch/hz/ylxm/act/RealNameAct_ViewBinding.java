/*
 * Binds a RealNameAct form. Two text inputs and a progress bar are stored as fields, while the url
 * image and the submit text are both stored as fields and given debounced listeners that call
 * onClick. unbind nulls all five fields, then detaches the two listeners, then clears the target.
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

public class RealNameAct_ViewBinding<T extends RealNameAct> implements Unbinder {
  protected T target;

  private View viewUrl;

  private View viewSubmit;

  @UiThread
  public RealNameAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", EditText.class);
    // Because url is both a field and a click source, it is found once as a plain View and then
    // cast with castView. The description names both uses, so a missing id reports each.
    view = Utils.findRequiredView(source, R.id.url, "field 'mUrl' and method 'onClick'");
    target.mUrl = Utils.castView(view, R.id.url, "field 'mUrl'", ImageView.class);
    // The same View object is kept in viewUrl, so unbind can still remove its listener after
    // target.mUrl is nulled.
    viewUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mCard = null;
    target.mUrl = null;
    target.mProgressbar = null;
    target.mSubmit = null;

    viewUrl.setOnClickListener(null);
    viewUrl = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
