/*
 * Callback that receives the position of a clicked item.
 */
package com.talririx.bjch.hz.ylxm.banner;

/**
 * @Description item点击监听器
 */
public interface OnItemClickAdapterListener {
    void onItemAdapterClick(int position);
}
