/*
 * Base activity that supplies a shared page frame: the a_base layout with a toolbar, centre and
 * right titles, back and right icons and a bottom line, into which each subclass's own layout is
 * placed below the app bar. onCreate builds the frame, registers with EventBus, locks portrait,
 * tracks the activity in AppControl and, unless useImmersionBar returns false, sets up the
 * immersive status bar; onDestroy undoes the registration and tracking. Subclasses must call
 * super.onCreate before their own setContentView, because the overridden setContentView looks up
 * lay_root_base inside the frame.
 */
package com.evnorix.recyclingcarproject.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.utils.AppControl;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.UIUtils;
import com.evnorix.recyclingcarproject.utils.loading.LoadingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseA extends AppCompatActivity {


    /**
     * Points at the activity itself and is the context used for the loading dialog.
     */
    public Activity baseContext = this;
    private Toolbar toolbar;
    TextView centerTitle, rightTitle;
    ImageView ivBack, ivRight;
    protected int pageNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calling super bypasses the overrides below, which would look up lay_root_base before it
        // exists; every findViewById in this class depends on this frame being set first.
        super.setContentView(R.layout.a_base);

        //初始化线不可见
        lineVisible(false);

        // The guard matters because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //隐藏软件盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //设置屏幕方向竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        //将创建的 Activity 添加至一个集合中
        AppControl.getInstance().addActivity(this);

        //获取控件
        centerTitle = findViewById(R.id.tv_base_title);
        rightTitle = findViewById(R.id.tv_base_right);
        ivBack = findViewById(R.id.img_base_back);
        ivRight = findViewById(R.id.img_base_right);

        //默认进行沉浸式处理
        if (useImmersionBar()) {
            initImmersionBar();
        }
    }

    public void showLoading() {
        LoadingUtil.INSTANCE.showLoading(baseContext, "加载中...");
    }


    protected void showLoading(String msg) {
        LoadingUtil.INSTANCE.showLoading(baseContext, msg);
    }

    public void hideLoading() {
        LoadingUtil.INSTANCE.dismissLoading();
    }

    /**
     * Shows or hides the divider under the app bar; onCreate hides it, so pages that want it must
     * turn it on.
     */
    protected void lineVisible(boolean visiable) {
        findViewById(R.id.tv_bar_bottom_line)
                .setVisibility(
                        visiable ? View.VISIBLE : View.GONE
                );
    }

    protected void setToolBarVisible(boolean visible) {
        findViewById(R.id.lay_appbar).setVisibility(
                visible ? View.VISIBLE : View.GONE
        );
    }

    //将内容视图放在标题栏下方，铺满剩余空间
    @Override
    public void setContentView(@NonNull View view) {

        // Height MATCH_CONSTRAINT with top and bottom constraints fills the space between the app
        // bar and the bottom of the root.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        // Each call adds another child to the root, so calling setContentView twice stacks two
        // content views in the same space.
        lp.topToBottom = R.id.lay_appbar;
        lp.leftToLeft = R.id.lay_root_base;
        lp.bottomToBottom = R.id.lay_root_base;
        view.setLayoutParams(lp);
        ((ConstraintLayout) findViewById(R.id.lay_root_base)).addView(view);

    }


    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the XML root's layout parameters; the View overload
        // replaces them with the constraints that place the content under the app bar.
        setContentView(View.inflate(this, layoutResID, null));

    }

    protected void initTitle(String title) {
        centerTitle.setText(title);
    }

    protected void initRightTitle(String title) {
        rightTitle.setText(title);
    }

    protected TextView getCenterTitle() {
        return centerTitle;
    }

    public TextView getRightTitle() {
        return rightTitle;
    }

    protected ImageView getRightIcon() {
        return ivRight;
    }

    protected ImageView getBackView() {
        return ivBack;
    }
    public void showToast(String msg){
        UIUtils.showCenterToast(msg);
    }

    /**
     * 默认进行状态栏沉浸式初始化
     */
    protected void initImmersionBar() {

        // The toolbar is passed as the title bar so ImmersionBar can keep it clear of the
        // transparent status bar.
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .titleBar(toolbar)
                .navigationBarColor(R.color.greyD6)
                .init();
    }

    /**
     * Variant for pages whose header is a different view or needs light status-bar icons; passing
     * darkfont false gives light text.
     */
    protected void initImmersionBar(boolean darkfont,View view) {

        ImmersionBar
                .with(this)
                .statusBarDarkFont(darkfont)
                .statusBarColor(R.color.transparent)
                .titleBar(view)
                .navigationBarColor(R.color.greyD6)
                .init();
    }

    /**
     * The single View parameter lets layouts bind this directly through android:onClick to close
     * the page.
     */
    public void shutThis(View v) {
        this.finish();
    }

    protected void lod(String msg) {
        LogUtil.d(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate so AppControl no longer holds the finished activity and EventBus stops
        // delivering to it.
        AppControl.getInstance().removeActivity(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void getEventBus(String content) {

    }

    //需要关闭沉浸式的页面重写此方法
    protected boolean useImmersionBar() {
        return true;
    }
}
