/*
 * Binds a list of ColllectBean entries to list rows with a picture, a title and a creation time
 * formatted as year-month-day and hours:minutes:seconds. Rows are recycled: the layout is inflated
 * only when getView gets no convertView, and the looked-up children are kept in a ViewHolder held
 * as the view's tag. Each bind fills the holder from the entry at that position. A tap on the
 * row's button area passes the view and position on to the listener from setOnItemClickListener,
 * when one is set.
 */
package com.talririx.bjch.hz.ylxm.adapter.collect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.ColllectBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.utils.UserUtils;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;
import com.talririx.bjch.hz.ylxm.widget.ItemDelClickLinearLayout;

import java.util.List;

public class VideoCollectAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ColllectBean> mDataList;
    private Context context;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;
    private ItemDelClickLinearLayout.OnItemDelClickListener mOnItemDelClickListener;

    /**
     * The inflater is made once from the context, and the context is kept for the image loader
     * call in getView.
     */
    public VideoCollectAdapter(Context context, List<ColllectBean> mDataList) {
        mInflater = LayoutInflater.from(context);
        this.mDataList = mDataList;
        this.context=context;
    }

    @Override
    public int getCount() {
        // This returns the list size, which is zero rows for an empty list.
        return mDataList.size() > 0 ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the list order and not the entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and findViewById run only for a fresh row. A recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_video_collet_adapter, parent, false);
            holder = new ViewHolder();
            holder.mUrl= (ImageView) convertView.findViewById(R.id.url);
            holder.mDes= (TextView) convertView.findViewById(R.id.des);
            holder.mBtn= (RelativeLayout) convertView.findViewById(R.id.btn);
            holder.mHomeTime= (TextView) convertView.findViewById(R.id.homeTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ColllectBean bean=mDataList.get(position);
        if(!TextUtil.isNull(bean.getPicUrl())) {
            UserUtils.showAvatarWithRectangle(context,bean.getPicUrl(),holder.mUrl);
        } else {
            // A null drawable keeps a reused row from showing the picture of the entry it held
            // before.
            holder.mUrl.setImageDrawable(null);
        }
        if(!TextUtil.isNull(bean.getGmtCreate()+"")) {
            holder.mHomeTime.setText(TextUtil.timestampTotime(bean.getGmtCreate(),"yyyy-MM-dd HH:mm:ss"));
        }
        if(!TextUtil.isNull(bean.getTitile())) {
            holder.mDes.setText(bean.getTitile());
        } else {
            // The title is blanked for the same reason when the entry has none.
            holder.mDes.setText("");
        }
        // A new listener is set on each bind so the position it captures is the one this row now
        // displays.
        holder.mBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }


    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemDelClickListener(ItemDelClickLinearLayout.OnItemDelClickListener onItemDelClickListener) {
        this.mOnItemDelClickListener = onItemDelClickListener;
    }

    /**
     * Holds one row's child views so they are found only once per inflated row.
     */
    private class ViewHolder {
        ImageView mUrl;
        TextView mDes,mHomeTime;
        RelativeLayout mBtn;
    }
}
