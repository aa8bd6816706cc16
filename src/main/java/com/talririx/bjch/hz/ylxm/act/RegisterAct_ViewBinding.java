/*
 * Binds a RegisterAct registration form to its layout. Fifteen fields are filled: six EditText
 * inputs, four CheckBoxes, three ImageViews, a ProgressBar and the bind_phone TextView, which
 * doubles as a click source. Eight views (bind_phone and seven that are kept only in this object)
 * get debounced listeners forwarding to the activity's single onClick. unbind nulls the fields,
 * detaches all eight listeners and clears the target last, so it must be called at most once.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class RegisterAct_ViewBinding<T extends RegisterAct> implements Unbinder {
  protected T target;

  /**
   * Kept alongside target.mBindPhone so that unbind can still reach the view after that field is
   * cleared.
   */
  private View viewBindPhone;

  /**
   * user, agent and hospital are click sources separate from the userSelect, agentSelect and
   * hospitalSelect images, which are stored as fields but receive no listener here.
   */
  private View viewUser;

  private View viewAgent;

  private View viewHospital;

  private View viewRegister;

  private View viewRegisterBack;

  private View viewPolicyRegister;

  private View viewPrivacyRegister;

  @UiThread
  public RegisterAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mAgentSelect = Utils.findRequiredViewAsType(source, R.id.agentSelect, "field 'mAgentSelect'", ImageView.class);
    target.mHospitalSelect = Utils.findRequiredViewAsType(source, R.id.hospitalSelect, "field 'mHospitalSelect'", ImageView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mUserSelect = Utils.findRequiredViewAsType(source, R.id.userSelect, "field 'mUserSelect'", ImageView.class);
    // bind_phone is fetched once as a View and then cast to TextView, since it serves both as a
    // field and as a listener target; a view of any other type under this id throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.bind_phone, "field 'mBindPhone' and method 'onClick'");
    target.mBindPhone = Utils.castView(view, R.id.bind_phone, "field 'mBindPhone'", TextView.class);
    viewBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These inputs are looked up after bind_phone is wired. A missing id at any step throws and
    // leaves the fields and listeners set so far in place on the activity.
    target.mRegisterSms = Utils.findRequiredViewAsType(source, R.id.registerSms, "field 'mRegisterSms'", EditText.class);
    target.mInvite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'mInvite'", EditText.class);
    // loginPwd, payPwd and qurenLoginPwd are CheckBoxes, each followed by an EditText; these types
    // must match the layout or the cast fails.
    target.mLoginPwd = Utils.findRequiredViewAsType(source, R.id.loginPwd, "field 'mLoginPwd'", CheckBox.class);
    target.mSetPwd = Utils.findRequiredViewAsType(source, R.id.setPwd, "field 'mSetPwd'", EditText.class);
    target.mPayPwd = Utils.findRequiredViewAsType(source, R.id.payPwd, "field 'mPayPwd'", CheckBox.class);
    target.mSetPayPwd = Utils.findRequiredViewAsType(source, R.id.setPayPwd, "field 'mSetPayPwd'", EditText.class);
    target.mQurenLoginPwd = Utils.findRequiredViewAsType(source, R.id.qurenLoginPwd, "field 'mQurenLoginPwd'", CheckBox.class);
    target.mConfirmLogPwd = Utils.findRequiredViewAsType(source, R.id.confirmLogPwd, "field 'mConfirmLogPwd'", EditText.class);
    // checkRegister is a CheckBox stored for the activity to read; this binding attaches no
    // listener to it.
    target.mCheckRegister = Utils.findRequiredViewAsType(source, R.id.checkRegister, "field 'mCheckRegister'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.user, "method 'onClick'");
    viewUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agent, "method 'onClick'");
    viewAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hospital, "method 'onClick'");
    viewHospital = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // register, registerBack, policyRegister and privacyRegister all forward to the same onClick
    // as the user, agent and hospital views, so that method receives eight different view ids.
    view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBack, "method 'onClick'");
    viewRegisterBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policyRegister, "method 'onClick'");
    viewPolicyRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyRegister, "method 'onClick'");
    viewPrivacyRegister = view;
    // Each listener is a new anonymous instance that captures the final target, so unbind must
    // clear them all to release the activity from these views.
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

    target.mProgressbar = null;
    target.mAgentSelect = null;
    target.mHospitalSelect = null;
    target.mPhone = null;
    target.mUserSelect = null;
    target.mBindPhone = null;
    target.mRegisterSms = null;
    target.mInvite = null;
    target.mLoginPwd = null;
    target.mSetPwd = null;
    target.mPayPwd = null;
    target.mSetPayPwd = null;
    target.mQurenLoginPwd = null;
    target.mConfirmLogPwd = null;
    target.mCheckRegister = null;

    // Listeners are removed in the order they were installed, starting with bind_phone; the order
    // has no effect on the result.
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewUser.setOnClickListener(null);
    viewUser = null;
    viewAgent.setOnClickListener(null);
    viewAgent = null;
    viewHospital.setOnClickListener(null);
    viewHospital = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewRegisterBack.setOnClickListener(null);
    viewRegisterBack = null;
    viewPolicyRegister.setOnClickListener(null);
    viewPolicyRegister = null;
    viewPrivacyRegister.setOnClickListener(null);
    viewPrivacyRegister = null;

    // Clearing target last makes the null check at the top the only marker that unbinding has
    // already happened.
    this.target = null;
  }
}
