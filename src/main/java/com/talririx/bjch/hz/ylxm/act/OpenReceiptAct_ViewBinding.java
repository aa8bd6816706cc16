/*
 * Connects OpenReceiptAct to its inflated layout. The constructor finds each annotated view in
 * source, assigns it to the matching field on target, and gives each of the five clickable ids a
 * DebouncingOnClickListener that forwards to target.onClick. The clickable views are also kept in
 * private fields so that unbind can detach their listeners. unbind clears every view field,
 * removes every listener and drops the target; a second call throws IllegalStateException.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class OpenReceiptAct_ViewBinding<T extends OpenReceiptAct> implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the marker for whether bindings are
   * still live.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners. The submit button has no field on the
   * activity, so this is its only reference.
   */
  private View invoiceTypeView;
  private View zzInvoiceTypeView;
  private View receiptIndividualView;
  private View invoiceUnitView;
  private View submitView;

  @UiThread
  public OpenReceiptAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'mOrderNo'", TextView.class);
    target.mUpName = Utils.findRequiredViewAsType(source, R.id.receipt_up_name, "field 'mUpName'", EditText.class);
    target.mContactPhone = Utils.findRequiredViewAsType(source, R.id.contactPhone, "field 'mContactPhone'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, stored
    // for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.invoiceType, "field 'mInvoiceType' and method 'onClick'");
    target.mInvoiceType = Utils.castView(view, R.id.invoiceType, "field 'mInvoiceType'", TextView.class);
    invoiceTypeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zzInvoiceType, "field 'mZzInvoiceType' and method 'onClick'");
    target.mZzInvoiceType = Utils.castView(view, R.id.zzInvoiceType, "field 'mZzInvoiceType'", TextView.class);
    zzInvoiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiptIndividual, "field 'mReceiptIndividual' and method 'onClick'");
    target.mReceiptIndividual = Utils.castView(view, R.id.receiptIndividual, "field 'mReceiptIndividual'", TextView.class);
    receiptIndividualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoiceUnit, "field 'mInvoiceUnit' and method 'onClick'");
    target.mInvoiceUnit = Utils.castView(view, R.id.invoiceUnit, "field 'mInvoiceUnit'", TextView.class);
    invoiceUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMailbox = Utils.findRequiredViewAsType(source, R.id.mailbox, "field 'mMailbox'", EditText.class);
    target.mChooseParagraph = Utils.findRequiredViewAsType(source, R.id.chooseParagraph, "field 'mChooseParagraph'", EditText.class);
    target.mBankDeposit = Utils.findRequiredViewAsType(source, R.id.bankDeposit, "field 'mBankDeposit'", EditText.class);
    target.mBankAccount = Utils.findRequiredViewAsType(source, R.id.bankAccount, "field 'mBankAccount'", EditText.class);
    target.mEnterpriseAddress = Utils.findRequiredViewAsType(source, R.id.enterpriseAddress, "field 'mEnterpriseAddress'", EditText.class);
    target.mEnterprisePhone = Utils.findRequiredViewAsType(source, R.id.enterprisePhone, "field 'mEnterprisePhone'", EditText.class);
    // Submit is only a click target, so no field on target is assigned.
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
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mOrderNo = null;
    target.mUpName = null;
    target.mContactPhone = null;
    target.mInvoiceType = null;
    target.mZzInvoiceType = null;
    target.mReceiptIndividual = null;
    target.mInvoiceUnit = null;
    target.mMailbox = null;
    target.mChooseParagraph = null;
    target.mBankDeposit = null;
    target.mBankAccount = null;
    target.mEnterpriseAddress = null;
    target.mEnterprisePhone = null;

    // Listeners are removed before the references are dropped so the views can no longer call into
    // the activity.
    invoiceTypeView.setOnClickListener(null);
    invoiceTypeView = null;
    zzInvoiceTypeView.setOnClickListener(null);
    zzInvoiceTypeView = null;
    receiptIndividualView.setOnClickListener(null);
    receiptIndividualView = null;
    invoiceUnitView.setOnClickListener(null);
    invoiceUnitView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Clearing the target last makes later unbind calls hit the guard above.
    this.target = null;
  }
}
