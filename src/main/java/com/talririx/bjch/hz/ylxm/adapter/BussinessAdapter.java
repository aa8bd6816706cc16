/*
 * Renders a list of BusinessBean items as RecyclerView rows with a cover image, a title and a
 * subtitle. onCreateViewHolder inflates the row layout, and MyViewHolder resolves the four child
 * views once per row. onBindViewHolder copies the item at each position into them. The list comes
 * from the caller and is held by reference, so getItemCount and every bind read the caller's
 * current contents. Taps on a row's clickable layout go to the listener set with
 * setOnItemClickListener.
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
import com.talririx.bjch.hz.ylxm.bean.BusinessBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.List;

public class BussinessAdapter extends RecyclerView.Adapter<BussinessAdapter.MyViewHolder> {

    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;

    private List<BusinessBean> mDataList;
    private Context mContext;

    public BussinessAdapter(Context context, List<BusinessBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_bussines_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        BusinessBean businessBean = mDataList.get(position);

        // A missing cover clears the ImageView directly, without Glide, so a recycled row shows no
        // image from its earlier item.
        if (!TextUtil.isNull(businessBean.getCoverImg())) {
            Glide.with(this.mContext).load(businessBean.getCoverImg()).into(holder.mUrl);
        } else {
            holder.mUrl.setImageDrawable(null);
        }
        // Blank titles and subtitles become empty text, because a reused holder would otherwise
        // keep the previous item's strings.
        if (!TextUtil.isNull(businessBean.getTitle())) {
            holder.mName.setText(businessBean.getTitle());
        } else {
            holder.mName.setText("");
        }
        if (!TextUtil.isNull(businessBean.getSubTitle())) {
            holder.mCateKc.setText(businessBean.getSubTitle());
        } else {
            holder.mCateKc.setText("");
        }


        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was bound; with no listener set, a
                // tap has no effect.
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
        private TextView mName;
        private TextView mCateKc;

        public MyViewHolder(View itemView) {
            super(itemView);
            mBtn = itemView.findViewById(R.id.btn);

            mUrl = itemView.findViewById(R.id.url);
            mName = itemView.findViewById(R.id.name);
            mCateKc = itemView.findViewById(R.id.cateKc);
        }
    }

    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
