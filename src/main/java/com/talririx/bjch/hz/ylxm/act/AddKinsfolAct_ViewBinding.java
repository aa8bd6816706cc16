/*
 * Butter Knife binder for AddKinsfolAct. It fills six fields: four EditTexts, the smsBind TextView
 * and a ProgressBar. Two views, smsBind and submit, forward debounced clicks to the activity's
 * onClick, which tells them apart by id. unbind() nulls every field, removes both listeners and
 * throws on a second call.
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

public class AddKinsfolAct_ViewBinding<T extends AddKinsfolAct> implements Unbinder {
  protected T target;

  private View viewSmsBind;

  private View viewSubmit;

  @UiThread
  public AddKinsfolAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mAddSms = Utils.findRequiredViewAsType(source, R.id.addSms, "field 'mAddSms'", EditText.class);
    // smsBind is both a field and a click source. It is found once as a plain View, castView then
    // checks that it is a TextView for mSmsBind, and the same View receives the listener.
    view = Utils.findRequiredView(source, R.id.smsBind, "field 'mSmsBind' and method 'onClick'");
    target.mSmsBind = Utils.castView(view, R.id.smsBind, "field 'mSmsBind'", TextView.class);
    viewSmsBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", EditText.class);
    // mProgressBar is only bound here; nothing in this binder changes its visibility.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // submit gets a listener but no field, so viewSubmit is the only reference kept for unbind().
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
    // Clearing target last means a failed second call leaves nothing half-cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mPhone = null;
    target.mAddSms = null;
    target.mSmsBind = null;
    target.mCard = null;
    target.mProgressBar = null;

    viewSmsBind.setOnClickListener(null);
    viewSmsBind = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
