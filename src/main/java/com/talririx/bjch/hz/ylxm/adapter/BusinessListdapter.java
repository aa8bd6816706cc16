/*
 * Feeds LecturerBean items into a list view through BaseAdapter. Each row shows an avatar, a name,
 * two text lines, a score text and up to five star images. getView inflates a row only when no
 * convertView is offered, caches the row's child views in a ViewHolder stored as the view's tag,
 * and reuses that holder on later calls. Because rows are recycled, every call sets every text,
 * the avatar and all five star visibilities, so nothing from an earlier item stays on screen. Row
 * taps go to the listener set with setOnItemClickListener.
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
import com.talririx.bjch.hz.ylxm.bean.LecturerBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.utils.UserUtils;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;
import com.talririx.bjch.hz.ylxm.widget.ItemDelClickLinearLayout;

import java.util.List;

public class BusinessListdapter extends BaseAdapter {

    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;
    private ItemDelClickLinearLayout.OnItemDelClickListener mOnItemDelClickListener;

    private List<LecturerBean> mDataList;
    private LayoutInflater mInflater;
    private Context context;

    public BusinessListdapter(Context context, List<LecturerBean> dataList) {
        this.mInflater = LayoutInflater.from(context);
        this.mDataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mDataList.size() > 0 ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * The id is just the position, so an item's id changes when items ahead of it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // No row is available for reuse, so one is inflated and its child views are looked up once
        // and kept in the tag. Reused rows skip every findViewById call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_business_list_adapter, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.mBusinessCircle = convertView.findViewById(R.id.businessCircle);
            viewHolder.mBtn = convertView.findViewById(R.id.btn);
            viewHolder.mNearName = convertView.findViewById(R.id.nearName);
            viewHolder.mSubhead = convertView.findViewById(R.id.subhead);
            viewHolder.mTechnical = convertView.findViewById(R.id.technical);
            viewHolder.mCity = convertView.findViewById(R.id.city);
            viewHolder.mOne = convertView.findViewById(R.id.one);
            viewHolder.mTwo = convertView.findViewById(R.id.two);
            viewHolder.mThree = convertView.findViewById(R.id.three);
            viewHolder.mFour = convertView.findViewById(R.id.four);
            viewHolder.mFive = convertView.findViewById(R.id.five);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final LecturerBean businessCircle_ = mDataList.get(position);
        if (!TextUtil.isNull(businessCircle_.getUserName())) {
            viewHolder.mNearName.setText(businessCircle_.getUserName());
        } else {
            viewHolder.mNearName.setText("");
        }
        if (!TextUtil.isNull(businessCircle_.getKemu())) {
            viewHolder.mSubhead.setText(businessCircle_.getKemu());
        } else {
            viewHolder.mSubhead.setText("");
        }
        if (!TextUtil.isNull(businessCircle_.getProfession())) {
            viewHolder.mTechnical.setText(businessCircle_.getProfession());
        } else {
            viewHolder.mTechnical.setText("");
        }
        // The URL is passed to UserUtils.showAvatarWithRectangle. Without a URL the drawable is
        // cleared, so a reused row does not keep the previous avatar.
        if (!TextUtil.isNull(businessCircle_.getImgUrl())) {
            UserUtils.showAvatarWithRectangle(context, businessCircle_.getImgUrl(), viewHolder.mBusinessCircle);
        } else {
            viewHolder.mBusinessCircle.setImageDrawable(null);
        }

        // The score string is parsed by TextUtil.convertToDouble with 0.0 as its second argument.
        // A result of exactly 0.0 blanks the score text; any other result shows the original
        // string unchanged, for example "3.5".
        if (!TextUtil.isNull(businessCircle_.getPinglunCount())) {
            String pingjia = businessCircle_.getPinglunCount();
            double appraise = TextUtil.convertToDouble(pingjia, 0.0);
            if (0.0 == appraise) {
                viewHolder.mCity.setText("");
            } else {
                viewHolder.mCity.setText(pingjia);
            }
            // Stars follow the score rounded up to whole steps: 0.5 shows one and 3.5 shows four.
            // 4.0 is caught first by the 3-to-4 branch and shows four. 4.5 and anything above 5.0
            // show all five.
            if (0.0 < appraise && appraise <= 1.0) {
                viewHolder.mOne.setVisibility(View.VISIBLE);
                viewHolder.mTwo.setVisibility(View.GONE);
                viewHolder.mThree.setVisibility(View.GONE);
                viewHolder.mFour.setVisibility(View.GONE);
                viewHolder.mFive.setVisibility(View.GONE);
            } else if (1.0 < appraise && appraise <= 2.0) {
                viewHolder.mOne.setVisibility(View.VISIBLE);
                viewHolder.mTwo.setVisibility(View.VISIBLE);
                viewHolder.mThree.setVisibility(View.GONE);
                viewHolder.mFour.setVisibility(View.GONE);
                viewHolder.mFive.setVisibility(View.GONE);
            } else if (2.0 < appraise && appraise <= 3.0) {
                viewHolder.mOne.setVisibility(View.VISIBLE);
                viewHolder.mTwo.setVisibility(View.VISIBLE);
                viewHolder.mThree.setVisibility(View.VISIBLE);
                viewHolder.mFour.setVisibility(View.GONE);
                viewHolder.mFive.setVisibility(View.GONE);
            } else if (3.0 < appraise && appraise <= 4.0) {
                viewHolder.mOne.setVisibility(View.VISIBLE);
                viewHolder.mTwo.setVisibility(View.VISIBLE);
                viewHolder.mThree.setVisibility(View.VISIBLE);
                viewHolder.mFour.setVisibility(View.VISIBLE);
                viewHolder.mFive.setVisibility(View.GONE);
            } else if (4.0 <= appraise && appraise <= 5.0) {
                viewHolder.mOne.setVisibility(View.VISIBLE);
                viewHolder.mTwo.setVisibility(View.VISIBLE);
                viewHolder.mThree.setVisibility(View.VISIBLE);
                viewHolder.mFour.setVisibility(View.VISIBLE);
                viewHolder.mFive.setVisibility(View.VISIBLE);
            } else if (5.0 < appraise) {
                viewHolder.mOne.setVisibility(View.VISIBLE);
                viewHolder.mTwo.setVisibility(View.VISIBLE);
                viewHolder.mThree.setVisibility(View.VISIBLE);
                viewHolder.mFour.setVisibility(View.VISIBLE);
                viewHolder.mFive.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mOne.setVisibility(View.GONE);
                viewHolder.mTwo.setVisibility(View.GONE);
                viewHolder.mThree.setVisibility(View.GONE);
                viewHolder.mFour.setVisibility(View.GONE);
                viewHolder.mFive.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mCity.setText("");
            viewHolder.mOne.setVisibility(View.GONE);
            viewHolder.mTwo.setVisibility(View.GONE);
            viewHolder.mThree.setVisibility(View.GONE);
            viewHolder.mFour.setVisibility(View.GONE);
            viewHolder.mFive.setVisibility(View.GONE);
        }

        viewHolder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position given to this getView call; taps do nothing until a
                // listener is set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    /**
     * One instance per inflated row, stored with setTag. Its fields are filled once at inflation
     * and read again on every later getView for that row.
     */
    private class ViewHolder {
        ImageView mBusinessCircle;
        LinearLayout mBtn;
        TextView mNearName;
        TextView mSubhead;
        TextView mTechnical;
        TextView mCity;

        ImageView mOne;
        ImageView mTwo;
        ImageView mThree;
        ImageView mFour;
        ImageView mFive;
    }

    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemDelClickListener(ItemDelClickLinearLayout.OnItemDelClickListener onItemDelClickListener) {
        this.mOnItemDelClickListener = onItemDelClickListener;
    }

}
