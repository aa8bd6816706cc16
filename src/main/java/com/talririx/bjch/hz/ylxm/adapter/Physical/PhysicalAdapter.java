/*
 * Shows a list of PaysicalBean products as RecyclerView rows. Each row's views are looked up once
 * in MyViewHolder and then refilled in onBindViewHolder for whatever position the recycled holder
 * is given. Every text view falls back to an empty string, and the image to no drawable, when
 * TextUtil.isNull reports the bean value as empty, so a reused row's text and image are
 * overwritten. Taps on the ll_shop area are passed, with the bound position, to the listener
 * registered through setOnItemClickListener; they do nothing until one is set.
 */
package com.talririx.bjch.hz.ylxm.adapter.Physical;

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
import com.talririx.bjch.hz.ylxm.bean.paysical.PaysicalBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.List;

public class PhysicalAdapter extends RecyclerView.Adapter<PhysicalAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, and read directly by getItemCount and onBindViewHolder, so
     * the caller must notify the adapter after changing the list.
     */
    private List<PaysicalBean> mDataList;

    public PhysicalAdapter(Context context, List<PaysicalBean> datas) {
        mContext = context;
        mDataList = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // attaching it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_paysical_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // position must be below getItemCount(), because it indexes mDataList directly.
        final PaysicalBean homeBean = mDataList.get(position);

        if (!TextUtil.isNull(homeBean.getPicurl())) {
            Glide.with(mContext).load(homeBean.getPicurl()).into(holder.mUrl);
        } else {
            // Clearing the drawable stops a reused holder from showing the previous item's picture
            // when this item has none.
            holder.mUrl.setImageDrawable(null);
        }

        if (!TextUtil.isNull(homeBean.getTitle())) {
            holder.mName.setText(homeBean.getTitle());
        } else {
            holder.mName.setText("");
        }

        if (!TextUtil.isNull(homeBean.getPrice())) {
            holder.mPrice.setText(homeBean.getPrice());
        } else {
            holder.mPrice.setText("");
        }

        if (!TextUtil.isNull(homeBean.getOldPrice())) {
            // setFlags replaces every paint flag with strike-through alone, which drops
            // anti-aliasing, so the next line turns it back on.
            holder.mOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            holder.mOldPrice.getPaint().setAntiAlias(true);
            holder.mOldPrice.setText("￥" + homeBean.getOldPrice());
        } else {
            holder.mOldPrice.setText("");
        }

        if (!TextUtil.isNull(homeBean.getSellSum())) {
            // The home_sale string resource is a prefix and the sell count is appended after it.
            holder.mSale.setText(mContext.getString(R.string.home_sale) + homeBean.getSellSum());
        } else {
            holder.mSale.setText("");
        }

        // A new listener is attached on each bind and captures this bind's position, so a reused
        // holder reports its current item.
        holder.mShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v , position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mShop;
        private ImageView mUrl;
        private TextView mName;
        private TextView mPrice;
        private TextView mOldPrice;
        private TextView mSale;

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

    /**
     * Read at click time rather than bind time, so a listener set after rows are bound still
     * receives their clicks.
     */
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
