/*
 * Callback to load the list's image at a position into a view.
 */
package com.talririx.bjch.hz.ylxm.banner;

import android.view.View;

import java.util.List;

/**
 * @Description 图片加载监听器
 */
public interface OnLoadImageAdapterListener {

    void loadAdapterImage(List imgs, int position , View view);

}
