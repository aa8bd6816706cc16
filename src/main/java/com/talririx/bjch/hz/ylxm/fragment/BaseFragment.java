/*
 * Gives every subclass a fixed view-creation sequence, plus string helpers for the preferences
 * file named by BaseAct.PREFERENCES and a pass-through to BaseAct.id. Because initParams runs
 * after ButterKnife.bind, subclass setup code can already use its bound fields.
 */
package com.talririx.bjch.hz.ylxm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talririx.bjch.hz.ylxm.act.BaseAct;

/**
 * Base of every tab and list page: inflates getLayoutId(), binds its views, then runs initParams().
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void initParams();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself; passing true would add it to the parent here as well.
        View view = inflater.inflate(getLayoutId(), container, false);
        // ButterKnife looks up the binding class for the runtime subclass, e.g.
        // ChainSendAiFragment_ViewBinding, so fields declared in the subclass get filled.
        ButterKnife.bind(this, view);
        initParams();
        return view;
    }

    protected String readStringPreference(String key) {
        // Needs the fragment to be attached, since getActivity is dereferenced; a key never
        // written reads back as an empty string.
        return getActivity().getSharedPreferences(BaseAct.PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }

    protected void writeStringPreference(String key, String value) {
        // apply writes to disk in the background, but the new value is visible to
        // readStringPreference at once.
        getActivity().getSharedPreferences(BaseAct.PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    protected String id(Context context) {
        return BaseAct.id(context);
    }
}
