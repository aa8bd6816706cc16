/*
 * Binding for MineFragment's profile page. The constructor first fills sixteen display fields: the
 * avatar, counters, labels, refresh layout and grade image. It then takes twenty-two tappable
 * rows; for each it fetches the view, attaches a debouncing listener that forwards to the
 * fragment's single onClick, and keeps the view in a private field. Five of those rows are also
 * stored on the fragment as RelativeLayout fields. unbind clears the twenty-one fragment fields,
 * removes each listener through the private references, then drops the target.
 */
package com.talririx.bjch.hz.ylxm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talririx.bjch.hz.ylxm.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Each private View field exists only so that unbind can remove the listener set in the
   * constructor; nothing else in this class reads them.
   */
  private View viewShare;

  private View viewHospital;

  private View viewFeedback;

  private View viewFacilitator;

  private View viewSupplier;

  private View viewPer;

  private View viewDoctor;

  private View viewWallet;

  private View viewHelpUser;

  private View viewReceipt;

  private View viewSettle;

  private View viewPhysical;

  private View viewSet;

  private View viewTrack;

  private View viewTreat;

  private View viewObligation;

  private View viewSubstitute;

  private View viewShipped;

  private View viewComplete;

  private View viewSale;

  private View viewCollect;

  private View viewMineService;

  /**
   * target is final because every anonymous listener below captures it and calls onClick on it.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable row, and each block assigns it before use.
    View view;
    // findRequiredViewAsType throws, naming the quoted field, when an id is missing or holds
    // another view type, so the layout and the fragment's fields must stay in step.
    target.mCircle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'mCircle'", CircleImageView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevel'", TextView.class);
    target.mCollectNumber = Utils.findRequiredViewAsType(source, R.id.collectNumber, "field 'mCollectNumber'", TextView.class);
    target.mReportNumber = Utils.findRequiredViewAsType(source, R.id.reportNumber, "field 'mReportNumber'", TextView.class);
    target.mReceiptNumber = Utils.findRequiredViewAsType(source, R.id.receiptNumber, "field 'mReceiptNumber'", TextView.class);
    target.mWalletMoney = Utils.findRequiredViewAsType(source, R.id.walletMoney, "field 'mWalletMoney'", TextView.class);
    target.mObligationCount = Utils.findRequiredViewAsType(source, R.id.obligationCount, "field 'mObligationCount'", TextView.class);
    target.mWaitCount = Utils.findRequiredViewAsType(source, R.id.waitCount, "field 'mWaitCount'", TextView.class);
    target.mFacilitatorApply = Utils.findRequiredViewAsType(source, R.id.facilitatorApply, "field 'mFacilitatorApply'", TextView.class);
    target.mSupplierApply = Utils.findRequiredViewAsType(source, R.id.supplierApply, "field 'mSupplierApply'", TextView.class);
    target.mHospitalApply = Utils.findRequiredViewAsType(source, R.id.hospitalApply, "field 'mHospitalApply'", TextView.class);
    // The refresh layout is bound like the plain text fields, and no click handler is attached to
    // it here.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mGrade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'mGrade'", ImageView.class);
    target.mHigherLever = Utils.findRequiredViewAsType(source, R.id.higherLever, "field 'mHigherLever'", TextView.class);
    // For a row that is both a field and a click target, the view is found once, with a
    // description naming both uses.
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onClick'");
    // castView checks that the view under this id is a RelativeLayout before it is stored on the
    // fragment.
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", RelativeLayout.class);
    viewShare = view;
    // Every listener hands the clicked view to the same onClick, so the fragment must tell rows
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hospital row follows the same pattern as share: one lookup serves both the field and the
    // handler.
    view = Utils.findRequiredView(source, R.id.hospital, "field 'mHospital' and method 'onClick'");
    target.mHospital = Utils.castView(view, R.id.hospital, "field 'mHospital'", RelativeLayout.class);
    viewHospital = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The feedback row is also stored as a field, so the fragment can reach the row itself as well
    // as handle its clicks.
    view = Utils.findRequiredView(source, R.id.feedback, "field 'mFeedback' and method 'onClick'");
    target.mFeedback = Utils.castView(view, R.id.feedback, "field 'mFeedback'", RelativeLayout.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The facilitator row uses the same field-plus-click pattern; its status text is the separate
    // mFacilitatorApply field.
    view = Utils.findRequiredView(source, R.id.facilitator, "field 'mFacilitator' and method 'onClick'");
    target.mFacilitator = Utils.castView(view, R.id.facilitator, "field 'mFacilitator'", RelativeLayout.class);
    viewFacilitator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The supplier row is the last of the five field-plus-click rows, and its status text is
    // mSupplierApply.
    view = Utils.findRequiredView(source, R.id.supplier, "field 'mSupplier' and method 'onClick'");
    target.mSupplier = Utils.castView(view, R.id.supplier, "field 'mSupplier'", RelativeLayout.class);
    viewSupplier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining rows are click-only: no fragment field is assigned, only the private reference
    // that unbind needs.
    view = Utils.findRequiredView(source, R.id.per, "method 'onClick'");
    viewPer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor, "method 'onClick'");
    viewDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The wallet amount is shown through mWalletMoney, while the wallet row itself is bound only
    // for clicks.
    view = Utils.findRequiredView(source, R.id.wallet, "method 'onClick'");
    viewWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpUser, "method 'onClick'");
    viewHelpUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The receipt count is shown through mReceiptNumber, and this row only takes clicks.
    view = Utils.findRequiredView(source, R.id.receipt, "method 'onClick'");
    viewReceipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settle, "method 'onClick'");
    viewSettle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.physical, "method 'onClick'");
    viewPhysical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set, "method 'onClick'");
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.track, "method 'onClick'");
    viewTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.treat, "method 'onClick'");
    viewTreat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The obligation count is shown through mObligationCount; this row only forwards its clicks.
    view = Utils.findRequiredView(source, R.id.obligation, "method 'onClick'");
    viewObligation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.substitute, "method 'onClick'");
    viewSubstitute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shipped, "method 'onClick'");
    viewShipped = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "method 'onClick'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale, "method 'onClick'");
    viewSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The collect count is shown through mCollectNumber, and this row only forwards clicks.
    view = Utils.findRequiredView(source, R.id.collect, "method 'onClick'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // With this last row the constructor has attached twenty-two listeners, one for each private
    // View field.
    view = Utils.findRequiredView(source, R.id.mineService, "method 'onClick'");
    viewMineService = view;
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
    // Listeners are removed through the private references, so they are still reachable after the
    // fragment's fields are nulled.
    T target = this.target;
    // Calling unbind twice throws here instead of hitting the already-cleared view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields drops its references to the old view tree, while the fragment
    // object itself can live on.
    target.mCircle = null;
    target.mCode = null;
    target.mUserName = null;
    target.mLevel = null;
    target.mCollectNumber = null;
    target.mReportNumber = null;
    target.mReceiptNumber = null;
    target.mWalletMoney = null;
    target.mObligationCount = null;
    target.mWaitCount = null;
    target.mFacilitatorApply = null;
    target.mSupplierApply = null;
    target.mHospitalApply = null;
    target.mSmartRefreshLayout = null;
    target.mGrade = null;
    target.mHigherLever = null;
    // The five RelativeLayout fields are nulled here, but their listeners are removed separately
    // below through viewShare and the others.
    target.mShare = null;
    target.mHospital = null;
    target.mFeedback = null;
    target.mFacilitator = null;
    target.mSupplier = null;

    // Clearing each listener breaks the link from the view back to target, which every anonymous
    // listener captured.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewHospital.setOnClickListener(null);
    viewHospital = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewFacilitator.setOnClickListener(null);
    viewFacilitator = null;
    viewSupplier.setOnClickListener(null);
    viewSupplier = null;
    viewPer.setOnClickListener(null);
    viewPer = null;
    viewDoctor.setOnClickListener(null);
    viewDoctor = null;
    viewWallet.setOnClickListener(null);
    viewWallet = null;
    viewHelpUser.setOnClickListener(null);
    viewHelpUser = null;
    viewReceipt.setOnClickListener(null);
    viewReceipt = null;
    viewSettle.setOnClickListener(null);
    viewSettle = null;
    viewPhysical.setOnClickListener(null);
    viewPhysical = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewTrack.setOnClickListener(null);
    viewTrack = null;
    viewTreat.setOnClickListener(null);
    viewTreat = null;
    viewObligation.setOnClickListener(null);
    viewObligation = null;
    viewSubstitute.setOnClickListener(null);
    viewSubstitute = null;
    viewShipped.setOnClickListener(null);
    viewShipped = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewSale.setOnClickListener(null);
    viewSale = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewMineService.setOnClickListener(null);
    viewMineService = null;

    // Clearing target last is what lets the check at the top detect a second call.
    this.target = null;
  }
}
