/*
 * Binds a list of AdverBean items to RecyclerView rows, each showing an image, a name and a
 * creation time built from a timestamp. onCreateViewHolder inflates the row layout, and
 * MyViewHolder looks up its four child views once per row. onBindViewHolder then fills those views
 * from the item at the given position. The adapter keeps the caller's list by reference, so the
 * count and later binds follow whatever the caller puts in it. Taps on a row's clickable container
 * go to the listener given to setOnItemClickListener.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.AdverBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.List;

public class AdverMoreAdapter extends RecyclerView.Adapter<AdverMoreAdapter.MyViewHolder> {

    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;

    /**
     * Assigned straight from the constructor argument, so the caller and the adapter share one
     * list.
     */
    private List<AdverBean> mDataList;
    private Context mContext;

    public AdverMoreAdapter(Context context, List<AdverBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_advert_list_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        AdverBean appUserCardInfoDto = mDataList.get(position);

        // Both branches go through Glide, so a recycled row never keeps the previous item's
        // picture; a blank URL loads a null model in place of the old image.
        if (!TextUtil.isNull(appUserCardInfoDto.getImgUrl())) {
            Glide.with(this.mContext).load(appUserCardInfoDto.getImgUrl()).into(holder.mAdvertUrl);
        } else {
            Glide.with(this.mContext).load((String) null).into(holder.mAdvertUrl);
        }
        if (!TextUtil.isNull(appUserCardInfoDto.getAdName())) {
            holder.mName.setText(appUserCardInfoDto.getAdName());
        } else {
            holder.mName.setText("");
        }
        // The timestamp is concatenated to a string before the check, then formatted as
        // year-month-day hour:minute:second for display.
        if (!TextUtil.isNull("" + appUserCardInfoDto.getGmtCreate())) {
            holder.mTime.setText(TextUtil.timestampTotime(appUserCardInfoDto.getGmtCreate(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.mTime.setText("");
        }

        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when the row was bound; with no listener set, a tap
                // does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mBtn;
        private ImageView mAdvertUrl;
        private TextView mName;
        private TextView mTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            mBtn = itemView.findViewById(R.id.btn);
            mAdvertUrl = itemView.findViewById(R.id.advertUrl);
            mName = itemView.findViewById(R.id.nearName);
            mTime = itemView.findViewById(R.id.time);
        }
    }

    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
