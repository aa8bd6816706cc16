package com.talririx.bjch.hz.ylxm.adapter.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.ShopCardBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.utils.UserUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Shopping cart rows: check box, picture, title, style, price and the count with its -/+ buttons.
 * <p>
 * Which rows are checked is kept by position in the public {@link #flag} array, which the caller
 * reads and writes directly (select all sets every entry and notifies). A row's check box always
 * shows its flag; when it changes, by a tap or by a rebind after the caller changed the flags, the
 * flag is updated and {@link OnItemClickListener#OnItemClick} is called so the caller can show
 * the new {@link #getSum1()}. The -/+ buttons only report the tap with the row's holder; the
 * caller changes the count and writes it to {@link ViewHolder#num}.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

    /**
     * Checked state of each position. At least 100 entries (the caller's select all loops over
     * 100), grown when the list is longer.
     */
    public boolean[] flag = new boolean[100];

    private List<ShopCardBean> mDataList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * A row's check box changed; its flag already holds the new state.
         */
        void OnItemClick(View view, int position);

        /**
         * The + button of the row was tapped.
         */
        void photo_addClick(ViewHolder holder, View v, int position);

        /**
         * The - button of the row was tapped.
         */
        void photo_downClick(ViewHolder holder, View v, int position);
    }

    public CardAdapter(Context context, List<ShopCardBean> dataList) {
        mContext = context;
        // Kept by reference: the caller refills this list and notifies.
        mDataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_card_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ensureCapacity();
        ShopCardBean bean = mDataList.get(position);

        if (!TextUtil.isNull(bean.getPicurl())) {
            UserUtils.showAvatarWithRectangle(mContext, bean.getPicurl(), holder.mUrl);
        } else {
            holder.mUrl.setImageDrawable(null);
        }
        // Texts are cleared when missing, so a reused row does not keep the previous goods.
        if (!TextUtil.isNull(bean.getTitle())) {
            holder.mTitle.setText(bean.getTitle());
        } else {
            holder.mTitle.setText("");
        }
        if (!TextUtil.isNull(bean.getSpecs())) {
            holder.mSpecs.setText(mContext.getString(R.string.adapter_card_specs, bean.getSpecs()));
        } else {
            holder.mSpecs.setText("");
        }
        if (!TextUtil.isNull(bean.getPrice())) {
            holder.mPrice.setText(mContext.getString(R.string.adapter_price, bean.getPrice()));
        } else {
            holder.mPrice.setText("");
        }
        holder.num.setText("" + bean.getGoodSum());

        // The listener for this position is set before the state, so a rebind that changes the
        // box (select all) reports it like a tap and the caller's total follows.
        holder.mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ensureCapacity();
                flag[position] = isChecked;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(buttonView, position);
                }
            }
        });
        holder.mCheck.setChecked(flag[position]);

        holder.mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.photo_addClick(holder, v, position);
                }
            }
        });
        holder.mDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.photo_downClick(holder, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Price times count over the checked rows, rounded to whole yuan (the caller appends ".0元").
     * A price that is not a number counts as 0.
     */
    public int getSum1() {
        ensureCapacity();
        double sum = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            if (flag[i]) {
                ShopCardBean bean = mDataList.get(i);
                sum += TextUtil.convertToDouble(bean.getPrice(), 0) * bean.getGoodSum();
            }
        }
        return (int) Math.round(sum);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Grows {@link #flag} to the list's size; new entries are unchecked.
     */
    private void ensureCapacity() {
        if (mDataList.size() > flag.length) {
            flag = Arrays.copyOf(flag, Math.max(mDataList.size(), flag.length * 2));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The count; the caller writes the new count here after a -/+ tap.
         */
        public TextView num;
        private CheckBox mCheck;
        private ImageView mUrl;
        private TextView mTitle, mSpecs, mPrice, mAdd, mDown;

        public ViewHolder(View itemView) {
            super(itemView);
            mCheck = (CheckBox) itemView.findViewById(R.id.cardCheck);
            mUrl = (ImageView) itemView.findViewById(R.id.cardUrl);
            mTitle = (TextView) itemView.findViewById(R.id.cardTitle);
            mSpecs = (TextView) itemView.findViewById(R.id.cardSpecs);
            mPrice = (TextView) itemView.findViewById(R.id.cardPrice);
            num = (TextView) itemView.findViewById(R.id.cardNum);
            mAdd = (TextView) itemView.findViewById(R.id.cardAdd);
            mDown = (TextView) itemView.findViewById(R.id.cardDown);
        }
    }
}
