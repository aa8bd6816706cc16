/*
 * Shows classification tabs in a RecyclerView, each with a name and an image. The selected tab
 * gets bold text and a visible background marker. Selection comes from the bean's isSelected
 * field, which is read only at bind time, so the caller updates that field and rebinds to move the
 * highlight. Tapping a tab passes its position to the optional item-click listener.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.CheckClassifyTypeBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.utils.UserUtils;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;
import com.talririx.bjch.hz.ylxm.widget.ItemDelClickLinearLayout;

import java.util.List;

public class CheckTitleAdapter extends RecyclerView.Adapter<CheckTitleAdapter.MyViewHolder> {

    private List<CheckClassifyTypeBean> mDataList;
    private Context mContext;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;
    private ItemDelClickLinearLayout.OnItemDelClickListener mOnItemDelClickListener;

    public CheckTitleAdapter(Context mContext,List<CheckClassifyTypeBean> mDataList){
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_title,parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Every branch below sets both states, because a recycled holder may still show the
        // previous tab's name, bold state or image.
        CheckClassifyTypeBean shopClassTypeBean = mDataList.get(position);

        if (!TextUtil.isNull(shopClassTypeBean.getName())) {
            holder.mName.setText(shopClassTypeBean.getName());
        } else {
            holder.mName.setText("");
        }
        // The TextView's own paint is changed in place, so bold must be switched off again for
        // unselected tabs on a reused holder.
        TextPaint tp = holder.mName.getPaint();
        // isSelected is read as a public field on the bean, not through a getter.
        if (shopClassTypeBean.isSelected) {
            holder.mBg.setVisibility(View.VISIBLE);
            tp.setFakeBoldText(true);
        } else {
            tp.setFakeBoldText(false);
            holder.mBg.setVisibility(View.GONE);
        }

        if (!TextUtil.isNull(shopClassTypeBean.getUrl())) {
            // Loads the image through UserUtils.showAvatarWithRectangle. A missing URL clears the
            // drawable instead.
            UserUtils.showAvatarWithRectangle(mContext,shopClassTypeBean.getUrl(),holder.mUrl);
        } else {
            holder.mUrl.setImageDrawable(null);
        }

        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset. The tap reports the position captured when the tab
                // was bound.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the live list, so changes to it need an adapter notification to appear.
        return mDataList.size();
    }

    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemDelClickListener(ItemDelClickLinearLayout.OnItemDelClickListener onItemDelClickListener) {
        this.mOnItemDelClickListener = onItemDelClickListener;
    }

    /**
     * Holds the tab's click area, name, background marker and image, looked up once per holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mBtn;
        private TextView mName,mBg;
        private ImageView mUrl;

        public MyViewHolder(View itemView) {
            super(itemView);

            mBtn = (LinearLayout) itemView.findViewById(R.id.ll_btn);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mBg = (TextView) itemView.findViewById(R.id.tv_bg);
            mUrl = (ImageView) itemView.findViewById(R.id.url);
        }
    }
}
