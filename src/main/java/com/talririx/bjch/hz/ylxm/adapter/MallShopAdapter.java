package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.MallShopBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.utils.UserUtils;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.List;

/**
 * Goods cards of the mall grids: picture, title, price, struck-through old price and the number
 * sold. A click on the card reports the position in this adapter's own list.
 */
public class MallShopAdapter extends RecyclerView.Adapter<MallShopAdapter.MyViewHolder> {

    private Context mContext;
    private List<MallShopBean> mDataList;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;

    public MallShopAdapter(Context context, List<MallShopBean> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_mall_shop_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        MallShopBean bean = mDataList.get(position);

        if (!TextUtil.isNull(bean.getPicurl())) {
            UserUtils.showAvatarWithRectangle(mContext, bean.getPicurl(), holder.mUrl);
        } else {
            holder.mUrl.setImageDrawable(null);
        }

        // Every text is cleared when missing, so a reused card does not keep the previous goods.
        if (!TextUtil.isNull(bean.getTitle())) {
            holder.mName.setText(bean.getTitle());
        } else {
            holder.mName.setText("");
        }

        // The "￥" before the price is a fixed label of the layout.
        if (!TextUtil.isNull(bean.getPrice())) {
            holder.mPrice.setText(bean.getPrice());
        } else {
            holder.mPrice.setText("");
        }

        if (!TextUtil.isNull(bean.getOldPrice())) {
            // Adding the flag keeps the paint's other flags (anti-alias included).
            holder.mOldPrice.getPaint().setFlags(
                    holder.mOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mOldPrice.getPaint().setAntiAlias(true);
            holder.mOldPrice.setText(mContext.getString(R.string.adapter_price, bean.getOldPrice()));
        } else {
            holder.mOldPrice.setText("");
        }

        if (!TextUtil.isNull(bean.getSellSum())) {
            holder.mSale.setText(mContext.getString(R.string.home_sale) + bean.getSellSum());
        } else {
            holder.mSale.setText("");
        }

        holder.mShop.setOnClickListener(new View.OnClickListener() {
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
        private LinearLayout mShop;
        private ImageView mUrl;
        private TextView mName, mPrice, mOldPrice, mSale;

        public MyViewHolder(View itemView) {
            super(itemView);
            mShop = (LinearLayout) itemView.findViewById(R.id.ll_shop);
            mUrl = (ImageView) itemView.findViewById(R.id.url);
            mName = (TextView) itemView.findViewById(R.id.name);
            mPrice = (TextView) itemView.findViewById(R.id.price);
            mOldPrice = (TextView) itemView.findViewById(R.id.oldPrice);
            mSale = (TextView) itemView.findViewById(R.id.homeSale);
        }
    }
}
