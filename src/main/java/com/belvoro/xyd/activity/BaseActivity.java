/*
 * Supplies the shared frame for the app's screens. onCreate sets a base layout holding a title bar
 * with back, image and text actions, fixes portrait orientation, the status bar color and the
 * keyboard mode, then inflates the subclass layout named by setBaseView into the frame's content
 * container. setTitleText decides whether the title bar shows at all, and the public setters let
 * subclasses restyle the bar afterwards. Clicks on the bar's buttons go to overridable hooks, and
 * getResources pins the font scale.
 */
package com.belvoro.xyd.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvoro.xyd.R;
import com.belvoro.xyd.utils.StatusBarCompat;
import com.belvoro.xyd.utils.UtilBox;

public abstract class BaseActivity extends FragmentActivity {
    public abstract int setBaseView();

    protected Context mContext;
    private ImageView base_activity_back;
    private FrameLayout base_activity_father_view;
    private ImageView base_activity_more;
    private RelativeLayout base_activity_title;
    private TextView base_activity_title_text;
    private TextView base_activity_moretext;
    private View base_activity_divider_line;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        UtilBox.Log("BaseActivity" + this.getClass().getName());
        // mContext is set here, so subclasses can use it only after calling super.onCreate.
        mContext = BaseActivity.this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.statusBar));
        // initBaseView calls setBaseView and setTitleText while the subclass is still inside
        // super.onCreate, so those overrides must not rely on state the subclass sets up later.
        initBaseView();
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the title bar's back button hide the keyboard and finish,
        // instead of the default back handling.
        UtilBox.hintKeyboard(BaseActivity.this);
        finish();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Forcing fontScale to 1.0 on every call keeps text sizes fixed regardless of the system
        // font-size setting; the change is written back into the Resources object itself.
        config.fontScale = 1.0f;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public abstract String setTitleText();

    private void initBaseView() {
        base_activity_divider_line = findViewById(R.id.base_activity_divider_line);
        base_activity_moretext = findViewById(R.id.base_activity_moretext);
        base_activity_back = findViewById(R.id.base_activity_back);
        base_activity_father_view = findViewById(R.id.base_activity_father_view);
        base_activity_more = findViewById(R.id.base_activity_more);
        base_activity_title = findViewById(R.id.base_activity_title);
        base_activity_title_text = findViewById(R.id.base_activity_title_text);
        base_activity_father_view.addView(View.inflate(BaseActivity.this, setBaseView(), null));
        // An empty or null title hides the title bar and divider line. Otherwise only the bar is
        // set visible, and the divider keeps its layout visibility.
        if (TextUtils.isEmpty(setTitleText())) {
            base_activity_title.setVisibility(View.GONE);
            base_activity_divider_line.setVisibility(View.GONE);
        } else {
            base_activity_title.setVisibility(View.VISIBLE);
        }
        base_activity_title_text.setText(setTitleText());
        base_activity_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backListener();
            }
        });
        base_activity_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreImgListener();
            }
        });
        base_activity_moretext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moretextListener();
            }
        });
    }

    public void backListener() {
        UtilBox.hintKeyboard(BaseActivity.this);
        finish();
    }

    /**
     * These are empty hooks for the image and text action buttons. A subclass overrides them to
     * react, and shows the buttons with setMoreImg, setMoreText or setMoreImgText.
     */
    public void moreImgListener() {

    }

    public void moretextListener(){

    }

    public void setTitle(String title) {
        base_activity_title_text.setText(title);
    }

    /**
     * setMoreImg and setMoreText each show one action and hide the other, while setMoreImgText
     * shows both.
     */
    public void setMoreImg(int drawable) {
        base_activity_moretext.setVisibility(View.GONE);
        base_activity_more.setVisibility(View.VISIBLE);
        base_activity_more.setImageResource(drawable);
    }

    public void setMoreText(String more) {
        base_activity_moretext.setVisibility(View.VISIBLE);
        base_activity_more.setVisibility(View.GONE);
        base_activity_moretext.setText(more);
    }

    public void setMoreImgText(int drawable, String more) {
        base_activity_moretext.setVisibility(View.VISIBLE);
        base_activity_more.setVisibility(View.VISIBLE);
        base_activity_more.setImageResource(drawable);
        base_activity_moretext.setText(more);
    }

    public void setBaseBack(String baseColor) {
        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // for anything it cannot parse.
        base_activity_father_view.setBackgroundColor(Color.parseColor(baseColor));
    }

    public void setBackImg(int id) {
        base_activity_back.setImageResource(id);
    }

    public void showBack(boolean showBack) {
        if (showBack) {
            base_activity_back.setVisibility(View.VISIBLE);
        } else {
            base_activity_back.setVisibility(View.GONE);
        }
    }

    /**
     * The argument goes straight to setTextColor, so it must be a resolved ARGB color, not a color
     * resource id; the same holds for setTitleBackground.
     */
    public void setTitleTextColor(int id) {
        base_activity_title_text.setTextColor(id);
    }

    public void setTitleBackground(int id) {
        base_activity_title.setBackgroundColor(id);
    }

    public void setTitleBackgroundImg(int id) {
        base_activity_title.setBackgroundResource(id);
    }

    //设置状态栏颜色
    protected void SetStatusBarColor(int color) {
        // Unlike setTitleTextColor, this takes a color resource id and resolves it through
        // ContextCompat before applying it.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, color));
    }

    //设置全透明
    protected void SetTranslanteBar() {
        StatusBarCompat.translucentStatusBar(this);
    }
}
