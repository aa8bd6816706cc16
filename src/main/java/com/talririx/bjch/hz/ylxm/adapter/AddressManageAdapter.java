/*
 * RecyclerView adapter that shows one AddressManageBean per row with name, phone and address, an
 * indicator image and a delete area. Two optional listeners receive the row position: one for taps
 * on the row body and one for taps on the delete area. What a row shows depends on the bean's flg
 * and isSelected values, read fresh on every bind.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.AddressManageBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;
import com.talririx.bjch.hz.ylxm.widget.ItemDelClickLinearLayout;

import java.util.List;

public class AddressManageAdapter extends RecyclerView.Adapter<AddressManageAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Kept as the caller's list without copying; the caller has to notify the adapter after
     * changing it.
     */
    private List<AddressManageBean> mDataList;

    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;
    /**
     * Separate from the row listener so the delete area and the rest of the row can trigger
     * different actions.
     */
    private ItemDelClickLinearLayout.OnItemDelClickListener mOnItemDelClickListener;

    public AddressManageAdapter(Context context, List<AddressManageBean> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_manage_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        AddressManageBean addressManageBean = mDataList.get(position);

        // Each text field falls back to an empty string so a reused holder never keeps the
        // previous row's text.
        if (!TextUtil.isNull(addressManageBean.getUserName())) {
            holder.tv_name.setText(addressManageBean.getUserName());
        } else {
            holder.tv_name.setText("");
        }
        if (!TextUtil.isNull(addressManageBean.getCell())) {
            holder.tv_phone.setText(addressManageBean.getCell());
        } else {
            holder.tv_phone.setText("");
        }
        if (!TextUtil.isNull(addressManageBean.getAddress())) {
            holder.tv_info.setText(addressManageBean.getAddress());
        } else {
            holder.tv_info.setText("");
        }

        int flg = addressManageBean.getFlg();
        // flg 0 hides the indicator; any other value, e.g. 1, shows it with the address_btn_2
        // image.
        if (flg == 0) {
            holder.address_give.setVisibility(View.GONE);
        } else {
            holder.address_give.setVisibility(View.VISIBLE);
            holder.address_give.setImageResource(R.mipmap.address_btn_2);
        }

        // isSelected only toggles the delete area's visibility; the delete listener stays attached
        // either way, but a GONE view cannot be tapped.
        if (addressManageBean.isSelected) {
            holder.del.setVisibility(View.VISIBLE);
        } else {
            holder.del.setVisibility(View.GONE);
        }

        // Both listeners capture this bind's position and do nothing while their listener field is
        // null.
        holder.rl_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemDelClickListener != null) {
                    mOnItemDelClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    /**
     * Replaces any earlier delete listener; null disables delete taps.
     */
    public void setOnItemDelClickListener(ItemDelClickLinearLayout.OnItemDelClickListener onItemDelClickListener) {
        this.mOnItemDelClickListener = onItemDelClickListener;
    }

    /**
     * Finds the six row views once when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_phone;
        private ImageView address_give;
        private TextView tv_info;
        private RelativeLayout rl_btn;
        private LinearLayout del;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            address_give = (ImageView) itemView.findViewById(R.id.address_give);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
            rl_btn = (RelativeLayout) itemView.findViewById(R.id.rl_btn);
            del = (LinearLayout) itemView.findViewById(R.id.del);
        }
    }
}
