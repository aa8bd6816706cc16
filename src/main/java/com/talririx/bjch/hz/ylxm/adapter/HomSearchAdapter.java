/*
 * Binds HomeShopBean items to RecyclerView rows that show a Glide-loaded picture, a title, a
 * price, a struck-through old price and a sales count. onCreateViewHolder inflates the row and
 * MyViewHolder caches its views. onBindViewHolder fills those views and clears any empty field, so
 * reused rows keep nothing from earlier beans. Taps on a row's shop layout are passed, with the
 * position, to the listener given to setOnItemClickListener.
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

public class HomSearchAdapter extends RecyclerView.Adapter<HomSearchAdapter.MyViewHolder> {

    private Context mContext;
    private List<HomeShopBean> mDataList;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;



    public HomSearchAdapter(Context context, List<HomeShopBean> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_hosearch_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Reads straight from the list, so position must be below getItemCount.
        HomeShopBean bean = mDataList.get(position);
        if (!TextUtil.isNull(bean.getPicurl())) {
            Glide.with(mContext).load(bean.getPicurl()).into(holder.mUrl);
        } else {
            // Loading a null model through Glide clears the target, so a reused holder loses the
            // previous bean's picture.
            Glide.with(mContext).load((String) null).into(holder.mUrl);
        }
        if (!TextUtil.isNull(bean.getTitle())){
            holder.mName.setText(bean.getTitle());
        } else {
            holder.mName.setText("");
        }

        if (!TextUtil.isNull(bean.getPrice())){
            // The price is shown as given, with no currency sign, unlike the old price below.
            holder.mPrice.setText(bean.getPrice());
        } else {
            holder.mPrice.setText("");
        }

        if (!TextUtil.isNull(bean.getOldPrice())){
            // setFlags replaces every paint flag with strike-through, which also drops
            // anti-aliasing, so the next line turns anti-aliasing back on.
            holder.mOldPrice.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mOldPrice.getPaint().setAntiAlias(true);// 抗锯齿
            // For example, an old price of "99" shows as ￥99, crossed out.
            holder.mOldPrice.setText("￥"+bean.getOldPrice());
        } else {
            holder.mOldPrice.setText("");
        }
        if (!TextUtil.isNull(bean.getSellSum())){
            // The sales label from resources comes first and the count follows it, for example the
            // label then "120".
            holder.mSale.setText(mContext.getString(R.string.home_sale)+""+bean.getSellSum());
        } else {
            holder.mSale.setText("");
        }
        // The listener is set on mShop on every bind, so the captured position matches the bean
        // now shown.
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

    /**
     * Caches the row's views once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mShop;
        private TextView mName, mPrice,mOldPrice,mSale;
        private ImageView mUrl;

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
