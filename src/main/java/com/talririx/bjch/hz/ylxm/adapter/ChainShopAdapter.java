/*
 * Shows product cards in a RecyclerView. Each card has an image, title, current price, a
 * struck-through old price and a sales count. Tapping a card passes its adapter position to the
 * optional item-click listener.
 */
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

import com.bumptech.glide.Glide;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.HomeShopBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.List;

public class ChainShopAdapter extends RecyclerView.Adapter<ChainShopAdapter.MyViewHolder> {

    private List<HomeShopBean> mDataList;
    private Context mContext;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;

    public ChainShopAdapter(Context mContext,List<HomeShopBean> mDataList){
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_shop_adapter,parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Rebinding a recycled holder must overwrite every field. The image is cleared and the
        // text fields are blanked when a value is missing.
        HomeShopBean bean = mDataList.get(position);

        if (!TextUtil.isNull(bean.getPicurl())) {
            Glide.with(mContext).load(bean.getPicurl()).into(holder.mUrl);
        } else {
            // Clears the drawable so a recycled card does not keep the previous product's picture.
            holder.mUrl.setImageDrawable(null);
        }

        if (!TextUtil.isNull(bean.getTitle())) {
            holder.mName.setText(bean.getTitle());
        } else {
            holder.mName.setText("");
        }

        if (!TextUtil.isNull(bean.getPrice())) {
            holder.mPrice.setText(bean.getPrice());
        } else {
            holder.mPrice.setText("");
        }

        // setFlags replaces all paint flags with strike-through alone, which also drops
        // anti-aliasing, so setAntiAlias turns it back on. Example: old price 99 is shown as "￥99"
        // with a line through it.
        if (!TextUtil.isNull(bean.getOldPrice())) {
            holder.mOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mOldPrice.getPaint().setAntiAlias(true);
            holder.mOldPrice.setText("￥" + bean.getOldPrice());
        }

        // Shown as the R.string.home_sale text followed by the sell count. Like the old price, it
        // has no else branch, so a missing value leaves the text as it is.
        if (!TextUtil.isNull(bean.getSellSum())) {
            holder.mSale.setText(mContext.getString(R.string.home_sale) + bean.getSellSum());
        }

        holder.mShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured when the card was bound, and the listener is checked
                // for null on each tap.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so the caller must notify the adapter after changing the list.
        return mDataList.size();
    }

    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the card's views once per holder. onBindViewHolder then only sets their content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mShop;
        private ImageView mUrl;
        private TextView mName,mPrice,mOldPrice,mSale;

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
