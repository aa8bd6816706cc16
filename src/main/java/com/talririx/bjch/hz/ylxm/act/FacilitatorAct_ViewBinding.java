/*
 * Binds FacilitatorAct's sixteen view fields, covering the rejection notice, partner inputs, image
 * pickers, role icons and region labels, to views in the inflated layout. It also routes clicks
 * from ten views to the target's single onClick, which has to tell them apart by the clicked view.
 * The constructor does every lookup and listener setup on the UI thread. unbind nulls each field,
 * detaches each listener, then clears target so a second unbind throws.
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

public class FacilitatorAct_ViewBinding<T extends FacilitatorAct> implements Unbinder
{
    /**
     * Nulled last in unbind, which makes it the marker for bindings already cleared.
     */
    protected T target;
    /**
     * References to each clicked view, held only so unbind can remove their listeners.
     */
    private View bindPhoneView;
    private View licenceView;
    private View accountOpeningView;
    private View userView;
    private View agentView;
    private View hospitalView;
    private View submitView;
    private View provinceView;
    private View cityView;
    private View areaView;

    @UiThread
    public FacilitatorAct_ViewBinding(final T target, View source)
    {
        this.target = target;
        // The lookup throws if the id is missing or the view is not a RelativeLayout; the quoted
        // text names the field in the error.
        target.mRebut = Utils.findRequiredViewAsType(source, R.id.rebut, "field 'mRebut'", RelativeLayout.class);
        target.mRebutContent = Utils.findRequiredViewAsType(source, R.id.rebutContent, "field 'mRebutContent'", TextView.class);
        // This field keeps the plain View type, so no cast is done.
        target.mLineRebut = Utils.findRequiredView(source, R.id.lineRebut, "field 'mLineRebut'");
        target.mPartnerName = Utils.findRequiredViewAsType(source, R.id.partnerName, "field 'mPartnerName'", EditText.class);
        target.mPartnerPhone = Utils.findRequiredViewAsType(source, R.id.partnerPhone, "field 'mPartnerPhone'", EditText.class);
        // A view that is both a field and a click source is looked up once, then cast for the
        // field and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.bind_phone, "field 'mBindPhone' and method 'onClick'");
        target.mBindPhone = Utils.castView(view, R.id.bind_phone, "field 'mBindPhone'", TextView.class);
        bindPhoneView = view;
        // The debouncing listener drops rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onClick(p0);
            }
        });
        target.mPartnerSms = Utils.findRequiredViewAsType(source, R.id.partnerSms, "field 'mPartnerSms'", EditText.class);
        view = Utils.findRequiredView(source, R.id.licence, "field 'mLicence' and method 'onClick'");
        target.mLicence = Utils.castView(view, R.id.licence, "field 'mLicence'", ImageView.class);
        licenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.accountOpening, "field 'mAccountOpening' and method 'onClick'");
        target.mAccountOpening = Utils.castView(view, R.id.accountOpening, "field 'mAccountOpening'", ImageView.class);
        accountOpeningView = view;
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
        // The three selection icons are fields only; taps are taken from the surrounding user,
        // agent and hospital views bound below.
        target.mUserSelect = Utils.findRequiredViewAsType(source, R.id.userSelect, "field 'mUserSelect'", ImageView.class);
        target.mAgentSelect = Utils.findRequiredViewAsType(source, R.id.agentSelect, "field 'mAgentSelect'", ImageView.class);
        target.mHospitalSelect = Utils.findRequiredViewAsType(source, R.id.hospitalSelect, "field 'mHospitalSelect'", ImageView.class);
        // The province, city and area labels are fields only; their taps come from the separate
        // province, city and area views.
        target.mSelectProvince = Utils.findRequiredViewAsType(source, R.id.selectProvince, "field 'mSelectProvince'", TextView.class);
        target.mSelectCity = Utils.findRequiredViewAsType(source, R.id.selectCity, "field 'mSelectCity'", TextView.class);
        target.mSelectArea = Utils.findRequiredViewAsType(source, R.id.selectArea, "field 'mSelectArea'", TextView.class);
        // These seven views have no field on the target, so only the View reference is kept, for
        // unbind.
        view = Utils.findRequiredView(source, R.id.user, "method 'onClick'");
        userView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.agent, "method 'onClick'");
        agentView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hospital, "method 'onClick'");
        hospitalView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onClick(p0);
            }
        });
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
        view = Utils.findRequiredView(source, R.id.province, "method 'onClick'");
        provinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.city, "method 'onClick'");
        cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.area, "method 'onClick'");
        areaView = view;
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
        // A second unbind finds target already null and throws instead of clearing the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRebut = null;
        target.mRebutContent = null;
        target.mLineRebut = null;
        target.mPartnerName = null;
        target.mPartnerPhone = null;
        target.mBindPhone = null;
        target.mPartnerSms = null;
        target.mLicence = null;
        target.mAccountOpening = null;
        target.mProgressbar = null;
        target.mUserSelect = null;
        target.mAgentSelect = null;
        target.mHospitalSelect = null;
        target.mSelectProvince = null;
        target.mSelectCity = null;
        target.mSelectArea = null;

        // Each of the ten listeners is removed so the views no longer reach the target through the
        // anonymous click classes.
        bindPhoneView.setOnClickListener(null);
        bindPhoneView = null;
        licenceView.setOnClickListener(null);
        licenceView = null;
        accountOpeningView.setOnClickListener(null);
        accountOpeningView = null;
        userView.setOnClickListener(null);
        userView = null;
        agentView.setOnClickListener(null);
        agentView = null;
        hospitalView.setOnClickListener(null);
        hospitalView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        provinceView.setOnClickListener(null);
        provinceView = null;
        cityView.setOnClickListener(null);
        cityView = null;
        areaView.setOnClickListener(null);
        areaView = null;

        this.target = null;
    }
}
