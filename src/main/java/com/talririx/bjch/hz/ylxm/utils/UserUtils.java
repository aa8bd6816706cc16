/*
 * Loads images from a URL into an ImageView with Glide. Three methods pass a radius of 8, 0 or 4
 * to CenterCropRoundCornerTransform, and showAvatar only center-crops at high priority.
 */
package com.talririx.bjch.hz.ylxm.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.talririx.bjch.hz.ylxm.Transform.CenterCropRoundCornerTransform;

public class UserUtils {

    private static RequestOptions mOptionsAdapter;
    private static RequestOptions options;

    public static void showAvatarWithRectangle(Context context , String url , ImageView view) {
        // Each call builds new options and overwrites the shared static field before using it, so
        // the field only ever holds the options of the latest load.
        mOptionsAdapter = new RequestOptions().bitmapTransform(new CenterCropRoundCornerTransform(8));
        Glide.with(context).load(url).apply(mOptionsAdapter).into(view);
    }

    public static void showAvatarWith(Context context , String url , ImageView view) {
        mOptionsAdapter = new RequestOptions().bitmapTransform(new CenterCropRoundCornerTransform(0));
        Glide.with(context).load(url).apply(mOptionsAdapter).into(view);
    }

    public static void showAvatarWith4(Context context , String url , ImageView view) {
        mOptionsAdapter = new RequestOptions().bitmapTransform(new CenterCropRoundCornerTransform(4));
        Glide.with(context).load(url).apply(mOptionsAdapter).into(view);
    }

    public static void showAvatar(Context context , String url , ImageView view) {
        // No bitmap transform is applied here; HIGH priority lets Glide start this load ahead of
        // loads with normal priority.
        options = new RequestOptions().centerCrop().priority(Priority.HIGH);
        Glide.with(context).load(url).apply(options).into(view);
    }

}
