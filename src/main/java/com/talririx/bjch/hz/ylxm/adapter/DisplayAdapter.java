/*
 * Shows shop rows in a RecyclerView, each with a round head image, the shop name and its goods
 * category. Tapping the row passes the adapter position to the optional item-click listener.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.DisplayBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DisplayAdapter extends RecyclerView.Adapter<DisplayAdapter.MyViewHolder> {

    private List<DisplayBean> mDataList;
    private Context mContext;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;

    public DisplayAdapter(Context mContext,List<DisplayBean> mDataList){
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_display_adapter,parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        DisplayBean bean = mDataList.get(position);

        // A missing head URL clears the image, so a recycled row does not show another shop's
        // picture.
        if (!TextUtil.isNull(bean.getHeadUrl())) {
            Glide.with(mContext).load(bean.getHeadUrl()).into(holder.mCircleDisplay);
        } else {
            holder.mCircleDisplay.setImageDrawable(null);
        }
        // Name and category fall back to empty text for the same reuse reason.
        if (!TextUtil.isNull(bean.getShopName())) {
            holder.mName.setText(bean.getShopName());
        } else {
            holder.mName.setText("");
        }
        if (!TextUtil.isNull(bean.getGoodCate())) {
            holder.mDes.setText(bean.getGoodCate());
        } else {
            holder.mDes.setText("");
        }

        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is fixed at bind time, and nothing is called while no listener is set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list directly. A null list throws here, and changes need an adapter
        // notification to appear.
        return mDataList.size();
    }

    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * The image view is a CircleImageView, which draws the loaded head picture as a circle.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mBtn;
        private CircleImageView mCircleDisplay;
        private TextView mName,mDes;

        public MyViewHolder(View itemView) {
            super(itemView);

            mBtn = (LinearLayout) itemView.findViewById(R.id.btn);
            mCircleDisplay = (CircleImageView) itemView.findViewById(R.id.circleDisplay);
            mName = (TextView) itemView.findViewById(R.id.nameDisplay);
            mDes = (TextView) itemView.findViewById(R.id.des);
        }
    }
}
