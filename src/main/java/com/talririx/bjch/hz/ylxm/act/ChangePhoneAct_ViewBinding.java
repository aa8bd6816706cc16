/*
 * Binds ChangePhoneAct to its layout using Butter Knife's generated-binding pattern. The
 * constructor fills the two edit texts, the progress bar and mBindPhone. The phoneChange view
 * serves both as the mBindPhone field and as a click target, while submit is only a click target.
 * Both clicks go through debouncing listeners to target.onClick. unbind nulls the fields, detaches
 * both listeners and clears the target, so calling it twice throws.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class ChangePhoneAct_ViewBinding<T extends ChangePhoneAct> implements Unbinder {
  protected T target;

  private View view2131296997;

  private View view2131297202;

  @UiThread
  public ChangePhoneAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mChangePhone = Utils.findRequiredViewAsType(source, R.id.changePhone, "field 'mChangePhone'", EditText.class);
    target.mSmsChange = Utils.findRequiredViewAsType(source, R.id.smsChange, "field 'mSmsChange'", EditText.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    // The view is found once and then cast, because the same view fills a field and takes a click.
    // The description string names both uses so a missing-view error points to each of them.
    view = Utils.findRequiredView(source, R.id.phoneChange, "field 'mBindPhone' and method 'onClick'");
    target.mBindPhone = Utils.castView(view, R.id.phoneChange, "field 'mBindPhone'", TextView.class);
    view2131297202 = view;
    // Butter Knife's debouncing listener ignores further clicks on any bound view until the
    // current one has been handled and re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131296997 = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChangePhone = null;
    target.mSmsChange = null;
    target.mProgressbar = null;
    target.mBindPhone = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into a cleared target.
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;

    this.target = null;
  }
}
