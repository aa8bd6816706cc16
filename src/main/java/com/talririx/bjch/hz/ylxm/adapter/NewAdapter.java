/*
 * Binds InfoListBean items to ListView rows from item_new_adapter, each with a title, description,
 * picture and creation time, and forwards taps on a row's button to a listener. getView inflates a
 * row and caches its views in a ViewHolder tag only when no recycled row is given, then fills the
 * views from the bean at that position. The listener is registered through
 * setOnLickItemClickListener and is looked up when a click happens, not when the row is bound.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.InfoListBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.utils.UserUtils;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.List;

public class NewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<InfoListBean> mDataList;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;
    private Context context;

    public NewAdapter(Context context, List<InfoListBean> DataList) {
        mInflater = LayoutInflater.from(context);
        this.mDataList = DataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Yields 0 for an empty list and the list size otherwise.
        return mDataList.size() > 0 ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_new_adapter, parent, false);

            holder = new ViewHolder();

            // Each view is looked up once per inflated row and reused from the tag afterwards.
            holder.mUrl = (ImageView) convertView.findViewById(R.id.url);
            holder.mTitle = (TextView) convertView.findViewById(R.id.title);
            holder.mDes = (TextView) convertView.findViewById(R.id.des);
            holder.mTime = (TextView) convertView.findViewById(R.id.homeTime);
            holder.mBtn = (RelativeLayout) convertView.findViewById(R.id.btn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InfoListBean bean = mDataList.get(position);

        if (!TextUtil.isNull(bean.getTitle())) {
            holder.mTitle.setText(bean.getTitle());
        } else {
            holder.mTitle.setText("");
        }

        if (!TextUtil.isNull(bean.getDescribe())) {
            holder.mDes.setText(bean.getDescribe());
        } else {
            holder.mDes.setText("");
        }

        // A blank picture URL clears the image so a reused row does not keep the picture of the
        // row it showed before.
        if (!TextUtil.isNull(bean.getPicUrl())){
            UserUtils.showAvatarWithRectangle(context, bean.getPicUrl(), holder.mUrl);
        } else {
            holder.mUrl.setImageDrawable(null);
        }

        // The timestamp is concatenated into a string just for the blank test. When it passes, it
        // is formatted as year-month-day with hours, minutes and seconds.
        if (!TextUtil.isNull("" + bean.getGmtCreate())) {
            holder.mTime.setText(TextUtil.timestampTotime(bean.getGmtCreate(), "yyyy-MM-dd HH:mm:ss"));
        }

        // Each bind attaches a new listener holding this row's final position, which is passed to
        // onItemClick together with the tapped view.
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

    public void setOnLickItemClickListener(ItemClickLinearLayout.OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }


    private class ViewHolder {
        RelativeLayout mBtn;
        ImageView mUrl;
        TextView mTitle, mDes, mTime;
    }
}
