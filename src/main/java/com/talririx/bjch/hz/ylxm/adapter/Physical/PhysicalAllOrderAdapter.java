/*
 * Fills a BaseAdapter list with order summaries taken from PaysicalLstBean. Row views are reused
 * through a ViewHolder stored in each view's tag. getView writes the order number, creation time,
 * goods image, title, amount and shop name. It then uses the order's status string to choose the
 * status label and which of the three action views (mGray, mSubmit, mDel) are visible. Tapping the
 * row body opens PhysicalOrderTypeAct with the order number. Action taps either call the
 * item-click listener at once or first show a GetDialog confirmation, and on confirm they call the
 * item-click or delete-click listener with the row position.
 */
package com.talririx.bjch.hz.ylxm.adapter.Physical;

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
import com.talririx.bjch.hz.ylxm.act.PhysicalOrderTypeAct;
import com.talririx.bjch.hz.ylxm.bean.paysical.PaysicalLstBean;
import com.talririx.bjch.hz.ylxm.dialog.GetDialog;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;
import com.talririx.bjch.hz.ylxm.widget.ItemDelClickLinearLayout;

import java.util.List;

public class PhysicalAllOrderAdapter extends BaseAdapter {

    private Context context;
    private List<PaysicalLstBean> mDataList;
    private LayoutInflater mInflater;
    /**
     * Shared by every row and replaced on each row-body tap, since each tap builds a fresh Intent.
     */
    private Intent intent;
    /**
     * Replaced on each action tap, and the confirm handlers dismiss whatever dialog this field
     * holds when they run, which is the one most recently created.
     */
    private Dialog dialog;
    /**
     * Receives mSubmit actions, either directly or after the receipt confirmation.
     */
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;
    /**
     * Receives confirmed cancel, refund and delete actions from the mGray and mDel buttons.
     */
    private ItemDelClickLinearLayout.OnItemDelClickListener mOnItemDelClickListener;

    public PhysicalAllOrderAdapter(Context context, List<PaysicalLstBean> mDataList) {
        this.mInflater = LayoutInflater.from(context);
        this.mDataList = mDataList;
        // Every click handler casts this to Activity, so the adapter must be built with an
        // Activity context or the tap throws a ClassCastException.
        this.context = context;
    }

    @Override
    public int getCount() {
        return mDataList.size() > 0 ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order and are not tied to a
        // particular order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // findViewById runs only when a new row is inflated; reused rows get their holder back
        // from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_physical_order_adapter, parent, false);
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
            // Stores the holder so later getView calls for this view can skip the lookups.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PaysicalLstBean orderBean = mDataList.get(position);
        if (!TextUtil.isNull(orderBean.getOrderNo())) {
            holder.mName.setText("订单号：" + orderBean.getOrderNo());
        } else {
            holder.mName.setText("");
        }
        // The value is concatenated with "" so the string check can be applied to it;
        // timestampTotime then formats it with the yyyy-MM-dd HH:mm:ss pattern.
        if (!TextUtil.isNull(orderBean.getGmtCreate() + "")) {
            holder.mTime.setText("下单时间：" + TextUtil.timestampTotime(orderBean.getGmtCreate(), "yyyy-MM-dd HH:mm:ss"));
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
        // The currency sign sits in its own view at 12 sp, while the amount itself is set to 17
        // sp.
        holder.mMoney.setText("￥");
        holder.mMoney.setTextSize(12);
        if (!TextUtil.isNull(orderBean.getActualAmount())) {
            holder.mPice.setTextSize(17);
            // Appending "" turns the amount into a String, so setText receives text whatever type
            // the getter returns.
            holder.mPice.setText(orderBean.getActualAmount() + "");
        } else {
            holder.mPice.setText("");
        }
        if (!TextUtil.isNull(orderBean.getShopName())) {
            holder.mNumber.setText(orderBean.getShopName());
        } else {
            holder.mNumber.setText("");
        }
        // Declared final so the click handlers below capture this row's status at bind time and
        // check it again when tapped.
        final String status = orderBean.getStatus();
        if (!TextUtil.isNull(status)) {
            // WAIT_PAY shows both the pay button and the cancel button, with mDel hidden and the
            // label set to awaiting payment.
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
                holder.mType.setText("待体检");
            } else if ("IN_DISTRIBUTION".equals(status)) {
                holder.mSubmit.setVisibility(View.GONE);
                holder.mGray.setVisibility(View.GONE);
                holder.mDel.setVisibility(View.GONE);
                holder.mType.setText("已使用");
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
        }

        // A row-body tap passes only the order number to the detail screen, through the orderNo
        // extra.
        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent();
                intent.putExtra("orderNo",orderBean.getOrderNo());
                ActivityUtils.push((Activity) context, PhysicalOrderTypeAct.class, intent);
            }
        });

        holder.mGray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured status picks the prompt: WAIT_PAY asks to cancel the order, and
                // PAY_SUCCESS asks to request a refund.
                if ("WAIT_PAY".equals(status)) {
                    dialog = new GetDialog().getHintDialog((Activity) context,
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The delete listener is called only from the dialog's confirm
                                    // handler, which then dismisses the dialog.
                                    if (mOnItemDelClickListener != null) {
                                        mOnItemDelClickListener.onItemClick(v, position);
                                    }
                                    dialog.dismiss();
                                }
                            }, "是否确定取消该订单", true, 2);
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
                            }, "是否申请退款", true, 3);
                    dialog.show();
                }
            }
        });

        holder.mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete tap acts only for CANCELED, the same status that makes mDel visible.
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
                            }, "是否删除订单", true, 2);
                    dialog.show();
                }
            }
        });

        holder.mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IN_DISTRIBUTION asks to confirm receipt before calling the item-click listener.
                if ("IN_DISTRIBUTION".equals(status)) {
                    dialog = new GetDialog().getHintDialog((Activity) context,
                            new View.OnClickListener() {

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
                    // Every other status calls the listener straight away, for example the
                    // WAIT_PAY pay button or the PAY_SUCCESS contact button.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Caches one row's views so getView can refill them without calling findViewById again.
     */
    private class ViewHolder {
        ImageView mUrl;
        TextView mName, mTime, mType, mTitle, mDes, mPice, mGray, mSubmit, mDel, mCcaOrderPrice, mMoney, mNumber;
        RelativeLayout mBtn;
    }

    /**
     * Read when a tap happens, so setting it after rows are shown still takes effect.
     */
    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Read when a confirmation is accepted, so it can be set or replaced at any time before that.
     */
    public void setOnItemDelClickListener(ItemDelClickLinearLayout.OnItemDelClickListener onItemDelClickListener) {
        mOnItemDelClickListener = onItemDelClickListener;
    }

}
