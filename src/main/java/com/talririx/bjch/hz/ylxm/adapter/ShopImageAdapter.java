package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.List;

/**
 * The detail images of a goods, one full-width image a row, each as tall as its proportions need.
 */
public class ShopImageAdapter extends RecyclerView.Adapter<ShopImageAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> mDataList;

    public ShopImageAdapter(Context context, List<String> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_shop_image_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String url = mDataList.get(position);
        if (!TextUtil.isNull(url)) {
            // No transform: the image keeps its proportions (fitCenter with adjustViewBounds).
            Glide.with(mContext).load(url).into(holder.mUrl);
        } else {
            // A reused row must not keep the previous row's picture.
            Glide.with(mContext).clear(holder.mUrl);
            holder.mUrl.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mUrl;

        public MyViewHolder(View itemView) {
            super(itemView);
            mUrl = (ImageView) itemView.findViewById(R.id.shopImage);
        }
    }
}
