/*
 * Builds the rows of a list of orders. Each row shows the order number, creation time, product
 * image, title, amount and quantity, plus a status label and action buttons chosen from the
 * order's status string. getView inflates or reuses a row through ViewHolder and fills it from the
 * AllOrderBean at that position. It then attaches click handlers: the row area opens
 * ChainOrderTypeAct, and the submit, gray and delete buttons pass the position to one of the two
 * listeners set through the setters, sometimes only after a GetDialog confirmation. The context is
 * cast to Activity, so the adapter must be built with one.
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
import com.talririx.bjch.hz.ylxm.act.ChainOrderTypeAct;
import com.talririx.bjch.hz.ylxm.bean.AllOrderBean;
import com.talririx.bjch.hz.ylxm.dialog.GetDialog;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;
import com.talririx.bjch.hz.ylxm.widget.ItemDelClickLinearLayout;

import java.util.List;

public class ChainAllOrderAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Backing list read directly by getCount and getView, so a change to it shows only after the
     * list view redraws.
     */
    private List<AllOrderBean> mDataList;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;
    private ItemDelClickLinearLayout.OnItemDelClickListener mOnItemDelClickListener;
    /**
     * One field shared by every row's confirmation handlers: each prompt overwrites it, and the
     * confirm handler dismisses whatever dialog it holds when clicked.
     */
    private Dialog dialog;
    /**
     * Replaced with a fresh Intent on every row-area tap, carrying only the "orderNo" extra.
     */
    private Intent intent;

    public ChainAllOrderAdapter(Context context, List<AllOrderBean> items) {
        this.mInflater = LayoutInflater.from(context);
        this.mDataList = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Always equals the list size, since a size is never negative; a null list throws
        // NullPointerException.
        return mDataList.size() > 0 ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying an
        // order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available: inflate one and look up its views
        // once. Otherwise reuse the holder stored in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_chain_order_adapter, parent, false);
            holder = new ViewHolder();
            holder.mUrl = (ImageView) convertView.findViewById(R.id.url);
            holder.mName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mTime = (TextView) convertView.findViewById(R.id.time);
            holder.mType = (TextView) convertView.findViewById(R.id.tv_type);
            holder.mTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.mDes = (TextView) convertView.findViewById(R.id.tv_des);
            holder.mGray = (TextView) convertView.findViewById(R.id.tv_gray);
            holder.mSubmit = (TextView) convertView.findViewById(R.id.tv_submit);
            holder.mDel = (TextView) convertView.findViewById(R.id.tv_del);
            holder.mPice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.mCcaOrderPrice = (TextView) convertView.findViewById(R.id.ccaOrderPrice);
            holder.mMoney = (TextView) convertView.findViewById(R.id.tv_money);
            holder.mNumber = (TextView) convertView.findViewById(R.id.tv_number);
            holder.mBtn = (RelativeLayout) convertView.findViewById(R.id.btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AllOrderBean orderBean = mDataList.get(position);

        // Most fields are given an explicit empty value when missing, because a recycled row still
        // holds the previous order's text.
        if (!TextUtil.isNull(orderBean.getOrderNo())) {
            holder.mName.setText("订单号：" + orderBean.getOrderNo());
        } else {
            holder.mName.setText("");
        }
        // The creation timestamp is checked in its string form and shown as yyyy-MM-dd HH:mm:ss
        // through TextUtil.timestampTotime.
        if (!TextUtil.isNull(orderBean.getGmtCreate()+"")) {
            holder.mTime.setText("下单时间："+TextUtil.timestampTotime(orderBean.getGmtCreate(),"yyyy-MM-dd HH:mm:ss"));
        }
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
        // The currency sign is fixed at size 12. The amount beside it is enlarged to 17 when
        // present.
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

        // Captured as final so the click handlers created below act on this row's status as it was
        // at bind time.
        final String status = orderBean.getStatus();
        if (!TextUtil.isNull(status)) {
            // Status decides the buttons. WAIT_PAY shows pay and cancel. PAY_SUCCESS and
            // IN_DISTRIBUTION show only submit, with different text. CONFIRM_RECEIPT shows none.
            // CANCELED shows only delete. Any other status shows none and has an empty label.
            if ("WAIT_PAY".equals(status)) {
                holder.mSubmit.setVisibility(View.VISIBLE);
                holder.mGray.setVisibility(View.VISIBLE);
                holder.mDel.setVisibility(View.GONE);
                holder.mSubmit.setText(R.string.go_pay);
                holder.mGray.setText(R.string.call_order);
                holder.mType.setText("待支付");
                // This literal replaces the R.string.call_order text set just above, so the gray
                // button shows this string.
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

        // Handlers are reattached on every bind, so a recycled row acts on its current position
        // and order rather than the earlier one.
        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent();
                intent.putExtra("orderNo",orderBean.getOrderNo());
                ActivityUtils.push((Activity) context, ChainOrderTypeAct.class, intent);
            }
        });

        // For IN_DISTRIBUTION, the item-click listener is called only after the receipt prompt is
        // confirmed. For any other status it is called at once. The listener must read the order's
        // status itself to tell pay, contact and receipt apart.
        holder.mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("IN_DISTRIBUTION".equals(status)) {
                    dialog = new GetDialog().getHintDialog((Activity) context,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The view passed on here is the dialog's clicked view, not
                                    // the submit button.
                                    if (mOnItemClickListener != null) {
                                        mOnItemClickListener.onItemClick(v, position);
                                    }
                                    dialog.dismiss();
                                }
                            }, "是否确认收货", true,2);
                    dialog.show();
                } else {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            }
        });

        // For WAIT_PAY, a cancel prompt is shown. For PAY_SUCCESS, a refund prompt is shown. Both
        // report to the delete listener with the same position on confirm. Other statuses do
        // nothing.
        holder.mGray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("WAIT_PAY".equals(status)) {
                    dialog = new GetDialog().getHintDialog((Activity) context,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mOnItemDelClickListener != null) {
                                        mOnItemDelClickListener.onItemClick(v, position);
                                    }
                                    dialog.dismiss();
                                }
                            }, "是否确定取消该订单", true,2);
                    dialog.show();
                } else if ("PAY_SUCCESS".equals(status)) {
                    dialog = new GetDialog().getHintDialog((Activity) context,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mOnItemDelClickListener != null) {
                                        mOnItemDelClickListener.onItemClick(v, position);
                                    }
                                    dialog.dismiss();
                                }
                            }, "是否申请退款", true,3);
                    dialog.show();
                }
            }
        });

        // Acts only for CANCELED orders and asks for confirmation before calling the delete
        // listener.
        holder.mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("CANCELED".equals(status)) {
                    dialog = new GetDialog().getHintDialog((Activity) context,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mOnItemDelClickListener != null) {
                                        mOnItemDelClickListener.onItemClick(v, position);
                                    }
                                    dialog.dismiss();
                                }
                            }, "是否删除订单", true,2);
                    dialog.show();
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views in the convertView tag so reused rows skip findViewById.
     */
    private class ViewHolder {
        ImageView mUrl;
        TextView mName, mTime, mType, mTitle, mDes, mGray, mSubmit;
        TextView mDel, mPice, mCcaOrderPrice, mMoney, mNumber;
        RelativeLayout mBtn;
    }

    /**
     * May be left unset. Each callback checks for null before calling it.
     */
    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemDelClickListener(ItemDelClickLinearLayout.OnItemDelClickListener onItemDelClickListener) {
        this.mOnItemDelClickListener = onItemDelClickListener;
    }
}
