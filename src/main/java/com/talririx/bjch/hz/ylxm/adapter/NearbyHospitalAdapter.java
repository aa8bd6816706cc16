/*
 * Feeds NearbyHospitalBean items to a RecyclerView, one row per bean, each showing a hospital
 * image and name from item_nearby_hospital. onCreateViewHolder inflates a row, and MyViewHolder
 * looks up its views once. onBindViewHolder then fills them for a position and wires the row's
 * button to the click listener set through setOnItemClickListener. The list is held by reference,
 * so getItemCount reports the caller's current size.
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

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.NearbyHospitalBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.utils.UserUtils;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.List;

public class NearbyHospitalAdapter extends RecyclerView.Adapter <NearbyHospitalAdapter.MyViewHolder>{
    private Context mContext;
    private List<NearbyHospitalBean> mDataList;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;

    public NearbyHospitalAdapter (Context context, List<NearbyHospitalBean> DataList) {
        mContext = context;
        mDataList = DataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_hospital,
                parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        NearbyHospitalBean bean = mDataList.get(position);

        // Clearing the drawable on a blank URL keeps a recycled holder from showing the image of
        // the row it was last bound to.
        if (!TextUtil.isNull(bean.getHosImg())) {
            UserUtils.showAvatarWithRectangle(mContext, bean.getHosImg(), holder.mUrl);
        } else {
            holder.mUrl.setImageDrawable(null);
        }

        if (!TextUtil.isNull(bean.getHosName())) {
            holder.mNearbyName.setText(bean.getHosName());
        } else {
            holder.mNearbyName.setText("");
        }

        // A new click listener is attached on every bind, carrying the position it was bound with.
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mBtn;
        private ImageView mUrl;
        private TextView mNearbyName;

        public MyViewHolder(View itemView) {
            super(itemView);
            mBtn = (LinearLayout) itemView.findViewById(R.id.btn);
            mUrl = (ImageView) itemView.findViewById(R.id.url);
            mNearbyName = (TextView) itemView.findViewById(R.id.nearbyName);
        }
    }
}
