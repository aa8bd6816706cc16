/*
 * Binds ChainSendAiAct to its layout using Butter Knife's generated-binding pattern, and undoes
 * that binding later. The constructor looks up the text view, the edit text and the animation
 * image by id, then routes clicks on the send view to target.onClick. The send view is kept in a
 * field so unbind can detach its listener. unbind nulls every bound field and the target, so a
 * second call throws IllegalStateException.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class ChainSendAiAct_ViewBinding<T extends ChainSendAiAct> implements Unbinder {
  protected T target;

  /**
   * Holds the send view only so unbind can remove its click listener.
   */
  private View view2131296738;

  @UiThread
  public ChainSendAiAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mContentSend = Utils.findRequiredViewAsType(source, R.id.contentSend, "field 'mContentSend'", EditText.class);
    target.mAnim = Utils.findRequiredViewAsType(source, R.id.iv_login_anim, "field 'mAnim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sendAi, "method 'onClick'");
    view2131296738 = view;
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

    target.mContent = null;
    target.mContentSend = null;
    target.mAnim = null;

    view2131296738.setOnClickListener(null);
    view2131296738 = null;

    this.target = null;
  }
}
