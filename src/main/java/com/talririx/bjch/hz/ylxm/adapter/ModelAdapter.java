package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.SpecLstBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.List;

/**
 * Styles of a goods in the style dialog. The row whose bean has isSelected set is drawn filled
 * blue with white text, the others outlined. The adapter never changes that flag: a click only
 * reports the position, and the caller moves the flag and notifies.
 */
public class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.MyViewHolder> {

    private Context mContext;
    private List<SpecLstBean> mDataList;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;

    public ModelAdapter(Context context, List<SpecLstBean> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_model_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        SpecLstBean bean = mDataList.get(position);

        if (!TextUtil.isNull(bean.getSpecs())) {
            holder.mModel.setText(bean.getSpecs());
        } else {
            holder.mModel.setText("");
        }

        // Both branches set background and colour, because a reused holder keeps the last look.
        if (bean.isSelected) {
            holder.mModel.setBackgroundResource(R.drawable.order_blue_shape);
            holder.mModel.setTextColor(ContextCompat.getColor(mContext, R.color.gray_white));
        } else {
            holder.mModel.setBackgroundResource(R.drawable.order_gray_shape);
            holder.mModel.setTextColor(ContextCompat.getColor(mContext, R.color.gray_333333));
        }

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
        private TextView mModel;

        public MyViewHolder(View itemView) {
            super(itemView);
            mBtn = (LinearLayout) itemView.findViewById(R.id.ll_model);
            mModel = (TextView) itemView.findViewById(R.id.tv_model);
        }
    }
}
