/*
 * Binds a list of DisplayBean rows to a BaseAdapter, one inflated item_display_list_adapter row
 * per bean. getView reuses rows through a ViewHolder stored as the row's tag. It then fills the
 * picture, shop name, score text and a one-to-five star strip from each bean. Clicks are handed to
 * the owner: it registers a listener with setOnItemClickListener, and a tap on a row's distance
 * view reports that row's position to it. The constructor keeps the caller's list reference, so
 * the owner changes that list and then notifies the adapter itself.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.DisplayBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.utils.UserUtils;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;
import com.talririx.bjch.hz.ylxm.widget.ItemDelClickLinearLayout;

import java.util.List;

/**
 * 陈列推广
 */
public class DisplayListdapter extends BaseAdapter {

    /**
     * Built once from the constructor's context and reused for every inflate in getView.
     */
    private LayoutInflater mInflater; // Inflater
    private Context context;
    /**
     * Backing rows. getCount, getItem and getView all read this list directly, so it must not be
     * null and every position asked for must be within its size.
     */
    private List<DisplayBean> mDataList;
    // 选中监听器
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;
    private ItemDelClickLinearLayout.OnItemDelClickListener mOnItemDelClickListener;

    /**
     * constructors
     */
    public DisplayListdapter(Context context, List<DisplayBean> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mDataList = list;
        this.context = context;
    }

    /**
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // Yields the list size; an empty list gives 0 either way.
        return mDataList.size() > 0 ? mDataList.size() : 0;
    }

    /**
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an id follows the position and not the bean when the
        // list changes.
        return position;
    }

    /**
     * @see android.widget.Adapter#getView(int, View,
     * ViewGroup)
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row is free for reuse. The row is inflated with parent for
        // its layout params but not attached, since the list view attaches the returned row
        // itself. Its child views are then cached in a new holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_display_list_adapter,
                    parent, false);
            holder = new ViewHolder();
            holder.mDisplayUrl = (ImageView) convertView.findViewById(R.id.displayUrl);
            holder.mBtn = (LinearLayout) convertView.findViewById(R.id.btn);
            holder.mNearName = (TextView) convertView.findViewById(R.id.nearName);
            holder.mScore = (TextView) convertView.findViewById(R.id.score);
            holder.mSell = (TextView) convertView.findViewById(R.id.sell);
            holder.mDistance = (TextView) convertView.findViewById(R.id.distance);
            holder.mOne = (ImageView) convertView.findViewById(R.id.one);
            holder.mTwo = (ImageView) convertView.findViewById(R.id.two);
            holder.mThree = (ImageView) convertView.findViewById(R.id.three);
            holder.mFour = (ImageView) convertView.findViewById(R.id.four);
            holder.mFive = (ImageView) convertView.findViewById(R.id.five);
            convertView.setTag(holder);
        } else {
            // A reused row carries the holder set when it was first inflated, so the findViewById
            // lookups are skipped.
            holder = (ViewHolder) convertView.getTag();
        }

        DisplayBean bean = mDataList.get(position);

        // Every field below is written in both branches, so a reused row never shows the previous
        // bean's values.
        if (!TextUtil.isNull(bean.getHeadUrl())) {
            UserUtils.showAvatarWithRectangle(context, bean.getHeadUrl(), holder.mDisplayUrl);
        } else {
            // Clearing the drawable removes the prior row's picture when this bean has no head
            // URL.
            holder.mDisplayUrl.setImageDrawable(null);
        }
        if (!TextUtil.isNull(bean.getShopName())) {
            holder.mNearName.setText(bean.getShopName());
        } else {
            holder.mNearName.setText("");
        }

        // The raw string goes into the score text as given, for example "4.2", and only its
        // numeric value picks the stars.
        if (!TextUtil.isNull(bean.getEnvalue())) {
            String pingjia = bean.getEnvalue();
            holder.mScore.setText(pingjia);
            double appraise = TextUtil.convertToDouble(pingjia,0);
            // Each range shows that many stars rounded up, e.g. "3.5" shows four and "4.2"
            // shows five. Every branch sets all five views because a recycled row still carries
            // the previous row's stars.
            if (0 < appraise && appraise <= 1) {
                holder.mOne.setVisibility(View.VISIBLE);
                holder.mTwo.setVisibility(View.GONE);
                holder.mThree.setVisibility(View.GONE);
                holder.mFour.setVisibility(View.GONE);
                holder.mFive.setVisibility(View.GONE);
            }  else if (1 < appraise && appraise <= 2) {
                holder.mOne.setVisibility(View.VISIBLE);
                holder.mTwo.setVisibility(View.VISIBLE);
                holder.mThree.setVisibility(View.GONE);
                holder.mFour.setVisibility(View.GONE);
                holder.mFive.setVisibility(View.GONE);
            } else if (2 < appraise && appraise <= 3) {
                holder.mOne.setVisibility(View.VISIBLE);
                holder.mTwo.setVisibility(View.VISIBLE);
                holder.mThree.setVisibility(View.VISIBLE);
                holder.mFour.setVisibility(View.GONE);
                holder.mFive.setVisibility(View.GONE);
            } else if (3 < appraise && appraise <= 4) {
                holder.mOne.setVisibility(View.VISIBLE);
                holder.mTwo.setVisibility(View.VISIBLE);
                holder.mThree.setVisibility(View.VISIBLE);
                holder.mFour.setVisibility(View.VISIBLE);
                holder.mFive.setVisibility(View.GONE);
            } else if (4 < appraise && appraise <= 5) {
                holder.mOne.setVisibility(View.VISIBLE);
                holder.mTwo.setVisibility(View.VISIBLE);
                holder.mThree.setVisibility(View.VISIBLE);
                holder.mFour.setVisibility(View.VISIBLE);
                holder.mFive.setVisibility(View.VISIBLE);
            }else {
                // A score of 0 or below or above 5 lands here and hides every star. NaN lands here
                // too, because every comparison with NaN is false.
                holder.mOne.setVisibility(View.GONE);
                holder.mTwo.setVisibility(View.GONE);
                holder.mThree.setVisibility(View.GONE);
                holder.mFour.setVisibility(View.GONE);
                holder.mFive.setVisibility(View.GONE);
            }
        } else {
            // Without a score, both the score text and all five stars are cleared.
            holder.mScore.setText("");
            holder.mOne.setVisibility(View.GONE);
            holder.mTwo.setVisibility(View.GONE);
            holder.mThree.setVisibility(View.GONE);
            holder.mFour.setVisibility(View.GONE);
            holder.mFive.setVisibility(View.GONE);
        }
        // The sell field always shows the same string resource and takes no value from the bean.
        holder.mSell.setText("" + context.getString(R.string.mall_goods_number));
        // A new listener is set on each bind, so the position it captures belongs to the bean now
        // shown in this reused row.
        holder.mDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Registers the receiver of distance-view taps. Passing null makes those taps do nothing,
     * because the click handler checks for null first.
     */
    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemDelClickListener(ItemDelClickLinearLayout.OnItemDelClickListener onItemDelClickListener) {
        this.mOnItemDelClickListener = onItemDelClickListener;
    }

    /**
     * Holds the child views looked up once per inflated row and is kept as that row's tag.
     */
    private class ViewHolder {
        ImageView mDisplayUrl;
        LinearLayout mBtn;
        TextView mNearName;
        TextView mSell;
        TextView mScore;
        TextView mDistance;
        ImageView mOne;
        ImageView mTwo;
        ImageView mThree;
        ImageView mFour;
        ImageView mFive;
    }

}
