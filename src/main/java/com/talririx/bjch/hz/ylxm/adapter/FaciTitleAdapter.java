/*
 * Renders FacilNextTitleBean items as RecyclerView rows of titles, where the selected one is bold
 * and shows its indicator view. onBindViewHolder reads each bean's isSelected flag on every bind.
 * To move the highlight, the owner changes the flags and notifies the adapter. Taps on a row's
 * button go, with that row's position, to the listener set with setOnItemClickListener.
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
import com.talririx.bjch.hz.ylxm.bean.FacilNextTitleBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;
import com.talririx.bjch.hz.ylxm.widget.ItemDelClickLinearLayout;

import java.util.List;

public class FaciTitleAdapter extends RecyclerView.Adapter<FaciTitleAdapter.MyViewHolder> {

    private Context mContext;
    private List<FacilNextTitleBean> mDataList;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;
    private ItemDelClickLinearLayout.OnItemDelClickListener mOnItemDelClickListener;

    public FaciTitleAdapter(Context context, List<FacilNextTitleBean> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated from the parent's context and not attached, since RecyclerView adds the view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_next_title, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The list must hold at least position+1 beans, and getItemCount reports its size.
        FacilNextTitleBean bean = mDataList.get(position);
        if (!TextUtil.isNull(bean.getName())) {
            holder.mName.setText(bean.getName());
        } else {
            holder.mName.setText("");
        }
        // Fake bold is set on the text view's own paint, so it stays with the holder until it is
        // changed. Both branches set it so that a reused holder is reset.
        TextPaint tp = holder.mName.getPaint();
        // A selected bean shows mBg with bold text. An unselected one hides mBg and uses normal
        // weight.
        if (bean.isSelected) {
            holder.mBg.setVisibility(View.VISIBLE);
            tp.setFakeBoldText(true);
        } else {
            tp.setFakeBoldText(false);
            holder.mBg.setVisibility(View.GONE);
        }
        // The position is captured at bind time. The listener is replaced on every bind, so it
        // always follows the holder's current bean.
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

    public void setOnItemDelClickListener(ItemDelClickLinearLayout.OnItemDelClickListener onItemDelClickListener) {
        this.mOnItemDelClickListener = onItemDelClickListener;
    }

    /**
     * Looks up the row's views once; the holder is created only in onCreateViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mBtn;
        private TextView mName, mBg;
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
