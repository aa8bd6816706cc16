/*
 * Connects StructureSmallFragment's fourteen view fields to an inflated layout and disconnects
 * them again. The constructor finds each id in source, checks its type and assigns it. unbind
 * nulls every field and then the target, so each instance binds once and unbinds once.
 */
package com.talririx.bjch.hz.ylxm.fragment.structure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StructureSmallFragment_ViewBinding<T extends StructureSmallFragment> implements Unbinder {
  /**
   * The fragment being bound. Null after unbind, which lets a second unbind be detected.
   */
  protected T target;

  /**
   * Must run on the UI thread. A missing id, or a view of another type, makes
   * Utils.findRequiredViewAsType throw IllegalStateException with the field text given here.
   */
  @UiThread
  public StructureSmallFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCirclePhotoOne = Utils.findRequiredViewAsType(source, R.id.circlePhotoOne, "field 'mCirclePhotoOne'", CircleImageView.class);
    target.mUserNameOne = Utils.findRequiredViewAsType(source, R.id.userNameOne, "field 'mUserNameOne'", TextView.class);
    target.mCirclePhotoTwo = Utils.findRequiredViewAsType(source, R.id.circlePhotoTwo, "field 'mCirclePhotoTwo'", CircleImageView.class);
    target.mUserNameTwo = Utils.findRequiredViewAsType(source, R.id.userNameTwo, "field 'mUserNameTwo'", TextView.class);
    target.mCirclePhotoThree = Utils.findRequiredViewAsType(source, R.id.circlePhotoThree, "field 'mCirclePhotoThree'", CircleImageView.class);
    target.mUserNameThree = Utils.findRequiredViewAsType(source, R.id.userNameThree, "field 'mUserNameThree'", TextView.class);
    target.mCirclePhotoFour = Utils.findRequiredViewAsType(source, R.id.circlePhotoFour, "field 'mCirclePhotoFour'", CircleImageView.class);
    target.mUserNameFour = Utils.findRequiredViewAsType(source, R.id.userNameFour, "field 'mUserNameFour'", TextView.class);
    target.mCirclePhotoFive = Utils.findRequiredViewAsType(source, R.id.circlePhotoFive, "field 'mCirclePhotoFive'", CircleImageView.class);
    target.mUserNameFive = Utils.findRequiredViewAsType(source, R.id.userNameFive, "field 'mUserNameFive'", TextView.class);
    target.mCirclePhotoSix = Utils.findRequiredViewAsType(source, R.id.circlePhotoSix, "field 'mCirclePhotoSix'", CircleImageView.class);
    target.mUserNameSix = Utils.findRequiredViewAsType(source, R.id.userNameSix, "field 'mUserNameSix'", TextView.class);
    target.mCirclePhotoSeven = Utils.findRequiredViewAsType(source, R.id.circlePhotoSeven, "field 'mCirclePhotoSeven'", CircleImageView.class);
    target.mUserNameSeven = Utils.findRequiredViewAsType(source, R.id.userNameSeven, "field 'mUserNameSeven'", TextView.class);
  }

  /**
   * Overrides must call this. Calling it twice throws, since target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the fragment from keeping views of a destroyed layout.
    target.mCirclePhotoOne = null;
    target.mUserNameOne = null;
    target.mCirclePhotoTwo = null;
    target.mUserNameTwo = null;
    target.mCirclePhotoThree = null;
    target.mUserNameThree = null;
    target.mCirclePhotoFour = null;
    target.mUserNameFour = null;
    target.mCirclePhotoFive = null;
    target.mUserNameFive = null;
    target.mCirclePhotoSix = null;
    target.mUserNameSix = null;
    target.mCirclePhotoSeven = null;
    target.mUserNameSeven = null;

    this.target = null;
  }
}
