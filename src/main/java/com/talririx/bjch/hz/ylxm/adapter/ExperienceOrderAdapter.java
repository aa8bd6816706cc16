/*
 * Shows ExperienceBean entries as order rows in a BaseAdapter list. Each row has a status button,
 * a title, claim and expiry dates and a place of use. getView reuses rows through a tagged
 * ViewHolder and styles the button from the bean's status code, "0" to "3". The button's click is
 * routed by the same code: "0" goes to the listener set with setOnItemClickListener and "1" to the
 * one set with setOnItemDelClickListener, so the owner registers both to act on those states.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.ExperienceBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;
import com.talririx.bjch.hz.ylxm.widget.ItemDelClickLinearLayout;

import java.util.List;

public class ExperienceOrderAdapter extends BaseAdapter {

	private LayoutInflater mInflater; // Inflater
	private Context context;
	/**
	 * The constructor keeps the caller's list reference, and every adapter method reads it without
	 * a null check.
	 */
	private List<ExperienceBean> mDataList;
	private Intent intent;
	private Dialog dialog;
	// 选中监听器
	private ItemClickLinearLayout.OnItemClickListener mOnItemClickListener;
	private ItemDelClickLinearLayout.OnItemDelClickListener mOnItemDelClickListener;

	/**
	 * constructors
	 */
	public ExperienceOrderAdapter(Context context, List<ExperienceBean> list) {
		this.mInflater = LayoutInflater.from(context);
		this.mDataList = list;
		this.context = context;
	}

	/**
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// Same as the list size, and zero for an empty list.
		return mDataList.size() > 0 ? mDataList.size() : 0;
	}

	/**
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	/**
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Position serves as the id, so a row's id shifts when rows are inserted or removed before
		// it.
		return position;
	}

	/**
	 * @see android.widget.Adapter#getView(int, View,
	 *      ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The row is inflated without being attached to parent, since the list view attaches the
		// returned row itself. The holder goes into the tag for reuse.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_experience_order_adapter,
					parent, false);
			holder = new ViewHolder();
			holder.mBg = (LinearLayout) convertView.findViewById(R.id.bg);
			holder.mSymbol = (TextView) convertView.findViewById(R.id.symbol);
			holder.mPrice = (TextView) convertView.findViewById(R.id.price);
			holder.mTitle = (TextView) convertView.findViewById(R.id.title);
			holder.mGetTime = (TextView) convertView.findViewById(R.id.getTime);
			holder.mEndTime = (TextView) convertView.findViewById(R.id.endTime);
			holder.mName = (TextView) convertView.findViewById(R.id.name);
			holder.mRemarks = (TextView) convertView.findViewById(R.id.remarks);
			holder.mSubmit = (TextView) convertView.findViewById(R.id.experSubmit);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Final so the click listener below can read this bean's status when the button is tapped.
		final ExperienceBean orderBean = mDataList.get(position);
		if (!TextUtil.isNull(orderBean.getStatus())){
			String status = orderBean.getStatus();
			// Codes "0" and "1" share the first drawable and text color, and "2" and "3" share the
			// second. Any other code, or a null one, leaves the button as this reused row last set
			// it.
			if ("0".equals(status)){
				holder.mSubmit.setText("未领取");
				holder.mSubmit.setBackgroundResource(R.drawable.order_blue_shape);
				holder.mSubmit.setTextColor(Color.parseColor("#127FFE"));
			}else if ("1".equals(status)){
				holder.mSubmit.setText("立即扫码");
				holder.mSubmit.setBackgroundResource(R.drawable.order_blue_shape);
				holder.mSubmit.setTextColor(Color.parseColor("#127FFE"));
			}else if ("2".equals(status)){
				holder.mSubmit.setBackgroundResource(R.drawable.order_gray_shape);
				holder.mSubmit.setTextColor(Color.parseColor("#A6A9AF"));
				holder.mSubmit.setText("已使用");
			}else if ("3".equals(status)){
				holder.mSubmit.setBackgroundResource(R.drawable.order_gray_shape);
				holder.mSubmit.setTextColor(Color.parseColor("#A6A9AF"));
				holder.mSubmit.setText("已过期");
			}
		}
		// The null test is made on the value's string form, built by appending it to "". The
		// timestamp is then formatted as yyyy-MM-dd after a fixed label.
		if (!TextUtil.isNull(orderBean.getLinkDate() + "")) {
			holder.mGetTime.setText("领取时间：" + TextUtil.timestampTotime(orderBean.getLinkDate(), "yyyy-MM-dd"));
		} else {
			holder.mGetTime.setText("");
		}
		if (!TextUtil.isNull(orderBean.getEndTime() + "")) {
			holder.mEndTime.setText("到期时间：" + TextUtil.timestampTotime(orderBean.getEndTime(), "yyyy-MM-dd"));
		} else {
			holder.mEndTime.setText("");
		}
		if (!TextUtil.isNull(orderBean.getTitle())) {
			holder.mTitle.setText(orderBean.getTitle());
		} else {
			holder.mTitle.setText("");
		}

		// The shop name is shown after a fixed place-of-use label, or the text is cleared.
		if (!TextUtil.isNull(orderBean.getShopName())) {
			holder.mRemarks.setText("使用地点："+orderBean.getShopName());
		} else {
			holder.mRemarks.setText("");
		}

		holder.mSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Status is read when the button is tapped, not when the row is bound, so a status
				// change made to the bean after binding takes effect without a rebind.
				String status = orderBean.getStatus();
				// Status "0" calls the item-click listener and "1" calls the del-click listener.
				// Any other status ignores the tap, and so does a listener that was never set.
				if ("0".equals(status)){
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(v, position);
					}
				}else if ("1".equals(status)){
					if (mOnItemDelClickListener != null) {
						mOnItemDelClickListener.onItemClick(v, position);
					}
				}
			}
		});
		return convertView;
	}

	/**
	 * Receives taps on buttons whose bean has status "0".
	 */
	public void setOnItemClickListener(ItemClickLinearLayout.OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	/**
	 * Receives taps on buttons whose bean has status "1".
	 */
	public void setOnItemDelClickListener(ItemDelClickLinearLayout.OnItemDelClickListener onItemDelClickListener) {
		this.mOnItemDelClickListener = onItemDelClickListener;
	}
	/**
	 * Child views found once per inflate and kept in the row's tag.
	 */
	private class ViewHolder {
		LinearLayout mBg;
		TextView mSymbol;
		TextView mPrice;
		TextView mTitle;
		TextView mGetTime;
		TextView mEndTime;
		TextView mName;
		TextView mRemarks;
		TextView mSubmit;
	}
}
