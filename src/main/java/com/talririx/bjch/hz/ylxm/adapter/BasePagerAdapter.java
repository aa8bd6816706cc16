/*
 * Base PagerAdapter that keeps its pages' data in a list and treats each page object as the page
 * View itself. isViewFromObject compares by identity, and destroyItem casts the object to View and
 * removes it from the container. Because of this, a subclass's instantiateItem must add its view
 * to the container and return that same view. The list helpers change only the data.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> Pager适配器的封装，注意一点：每次对List操作完成的时候，要调用mAdapter.notifyDataSetChanged()。</p>
 */
public abstract class BasePagerAdapter<E> extends PagerAdapter {

    protected Context mContext;
    protected List<E> mList;

    public BasePagerAdapter(Context context) {
        this(context, null);
    }

    public BasePagerAdapter(Context context, List<E> list) {
        this.mContext = context;
        // A null list becomes an empty ArrayList, so getCount and the helpers never see null. A
        // non-null list is kept by reference, not copied.
        this.mList = (list == null ? new ArrayList<E>() : list);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public final E get(int position) {
        return mList.get(position);
    }

    public final boolean isEmpty() {
        return mList.isEmpty();
    }

    @CallSuper
    public void add(E e) {
        mList.add(e);
    }

    @CallSuper
    public boolean addAll(List<E> list) {
        return mList.addAll(list);
    }

    @CallSuper
    public E remove(int position) {
        return mList.remove(position);
    }

    @CallSuper
    public void clear() {
        mList.clear();
    }

    @CallSuper
    public List<E> getList() {
        return mList;
    }

    /**
     * Inflated with attachToRoot false, so the view comes back detached and instantiateItem must
     * add it to the container itself.
     */
    protected final View inflate(int layoutId, ViewGroup container) {
        return LayoutInflater.from(mContext).inflate(layoutId, container, false);
    }

    @Override
    @NonNull
    public abstract Object instantiateItem(@NonNull ViewGroup container, int position);
}
