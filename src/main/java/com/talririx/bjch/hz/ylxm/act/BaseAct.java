/*
 * Abstract FragmentActivity. onCreate registers the activity with ActManager, sets the act_base
 * layout and caches its header views. It then puts the subclass's content view inside base_content
 * and runs Butter Knife and the subclass hooks; onDestroy unregisters the activity. The helpers
 * hide or show the header, set the title, right text or right image, turn the status bar light,
 * and read or write strings in one private preferences file. The static id() returns the device's
 * ANDROID_ID, or an empty string when there is none.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.base.ActManager;

/**
 * Base of every screen: a header (back, title, right text or image) over the screen's own
 * content. The content is built by getContentView(), its views are bound, then onContentAdded(),
 * initData() and setListener() run in that order.
 */
public abstract class BaseAct extends FragmentActivity {
    /**
     * This is the name of the private SharedPreferences file used by readStringPreference and
     * writeStringPreference.
     */
    public static final String PREFERENCES = "ylxm";

    protected Context mContext;
    private View mHeader;
    private TextView mHeaderTitle;
    private TextView mRightText;
    private ImageView mRightImage;

    protected abstract View getContentView();

    protected abstract void onContentAdded();

    protected abstract void setListener();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActManager.getInstance().addActivity(this);
        setContentView(R.layout.act_base);
        // The header views are cached before getContentView() runs, so every subclass hook may
        // already call setTitle, setRightText, setRightImage or needHeader.
        mHeader = findViewById(R.id.base_header);
        mHeaderTitle = findViewById(R.id.base_title);
        mRightText = findViewById(R.id.right_text);
        mRightImage = findViewById(R.id.right_image);
        // The back view always finishes the activity; subclasses get no callback for it.
        findViewById(R.id.base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((ViewGroup) findViewById(R.id.base_content)).addView(getContentView(),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding comes after addView so the content's views are already in the tree to be found.
        ButterKnife.bind(this);
        onContentAdded();
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // This pairs with addActivity in onCreate; without it, ActManager would keep a reference
        // to the destroyed activity.
        ActManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected View inflate(int layoutId) {
        // It inflates against base_content with attachToRoot false, which builds layout params
        // without adding the view. It works only after setContentView(act_base), for example from
        // getContentView(). onCreate then adds the view with MATCH_PARENT on both axes.
        return getLayoutInflater().inflate(layoutId, (ViewGroup) findViewById(R.id.base_content), false);
    }

    protected void needHeader(boolean need) {
        mHeader.setVisibility(need ? View.VISIBLE : View.GONE);
    }

    /**
     * true: a white status bar with dark icons, for screens with a light top.
     */
    protected void immerBar(boolean light) {
        // Below API 23, or when light is false, nothing changes; the method never turns a light
        // bar back to dark.
        if (light && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            // This call replaces all system UI flags with LIGHT_STATUS_BAR alone, clearing any set
            // earlier.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // mHeaderTitle is set in onCreate, so calling setTitle before that throws a
        // NullPointerException.
        mHeaderTitle.setText(title);
    }

    protected void setRightText(int textId) {
        mRightText.setText(textId);
        mRightText.setVisibility(View.VISIBLE);
    }

    protected void setRightImage(int imageId) {
        mRightImage.setImageResource(imageId);
        mRightImage.setVisibility(View.VISIBLE);
        // right_image_word is looked up again on each call rather than cached, and is shown
        // together with the image.
        findViewById(R.id.right_image_word).setVisibility(View.VISIBLE);
    }

    protected String readStringPreference(String key) {
        // A missing key reads as an empty string, so an absent key and a stored empty value look
        // the same.
        return preferences().getString(key, "");
    }

    protected void writeStringPreference(String key, String value) {
        // apply() writes to disk asynchronously, but a read made right after already sees the new
        // value.
        preferences().edit().putString(key, value).apply();
    }

    private SharedPreferences preferences() {
        return getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The device's id, sent as the request token.
     */
    public static String id(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null from the resolver becomes an empty string, so callers never receive null.
        return id == null ? "" : id;
    }
}
