package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.MallClassifyTypeBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.List;

/**
 * Goods category tabs. The tab whose bean has isSelected set shows the bar under it and blue,
 * bold text. The adapter never changes that flag: a click only reports the position, and the
 * caller moves the flag and notifies.
 */
public class MallTitleAdapter extends RecyclerView.Adapter<MallTitleAdapter.MyViewHolder> {

    private Context mContext;
    private List<MallClassifyTypeBean> mDataList;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;

    public MallTitleAdapter(Context context, List<MallClassifyTypeBean> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_mall_title_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        MallClassifyTypeBean bean = mDataList.get(position);

        if (!TextUtil.isNull(bean.getName())) {
            holder.mName.setText(bean.getName());
        } else {
            holder.mName.setText("");
        }

        // Both branches set weight, colour and bar, because a reused holder keeps the last state.
        TextPaint tp = holder.mName.getPaint();
        if (bean.isSelected) {
            tp.setFakeBoldText(true);
            holder.mName.setTextColor(ContextCompat.getColor(mContext, R.color.gray_127FFE));
            holder.mBg.setVisibility(View.VISIBLE);
        } else {
            tp.setFakeBoldText(false);
            holder.mName.setTextColor(ContextCompat.getColor(mContext, R.color.gray_333333));
            holder.mBg.setVisibility(View.GONE);
        }
        // Fake bold changes the text width, so the tab is measured again.
        holder.mName.requestLayout();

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

    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mBtn;
        private TextView mName;
        private View mBg;

        public MyViewHolder(View itemView) {
            super(itemView);
            mBtn = (LinearLayout) itemView.findViewById(R.id.ll_btn);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mBg = itemView.findViewById(R.id.tv_bg);
        }
    }
}
