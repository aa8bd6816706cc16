package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.List;

/**
 * Choices in a bottom dialog's list. The row whose bean is selected shows a filled mark and blue
 * text. Clicks are taken by the ListView's own OnItemClickListener (no view of the row is
 * clickable), and the caller moves the flag and notifies.
 */
public abstract class ChoiceAdapter<T> extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<T> mDataList;
    protected Context context;

    public ChoiceAdapter(Context context, List<T> dataList) {
        mInflater = LayoutInflater.from(context);
        this.mDataList = dataList;
        this.context = context;
    }

    /** The text the row shows for the bean. */
    protected abstract String name(T bean);

    protected abstract boolean isSelected(T bean);

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_choice_adapter, parent, false);

            holder = new ViewHolder();
            holder.mName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mSelect = (ImageView) convertView.findViewById(R.id.iv_select);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        T bean = mDataList.get(position);
        String name = name(bean);
        holder.mName.setText(TextUtil.isNull(name) ? "" : name);

        // Both branches set mark and colour, because a recycled row keeps the last state.
        boolean selected = isSelected(bean);
        holder.mSelect.setSelected(selected);
        holder.mName.setTextColor(ContextCompat.getColor(context, selected ? R.color.gray_127FFE : R.color.gray_333333));

        return convertView;
    }

    private class ViewHolder {
        TextView mName;
        ImageView mSelect;
    }
}
