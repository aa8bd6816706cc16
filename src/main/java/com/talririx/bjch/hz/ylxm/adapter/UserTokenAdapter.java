/*
 * Binds a list of account entries into rows of name, signed amount and creation time, plus a
 * balance line in one mode. The mType string fixed in the constructor picks the mode. In modes 1,
 * 2 and 3 the name comes from getPointContent and the amount is signed by the entry's type. In
 * mode 4 the name comes from getCashContent, a processing state from the entry's status is
 * appended, and the balance is filled. getView reuses rows through a ViewHolder kept in the view
 * tag, so each bind overwrites the views it sets.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.UserTokenBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.List;

public class UserTokenAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<UserTokenBean> mDataList;
    private Context context;
    private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;
    /**
     * Mode selector, compared as a string against "1" to "4". Any other value leaves the name and
     * amount views untouched for entries that have a type.
     */
    private String mType;

    /**
     * The list is stored by reference, and the mode cannot change after construction.
     */
    public UserTokenAdapter(Context context, List<UserTokenBean> mDataList, String mType) {
        this.mInflater = LayoutInflater.from(context);
        this.mDataList = mDataList;
        this.context = context;
        this.mType = mType;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only when no recycled view is offered does the row get inflated and have its four views
        // looked up; otherwise the cached holder comes from the tag.
        UserTokenAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_user_token_adapter, parent, false);
            holder = new UserTokenAdapter.ViewHolder();
            holder.mName = convertView.findViewById(R.id.name);
            holder.mTime = convertView.findViewById(R.id.time);
            holder.mMoney = convertView.findViewById(R.id.money);
            holder.mStatus=convertView.findViewById(R.id.status);
            convertView.setTag(holder);
        } else {
            holder = (UserTokenAdapter.ViewHolder) convertView.getTag();
        }
        final UserTokenBean bean = mDataList.get(position);

        // An entry with no type only gets 0.00 as its amount in the final else; the name and
        // status views are not written for it.
        if (!TextUtil.isNull(bean.getType())) {
            String type = bean.getType();
            if ("1".equals(mType)) {
                if (!TextUtil.isNull(bean.getPointContent())) {
                    holder.mName.setText(bean.getPointContent());
                } else {
                    holder.mName.setText("");
                }
                // ADD prefixes a plus and CUT a minus: type ADD with amount 12.5 shows +12.5. A
                // missing amount shows 0.00, and any other type leaves the amount view as it was.
                if ("ADD".equals(type)) {
                    if (!TextUtil.isNull(bean.getAmont())) {
                        holder.mMoney.setText("+" + bean.getAmont());
                    } else {
                        holder.mMoney.setText("0.00");
                    }
                } else if ("CUT".equals(type)) {
                    if (!TextUtil.isNull(bean.getAmont())) {
                        holder.mMoney.setText("-" + bean.getAmont());
                    } else {
                        holder.mMoney.setText("0.00");
                    }
                }
            } else if ("2".equals(mType)) {
                if (!TextUtil.isNull(bean.getPointContent())) {
                    holder.mName.setText(bean.getPointContent());
                } else {
                    holder.mName.setText("");
                }
                if ("ADD".equals(type)) {
                    if (!TextUtil.isNull(bean.getAmont())) {
                        holder.mMoney.setText("+" + bean.getAmont());
                    } else {
                        holder.mMoney.setText("0.00");
                    }
                } else if ("CUT".equals(type)) {
                    if (!TextUtil.isNull(bean.getAmont())) {
                        holder.mMoney.setText("-" + bean.getAmont());
                    } else {
                        holder.mMoney.setText("0.00");
                    }
                }
            } else if ("3".equals(mType)) {
                if (!TextUtil.isNull(bean.getPointContent())) {
                    holder.mName.setText(bean.getPointContent());
                } else {
                    holder.mName.setText("");
                }
                if ("ADD".equals(type)) {
                    if (!TextUtil.isNull(bean.getAmont())) {
                        holder.mMoney.setText("+" + bean.getAmont());
                    } else {
                        holder.mMoney.setText("0.00");
                    }
                } else if ("CUT".equals(type)) {
                    if (!TextUtil.isNull(bean.getAmont())) {
                        holder.mMoney.setText("-" + bean.getAmont());
                    } else {
                        holder.mMoney.setText("0.00");
                    }
                }
            }else if("4".equals(mType)){
                // Mode 4 names the row from the cash content rather than the point content.
                if (!TextUtil.isNull(bean.getCashContent())) {
                    holder.mName.setText(bean.getCashContent());
                } else {
                    holder.mName.setText("");
                }
                // The amount is cleared, then written only when type, amount and status are all present.
                holder.mMoney.setText("");
                // All three of type, amount and status must be present. Example: type CUT, amount
                // 20, status 3 gives -20( 失败 ). A status other than 1, 2 or 3 empties the amount.
                if (!TextUtil.isNull(bean.getType())&&!TextUtil.isNull(bean.getAmont())&&!TextUtil.isNull(bean.getStatus())){
                    String status=bean.getStatus();
                    if ("ADD".equals(type)) {
                        if ("1".equals(status)){
                            holder.mMoney.setText("+" + bean.getAmont()+"( 处理中 )");
                        }else if ("2".equals(status)){
                            holder.mMoney.setText("+" + bean.getAmont()+"( 成功 )");
                        }else if("3".equals(status)){
                            holder.mMoney.setText("+" + bean.getAmont()+"( 失败 )");
                        }else {
                            holder.mMoney.setText("");
                        }
                    }else if ("CUT".equals(type)) {
                        if ("1".equals(status)){
                            holder.mMoney.setText("-" + bean.getAmont()+"( 处理中 )");
                        }else if ("2".equals(status)){
                            holder.mMoney.setText("-" + bean.getAmont()+"( 成功 )");
                        }else if("3".equals(status)){
                            holder.mMoney.setText("-" + bean.getAmont()+"( 失败 )");
                        }else {
                            holder.mMoney.setText("");
                        }
                    }else {
                        // For a type other than ADD or CUT the amount stays empty for status 1, 2
                        // or 3, and stays as cleared above for any other status.
                        if ("1".equals(status)){
                            holder.mMoney.setText("");
                        }else if ("2".equals(status)){
                            holder.mMoney.setText("");
                        }else if("3".equals(status)) {
                            holder.mMoney.setText("");
                        }
                    }
                }
                // Only mode 4 writes the balance view, prefixed by the settle_account_balace
                // string resource.
                if (!TextUtil.isNull(bean.getBalace())) {
                    holder.mStatus.setText(context.getString(R.string.settle_account_balace) + bean.getBalace());
                }else {
                    holder.mStatus.setText("");
                }
            }
        } else {
            holder.mMoney.setText("0.00");
        }

        // The creation timestamp is formatted with the yyyy-MM-dd HH:mm:ss pattern through
        // TextUtil.
        if (!TextUtil.isNull("" + bean.getGmtCreate())) {
            holder.mTime.setText(TextUtil.timestampTotime(bean.getGmtCreate(), "yyyy-MM-dd HH:mm:ss"));
        }

        return convertView;
    }

    public void setOnLickItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Caches one row's four text views; it is created only in the inflate branch and stored as the
     * view's tag.
     */
    private class ViewHolder {
        TextView mName, mTime, mMoney,mStatus;
    }
}
