/*
 * Fills ListView rows from NearbyHospitalListBean items: hospital image, name, distance, category,
 * a combined location string, and a rating shown as text and as up to five star icons. getView
 * reuses rows through a ViewHolder kept as the view tag, so every bind rewrites each view and
 * blanks it when the bean field is empty. The rating text is parsed to a number that selects how
 * many stars stay visible. Each row's button forwards clicks, with the row position, to the
 * listener set by setOnItemClickListener.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.NearbyHospitalListBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.utils.UserUtils;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;
import com.talririx.bjch.hz.ylxm.widget.ItemDelClickLinearLayout;

import java.util.List;

public class NearbyListdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<NearbyHospitalListBean> mDataList;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;
    private ItemDelClickLinearLayout.OnItemDelClickListener mOnItemDelClickListener;
    private Context context;

    /**
     * Keeps the caller's list by reference, and keeps the context for image loading and string
     * resources.
     */
    public NearbyListdapter(Context context, List<NearbyHospitalListBean> DataList) {
        mInflater = LayoutInflater.from(context);
        this.mDataList = DataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Yields 0 for an empty list and the list size otherwise.
        return mDataList.size() > 0 ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflation and the findViewById lookups, including the five star ImageViews, run only
        // when no recycled row is passed in. The holder is then cached on the row as its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_nearby_list_adapter, parent, false);

            holder = new ViewHolder();

            holder.mNearbyUrl = (ImageView) convertView.findViewById(R.id.nearbyUrl);

            holder.mBtn = (RelativeLayout) convertView.findViewById(R.id.btn);
            holder.mFraction = (TextView) convertView.findViewById(R.id.fraction);
            holder.mFlaunt = (TextView) convertView.findViewById(R.id.flaunt);
            holder.mNearName = (TextView) convertView.findViewById(R.id.nearName);
            holder.mCity = (TextView) convertView.findViewById(R.id.city);
            holder.mDistance = (TextView) convertView.findViewById(R.id.distance);

            holder.mOne = (ImageView) convertView.findViewById(R.id.one);
            holder.mTwo = (ImageView) convertView.findViewById(R.id.two);
            holder.mThree = (ImageView) convertView.findViewById(R.id.three);
            holder.mFour = (ImageView) convertView.findViewById(R.id.four);
            holder.mFive = (ImageView) convertView.findViewById(R.id.five);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NearbyHospitalListBean bean = mDataList.get(position);

        // Clearing the drawable on a blank URL stops a recycled row from keeping the previous
        // hospital's image.
        if (!TextUtil.isNull(bean.getHosImg())){
        UserUtils.showAvatarWithRectangle(context, bean.getHosImg(), holder.mNearbyUrl);
        } else {
            holder.mNearbyUrl.setImageDrawable(null);
        }
        if (!TextUtil.isNull(bean.getHosName())) {
            holder.mNearName.setText(bean.getHosName());
        } else {
            holder.mNearName.setText("");
        }
        // The nearby_km string resource is appended directly after the distance text, with nothing
        // between them.
        if (!TextUtil.isNull(bean.getDistance())) {
            holder.mDistance.setText(bean.getDistance() +  context.getString(R.string.nearby_km));
        } else {
            holder.mDistance.setText("");
        }
        if (!TextUtil.isNull(bean.getHosCate())) {
            holder.mFlaunt.setText(bean.getHosCate());
        } else {
            holder.mFlaunt.setText("");
        }
        // The location is shown only when province, city and area are all non-blank, joined with
        // no separator. If any one of them is blank, the whole field is cleared.
        if (!TextUtil.isNull(bean.getProvince()) && !TextUtil.isNull(bean.getCity()) && !TextUtil.isNull(bean.getArea())) {
            holder.mCity.setText(bean.getProvince() + bean.getCity() + bean.getArea());
        } else {
            holder.mCity.setText("");
        }
        // the rating score decides how many star icons are shown
        if (!TextUtil.isNull(bean.getPingjia())) {
                String pingjia = bean.getPingjia();
                // convertToDouble is given 0.0 as its second argument. Whenever the result is
                // exactly 0.0 the score text is cleared; otherwise the original string is shown
                // unchanged, so "3.50" displays as 3.50 rather than 3.5.
                double appraise = TextUtil.convertToDouble(pingjia, 0.0d);
                if (0.0d == appraise) {
                    holder.mFraction.setText("");
                } else {
                    holder.mFraction.setText(pingjia);
                }
                // Each range is open below and closed above, so the star count is the rating
                // rounded up: 0.5 shows one star, 3.0 shows three, 3.5 shows four, and anything
                // above 4.0, including values over 5.0, shows all five. A negative rating or NaN
                // falls to the final branch and hides every star. Every branch sets all five icons
                // because a recycled row may still show stars from its earlier binding.
                if (0.0d < appraise && appraise <= 1.0d) {
                    holder.mOne.setVisibility(View.VISIBLE);
                    holder.mTwo.setVisibility(View.GONE);
                    holder.mThree.setVisibility(View.GONE);
                    holder.mFour.setVisibility(View.GONE);
                    holder.mFive.setVisibility(View.GONE);
                } else if (1.0d < appraise && appraise <= 2.0d) {
                    holder.mOne.setVisibility(View.VISIBLE);
                    holder.mTwo.setVisibility(View.VISIBLE);
                    holder.mThree.setVisibility(View.GONE);
                    holder.mFour.setVisibility(View.GONE);
                    holder.mFive.setVisibility(View.GONE);
                } else if (2.0d < appraise && appraise <= 3.0d) {
                    holder.mOne.setVisibility(View.VISIBLE);
                    holder.mTwo.setVisibility(View.VISIBLE);
                    holder.mThree.setVisibility(View.VISIBLE);
                    holder.mFour.setVisibility(View.GONE);
                    holder.mFive.setVisibility(View.GONE);
                } else if (3.0d < appraise && appraise <= 4.0d) {
                    holder.mOne.setVisibility(View.VISIBLE);
                    holder.mTwo.setVisibility(View.VISIBLE);
                    holder.mThree.setVisibility(View.VISIBLE);
                    holder.mFour.setVisibility(View.VISIBLE);
                    holder.mFive.setVisibility(View.GONE);
                } else if (4.0d < appraise && appraise <= 5.0d) {
                    holder.mOne.setVisibility(View.VISIBLE);
                    holder.mTwo.setVisibility(View.VISIBLE);
                    holder.mThree.setVisibility(View.VISIBLE);
                    holder.mFour.setVisibility(View.VISIBLE);
                    holder.mFive.setVisibility(View.VISIBLE);
                } else if (5.0d < appraise) {
                    holder.mOne.setVisibility(View.VISIBLE);
                    holder.mTwo.setVisibility(View.VISIBLE);
                    holder.mThree.setVisibility(View.VISIBLE);
                    holder.mFour.setVisibility(View.VISIBLE);
                    holder.mFive.setVisibility(View.VISIBLE);
                } else {
                    holder.mOne.setVisibility(View.GONE);
                    holder.mTwo.setVisibility(View.GONE);
                    holder.mThree.setVisibility(View.GONE);
                    holder.mFour.setVisibility(View.GONE);
                    holder.mFive.setVisibility(View.GONE);
                }
            } else {
                // With no rating string, the score text and all five stars are hidden.
                holder.mFraction.setText("");
                holder.mOne.setVisibility(View.GONE);
                holder.mTwo.setVisibility(View.GONE);
                holder.mThree.setVisibility(View.GONE);
                holder.mFour.setVisibility(View.GONE);
                holder.mFive.setVisibility(View.GONE);
            }

        // The listener is replaced on every bind so it carries this row's position. The listener
        // field is read at click time, so a listener set after the row was bound is still used.
        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

        return convertView;
    }

    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    public void setOnItemDelClickListener(ItemDelClickLinearLayout.OnItemDelClickListener l) {
        this.mOnItemDelClickListener = l;
    }

    private class ViewHolder {
        RelativeLayout mBtn;
        TextView mFraction;
        ImageView mNearbyUrl;
        TextView mFlaunt;
        TextView mNearName;
        TextView mCity;
        TextView mDistance;
        ImageView mOne, mTwo, mThree, mFour, mFive;
    }
}
