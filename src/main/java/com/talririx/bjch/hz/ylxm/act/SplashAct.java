/*
 * Shows a one-image splash screen, records the device's position once through the AMap location
 * client, and after one second sends the user to the main screen when a userId preference is
 * stored, otherwise to the login screen. The BaseAct hooks drive it: onContentAdded hides the
 * header and records the privacy consent the location client needs, setListener starts locating
 * and attaches the image pager, and initData queues the delayed redirect. The location callback
 * and the delayed message run independently, so the redirect does not wait for a position fix.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.BasePagerAdapter;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class SplashAct extends BaseAct  implements AMapLocationListener {

    /**
     * Message code that the handler callback treats as the end of the splash delay; it ignores any
     * other code.
     */
    private static final int HANDLER_SPLASH = 1001;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private List<Integer> mResId = new ArrayList<>();
    public AMapLocationClient mlocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    //启动页停留1s自动跳转
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case HANDLER_SPLASH:
                    // A stored userId counts as a logged-in session; TextUtil.isNull decides what
                    // counts as absent.
                    if (!TextUtil.isNull(readStringPreference("userId"))){
                        ActivityUtils.push(SplashAct.this,MainAct.class);
                    }else {
                        ActivityUtils.push(SplashAct.this,LoginAct.class);
                    }
                    break;
            }
            // Returning false also passes the message to the Handler's own handleMessage, which a
            // plain Handler leaves empty.
            return false;
        }
    });

    BasePagerAdapter<Integer> mAdapter;

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_splash);
    }

    @Override
    protected void onContentAdded() {
        //这个很重要
        AMapLocationClient.updatePrivacyShow(this,true,true);
        // The AMap location SDK requires both privacy calls before a location client can be
        // constructed.
        AMapLocationClient.updatePrivacyAgree(this,true);
        needHeader(false);
        immerBar(false);
    }

    /**
     * Builds a location client in high-accuracy mode with a 2000 ms interval and starts it;
     * results arrive in onLocationChanged, which shuts the client down after the first one.
     */
    private void position_address(){
        //声明mlocationClient对象
        try {
            mlocationClient = new AMapLocationClient(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        //初始化定位
        mlocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //初始化定位
        mlocationClient.setLocationListener(this);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means a valid fix; both branches stop and destroy the client, so
            // locating ends after the first result, good or bad.
            if (aMapLocation.getErrorCode() == 0) {
                aMapLocation.getLocationType();//定位类型

                double latitude = aMapLocation.getLatitude();//纬度。
                double longitude = aMapLocation.getLongitude();//经度
                // Coordinates are stored as decimal strings built by concatenation, so a latitude
                // of 30.25 becomes "30.25".
                writeStringPreference("latitude",latitude+"");
                writeStringPreference("longitude",longitude+"");
                Log.i("AmapError","" + latitude +"=====onLocationChanged: ===="+longitude);

                mlocationClient.stopLocation();//停止定位
                mlocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                mlocationClient.stopLocation();//停止定位
                mlocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
            }
        }
    }

    @Override
    protected void setListener() {
        position_address();
        // Each page is a new ImageView for the resource id at that position, cropped to fill the
        // page; it is added to the container and returned as the page's key.
        mAdapter = new BasePagerAdapter<Integer>(this,mResId) {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
              ImageView imageView = new ImageView(mContext);
                Integer resId = get(position);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(resId);
                container.addView(imageView);
                return imageView;
            }
        };
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        needHeader(false);
        immerBar(true);
        // Posts HANDLER_SPLASH to arrive after 1000 ms, which triggers the redirect in the handler
        // callback.
        handler.sendEmptyMessageDelayed(HANDLER_SPLASH,1000);
        mResId = new ArrayList<>();
        mResId.add(R.mipmap.flash);
    }

}
