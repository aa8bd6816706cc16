/*
 * Shows a list of CarShopPayBean orders as RecyclerView rows inflated from
 * item_card_order_adapter, each with a picture, title, quantity and price. The holder finds the
 * row's views once per inflation, and onBindViewHolder fills them from the bean at the given
 * position, clearing any field that TextUtil.isNull reports as empty.
 */
package com.talririx.bjch.hz.ylxm.adapter.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.CarShopPayBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.utils.UserUtils;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.List;

public class CardOrderAdapter extends RecyclerView.Adapter<CardOrderAdapter.MyViewHolder> {
    /**
     * Kept by reference, so changes the caller makes show only after the adapter is notified;
     * getItemCount reads its size, so it must not be null.
     */
    private List<CarShopPayBean> mDataList;//数据集
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public CardOrderAdapter(Context context, List<CarShopPayBean> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_card_order_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Rows are recycled, so every field below is either set or cleared; without the else
        // branches a row would keep the previous order's image or text.
        CarShopPayBean myShopInfo = mDataList.get(position);
        if (!TextUtil.isNull(myShopInfo.getPicurl())){
            UserUtils.showAvatarWithRectangle(mContext,myShopInfo.getPicurl(),holder.mUrl);
        } else {
            holder.mUrl.setImageDrawable(null);
        }
        if (!TextUtil.isNull(myShopInfo.getTitle()))
        holder.mName.setText(myShopInfo.getTitle());
        else holder.mName.setText("");
        if (!TextUtil.isNull(myShopInfo.getGoodSum()))
        holder.mOriginalPrice.setText("数量："+myShopInfo.getGoodSum());
        else holder.mOriginalPrice.setText("");
        if (!TextUtil.isNull(myShopInfo.getPrice()))
        holder.mPrice.setText(myShopInfo.getPrice());
        else holder.mPrice.setText("");
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * Finds the row's views by id once at creation, so binding does not search the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mUrl;
        private TextView mName;
        private TextView mPrice;
        private TextView mDes;
        private TextView mSale;
        private TextView mOriginalPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            mUrl = (ImageView) itemView.findViewById(R.id.mallUrl);
            mName = (TextView) itemView.findViewById(R.id.title);
            mPrice = (TextView) itemView.findViewById(R.id.tv_total);
            mOriginalPrice = (TextView)itemView.findViewById(R.id.ccaOrderPrice);
            mDes = (TextView)itemView.findViewById(R.id.des);
        }
    }
}
