/*
 * RecyclerView adapter that turns each AccoountMoneyBean in the given list into one row of money
 * text, description, balance and creation time. The mType passed at construction picks the display
 * branch: "1" and "2" render the same fields, while any other value sets no text and only wires
 * the row click. The money text joins a sign chosen by type ("ADD" gives +, "CUT" gives -) with
 * the amount and a status label for status "1", "2" or "3". Row clicks go to an optional listener
 * with the bound position.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.AccoountMoneyBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.List;

public class AccountMoneyAdapter extends RecyclerView.Adapter<AccountMoneyAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Fixed for the adapter's life; there is no setter, so switching between "1" and "2" needs a
     * new adapter.
     */
    private String mType;
    /**
     * Stored as given, not copied, so the caller's later edits to the list are what getItemCount
     * and onBindViewHolder read.
     */
    private List<AccoountMoneyBean> mDataList;
    /**
     * Null until set; row clicks are ignored while it stays null.
     */
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;

    public AccountMoneyAdapter(Context context, List<AccoountMoneyBean> list, String type) {
        mContext = context;
        mDataList = list;
        mType = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_money_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        AccoountMoneyBean accoountMoneyBean = mDataList.get(position);

        if ("1".equals(mType)) {
            // Money text is written only when type, amount and status are all non-empty; otherwise
            // this branch leaves mMoney untouched.
            if (!TextUtil.isNull(accoountMoneyBean.getType()) && !TextUtil.isNull(accoountMoneyBean.getAmont()) && !TextUtil.isNull(accoountMoneyBean.getStatus())) {
                String type = accoountMoneyBean.getType();
                String status = accoountMoneyBean.getStatus();
                // Example: type "CUT", amount "50", status "2" gives "-50( 成功 )"; a status outside
                // "1" to "3" under ADD or CUT blanks the text.
                if ("ADD".equals(type)) {
                    if ("1".equals(status)) {
                        holder.mMoney.setText("+" + accoountMoneyBean.getAmont() + "( 处理中 )");
                    } else if ("2".equals(status)) {
                        holder.mMoney.setText("+" + accoountMoneyBean.getAmont() + "( 成功 )");
                    } else if ("3".equals(status)) {
                        holder.mMoney.setText("+" + accoountMoneyBean.getAmont() + "( 失败 )");
                    } else {
                        holder.mMoney.setText("");
                    }
                } else if ("CUT".equals(type)) {
                    if ("1".equals(status)) {
                        holder.mMoney.setText("-" + accoountMoneyBean.getAmont() + "( 处理中 )");
                    } else if ("2".equals(status)) {
                        holder.mMoney.setText("-" + accoountMoneyBean.getAmont() + "( 成功 )");
                    } else if ("3".equals(status)) {
                        holder.mMoney.setText("-" + accoountMoneyBean.getAmont() + "( 失败 )");
                    } else {
                        holder.mMoney.setText("");
                    }
                } else {
                    // A type other than ADD or CUT blanks the text only for status "1" to "3"; any
                    // other status leaves it unchanged.
                    if ("1".equals(status)) {
                        holder.mMoney.setText("");
                    } else if ("2".equals(status)) {
                        holder.mMoney.setText("");
                    } else if ("3".equals(status)) {
                        holder.mMoney.setText("");
                    }
                }
            }

            // A missing description, balance or time clears its view, so a reused holder shows
            // nothing of these from its previous row.
            if (!TextUtil.isNull(accoountMoneyBean.getCashContent())) {
                holder.mName.setText(accoountMoneyBean.getCashContent());
            } else {
                holder.mName.setText("");
            }

            if (!TextUtil.isNull(accoountMoneyBean.getBalace())) {
                holder.mTotalMoney.setText(mContext.getString(R.string.settle_account_balace) + accoountMoneyBean.getBalace());
            } else {
                holder.mTotalMoney.setText("");
            }
            // getGmtCreate is turned into text by concatenation only for the emptiness test; the
            // raw value, not that text, goes to timestampTotime for formatting.
            if (!TextUtil.isNull(accoountMoneyBean.getGmtCreate() + "")) {//判断是否为空
                holder.mCurrency.setText(TextUtil.timestampTotime(accoountMoneyBean.getGmtCreate(), "yyyy-MM-dd HH:mm:ss"));
            } else {
                holder.mCurrency.setText("");
            }
        }else if ("2".equals(mType)) {
            // Unlike type "1", this branch clears mMoney first, so empty fields or an unmatched
            // type or status end with blank money text.
            holder.mMoney.setText("");
            if (!TextUtil.isNull(accoountMoneyBean.getType()) && !TextUtil.isNull(accoountMoneyBean.getAmont()) && !TextUtil.isNull(accoountMoneyBean.getStatus())) {
                String type = accoountMoneyBean.getType();
                String status = accoountMoneyBean.getStatus();
                if ("ADD".equals(type)) {
                    if ("1".equals(status)) {
                        holder.mMoney.setText("+" + accoountMoneyBean.getAmont() + "( 处理中 )");
                    } else if ("2".equals(status)) {
                        holder.mMoney.setText("+" + accoountMoneyBean.getAmont() + "( 成功 )");
                    } else if ("3".equals(status)) {
                        holder.mMoney.setText("+" + accoountMoneyBean.getAmont() + "( 失败 )");
                    }
                } else if ("CUT".equals(type)) {
                    if ("1".equals(status)) {
                        holder.mMoney.setText("-" + accoountMoneyBean.getAmont() + "( 处理中 )");
                    } else if ("2".equals(status)) {
                        holder.mMoney.setText("-" + accoountMoneyBean.getAmont() + "( 成功 )");
                    } else if ("3".equals(status)) {
                        holder.mMoney.setText("-" + accoountMoneyBean.getAmont() + "( 失败 )");
                    }
                } else {
                    if ("1".equals(status)) {
                        holder.mMoney.setText("");
                    } else if ("2".equals(status)) {
                        holder.mMoney.setText("");
                    } else if ("3".equals(status)) {
                        holder.mMoney.setText("");
                    }
                }
            }

            if (!TextUtil.isNull(accoountMoneyBean.getCashContent())) {
                holder.mName.setText(accoountMoneyBean.getCashContent());
            } else {
                holder.mName.setText("");
            }
            if (!TextUtil.isNull(accoountMoneyBean.getBalace())) {
                holder.mTotalMoney.setText(mContext.getString(R.string.settle_account_balace) + accoountMoneyBean.getBalace());
            } else {
                holder.mTotalMoney.setText("");
            }
            if (!TextUtil.isNull(accoountMoneyBean.getGmtCreate() + "")) {//判断是否为空
                holder.mCurrency.setText(TextUtil.timestampTotime(accoountMoneyBean.getGmtCreate(), "yyyy-MM-dd HH:mm:ss"));
            } else {
                holder.mCurrency.setText("");
            }
        }
        // The listener captures the position from this bind call, so it reports that index until
        // the row is bound again.
        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Replaces any earlier listener; passing null turns row clicks off.
     */
    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the five row views once per holder so every bind can reuse them; mBtn is the
     * clickable row area.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mBtn;
        private TextView mName;
        private TextView mCurrency;
        private TextView mTotalMoney;
        private TextView mMoney;

        public MyViewHolder(View itemView) {
            super(itemView);

            mBtn = (RelativeLayout) itemView.findViewById(R.id.btn);
            mName = (TextView) itemView.findViewById(R.id.name);
            mCurrency = (TextView) itemView.findViewById(R.id.currency);
            mTotalMoney = (TextView) itemView.findViewById(R.id.totalMoney);
            mMoney = (TextView) itemView.findViewById(R.id.money);
        }
    }
}
