/*
 * Shows a list of LecturerBean items as RecyclerView rows, each with an image, a user name and a
 * profession line. onCreateViewHolder inflates the row layout, and MyViewHolder finds the child
 * views once per row. onBindViewHolder then copies the item at the given position into them. The
 * adapter holds the caller's list by reference, so its size and contents decide what is shown. A
 * tap on a row's clickable layout goes to the listener set through setOnItemClickListener.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.LecturerBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.List;

public class BusinessLecturerAdapter extends RecyclerView.Adapter<BusinessLecturerAdapter.MyViewHolder> {

    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;

    private List<LecturerBean> mDataList;
    private Context mContext;

    public BusinessLecturerAdapter(Context context, List<LecturerBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_business_lecture_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        LecturerBean lecturerBean = mDataList.get(position);

        // A blank image URL still goes through Glide with a null model, so a recycled holder does
        // not keep the previous lecturer's image.
        if (!TextUtil.isNull(lecturerBean.getImgUrl())) {
            Glide.with(this.mContext).load(lecturerBean.getImgUrl()).into(holder.mUrl);
        } else {
            Glide.with(this.mContext).load((String) null).into(holder.mUrl);
        }
        // Empty values are written as empty text rather than skipped, because a recycled holder
        // still carries the text of whatever item it showed before.
        if (!TextUtil.isNull(lecturerBean.getUserName())) {
            holder.mNearbyName.setText(lecturerBean.getUserName());
        } else {
            holder.mNearbyName.setText("");
        }
        if (!TextUtil.isNull(lecturerBean.getProfession())) {
            holder.mDes.setText(lecturerBean.getProfession());
        } else {
            holder.mDes.setText("");
        }


        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one passed at bind time; if no listener has been set, taps
                // are ignored.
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
        private LinearLayout mBtn;
        private ImageView mUrl;
        private TextView mNearbyName;
        private TextView mDes;

        public MyViewHolder(View itemView) {
            super(itemView);
            mBtn = itemView.findViewById(R.id.btn);

            mUrl = itemView.findViewById(R.id.url);
            mNearbyName = itemView.findViewById(R.id.nearbyName);

            mDes = itemView.findViewById(R.id.des);
        }
    }

    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
