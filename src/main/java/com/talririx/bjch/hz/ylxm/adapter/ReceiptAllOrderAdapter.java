/*
 * Binds ReceiptBean orders to rows of item_receipt_all_adapter, inflating each row once and
 * caching its views in a tagged ViewHolder. Each bind writes the order number, creation time,
 * invoice amount and title. It also sets a status label derived from the bean's fanFlg, and shows
 * the goInvoice control only when that flag is "0". A click on goInvoice re-reads fanFlg from the
 * bound bean, and only if it is still "0" and a listener is set does it pass the view and position
 * to the listener from setOnItemClickListener.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.ReceiptBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;
import com.talririx.bjch.hz.ylxm.widget.ItemDelClickLinearLayout;

import java.util.List;

public class ReceiptAllOrderAdapter extends BaseAdapter {
    /**
     * Stored as passed in. getCount, getItem and getView index into it, so a null list throws.
     */
    private List<ReceiptBean> mDataList;
    private LayoutInflater mInflater;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;
    private ItemDelClickLinearLayout.OnItemDelClickListener mOnItemDelClickListener;
    private Intent intent;
    private Context context;
    private Dialog dialog;

    public ReceiptAllOrderAdapter(Context context, List<ReceiptBean> mDataList) {
        mInflater = LayoutInflater.from(context);
        this.mDataList = mDataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Yields the list size, which is 0 for an empty list.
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
        // 将xml布局转换为view对象
        if (convertView == null) {
            // attachToRoot is false so the caller attaches the row. The view lookups run only for
            // newly inflated rows.
            convertView = mInflater.inflate(R.layout.item_receipt_all_adapter, parent, false);
            holder = new ViewHolder();
            //订单号
            holder.mName = (TextView) convertView.findViewById(R.id.tv_name);
            //下单时间
            holder.mTime = (TextView) convertView.findViewById(R.id.time);
            holder.mType = (TextView) convertView.findViewById(R.id.tv_type);
            holder.mTitle = (TextView) convertView.findViewById(R.id.tv_title);
            //开票金额
            holder.mDes = (TextView) convertView.findViewById(R.id.des);
            holder.mGoInvoice = (TextView) convertView.findViewById(R.id.goInvoice);
            holder.mBtn = (RelativeLayout) convertView.findViewById(R.id.btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ReceiptBean orderBean = mDataList.get(position);
        //订单号
        if (!TextUtil.isNull(orderBean.getOrderNo())) {
            // A fixed label is prefixed to the order number. An empty number clears the text so
            // that a recycled row drops the previous order's number.
            holder.mName.setText("订单号：" + orderBean.getOrderNo());
        } else {
            holder.mName.setText("");
        }
        //下单时间
        if (!TextUtil.isNull(orderBean.getGmtCreate() + "")) {
            // The "" concatenation converts the value, even a null, to a String before the check.
            // The time is shown as yyyy-MM-dd HH:mm:ss after a fixed label.
            holder.mTime.setText("下单时间：" + TextUtil.timestampTotime(orderBean.getGmtCreate(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.mTime.setText("");
        }
        if (!TextUtil.isNull(orderBean.getActualAmount())) {
            // The amount is appended after the receipt_invoice_amount text. An empty amount shows
            // receipt_null instead.
            holder.mDes.setText(context.getString(R.string.receipt_invoice_amount) + orderBean.getActualAmount());
        } else {
            holder.mDes.setText(context.getString(R.string.receipt_null));
        }
        if (!TextUtil.isNull(orderBean.getFanFlg())) {
            //0 待制单
            //1 中心已制单
            //2 已开单
            //先判断当前订单是否需要制单
            String fanFlg = orderBean.getFanFlg();
            // The flag maps to a label: "0" gives receipt_make and shows goInvoice, "1" gives
            // receipt_centre, and "2" gives receipt_issued_invoice. For example, "1" hides
            // goInvoice and shows the receipt_centre text.
            if ("0".equals(fanFlg)) {
                //可以去开单
                holder.mGoInvoice.setVisibility(View.VISIBLE);
                holder.mType.setText(context.getString(R.string.receipt_make));
            } else if ("1".equals(fanFlg)) {
                holder.mGoInvoice.setVisibility(View.GONE);
                holder.mType.setText(context.getString(R.string.receipt_centre));
            } else if ("2".equals(fanFlg)) {
                holder.mGoInvoice.setVisibility(View.GONE);
                holder.mType.setText(context.getString(R.string.receipt_issued_invoice));
            } else {
                // An unknown value is treated the same as an empty one: goInvoice is hidden and
                // the label is receipt_null.
                holder.mGoInvoice.setVisibility(View.GONE);
                holder.mType.setText(context.getString(R.string.receipt_null));
            }
        } else {
            holder.mGoInvoice.setVisibility(View.GONE);
            holder.mType.setText(context.getString(R.string.receipt_null));
        }
        if (!TextUtil.isNull(orderBean.getGoodTitle())) {
            holder.mTitle.setText(orderBean.getGoodTitle());
        } else {
            holder.mTitle.setText("");
        }
        // The listener is set again on each bind, so the orderBean and position it captures always
        // belong to the row as currently bound.
        holder.mGoInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先判断当前订单可开单与否
                String fanFlg = orderBean.getFanFlg();
                // This reads the flag at click time rather than at bind time, so a bean whose flag
                // has changed since binding no longer triggers the callback.
                if ("0".equals(fanFlg)) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemDelClickListener(ItemDelClickLinearLayout.OnItemDelClickListener mOnItemDelClickListener) {
        this.mOnItemDelClickListener = mOnItemDelClickListener;
    }

    /**
     * Holds the row's child views so that findViewById runs once per inflated row.
     */
    private class ViewHolder {
        TextView mName;
        TextView mTime;
        TextView mType;
        TextView mTitle;
        TextView mDes;
        TextView mGoInvoice;
        RelativeLayout mBtn;
    }
}
