/*
 * Connects a SupplierAct instance to its layout. The constructor looks up each required view under
 * the given root by id and stores it in the matching field of the target. For eight views it also
 * installs a debouncing listener that forwards clicks to the target's single onClick(View), and
 * keeps those views in private fields so unbind can detach the listeners later. The constructor
 * must run on the UI thread once the layout exists, and unbind works only once, since a second
 * call finds target cleared and throws.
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

public class SupplierAct_ViewBinding<T extends SupplierAct> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other
   * private View fields below.
   */
  private View bindPhoneView;

  private View photoView;

  private View pictureView;

  private View licenceView;

  private View accountOpeningView;

  private View industryView;

  private View mainGoodView;

  private View submitView;

  /**
   * Each Utils.findRequired call throws, naming the quoted field, if the id is absent under
   * source, so a layout lacking any of these ids cannot be bound; the AsType variants also check
   * the view's class.
   */
  @UiThread
  public SupplierAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRebut = Utils.findRequiredViewAsType(source, R.id.rebut, "field 'mRebut'", RelativeLayout.class);
    target.mRebutContent = Utils.findRequiredViewAsType(source, R.id.rebutContent, "field 'mRebutContent'", TextView.class);
    target.mLineRebut = Utils.findRequiredView(source, R.id.lineRebut, "field 'mLineRebut'");
    target.mPartnerName = Utils.findRequiredViewAsType(source, R.id.partnerName, "field 'mPartnerName'", EditText.class);
    target.mPartnerPhone = Utils.findRequiredViewAsType(source, R.id.partnerPhone, "field 'mPartnerPhone'", EditText.class);
    // Looked up as a plain View because it serves both as a field and as a click source; castView
    // then checks it is a TextView before assigning it.
    View view = Utils.findRequiredView(source, R.id.bind_phone, "field 'mBindPhone' and method 'onClick'");
    target.mBindPhone = Utils.castView(view, R.id.bind_phone, "field 'mBindPhone'", TextView.class);
    bindPhoneView = view;
    // The debouncing listener suppresses rapid repeated clicks and calls doClick for the ones it
    // lets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views route to the same target.onClick, which must tell them apart
        // by the view's id.
        target.onClick(p0);
      }
    });
    target.mPartnerSms = Utils.findRequiredViewAsType(source, R.id.partnerSms, "field 'mPartnerSms'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", EditText.class);
    // The local variable view is reused for every clickable view, so each value is copied into its
    // own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.photo, "field 'mPhoto' and method 'onClick'");
    target.mPhoto = Utils.castView(view, R.id.photo, "field 'mPhoto'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picture, "field 'mPicture' and method 'onClick'");
    target.mPicture = Utils.castView(view, R.id.picture, "field 'mPicture'", ImageView.class);
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.licence, "field 'mLicence' and method 'onClick'");
    target.mLicence = Utils.castView(view, R.id.licence, "field 'mLicence'", ImageView.class);
    licenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountOpening, "field 'mAccountOpening' and method 'onClick'");
    target.mAccountOpening = Utils.castView(view, R.id.accountOpening, "field 'mAccountOpening'", ImageView.class);
    accountOpeningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.industry, "field 'mIndustry' and method 'onClick'");
    target.mIndustry = Utils.castView(view, R.id.industry, "field 'mIndustry'", ImageView.class);
    industryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainGood, "field 'mMainGood' and method 'onClick'");
    target.mMainGood = Utils.castView(view, R.id.mainGood, "field 'mMainGood'", TextView.class);
    mainGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    // Submit gets only a click listener and no field on the target, so unbind detaches its
    // listener but has no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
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
    // Reads the field into a local so the null check and the clearing below act on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the target's references to views lets the layout be released after unbind.
    target.mRebut = null;
    target.mRebutContent = null;
    target.mLineRebut = null;
    target.mPartnerName = null;
    target.mPartnerPhone = null;
    target.mBindPhone = null;
    target.mPartnerSms = null;
    target.mAddress = null;
    target.mPhoto = null;
    target.mPicture = null;
    target.mLicence = null;
    target.mAccountOpening = null;
    target.mIndustry = null;
    target.mMainGood = null;
    target.mProgressbar = null;

    // Listeners are removed before the views are forgotten; otherwise a click after unbind would
    // still reach target.onClick.
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
    licenceView.setOnClickListener(null);
    licenceView = null;
    accountOpeningView.setOnClickListener(null);
    accountOpeningView = null;
    industryView.setOnClickListener(null);
    industryView = null;
    mainGoodView.setOnClickListener(null);
    mainGoodView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Cleared last so a second unbind call fails at the null check above.
    this.target = null;
  }
}
