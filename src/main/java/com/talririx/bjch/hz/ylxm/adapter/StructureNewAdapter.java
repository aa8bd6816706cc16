/*
 * Supplies RecyclerView rows from a list of StructureBean entries held as passed in.
 * onCreateViewHolder inflates item_structure_adapter, and MyViewHolder looks up its five views
 * once. onBindViewHolder then writes the avatar, user name, real name, code and loop count for the
 * bean at the given position. Each bind either sets or clears every field, so a reused holder
 * never keeps a previous row's values.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.StructureBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.utils.UserUtils;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StructureNewAdapter extends RecyclerView.Adapter<StructureNewAdapter.MyViewHolder> {

    private List<StructureBean> mDataList;
    private Context mContext;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;

    public StructureNewAdapter(Context context, List<StructureBean> mDataList) {
        this.mContext = context;
        this.mDataList = mDataList;
    }

    @Override
    public StructureNewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with the parent's context and attachToRoot false, because
        // RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_structure_adapter, parent, false);
        MyViewHolder myViewHolder = new StructureNewAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(StructureNewAdapter.MyViewHolder holder, final int position) {
        final StructureBean bean = mDataList.get(position);
        //头像
        if (!TextUtil.isNull(bean.getHeadUrl())) {
            // The avatar is loaded through UserUtils.showAvatar with the adapter's context. An
            // empty URL clears the drawable so that a reused holder shows no old image.
            UserUtils.showAvatar(mContext, bean.getHeadUrl(), holder.mCirclePhoto);
        } else {
            holder.mCirclePhoto.setImageDrawable(null);
        }
        //userName
        if (!TextUtil.isNull(bean.getUserName())) {
            holder.mUserName.setText(bean.getUserName());
        } else {
            // An empty user name shows a fixed placeholder text, whereas the other fields are left
            // blank.
            holder.mUserName.setText("暂无");
        }
        //name
        if (!TextUtil.isNull(bean.getRealName())) {
            holder.mName.setText(bean.getRealName());
        } else {
            holder.mName.setText("");
        }
        //code
        if (!TextUtil.isNull(bean.getUserCode())) {
            holder.mCode.setText(bean.getUserCode());
        } else {
            holder.mCode.setText("");
        }
        //loopCount
        if (!TextUtil.isNull(bean.getLoopCount())) {
            // A unit character is appended to the count, so "5" is shown as 5 followed by that
            // character.
            holder.mLoopCount.setText(bean.getLoopCount() + "次");
        } else {
            holder.mLoopCount.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // There is no null guard here, so the list passed to the constructor must not be null.
        return mDataList.size();
    }

    public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 每个item的holder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView mCirclePhoto;
        private TextView mUserName;
        private TextView mName;
        private TextView mCode;
        private TextView mLoopCount;

        /**
         * Runs once per created holder, so each bind reuses these lookups instead of searching the
         * view tree again.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            mCirclePhoto = (CircleImageView) itemView.findViewById(R.id.circlePhoto);
            mUserName = (TextView) itemView.findViewById(R.id.userName);
            mName = (TextView) itemView.findViewById(R.id.name);
            mCode = (TextView) itemView.findViewById(R.id.code);
            mLoopCount = (TextView) itemView.findViewById(R.id.loopCount);
        }
    }
}
