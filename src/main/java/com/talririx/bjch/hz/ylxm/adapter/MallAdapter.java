/*
 * Binds BusinessDetailedBean items to rows inflated from item_mall_video_adapter. The cover goes
 * through UserUtils.showAvatarWithRectangle, while the title and subtitle go straight into text
 * views. The list is held by reference, so the caller refills it and notifies. Nothing here
 * handles taps.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.BusinessDetailedBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.utils.UserUtils;

import java.util.List;

/**
 * A lecturer's videos: cover, title and subtitle a row. The caller wraps it in a
 * HeaderAndFooterWrapper and sets no row listener, so the rows only display.
 */
public class MallAdapter extends RecyclerView.Adapter<MallAdapter.MyViewHolder> {

    /**
     * Needed by the image loader and by nothing else.
     */
    private Context mContext;
    /**
     * Not copied: items the caller adds show after a notify.
     */
    private List<BusinessDetailedBean> mDataList;

    public MallAdapter(Context context, List<BusinessDetailedBean> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_mall_video_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BusinessDetailedBean bean = mDataList.get(position);

        if (!TextUtil.isNull(bean.getCoverImg())) {
            // The loader is given the holder's view, so a recycled row is simply loaded again with
            // the new cover.
            UserUtils.showAvatarWithRectangle(mContext, bean.getCoverImg(), holder.mCover);
        } else {
            // Cleared so a reused row does not keep the previous video's cover.
            holder.mCover.setImageDrawable(null);
        }

        // Texts are cleared when missing, so a reused row does not keep the previous video's.
        if (!TextUtil.isNull(bean.getTitle())) {
            holder.mTitle.setText(bean.getTitle());
        } else {
            holder.mTitle.setText("");
        }

        if (!TextUtil.isNull(bean.getSubTitle())) {
            holder.mSubTitle.setText(bean.getSubTitle());
        } else {
            holder.mSubTitle.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the videos; the header and footer rows are counted by the wrapper.
        return mDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mCover;
        private TextView mTitle, mSubTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The cast must match the view type in item_mall_video_adapter.
            mCover = (ImageView) itemView.findViewById(R.id.videoCover);
            mTitle = (TextView) itemView.findViewById(R.id.videoTitle);
            mSubTitle = (TextView) itemView.findViewById(R.id.videoSubTitle);
        }
    }
}
