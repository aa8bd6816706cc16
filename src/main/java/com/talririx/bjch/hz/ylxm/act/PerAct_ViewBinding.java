/*
 * Binds a PerAct profile screen. Four display views (head image, name, progress bar and the
 * noBound text) go into activity fields, and six tappable rows each get a debounced listener that
 * calls the activity's one onClick with the tapped view. Each row is kept in its own private field
 * so that unbind can detach its listener. unbind nulls the four fields, clears the six listeners
 * and references, and finally clears the target, after which a repeat call throws.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class PerAct_ViewBinding<T extends PerAct> implements Unbinder {
  protected T target;

  private View viewNickname;

  private View viewBank;

  private View viewRealName;

  private View viewPhoto;

  private View viewAddressManage;

  private View viewBound;

  @UiThread
  public PerAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // perHead must be a CircleImageView; a plain ImageView with this id would fail the cast and
    // throw IllegalStateException.
    target.mPerHead = Utils.findRequiredViewAsType(source, R.id.perHead, "field 'mPerHead'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mNoBound = Utils.findRequiredViewAsType(source, R.id.noBound, "field 'mNoBound'", TextView.class);
    // From here on the rows are click sources only; each lookup's description names just "method
    // 'onClick'", so a missing id is reported against that handler.
    view = Utils.findRequiredView(source, R.id.nickname, "method 'onClick'");
    viewNickname = view;
    // All six listeners forward to the same onClick and pass the tapped view, so the activity can
    // tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank, "method 'onClick'");
    viewBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.realName, "method 'onClick'");
    viewRealName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo, "method 'onClick'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addressManage, "method 'onClick'");
    viewAddressManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bound, "method 'onClick'");
    viewBound = view;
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

    target.mPerHead = null;
    target.mName = null;
    target.mProgressbar = null;
    target.mNoBound = null;

    // Removing the listeners stops these views from holding the anonymous listeners, each of which
    // captures target.
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewBank.setOnClickListener(null);
    viewBank = null;
    viewRealName.setOnClickListener(null);
    viewRealName = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewAddressManage.setOnClickListener(null);
    viewAddressManage = null;
    viewBound.setOnClickListener(null);
    viewBound = null;

    this.target = null;
  }
}
