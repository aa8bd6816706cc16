/*
 * Binds DoctorAct's five text inputs, photo image and progress bar to views found in the inflated
 * layout, and sends clicks on the photo and submit views to the target's single onClick. The
 * constructor does all lookups and listener wiring at once, and must run on the UI thread. unbind
 * reverses every step and may be called only once per binding, because a second call finds target
 * cleared and throws.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talririx.bjch.hz.ylxm.R;

public class DoctorAct_ViewBinding<T extends DoctorAct> implements Unbinder
{
    /**
     * Set by the constructor and nulled at the end of unbind, so a null value also records that
     * unbinding has already happened.
     */
    protected T target;
    /**
     * Views that got a click listener are kept here so unbind can detach the listener later
     * without looking the view up again.
     */
    private View doctorPhotoView;
    private View submitView;

    @UiThread
    public DoctorAct_ViewBinding(final T target, View source)
    {
        this.target = target;
        // A missing id or a view of the wrong type makes the lookup throw, and the quoted text
        // names the field in that error.
        target.mPartnerName = Utils.findRequiredViewAsType(source, R.id.partnerName, "field 'mPartnerName'", EditText.class);
        target.mPartnerPhone = Utils.findRequiredViewAsType(source, R.id.partnerPhone, "field 'mPartnerPhone'", EditText.class);
        target.mPost = Utils.findRequiredViewAsType(source, R.id.post, "field 'mPost'", EditText.class);
        target.mTechnical = Utils.findRequiredViewAsType(source, R.id.technical, "field 'mTechnical'", EditText.class);
        target.mSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummary'", EditText.class);
        // The photo is both a field and a click source, so it is looked up once as a plain View,
        // then cast for the field and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.doctorPhoto, "field 'mDoctorPhoto' and method 'onClick'");
        target.mDoctorPhoto = Utils.castView(view, R.id.doctorPhoto, "field 'mDoctorPhoto'", ImageView.class);
        doctorPhotoView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap reaches onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onClick(p0);
            }
        });
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
        // Submit has no field on the target, only a click handler, so only the View reference is
        // kept.
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind()
    {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPartnerName = null;
        target.mPartnerPhone = null;
        target.mPost = null;
        target.mTechnical = null;
        target.mSummary = null;
        target.mDoctorPhoto = null;
        target.mProgressbar = null;

        // Detaching the listeners stops the views from reaching the target through the anonymous
        // click classes after unbinding.
        doctorPhotoView.setOnClickListener(null);
        doctorPhotoView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
