/*
 * Binds the login form of a LoginAct: a checkbox, the phone and password inputs, and three
 * selection images go into the target's fields. Nine clickable views each get a debounced listener
 * that forwards to target.onClick. Those nine views are kept in private fields so unbind can
 * detach every listener after clearing the six target fields. Adding a clickable view here needs a
 * matching clear in unbind, or the view keeps its listener after unbinding.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class LoginAct_ViewBinding<T extends LoginAct> implements Unbinder {
  protected T target;

  private View viewTvLogin;

  private View viewTvForgetPwd;

  private View viewRegisterAccount;

  private View viewTvPolicy;

  private View viewTvUserPolicy;

  private View viewUser;

  private View viewAgent;

  private View viewHospital;

  /**
   * Holds the login_agreement view; it is used only for its click listener, just like the other
   * private view fields.
   */
  private View view2131166035;

  @UiThread
  public LoginAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The target field keeps the name check_agreement as it stands, and the message string must
    // name it the same way for failures to point at the right field.
    target.check_agreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'check_agreement'", CheckBox.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwd'", EditText.class);
    // mUserSelect, mAgentSelect and mHospitalSelect are ImageViews distinct from the clickable
    // user, agent and hospital views bound below; both sets of ids must exist in the layout.
    target.mUserSelect = Utils.findRequiredViewAsType(source, R.id.userSelect, "field 'mUserSelect'", ImageView.class);
    target.mAgentSelect = Utils.findRequiredViewAsType(source, R.id.agentSelect, "field 'mAgentSelect'", ImageView.class);
    target.mHospitalSelect = Utils.findRequiredViewAsType(source, R.id.hospitalSelect, "field 'mHospitalSelect'", ImageView.class);
    // The nine listeners are identical, so LoginAct.onClick receives the clicked view and must
    // branch on it to decide what a tap means.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    viewTvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_account, "method 'onClick'");
    viewRegisterAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onClick'");
    viewTvPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_policy, "method 'onClick'");
    viewTvUserPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.login_agreement, "method 'onClick'");
    view2131166035 = view;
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
    // Guards against a repeat unbind, which would otherwise fail on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.check_agreement = null;
    target.mPhone = null;
    target.mPwd = null;
    target.mUserSelect = null;
    target.mAgentSelect = null;
    target.mHospitalSelect = null;

    // Each listener is removed before its reference is dropped, because every listener captures
    // target and would keep it reachable from the view.
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
    viewRegisterAccount.setOnClickListener(null);
    viewRegisterAccount = null;
    viewTvPolicy.setOnClickListener(null);
    viewTvPolicy = null;
    viewTvUserPolicy.setOnClickListener(null);
    viewTvUserPolicy = null;
    viewUser.setOnClickListener(null);
    viewUser = null;
    viewAgent.setOnClickListener(null);
    viewAgent = null;
    viewHospital.setOnClickListener(null);
    viewHospital = null;
    view2131166035.setOnClickListener(null);
    view2131166035 = null;

    this.target = null;
  }
}
