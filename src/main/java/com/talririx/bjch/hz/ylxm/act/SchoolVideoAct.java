/*
 * Shows one video's details. initData reads the "videoId" and "Id" extras and sends two requests
 * for mId. The detail request fills the title, description and viewer count, and plays picurl in
 * the VideoView. The check request sets flg and the header icon. Later taps on the right header
 * button use flg to choose a collect request or a delete request. A tap on rl_url posts a view
 * record once picurl is known. The WebView uses a chrome client that shows HTML5 fullscreen video
 * over the decor view, and it is resumed, paused and destroyed with the activity. Every request
 * carries the same fields, derived from the current timestamp.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.HashMap;

/**
 * 视频详情
 */

public class SchoolVideoAct extends BaseAct {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.des)
    TextView mDes;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.url)
    WebView mUrl;
    @BindView(R.id.iv_url)
    ImageView mIVUrl;
    @BindView(R.id.rl_url_start)
    RelativeLayout mStart;
    /**
     * Video address from the detail response. It stays empty until that response arrives, and both
     * the view-record tap and playback check it first.
     */
    private String picurl="";
    /**
     * Read from the "videoId" extra and only stored; the requests send mId instead.
     */
    private String videoId="";
    /**
     * Value of the "Id" extra. It is sent as videoId to the detail request, as collectId to the
     * check, collect and delete requests, and as viewId to the view record.
     */
    private String mId="";
    /**
     * Set from the detail response's videoId field.
     */
    private String collectId="";
    /**
     * Collect toggle. The selected icon goes with 1 and the plain icon with 0, and the right
     * header tap picks the request from it.
     */
    private Integer flg=0;

    /**
     * Both clients are attached here. Because a WebViewClient is set, pages load inside this
     * WebView, and JavaScript, file access and the app cache are switched on for them.
     */
    @Override
    protected void setListener() {
        mUrl.setWebViewClient(new Browser_Home());
        mUrl.setWebChromeClient(new ChromeClient());
        WebSettings webSettings = mUrl.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
    }

    @Override
    protected void initData() {
        videoId=getIntent().getStringExtra("videoId");
        mId=getIntent().getStringExtra("Id");
        // Both requests send the same id. Their callbacks touch separate state: the detail
        // callback updates the texts and the player, and the check callback updates flg and the
        // icon.
        call(mId);
        isCollect(mId);
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_school_video);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.video_profile_);
        // The header starts with the plain collect icon, and isCollect replaces it once the server
        // answers.
        setRightImage(R.mipmap.product_icon_collect);
    }

    @OnClick({R.id.right_fl,R.id.url,R.id.rl_url,R.id.schoolBack,R.id.rl_url_start})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_url:
                // A view record is only posted after the detail response has set picurl, so taps
                // before that do nothing.
                if(!TextUtil.isNull(picurl)){
                    updatevide();
                }
                break;
            case R.id.url:
                //通过自定义WebChromeClient可以相应Html5中的事件及onShowCustomView
                //使用WebChromeClient时 WebView必须setWebChromeClient否则全屏按钮点击无效;
                if(!TextUtil.isNull(picurl)){
                }
                break;
            case R.id.right_fl:
                // Taps that isDoubleClick reports as repeats are dropped, so a quick double tap
                // does not toggle twice.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // flg is an Integer, so call(flg) binds to call(Integer), not call(String). A
                    // value of 0 sends a collect request, 1 sends a delete request, and any other
                    // value sends nothing.
                    if(flg==0){
                        call(flg);
                    }else if(flg==1){
                        call(flg);
                    }

                }
                break;
            case R.id.schoolBack:
                ActivityUtils.pop(this);
                break;
            default:
                break;
        }
    }
    /**
     * Loads the given address into the WebView.
     */
    private void loadWebSite(String picurl) {
        mUrl.loadUrl(picurl);
    }
    /**
     * Lays the page's fullscreen video view over the decor view and, when it is hidden, restores
     * the window flags and orientation saved on entry.
     */
    private class ChromeClient extends WebChromeClient {
        /**
         * Non-null only while a fullscreen view is attached, so it also serves as the fullscreen
         * flag.
         */
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        /**
         * Orientation and UI flags saved on entering fullscreen so that onHideCustomView can put
         * them back.
         */
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        ChromeClient() {
        }
        /**
         * Returns a blank 1x1 ARGB_8888 bitmap while a custom view is attached, and null
         * otherwise.
         */
        public Bitmap getDefaultVideoPoster() {
            if (mCustomView == null) {
                return null;
            }
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        //退出视频全屏播放
        public void onHideCustomView() {
            ((FrameLayout)getWindow().getDecorView()).removeView(this.mCustomView);
            // mCustomView is cleared first so fullscreen counts as ended before the window state
            // is restored.
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            // The page's callback is told last, after the saved UI flags and orientation are back,
            // and is then dropped.
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }
        //视频播放全屏
        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback)
        {
            // A second show request while a view is attached leaves fullscreen instead of stacking
            // another view.
            if (this.mCustomView != null)
            {
                onHideCustomView();
                return;
            }
            this.mCustomView = paramView;
            // The current UI flags and orientation are saved before anything changes.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = paramCustomViewCallback;
            ((FrameLayout)getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(-1, -1));
            // The view was added with -1 by -1 params, which is MATCH_PARENT both ways, so it
            // covers the window. A fixed set of system UI flags is then applied.
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }
    /**
     * 恢复
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // The WebView is resumed after the activity, and only if it exists.
        if (mUrl != null)
        {
            mUrl.onResume();
        }
    }
    /**
     * 暂停
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        if (mUrl != null)
        {
            mUrl.onPause();
        }
    }
    /**
     * 销毁
     */
    @Override
    protected void onDestroy(){
        // Frees the WebView after the activity's own teardown.
        super.onDestroy();
        if (mUrl != null)
        {
            mUrl.destroy();
        }
    }
    /**
     * Only forwards page start and finish to the default behaviour; being set at all keeps
     * navigation inside mUrl.
     */
    private class Browser_Home extends WebViewClient {
        Browser_Home(){
        }
        public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
            super.onPageStarted(paramWebView, paramString, paramBitmap);
        }
        public void onPageFinished(WebView paramWebView, String paramString) {
            super.onPageFinished(paramWebView, paramString);
        }
    }

    /**
     * 查询是否收藏
     * @param mId
     */
    private void isCollect(String mId) {
        // One timestamp feeds stime, sign and param. sign is the MD5 of the timestamp followed by
        // the version: for ts "123" it hashes "1231.0.7".
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId",readStringPreference("userId"));
        mBody.put("type","1");
        mBody.put("collectId",mId);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/ifCheck.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                boolean bizSucc = JSON.parseObject(response).getBoolean("bizSucc");
                // bizSucc true gives flg 0 with the plain icon. false gives flg 1 with the
                // selected icon, the same pair the collect and delete responses set.
                if (bizSucc) {
                    flg=0;
                    setRightImage(R.mipmap.product_icon_collect);
                } else {
                    flg=1;
                    setRightImage(R.mipmap.product_icon_collect_selected);
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // On failure only the message is shown, and flg and the icon keep their values.
                SysToast.showShort(httpException.errMsg);
            }
        });
    }
    /**
     * 添加视频观看记录
     */
    private void updatevide() {
        // Posts mId as viewId. A successful response changes nothing on screen, and only failures
        // show a toast.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("viewId",mId);
        mBody.put("userId",readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/addViewRecord.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                SysToast.showShort(httpException.errMsg);
            }
        });
    }
    /**
     * Fetches the detail for the given id and fills the screen. An empty field clears its TextView
     * rather than keeping old text.
     */
    private void call(String mId) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("videoId",mId);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectVideoInfoById.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // videoDetial is first read as a string, so an absent or empty entry skips
                    // every update and leaves the views as they were.
                    if (!TextUtil.isNull(jsonObject.getString("videoDetial"))) {
                        JSONObject videoDetial = jsonObject.getJSONObject("videoDetial");
                        String description = videoDetial.getString("description");
                        String studySum = videoDetial.getString("studySum");
                        String title = videoDetial.getString("title");
                        videoDetial.getString("subTitle");
                        picurl = videoDetial.getString("picurl");
                        collectId=videoDetial.getString("videoId");
                        if (!TextUtil.isNull(title)) {
                            mTitle.setText(title);
                        } else {
                            mTitle.setText("");
                        }
                        if (!TextUtil.isNull(description)) {
                            mDes.setText(description);
                        } else {
                            mDes.setText("");
                        }
                        if (!TextUtil.isNull(studySum)) {
                            // Adds a fixed suffix to the count: studySum "12" is shown as "12人观看".
                            mNumber.setText(studySum+"人观看");
                        } else {
                            mNumber.setText("");
                        }
                        if(!TextUtil.isNull(picurl)){
                            // picurl is used here as the video address. The MediaController is
                            // anchored to the VideoView, and playback starts as soon as the URI is
                            // set.
                            MediaController mediaController = new MediaController(SchoolVideoAct.this);
                            mediaController.setAnchorView(mVideoView);
                            Uri uri = Uri.parse(picurl);
                            mVideoView.setMediaController(mediaController);
                            mVideoView.setVideoURI(uri);
                            mVideoView.start();
                        }
                    }
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                SysToast.showShort(httpException.errMsg);
            }
        });
    }
    /**
     * Shows a still from the video at url. Glide's frame option takes microseconds, so 1000000
     * asks for the frame one second in, and both the view and the request crop to the centre.
     */
    public static void loadCover(ImageView imageView, String url, Context context) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions().frame(1000000).centerCrop())
                .load(url)
                .into(imageView);
    }
    @BindView(R.id.collect)
    ImageView mCollect;
    /**
     * 收藏/取消收藏
     */
    private void call(Integer flgCollect) {
        // The shared body is built first. A flag of 0 adds type "1" and posts a collect. A flag of
        // 1 posts a delete with the same fields but no type.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId",readStringPreference("userId"));
        mBody.put("collectId",mId);
        mBody.put("param", ParamUtil.getParam(ts));
        if(flgCollect==0){
            mBody.put("type","1");
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/collectCheck.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean bizSucc = jsonObject.getBoolean("bizSucc");
                    if (bizSucc) {
                        // flg and the icon change only after the server confirms, so a failed
                        // collect leaves the toggle where it was.
                        flg=1;
                        setRightImage(R.mipmap.product_icon_collect_selected);
                        SysToast.showShort("收藏成功");
                    } else {
                        SysToast.showShort(jsonObject.getString("errMsg"));
                    }
                }

                @Override
                public void onFail(HttpException httpException) {
                    SysToast.showShort(httpException.errMsg);
                }
            });

        }else if(flgCollect==1){
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/deleteCollect.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean bizSucc = jsonObject.getBoolean("bizSucc");
                    if (bizSucc) {
                        // As with collect, the toggle flips back to 0 only on a confirmed delete.
                        flg=0;
                        setRightImage(R.mipmap.product_icon_collect);
                        SysToast.showShort("取消收藏");
                    } else {
                        SysToast.showShort(jsonObject.getString("errMsg"));
                    }
                }

                @Override
                public void onFail(HttpException httpException) {
                    SysToast.showShort(httpException.errMsg);
                }
            });
        }

    }
    @BindView(R.id.progressbar)
    ProgressBar mProgress_bar;
    /**
     * Player that call(String) points at picurl, with a MediaController attached.
     */
    @BindView(R.id.videoView)
    VideoView mVideoView;

}
