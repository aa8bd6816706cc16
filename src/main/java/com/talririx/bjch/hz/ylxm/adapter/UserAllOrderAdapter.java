/*
 * Binds a list of order records into list rows, showing order number, creation time, product
 * image, title, amount and quantity, and choosing which of three action buttons appear from the
 * order's status string. getView inflates a row once and caches its child views in a ViewHolder
 * kept as the view tag. On every bind it refills the text and reattaches the click listeners, so a
 * recycled row acts on the position bound to it now. Actions go out through two listeners set by
 * the caller: the item-click listener for the main action button, and the delete-click listener
 * for cancel, refund and delete. Several of these fire only after a hint dialog is confirmed.
 * Tapping the row's detail area opens UserOrderTypeAct with the order number.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.act.UserOrderTypeAct;
import com.talririx.bjch.hz.ylxm.bean.UerAllOrderBean;
import com.talririx.bjch.hz.ylxm.dialog.GetDialog;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;
import com.talririx.bjch.hz.ylxm.widget.ItemDelClickLinearLayout;

import java.util.List;

public class UserAllOrderAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<UerAllOrderBean> mDataList;
    private Context context;
    /**
     * Holds the hint dialog most recently built by any row's click handler. Each confirm callback
     * dismisses whatever dialog this field holds when it runs, so all rows share it.
     */
    private Dialog dialog;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;
    private ItemDelClickLinearLayout.OnItemDelClickListener mOnItemDelClickListener;
    /**
     * Rebuilt on every detail-area click, carrying only the orderNo extra.
     */
    private Intent intent;

    /**
     * The context is cast to Activity when the detail screen is opened and when dialogs are built,
     * so those clicks need an Activity here. The list is stored by reference and read directly on
     * each call.
     */
    public UserAllOrderAdapter(Context context, List<UerAllOrderBean> mDataList) {
        this.mInflater = LayoutInflater.from(context);
        this.mDataList = mDataList;
        this.context = context;
    }


    @Override
    public int getCount() {
        // Returns the list size, and 0 for an empty list.
        return mDataList.size() > 0 ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Its child views are looked
        // up once and kept in the tag, so later binds skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_user_order_adapter, parent, false);
            holder = new ViewHolder();
            holder.mUrl = convertView.findViewById(R.id.url);
            holder.mName = convertView.findViewById(R.id.tv_name);
            holder.mTime = convertView.findViewById(R.id.time);
            holder.mType = convertView.findViewById(R.id.tv_type);
            holder.mTitle = convertView.findViewById(R.id.tv_title);
            holder.mDes = convertView.findViewById(R.id.tv_des);
            holder.mGray = convertView.findViewById(R.id.tv_gray);
            holder.mSubmit = convertView.findViewById(R.id.tv_submit);
            holder.mDel = convertView.findViewById(R.id.tv_del);
            holder.mPice = convertView.findViewById(R.id.tv_price);
            holder.mCcaOrderPrice = convertView.findViewById(R.id.ccaOrderPrice);
            holder.mMoney = convertView.findViewById(R.id.tv_money);
            holder.mNumber = convertView.findViewById(R.id.tv_number);
            holder.mBtn = convertView.findViewById(R.id.btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Most fields below are written in both branches because a recycled row may still show a
        // previous order's values.
        final UerAllOrderBean orderBean = mDataList.get(position);

        if (!TextUtil.isNull(orderBean.getOrderNo())) {
            holder.mName.setText("订单号：" + orderBean.getOrderNo());
        } else {
            holder.mName.setText("");
        }

        if (!TextUtil.isNull("" + orderBean.getGmtCreate())) {
            holder.mTime.setText("下单时间：" + TextUtil.timestampTotime(orderBean.getGmtCreate(), "yyyy-MM-dd HH:mm:ss"));
        }


        // An empty URL still issues a Glide load into the same ImageView, replacing whatever
        // request or image the recycled view held.
        if (!TextUtil.isNull(orderBean.getGoodUrl())) {
            Glide.with(context).load(orderBean.getGoodUrl()).into(holder.mUrl);
        } else {
            Glide.with(context).load("").into(holder.mUrl);
        }

        if (!TextUtil.isNull(orderBean.getGoodTitle())) {
            holder.mTitle.setText(orderBean.getGoodTitle());
        } else {
            holder.mTitle.setText("");
        }

        // The currency symbol and its text size are set on every bind; the price text size is
        // changed only when an amount is present.
        holder.mMoney.setText("￥");
        holder.mMoney.setTextSize(12);
        if (!TextUtil.isNull(orderBean.getOrderAmount())) {
            holder.mPice.setTextSize(17);
            holder.mPice.setText(orderBean.getOrderAmount() + "");
        } else {
            holder.mPice.setText("");
        }


        if (!TextUtil.isNull(orderBean.getGoodSum())) {
            holder.mNumber.setText("数量：" + orderBean.getGoodSum());
        } else {
            holder.mNumber.setText("");
        }

        // Status picks which buttons show. WAIT_PAY shows submit and gray, PAY_SUCCESS and
        // IN_DISTRIBUTION show only submit, and CANCELED shows only delete. CONFIRM_RECEIPT, an
        // unknown value or an empty status shows none. The status is captured as final so the
        // click handlers below compare against this row's status.
        final String status = orderBean.getStatus();
        if (!TextUtil.isNull(status)) {
            if ("WAIT_PAY".equals(status)) {
                holder.mSubmit.setVisibility(View.VISIBLE);
                holder.mGray.setVisibility(View.VISIBLE);
                holder.mDel.setVisibility(View.GONE);
                holder.mSubmit.setText(R.string.go_pay);
                holder.mGray.setText(R.string.call_order);
                holder.mType.setText("待支付");
                holder.mGray.setText("取消订单");
            } else if ("PAY_SUCCESS".equals(status)) {
                holder.mSubmit.setVisibility(View.VISIBLE);
                holder.mGray.setVisibility(View.GONE);
                holder.mDel.setVisibility(View.GONE);
                holder.mSubmit.setText(R.string.go_contact);
                holder.mType.setText("待发货");
            } else if ("IN_DISTRIBUTION".equals(status)) {
                holder.mSubmit.setVisibility(View.VISIBLE);
                holder.mGray.setVisibility(View.GONE);
                holder.mDel.setVisibility(View.GONE);
                holder.mSubmit.setText(R.string.affirm_take);
                holder.mType.setText("待收货");
            } else if ("CONFIRM_RECEIPT".equals(status)) {
                holder.mSubmit.setVisibility(View.GONE);
                holder.mGray.setVisibility(View.GONE);
                holder.mDel.setVisibility(View.GONE);
                holder.mType.setText("已完成");
            } else if ("CANCELED".equals(status)) {
                holder.mSubmit.setVisibility(View.GONE);
                holder.mGray.setVisibility(View.GONE);
                holder.mDel.setVisibility(View.VISIBLE);
                holder.mType.setText("已取消");
            } else {
                holder.mSubmit.setVisibility(View.GONE);
                holder.mGray.setVisibility(View.GONE);
                holder.mDel.setVisibility(View.GONE);
                holder.mType.setText("");
            }
        } else {
            holder.mSubmit.setVisibility(View.GONE);
            holder.mGray.setVisibility(View.GONE);
            holder.mDel.setVisibility(View.GONE);
            holder.mType.setText("");
        }

        // Listeners are reassigned on every bind, so a recycled row's buttons always report the
        // position and order bound in this call.
        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent();
                intent.putExtra("orderNo", orderBean.getOrderNo());
                ActivityUtils.push((Activity) context, UserOrderTypeAct.class, intent);
            }
        });

        // For IN_DISTRIBUTION the item-click callback runs only after the hint dialog is
        // confirmed; for any other status it runs at once. With no listener set, confirming only
        // dismisses the dialog.
        holder.mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("IN_DISTRIBUTION".equals(status)) {
                    dialog = new GetDialog().getHintDialog((Activity) context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(v, position);
                            }
                            dialog.dismiss();
                        }
                    }, "是否确认收货", true, 2);
                    dialog.show();
                } else {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            }
        });

        // WAIT_PAY and PAY_SUCCESS each build a confirm dialog that forwards to the delete-click
        // listener; the two differ in message and final argument. Any other status ignores the
        // tap.
        holder.mGray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("WAIT_PAY".equals(status)) {
                    dialog = new GetDialog().getHintDialog((Activity) context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemDelClickListener != null) {
                                mOnItemDelClickListener.onItemClick(v, position);
                            }
                            dialog.dismiss();
                        }
                    }, "是否确定取消该订单", true, 2);
                    dialog.show();
                } else if ("PAY_SUCCESS".equals(status)) {
                    dialog = new GetDialog().getHintDialog((Activity) context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemDelClickListener != null) {
                                mOnItemDelClickListener.onItemClick(v, position);
                            }
                            dialog.dismiss();
                        }
                    }, "是否申请退款", true, 3);
                    dialog.show();
                }
            }
        });

        // Only for CANCELED orders, the one status that makes this button visible, is delete
        // confirmed through a dialog and forwarded to the delete-click listener.
        holder.mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("CANCELED".equals(status)) {
                    dialog = new GetDialog().getHintDialog((Activity) context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemDelClickListener != null) {
                                mOnItemDelClickListener.onItemClick(v, position);
                            }
                            dialog.dismiss();
                        }
                    }, "是否删除订单", true, 2);
                    dialog.show();
                }
            }
        });

        return convertView;
    }

    /**
     * Shared by every row. If it is null, submit taps do nothing beyond showing and dismissing the
     * confirm dialog.
     */
    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemDelClickListener(ItemDelClickLinearLayout.OnItemDelClickListener onItemDelClickListener) {
        this.mOnItemDelClickListener = onItemDelClickListener;
    }

    /**
     * Caches one row's child views. It is created only in the inflate branch and stored as the
     * view's tag.
     */
    private class ViewHolder {
        TextView mName;
        TextView mTime, mDes;
        TextView mType, mTitle, mNumber;
        RelativeLayout mBtn;
        TextView mGray, mSubmit, mDel;
        TextView mPice, mMoney, mCcaOrderPrice;
        ImageView mUrl;
    }
}
