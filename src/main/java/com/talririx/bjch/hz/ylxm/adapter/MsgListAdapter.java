/*
 * Binds MsgListBean messages to ListView rows inflated from item_msg_adapter, each showing a
 * formatted creation time, a heading and the message content. getView reuses rows through a
 * ViewHolder stored as the view tag, so every bind rewrites all three TextViews and uses an empty
 * string when a field is blank. The type string given to the constructor decides which bean field
 * supplies the heading.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.MsgListBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;
import com.talririx.bjch.hz.ylxm.widget.ItemDelClickLinearLayout;

import java.util.List;

public class MsgListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<MsgListBean> mDataList;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;
    private ItemDelClickLinearLayout.OnItemDelClickListener mOnItemDelClickListener;
    private Context context;
    /**
     * Fixed at construction and compared against "3" in getView to choose the heading field.
     */
    private String mType;

    public MsgListAdapter(Context context, List<MsgListBean> DataList, String type) {
        mInflater = LayoutInflater.from(context);
        // The list is kept by reference, not copied, so the adapter reads whatever the caller's
        // list holds at the time of each call.
        this.mDataList = DataList;
        this.context = context;
        mType = type;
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

        // A null convertView means there is no recycled row, so the layout is inflated and its
        // three TextViews are looked up once and cached in a ViewHolder tag. Recycled rows reuse
        // that holder instead.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_msg_adapter, parent, false);

            holder = new ViewHolder();
            holder.mMsgTime = (TextView) convertView.findViewById(R.id.msgTime);
            holder.mMsgTitle = (TextView) convertView.findViewById(R.id.msgTitle);
            holder.mMsgContent = (TextView) convertView.findViewById(R.id.msgContent);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MsgListBean bean = mDataList.get(position);

        // The creation time is concatenated into a string only for the blank test. When it passes,
        // it is formatted with the full date-and-time pattern; otherwise the field is cleared so a
        // recycled row does not keep an older time.
        if (!TextUtil.isNull("" + bean.getGmtCreate())) {
            holder.mMsgTime.setText(TextUtil.timestampTotime(bean.getGmtCreate(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.mMsgTime.setText("");
        }

        // type "3" messages carry their heading in "title" instead of "msgTitle"
        if ("3".equals(mType)) {
            if (TextUtil.isNull(bean.getTitle())) {
                holder.mMsgTitle.setText("");
            } else {
                holder.mMsgTitle.setText(bean.getTitle());
            }
        } else {
            if (TextUtil.isNull(bean.getMsgTitle())) {
                holder.mMsgTitle.setText("");
            } else {
                holder.mMsgTitle.setText(bean.getMsgTitle());
            }
        }

        if (TextUtil.isNull(bean.getContent())) {
            holder.mMsgContent.setText("");
        } else {
            holder.mMsgContent.setText(bean.getContent());
        }

        return convertView;
    }

    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    public void setOnItemDelClickListener(ItemDelClickLinearLayout.OnItemDelClickListener l) {
        this.mOnItemDelClickListener = l;
    }

    private class ViewHolder {
        TextView mMsgTime;
        TextView mMsgTitle;
        TextView mMsgContent;
    }
}
