/*
 * Binds a list of FamilyLstBean to cards inflated from item_kinsfol_adapter. Each bind reads one
 * bean by position and fills three text views from it, then hangs a click listener on the card's
 * button layout. The list is kept by reference, so the count and contents follow whatever the
 * caller puts in it once it notifies. The row listener lives in a field that is read at tap time,
 * so setOnItemClickListener works whether it is called before or after the cards are bound.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.FamilyLstBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.List;

/**
 * The member's relatives as cards: name, phone and identity card number, the latter with its
 * middle digits hidden. A click on a card reports the position (the caller asks whether to
 * delete that relative).
 */
public class KinsfolAdapter extends RecyclerView.Adapter<KinsfolAdapter.MyViewHolder> {

    /**
     * Used only to resolve the format strings of the phone and identity card lines.
     */
    private Context mContext;
    /**
     * Not copied; getItemCount and onBindViewHolder read it live.
     */
    private List<FamilyLstBean> mDataList;
    /**
     * May stay null, and taps are then ignored.
     */
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;

    public KinsfolAdapter(Context context, List<FamilyLstBean> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself, while the parent still
        // supplies the layout params of the layout's root.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_kinsfol_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        FamilyLstBean bean = mDataList.get(position);

        // Texts are cleared when missing, so a reused card does not keep the previous relative's.
        if (!TextUtil.isNull(bean.getUserName())) {
            holder.mName.setText(bean.getUserName());
        } else {
            holder.mName.setText("");
        }

        if (!TextUtil.isNull(bean.getCell())) {
            // The phone is the argument of the adapter_kin_cell format string, so the label around
            // it comes from resources.
            holder.mCell.setText(mContext.getString(R.string.adapter_kin_cell, bean.getCell()));
        } else {
            holder.mCell.setText("");
        }

        if (!TextUtil.isNull(bean.getIdCard())) {
            // Only the identity card is trimmed before formatting; name and phone are shown as
            // they come.
            holder.mIdCard.setText(mContext.getString(R.string.adapter_kin_id_card, bean.getIdCard().trim()));
        } else {
            holder.mIdCard.setText("");
        }

        // A new listener is set on every bind, replacing the one from the holder's previous
        // position, so a reused card reports the position it now shows.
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
     * Existing card listeners read this field when tapped, so a listener set later still takes
     * effect.
     */
    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mBtn;
        private TextView mName, mCell, mIdCard;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Each cast must match the view type in the layout, or creating the holder throws a
            // ClassCastException.
            mBtn = (LinearLayout) itemView.findViewById(R.id.ll_btn);
            mName = (TextView) itemView.findViewById(R.id.kinName);
            mCell = (TextView) itemView.findViewById(R.id.kinCell);
            mIdCard = (TextView) itemView.findViewById(R.id.kinIdCard);
        }
    }
}
