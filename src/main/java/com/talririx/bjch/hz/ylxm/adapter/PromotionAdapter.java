/*
 * Fills the rows of a list with PromotionDetailBean entries taken from a list that is kept as
 * passed in. getView inflates item_promotion_detail_adapter only when no recycled row is offered,
 * and caches the child views in a ViewHolder stored as the row's tag. It then sets the avatar,
 * name, level badge, registration time and booking controls from the bean at that position. Two
 * booking controls forward their clicks, with the row position, to listeners installed through the
 * setters. Those listener fields are read when the click happens, so the setters work whether they
 * are called before or after rows are bound.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.PromotionDetailBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemBtnClickLinearLayout;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;
import com.talririx.bjch.hz.ylxm.widget.ItemDelClickLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PromotionAdapter extends BaseAdapter {

    /**
     * Stored as passed in, with no copy made here. getCount, getItem and getView all index into
     * it, so it must not be null, and later edits by the caller are seen by later calls.
     */
    private List<PromotionDetailBean> mDataList;
    private LayoutInflater mInflater;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;
    private ItemDelClickLinearLayout.OnItemDelClickListener mOnItemDelClickListener;
    private ItemBtnClickLinearLayout.OnItemBtnClickListener onItemBtnClickListener;
    private Context context;

    public PromotionAdapter(Context context, List<PromotionDetailBean> mDataList) {
        mInflater = LayoutInflater.from(context);
        this.mDataList = mDataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Yields the list size, which is 0 for an empty list. A null list throws here before the
        // comparison.
        return mDataList.size() > 0 ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id follows whatever bean sits at that index, not a
        // particular bean.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 将xml布局转换为view对象
        if (convertView == null) {
            // attachToRoot is false so that the caller adds the row itself. The lookups below run
            // once per inflated row, and recycled rows reuse the holder from their tag instead.
            convertView = mInflater.inflate(R.layout.item_promotion_detail_adapter, parent, false);
            holder = new ViewHolder();
            holder.mOtherCircle = (CircleImageView) convertView.findViewById(R.id.otherCircle);
            holder.mName = (TextView) convertView.findViewById(R.id.name);
            holder.mGrade = (ImageView) convertView.findViewById(R.id.grade);
            holder.mWhetherReport = (TextView) convertView.findViewById(R.id.whetherReport);
            holder.mTime = (TextView) convertView.findViewById(R.id.time);
            holder.mPhone = (TextView) convertView.findViewById(R.id.phone);
            holder.mMoney = (TextView) convertView.findViewById(R.id.money);
            holder.mSubmit = (TextView) convertView.findViewById(R.id.submit);
            holder.mMax = (TextView) convertView.findViewById(R.id.max);
            holder.mSmall = (TextView) convertView.findViewById(R.id.small);
            holder.mBtn = (RelativeLayout) convertView.findViewById(R.id.btn);
            holder.mBoth = (RelativeLayout) convertView.findViewById(R.id.both);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field below is written in both branches of its check because a recycled
        // convertView still shows another position's values.
        PromotionDetailBean bean = mDataList.get(position);
        //显示头像
        if (!TextUtil.isNull(bean.getHeadPicUrl())) {
            holder.mOtherCircle.setVisibility(View.VISIBLE);
            // Glide loads the image into the circle view with this adapter's context. An empty URL
            // hides the view entirely instead of leaving an old avatar.
            Glide.with(context).load(bean.getHeadPicUrl()).into(holder.mOtherCircle);
        } else {
            holder.mOtherCircle.setVisibility(View.GONE);
        }
        //显示用户昵称
        if (!TextUtil.isNull(bean.getUserName())) {
            holder.mName.setText(bean.getUserName());
        } else {
            holder.mName.setText("");
        }
        //用户层级
        if (!TextUtil.isNull(bean.getUserLevel())) {
            // "0" selects the VIP badge and "1" the diamond badge. Any other value, and an empty
            // level, both fall back to the VIP badge.
            String userLevel = bean.getUserLevel();
            if ("0".equals(userLevel)) {
                //VIP
                holder.mGrade.setBackgroundResource(R.mipmap.happer_vip_card);
            } else if ("1".equals(userLevel)) {
                //钻石
                holder.mGrade.setBackgroundResource(R.mipmap.happer_dia_card);
            } else {
                holder.mGrade.setBackgroundResource(R.mipmap.happer_vip_card);
            }

        } else {
            //默认VIP
            holder.mGrade.setBackgroundResource(R.mipmap.happer_vip_card);
        }
        // Concatenating with "" turns the value into a String before the check, so even a null
        // reference arrives as the text "null". The displayed time is the promotion_register text
        // followed by the timestamp formatted as yyyy-MM-dd HH:mm:ss.
        if (!TextUtil.isNull(bean.getGmtCreate() + "")) {
            holder.mTime.setText((context.getText(R.string.promotion_register))
                    + TextUtil.timestampTotime(bean.getGmtCreate(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.mTime.setText("");
        }
        //0 - 均无预约
        //1 - 大单已预订
        //2 - 小单已预订
        //3 - 均已预订
        if (!TextUtil.isNull(bean.getFlg())) {
            // Made visible first. Branches "0" to "2" hide it again and "3" keeps it. Any other
            // non-empty flag leaves it visible and changes nothing else.
            holder.mSubmit.setVisibility(View.VISIBLE);
            String flg = bean.getFlg();
            // Each booked order hides its own button and keeps the other. For example, "2" shows
            // mBoth, hides mSubmit, shows mMax, hides mSmall, and sets the promotion_report_small
            // text.
            if ("0".equals(flg)) {
                holder.mBoth.setVisibility(View.VISIBLE);
                holder.mSubmit.setVisibility(View.GONE);
                holder.mWhetherReport.setText(context.getText(R.string.promotion_no_report));
                holder.mMax.setVisibility(View.VISIBLE);
                holder.mSmall.setVisibility(View.VISIBLE);
            } else if ("1".equals(flg)) {
                holder.mBoth.setVisibility(View.VISIBLE);
                holder.mSubmit.setVisibility(View.GONE);
                holder.mWhetherReport.setText(context.getText(R.string.promotion_report_max));
                holder.mSmall.setVisibility(View.VISIBLE);
                holder.mMax.setVisibility(View.GONE);
            } else if ("2".equals(flg)) {
                holder.mBoth.setVisibility(View.VISIBLE);
                holder.mSubmit.setVisibility(View.GONE);
                holder.mWhetherReport.setText(context.getText(R.string.promotion_report_small));
                holder.mMax.setVisibility(View.VISIBLE);
                holder.mSmall.setVisibility(View.GONE);
            } else if ("3".equals(flg)) {
                // When both orders are booked, the whole button group is hidden and mSubmit shows
                // a fixed label with a fixed text colour and background.
                holder.mBoth.setVisibility(View.GONE);
                holder.mSubmit.setVisibility(View.VISIBLE);
                holder.mWhetherReport.setText(context.getText(R.string.promotion_report_max_small));
                holder.mSubmit.setText("已满级");
                holder.mSubmit.setTextColor(Color.parseColor("#A6A9AF"));
                holder.mSubmit.setBackgroundResource(R.drawable.shape_satisfy_order);
            }
        } else {
            // An empty flag hides both the button group and mSubmit.
            holder.mBoth.setVisibility(View.GONE);
            holder.mSubmit.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind so that a recycled row reports its current
        // position, which the anonymous class captures as the final parameter.
        holder.mMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemClick(v, position);
                }
            }
        });
        // mSmall reports through the del-click listener, whereas mMax above reports through the
        // button-click listener.
        holder.mSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemDelClickListener != null) {
                    mOnItemDelClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemDelClickListener(ItemDelClickLinearLayout.OnItemDelClickListener mOnItemDelClickListener) {
        this.mOnItemDelClickListener = mOnItemDelClickListener;
    }

    public void setOnItemBtnClickListener(ItemBtnClickLinearLayout.OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    /**
     * Holds the row's child views so that findViewById runs once per inflated row rather than on
     * every bind.
     */
    private class ViewHolder {
        CircleImageView mOtherCircle;
        TextView mName;
        ImageView mGrade;
        TextView mWhetherReport;
        TextView mTime;
        TextView mPhone;
        TextView mMoney;
        TextView mSubmit;
        TextView mMax;
        TextView mSmall;
        RelativeLayout mBtn;
        RelativeLayout mBoth;
    }
}
