/*
 * Lists ColllectBean entries in a RecyclerView, with a picture, a creation time and a title in
 * each row. onBindViewHolder fills each cached view from its bean and clears the picture and title
 * when they are empty. Taps on a row's container go, with its position, to the listener set
 * through setOnItemClickListener.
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

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.ColllectBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.utils.UserUtils;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.List;

public class HomVideoAdapter extends RecyclerView.Adapter<HomVideoAdapter.MyViewHolder> {

    private Context mContext;
    private List<ColllectBean> mDataList;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;


    public HomVideoAdapter(Context context, List<ColllectBean> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_video_collet_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Position must index an existing bean, and getItemCount returns the list size.
        ColllectBean bean = mDataList.get(position);

        if (!TextUtil.isNull(bean.getPicUrl())) {
            UserUtils.showAvatarWithRectangle(mContext,bean.getPicUrl(),holder.mUrl);
        } else {
            // Removing the drawable keeps a reused holder from showing the last bean's picture.
            holder.mUrl.setImageDrawable(null);
        }

        // The creation timestamp is appended to "" for the null test. It is then formatted as
        // yyyy-MM-dd HH:mm:ss, down to the second.
        if (!TextUtil.isNull(bean.getGmtCreate()+"")){
            holder.mHomeTime.setText(TextUtil.timestampTotime(bean.getGmtCreate(),"yyyy-MM-dd HH:mm:ss"));
        }

        // The title comes from getTitile and is cleared when empty.
        if (!TextUtil.isNull(bean.getTitile())){
            holder.mDes.setText(bean.getTitile());
        } else {
            holder.mDes.setText("");
        }

        // The listener is replaced on each bind, so the position it captures belongs to the bean
        // now shown.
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

    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Holds the row's views, found once when onCreateViewHolder builds the holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mBtn;
        private TextView mHomeTime, mDes;
        private ImageView mUrl;

        public MyViewHolder(View itemView) {
            super(itemView);
            mBtn = (RelativeLayout) itemView.findViewById(R.id.btn);
            mUrl = (ImageView) itemView.findViewById(R.id.url);
            mDes = (TextView) itemView.findViewById(R.id.des);
            mHomeTime = (TextView) itemView.findViewById(R.id.homeTime);
        }
    }
}
