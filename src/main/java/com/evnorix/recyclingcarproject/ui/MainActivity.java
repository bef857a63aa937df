/*
 * Hosts the app's bottom-tab shell: the int passed as the "type" extra becomes the static
 * identity, which decides in initData which tab buttons are made visible and which fragment opens
 * first. showFragment swaps the content of the container by hiding every fragment already created
 * and then adding or showing the chosen one, creating each fragment only on its first selection.
 * The scan corner asks for camera and storage permission and starts the HMS QR scanner, and
 * onActivityResult routes the scanned text through handleScanResult to a detail request chosen by
 * identity. The Aria download callbacks registered in onCreate feed a custom progress notification
 * and install the APK once a download completes.
 */
package com.evnorix.recyclingcarproject.ui;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentTransaction;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.donkingliang.imageselector.utils.UriUtils;
import com.donkingliang.imageselector.utils.VersionUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.LeaderCarDetailBean;
import com.evnorix.recyclingcarproject.bean.PreCarDetailBean;
import com.evnorix.recyclingcarproject.bean.TearCarDetailBean;
import com.evnorix.recyclingcarproject.bean.VersionBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.LeaderRequest;
import com.evnorix.recyclingcarproject.requests.LoginRequest;
import com.evnorix.recyclingcarproject.requests.PreRequest;
import com.evnorix.recyclingcarproject.requests.TearRequest;
import com.evnorix.recyclingcarproject.ui.fg_all.AllFG;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.BusinessCarManageFG;
import com.evnorix.recyclingcarproject.ui.fg_car.CarFG;
import com.evnorix.recyclingcarproject.ui.fg_car_manage.CarManageFG;
import com.evnorix.recyclingcarproject.ui.fg_collect.CollectUnitFG;
import com.evnorix.recyclingcarproject.ui.fg_driver.DriverCarManageFG;
import com.evnorix.recyclingcarproject.ui.fg_info.InfoFG;
import com.evnorix.recyclingcarproject.ui.fg_learder_car.LeaderCarDetailA;
import com.evnorix.recyclingcarproject.ui.fg_learder_car.LeaderCarFG;
import com.evnorix.recyclingcarproject.ui.fg_mine.MineFG;
import com.evnorix.recyclingcarproject.ui.fg_order.OrderManageFG;
import com.evnorix.recyclingcarproject.ui.fg_pre_order.PreCarDetailA;
import com.evnorix.recyclingcarproject.ui.fg_pre_order.PreOrderManageFG;
import com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.SaleOrderManageFG;
import com.evnorix.recyclingcarproject.ui.fg_sale_unit.SaleUnitFG;
import com.evnorix.recyclingcarproject.ui.fg_stock_manage.StockManageFG;
import com.evnorix.recyclingcarproject.ui.fg_tear_order.TearCarDetailA;
import com.evnorix.recyclingcarproject.ui.fg_tear_order.TearOrderManageFG;
import com.evnorix.recyclingcarproject.ui.fg_work_plan.WorkPlanFG;
import com.evnorix.recyclingcarproject.utils.AppControl;
import com.evnorix.recyclingcarproject.utils.GetFilePathFromUri;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRadioButton;
import com.evnorix.recyclingcarproject.widget.SimpleDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Relies on showToast, showLoading, hideLoading, setToolBarVisible and baseContext, which are
 * inherited through BaseA rather than declared here.
 */
public class MainActivity extends BaseA {
    private ImageView rbMainScan, rbScan;
    private FrameLayout container;
    private RadioGroup rgMainCheck;
    private LinearLayout bottomTab;
    /**
     * One radio button per tab; initData makes only the role's subset visible, and showFragment
     * checks the button that matches the fragment it shows.
     */
    private MyRadioButton rbMainCheckInfo, rbMainCheckCar, rbMainCheckAll, rbMainCheckMine, rbMainCheckSaleCarManage
            , rbMainCheckOrder, rbMainCheckCollect, rbMainWork, rbMainStockManage, rbSaleOrderManage, rbSaleUnit, rbDismantlerOrderManage
            , rbPreOrder, rbDriverCarManage, rbLeaderCar;
    /**
     * Each fragment field stays null until its tab is first selected in showFragment; after that
     * the same instance is reused and only hidden or shown, so its state survives tab switches.
     */
    private InfoFG infoFG;
    private CarFG carFG;
    private CarManageFG carManageFG;
    private MineFG mineFG;
    private AllFG allFG;
    private BusinessCarManageFG businessCarManageFG;
    private OrderManageFG orderManageFG;
    private CollectUnitFG collectUnitFG;
    private WorkPlanFG workFG;
    private StockManageFG stockFG;
    private SaleOrderManageFG saleOrderManageFG;
    private SaleUnitFG saleUnitFG;
    private TearOrderManageFG tearOrderManageFG;
    private PreOrderManageFG preOrderManageFG;
    private DriverCarManageFG driverCarManageFG;
    private LeaderCarFG leaderCarFG;
    //    快捷拆车下角
    private RelativeLayout rlScan;
    /**
     * Set from the launching intent in initData and read again by showFragment (passed to MineFG)
     * and handleScanResult; being static, it is shared by every instance of this activity.
     */
    public static int identity;
    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press always fall
     * outside the 2000 ms window.
     */
    private long mExitTime = 0;
    /**
     * These three are created lazily by initNotifySet; mNotification is built around mRemoteViews,
     * so later edits to the views show up whenever the notification is posted again.
     */
    private NotificationManager mNotificationManager;
    private RemoteViews mRemoteViews;
    private Notification mNotification;

    /**
     * Starts this screen with the role code that initData reads; a code outside its switch, such
     * as the default 0, shows no tab and no fragment.
     */
    public static void enterThis(Context context, int type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Called both by EventBus for a posted VersionBean and directly from the update dialog in
     * getVersion; either way only the url is passed on to WUtils.downloadForWebView.
     */
    @Subscribe
    public void getMsg(VersionBean versionBean) {
        WUtils.downloadForWebView(this, versionBean.url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_main);
        // Aria is initialised and this activity registered before anything else so the
        // @Download-annotated methods below receive callbacks; onDestroy undoes the registration.
        Aria.init(this);
        Aria.download(this).register();
        // initView must run first: initData changes visibility on, and checks, the views looked up
        // there, and would hit null fields otherwise.
        initView();
        initData();
        // Both rule requests are sent with a null callback, so their results are not handled in
        // this class.
        getRuleData();
    }

    /**
     * Asks for read and write storage permission and checks for a new version only when both are
     * granted; a partial grant does nothing.
     */
    private void initPermission() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionX.init(this).permissions(permissionList)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        getVersion();
                    }
                });
    }

    /**
     * The failure and final callbacks are empty, so a failed version check stays silent and only
     * onSuccess can lead to a dialog.
     */
    private void getVersion() {
        //版本
        LoginRequest request = new LoginRequest();
        request.getVersion(this, new MvpCallBack<HttpResult<VersionBean>>() {
            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean success, String msg) {

            }

            @Override
            public void onSuccess(HttpResult<VersionBean> data, String msg) {
                VersionBean versionBeanVersion = data.data;
                // WUtils.shouldUpdate decides from the server's version string; no dialog appears
                // when it returns false.
                if (WUtils.shouldUpdate(versionBeanVersion.version)) {
                    // A must value of 1 marks a forced update: the dialog is then built with false
                    // and made non-cancelable, so must=1 gives setCancelable(false) while must=0
                    // or 2 gives true.
                    SimpleDialog simpleDialog = new SimpleDialog(baseContext, "版本号:" + versionBeanVersion.version + "\n更新内容:" + versionBeanVersion.log, versionBeanVersion.must == 1 ? false : true);
                    simpleDialog.setCancelable(versionBeanVersion.must == 1 ? false : true);
                    simpleDialog.setShowTop("发现新版本,是否立即升级?");
                    // Confirming the dialog reuses the EventBus handler to start the download of
                    // the new version's url.
                    simpleDialog.setResultListener(() -> {
                        getMsg(versionBeanVersion);
                    });
                    simpleDialog.show();
                }
            }
        });
    }

    private void getRuleData() {
        new LoginRequest().getRule(this, null);
        new LoginRequest().getAdminRule(this, null);
    }

    private void initData() {
        // Each role code shows its own tab subset and opens one tab; for example type 7 makes five
        // buttons visible, relabels the mine tab and opens tab 6. Codes 11, 12 and 13 also reveal
        // the scan corner, matching the three roles handleScanResult handles.
        identity = getIntent().getIntExtra("type", 0);
        switch (identity) {
            case 6:
                rbMainCheckAll.setVisibility(View.VISIBLE);
                rbMainCheckMine.setVisibility(View.VISIBLE);
                showFragment(3);
                break;
            case 7:
                rbMainCheckMine.setVisibility(View.VISIBLE);
                rbMainCheckSaleCarManage.setVisibility(View.VISIBLE);
                rbMainCheckOrder.setVisibility(View.VISIBLE);
                rbMainCheckCollect.setVisibility(View.VISIBLE);
                rbMainWork.setVisibility(View.VISIBLE);
                // Only role 7 relabels the mine tab; other roles keep the layout's text.
                rbMainCheckMine.setText("个人中心");
                showFragment(6);
                break;
            case 8:
                rbMainStockManage.setVisibility(View.VISIBLE);
                rbMainCheckMine.setVisibility(View.VISIBLE);
                rbSaleOrderManage.setVisibility(View.VISIBLE);
                rbSaleUnit.setVisibility(View.VISIBLE);
                rbMainWork.setVisibility(View.VISIBLE);
                showFragment(10);
                break;
            case 9:
                rbMainCheckCar.setVisibility(View.VISIBLE);
                rbMainCheckMine.setVisibility(View.VISIBLE);
                showFragment(2);
                break;
            case 11:
                rbLeaderCar.setVisibility(View.VISIBLE);
                rbMainCheckMine.setVisibility(View.VISIBLE);
                rlScan.setVisibility(View.VISIBLE);
                showFragment(16);
                break;
            case 12:
                rbPreOrder.setVisibility(View.VISIBLE);
                rlScan.setVisibility(View.VISIBLE);
                rbMainCheckMine.setVisibility(View.VISIBLE);
                showFragment(14);
                break;
            case 13:
                rbDismantlerOrderManage.setVisibility(View.VISIBLE);
                rlScan.setVisibility(View.VISIBLE);
                rbMainCheckMine.setVisibility(View.VISIBLE);
                showFragment(13);
                break;
            case 14:
                rbMainCheckInfo.setVisibility(View.VISIBLE);
                rbMainCheckMine.setVisibility(View.VISIBLE);
                showFragment(1);
                break;
            case 10:
                rbDriverCarManage.setVisibility(View.VISIBLE);
                rbMainCheckMine.setVisibility(View.VISIBLE);
                showFragment(15);
                break;
            default:
                break;

        }

    }

    /**
     * Looks up every view and wires each tab button and the scan corner to its action, after
     * hiding the inherited toolbar.
     */
    private void initView() {
        setToolBarVisible(false);
        bottomTab = findViewById(R.id.bottom_tab);
        rgMainCheck = findViewById(R.id.rg_main_check);
        rbMainCheckInfo = findViewById(R.id.rb_main_check_info);
        rbMainCheckCar = findViewById(R.id.rb_main_check_car);
        rbMainCheckAll = findViewById(R.id.rb_main_check_all);
        rbMainCheckMine = findViewById(R.id.rb_main_check_mine);
        rbMainCheckSaleCarManage = findViewById(R.id.rb_main_check_sale_car_manage);
        rbMainCheckOrder = findViewById(R.id.rb_main_check_order);
        rbMainCheckCollect = findViewById(R.id.rb_main_check_collect);
        rbMainWork = findViewById(R.id.rb_main_check_work);
        rbMainStockManage = findViewById(R.id.rb_main_check_stock_manage);
        rbSaleOrderManage = findViewById(R.id.rb_main_check_sale_order_manage);
        rbSaleUnit = findViewById(R.id.rb_main_check_sale_unit);
        rbDismantlerOrderManage = findViewById(R.id.rb_main_check_dismantler_order_manage);
        rbPreOrder = findViewById(R.id.rb_main_check_pre_order_manage);
        rbDriverCarManage = findViewById(R.id.rb_main_check_driver_car_manage);
        rbLeaderCar = findViewById(R.id.rb_main_check_leader_car);
        container = findViewById(R.id.container);
        rlScan = findViewById(R.id.rl_scan);
        rbMainScan = findViewById(R.id.rb_main_scan);
        rbScan = findViewById(R.id.rb_main_scan);
        // This first listener is replaced by the permission-and-scan listener set on rlScan
        // further down, because a view holds one click listener at a time.
        rlScan.setOnClickListener(v -> showToast("扫一扫"));
        // Each button maps to a fixed showFragment number; these numbers must stay in step with
        // the cases in showFragment and the start tabs chosen in initData, and no button uses 5.
        rbMainCheckInfo.setOnClickListener(v -> showFragment(1));
        rbMainCheckCar.setOnClickListener(v -> showFragment(2));
        rbMainCheckAll.setOnClickListener(v -> showFragment(3));
        rbMainCheckMine.setOnClickListener(v -> showFragment(4));
        rbMainCheckSaleCarManage.setOnClickListener(v -> showFragment(6));
        rbMainCheckOrder.setOnClickListener(v -> showFragment(7));
        rbMainCheckCollect.setOnClickListener(v -> showFragment(8));
        rbMainWork.setOnClickListener(v -> showFragment(9));
        rbMainStockManage.setOnClickListener(v -> showFragment(10));
        rbSaleOrderManage.setOnClickListener(v -> showFragment(11));
        rbSaleUnit.setOnClickListener(v -> showFragment(12));
        rbDismantlerOrderManage.setOnClickListener(v -> showFragment(13));
        rbPreOrder.setOnClickListener(v -> showFragment(14));
        rbDriverCarManage.setOnClickListener(v -> showFragment(15));
        rbLeaderCar.setOnClickListener(v -> showFragment(16));
        rlScan.setOnClickListener(v -> {
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.CAMERA);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            // A denial first gets an explanation dialog; once the permission is refused for good,
            // PermissionX offers to forward the user to the app settings instead.
            PermissionX.init(this).permissions(permissionList).onExplainRequestReason((ExplainScope scope, List<String> deniedList) ->
                    scope.showRequestReasonDialog(deniedList, "需要权限才可以进行扫码", "确定", "取消"))
                    .onForwardToSettings((ForwardScope scope, List<String> deniedList)
                            -> scope.showForwardToSettingsDialog(deniedList, "请到设置中开启相机权限", "确定", "取消"))
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            // The scanner is limited to QR codes and reports back through
                            // onActivityResult under Const.scanCode.
                            ScanUtil.startScan(baseContext, Const.scanCode, new HmsScanAnalyzerOptions.Creator()
                                    .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE)
                                    .create());
                        } else {
                            showToast("需要权限才可以进行扫码");
                        }
                    });
        });
    }

    /**
     * Builds one transaction that hides every existing fragment and then adds (first time) or
     * shows (later) the one for type, so a known type leaves one fragment visible. An unknown
     * type, such as 5, hides all and shows none.
     */
    private void showFragment(int type) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (type) {
            case 1:
                if (infoFG == null) {
                    infoFG = InfoFG.newInstance();
                    transaction.add(R.id.container, infoFG, "");
                } else {
                    transaction.show(infoFG);
                }
                // Checking the button keeps the radio group in sync even when the switch comes
                // from initData rather than a tap.
                rbMainCheckInfo.setChecked(true);
                break;
            case 2:
                if (carFG == null) {
                    carFG = CarFG.newInstance();
                    transaction.add(R.id.container, carFG, "");
                } else {
                    transaction.show(carFG);
                }
                rbMainCheckCar.setChecked(true);
                break;
            case 3:
                if (allFG == null) {
                    allFG = AllFG.newInstance();
                    transaction.add(R.id.container, allFG, "");
                } else {
                    transaction.show(allFG);
                }
                rbMainCheckAll.setChecked(true);
                break;
            case 4:
                if (mineFG == null) {
                    // MineFG is the only fragment given the role code, and it receives identity as
                    // it was when this tab was first opened.
                    mineFG = MineFG.newInstance(identity);
                    transaction.add(R.id.container, mineFG, "");
                } else {
                    transaction.show(mineFG);
                }
                rbMainCheckMine.setChecked(true);
                break;
            case 6:
                if (businessCarManageFG == null) {
                    businessCarManageFG = BusinessCarManageFG.newInstance();
                    transaction.add(R.id.container, businessCarManageFG, "");
                } else {
                    transaction.show(businessCarManageFG);
                }
                rbMainCheckSaleCarManage.setChecked(true);
                break;
            case 7:
                if (orderManageFG == null) {
                    orderManageFG = OrderManageFG.newInstance();
                    transaction.add(R.id.container, orderManageFG, "");
                } else {
                    transaction.show(orderManageFG);
                }
                rbMainCheckOrder.setChecked(true);
                break;
            case 8:
                if (collectUnitFG == null) {
                    collectUnitFG = CollectUnitFG.newInstance();
                    transaction.add(R.id.container, collectUnitFG, "");
                } else {
                    transaction.show(collectUnitFG);
                }
                rbMainCheckCollect.setChecked(true);
                break;
            case 9:
                if (workFG == null) {
                    workFG = WorkPlanFG.newInstance();
                    transaction.add(R.id.container, workFG, "");
                } else {
                    transaction.show(workFG);
                }
                rbMainWork.setChecked(true);
                break;
            case 10:
                if (stockFG == null) {
                    stockFG = StockManageFG.newInstance();
                    transaction.add(R.id.container, stockFG, "");
                } else {
                    transaction.show(stockFG);
                }
                rbMainStockManage.setChecked(true);
                break;
            case 11:
                if (saleOrderManageFG == null) {
                    saleOrderManageFG = SaleOrderManageFG.newInstance();
                    transaction.add(R.id.container, saleOrderManageFG, "");
                } else {
                    transaction.show(saleOrderManageFG);
                }
                rbSaleOrderManage.setChecked(true);
                break;
            case 12:
                if (saleUnitFG == null) {
                    saleUnitFG = SaleUnitFG.newInstance();
                    transaction.add(R.id.container, saleUnitFG, "");
                } else {
                    transaction.show(saleUnitFG);
                }
                rbSaleUnit.setChecked(true);
                break;
            case 13:
                if (tearOrderManageFG == null) {
                    tearOrderManageFG = TearOrderManageFG.newInstance();
                    transaction.add(R.id.container, tearOrderManageFG, "");
                } else {
                    transaction.show(tearOrderManageFG);
                }
                rbDismantlerOrderManage.setChecked(true);
                break;
            case 14:
                if (preOrderManageFG == null) {
                    preOrderManageFG = PreOrderManageFG.newInstance();
                    transaction.add(R.id.container, preOrderManageFG, "");
                } else {
                    transaction.show(preOrderManageFG);
                }
                rbPreOrder.setChecked(true);
                break;
            case 15:
                if (driverCarManageFG == null) {
                    driverCarManageFG = DriverCarManageFG.newInstance();
                    transaction.add(R.id.container, driverCarManageFG, "");
                } else {
                    transaction.show(driverCarManageFG);
                }
                rbDriverCarManage.setChecked(true);
                break;
            case 16:
                if (leaderCarFG == null) {
                    leaderCarFG = LeaderCarFG.newInstance();
                    transaction.add(R.id.container, leaderCarFG, "");
                } else {
                    transaction.show(leaderCarFG);
                }
                rbLeaderCar.setChecked(true);
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state was
        // saved, at the cost that such a change may not be restored later.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Null checks are needed because a fragment only exists after its tab was first shown.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (infoFG != null) {
            transaction.hide(infoFG);
        }
        if (carFG != null) {
            transaction.hide(carFG);
        }
        if (carManageFG != null) {
            transaction.hide(carManageFG);
        }
        if (mineFG != null) {
            transaction.hide(mineFG);
        }
        if (businessCarManageFG != null) {
            transaction.hide(businessCarManageFG);
        }
        if (orderManageFG != null) {
            transaction.hide(orderManageFG);
        }
        if (collectUnitFG != null) {
            transaction.hide(collectUnitFG);
        }
        if (workFG != null) {
            transaction.hide(workFG);
        }
        if (stockFG != null) {
            transaction.hide(stockFG);
        }
        if (saleOrderManageFG != null) {
            transaction.hide(saleOrderManageFG);
        }
        if (saleUnitFG != null) {
            transaction.hide(saleUnitFG);
        }
        if (tearOrderManageFG != null) {
            transaction.hide(tearOrderManageFG);
        }
        if (preOrderManageFG != null) {
            transaction.hide(preOrderManageFG);
        }
        if (driverCarManageFG != null) {
            transaction.hide(driverCarManageFG);
        }
        if (leaderCarFG != null) {
            transaction.hide(leaderCarFG);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Two presses within 2000 ms close every activity through AppControl; otherwise the
            // press time is stored and a hint shown. Example: a press at t=10000 is stored; a
            // second at t=11500 gives 1500 ≤ 2000 and exits, while one at t=12500 gives 2500 and
            // only restarts the window.
            if (System.currentTimeMillis() - mExitTime <= 2000) {
                AppControl.getInstance().finishAllActivity();
            } else {
                mExitTime = System.currentTimeMillis();
                showToast("再按一次退出程序");
            }
            // Returning true stops the default back handling from finishing just this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the text in a SimpleDialog whose confirm action only dismisses it.
     */
    private void showErrorDialog(String text) {
        SimpleDialog simpleDialog = new SimpleDialog(baseContext, text, false);
        simpleDialog.setResultListener(simpleDialog::dismiss);
        simpleDialog.show();
    }

    /**
     * Shows loading before the request; in each handled role, onFinally hides it and either shows
     * the server message or opens the matching detail screen. The response body in onSuccess is
     * not used: the detail screen gets the scanned string itself.
     */
    private void handleScanResult(String value) {
        showLoading();
        switch (identity) {
            case 11:
                // Role 11 checks the code through LeaderRequest; roles 12 and 13 repeat the same
                // pattern with PreRequest and TearRequest and their own detail screens.
                new LeaderRequest().getCarDetail(value, this, new MvpCallBack<HttpResult<LeaderCarDetailBean>>() {
                    @Override
                    public void onSuccess(HttpResult<LeaderCarDetailBean> data, String msg) {

                    }

                    @Override
                    public void onFinally(boolean success, String msg) {
                        hideLoading();
                        if (!success) {
                            showErrorDialog(msg);
                        } else {
                            LeaderCarDetailA.enterThis(baseContext, value);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
                break;
            case 12:
                new PreRequest().getCarDetail(value, this, new MvpCallBack<HttpResult<PreCarDetailBean>>() {
                    @Override
                    public void onSuccess(HttpResult<PreCarDetailBean> data, String msg) {

                    }

                    @Override
                    public void onFinally(boolean success, String msg) {
                        hideLoading();
                        if (!success) {
                            showErrorDialog(msg);
                        } else {
                            PreCarDetailA.enterThis(baseContext, value);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
                break;
            case 13:
                new TearRequest().getCarDetail(value, this, new MvpCallBack<HttpResult<TearCarDetailBean>>() {
                    @Override
                    public void onSuccess(HttpResult<TearCarDetailBean> data, String msg) {

                    }

                    @Override
                    public void onFinally(boolean success, String msg) {
                        hideLoading();
                        if (!success) {
                            showErrorDialog(msg);
                        } else {
                            TearCarDetailA.enterThis(baseContext, value);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are dropped before the switch, so none of the image, scan or
        // refresh branches run for them.
        if (RESULT_OK != resultCode) {
            return;
        }
        LogUtil.d("获取结果" + intent);
        switch (requestCode) {
            case Const.galleryCode:
                //导入图片方式选取缓存文件
                if (intent != null) {
                    // Only the first selected path is used for the new head image.
                    ArrayList<String> selectList = intent.getStringArrayListExtra("select_result");
                    String path = "";
                    // On Android 10 and later the selected path is turned into a content Uri and
                    // back into an absolute file path; an empty or null result becomes an empty
                    // string.
                    if (VersionUtils.isAndroidQ()) {
                        //Android 10使用图片uri加载
                        Uri uri = UriUtils.getImageContentUri(this, selectList.get(0));
                        path = GetFilePathFromUri.getFileAbsolutePath(this, uri);
                        if (TextUtils.isEmpty(path)) {
                            path = "";
                        }
                    } else {
                        path = selectList.get(0);
                    }
                    mineFG.setHead(path);
                }
                break;
            case Const.cameraCode:
                //takePhoto获取头像
                if (intent != null) {
                    // The camera intent returns its photo in the "data" extra as a Bitmap.
                    Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
                    mineFG.setHead(bitmap);
                }
                break;
            case Const.scanCode:
                if (intent != null) {
                    // The instanceof check also rejects an absent extra, so a null result never
                    // reaches handleScanResult.
                    Parcelable obj = intent.getParcelableExtra("SCAN_RESULT");
                    if (obj instanceof HmsScan) {
                        handleScanResult(((HmsScan) obj).originalValue);
                    }
                }
                break;
            case Const.addCustomer:
                if (collectUnitFG != null) {
                    collectUnitFG.refreshData();
                }
                break;
            // Adding a car and creating a car order both refresh the business car list; the
            // refresh is skipped if that tab was never opened.
            case Const.addCar:
            case Const.createCarOrder:
                if (businessCarManageFG!=null){
                    businessCarManageFG.refreshData();
                }
                break;
            case Const.perfectInfo:
                if (infoFG != null) {
                    infoFG.refreshData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes "downloaded/total" into the notification's size text, each side formatted by
     * WUtils.formatFileSize after the long byte counts are turned into doubles through a string;
     * nothing happens before initNotifySet has created the views.
     */
    private void initAllSize(DownloadTask task) {
        String percent = WUtils.formatFileSize(Double.parseDouble("" + task.getCurrentProgress())) + "/" + WUtils.formatFileSize(Double.parseDouble("" + task.getEntity().getFileSize()));
        if (mRemoteViews != null) {
            mRemoteViews.setTextViewText(R.id.textSize, percent);
        }
    }

    private void initNotifySet() {
        // Views, manager, channel and notification are each created once; later calls only post
        // the existing notification again.
        if (mRemoteViews == null) {
            mRemoteViews = new RemoteViews(getPackageName(), R.layout.layout_notifi_update);
            mRemoteViews.setProgressBar(R.id.progressBar, 100, 0, false);
            mRemoteViews.setTextViewText(R.id.textSpeed, "0%");
            mRemoteViews.setTextViewText(R.id.textSize, "");
        }
        if (mNotificationManager == null) {
            mNotificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels are required from Android 8; channel id "1" must match the id given to
                // the builder below, and low importance keeps the progress updates silent.
                NotificationChannel mChannel = new NotificationChannel("1", "Channel1", NotificationManager.IMPORTANCE_LOW);
                // 关闭闪光灯
                mChannel.enableLights(false);
                // 设置闪光灯颜色
                mChannel.setLightColor(Color.GREEN);
                // 将频道添加到通知管理器中
                mNotificationManager.createNotificationChannel(mChannel);
            }

            mNotification = new NotificationCompat.Builder(this, "1")
                    .setContent(mRemoteViews)
                    .setTicker("")
                    .setSmallIcon(R.drawable.img_logo)
                    .build();
        }
        // Math.toIntExact is available on Android from API level 24, matching this guard, and it
        // throws if DownloadId does not fit in an int.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mNotificationManager.notify(Math.toIntExact(Const.DownloadId), mNotification);
        }
    }

    /**
     * The raw size written first is overwritten right away by initAllSize's formatted text; on a
     * first download the views do not exist yet, so neither write happens.
     */
    @Download.onTaskPre
    public void onTaskPre(DownloadTask task) {
        LogUtil.d("下载任务onPre");
        if (task != null) {
            if (mRemoteViews != null) {
                mRemoteViews.setTextViewText(R.id.textSize, task.getEntity().getFileSize() + "");
            }
            initAllSize(task);
        }
    }

    @Download.onTaskCancel
    public void onTaskCancel(DownloadTask task) {
        LogUtil.d("下载任务onTaskCancel");
        showToast("取消下载");
    }

    /**
     * The text updates run before initNotifySet, so on a first download they are skipped and the
     * notification opens with an empty size and 0%.
     */
    @Download.onTaskStart
    public void onTaskStart(DownloadTask task) {
        LogUtil.d("下载任务onTaskStart");
        showToast("开始下载,可在通知栏查看下载进度");
        if (task != null) {
            if (mRemoteViews != null) {
                mRemoteViews.setTextViewText(R.id.textSize, task.getEntity().getFileSize() + "");
            }
            initAllSize(task);
        }
        // Creates the notification on the first start and posts it, so progress updates in
        // onTaskRunning have something to re-post.
        initNotifySet();
    }

    @Download.onTaskRunning
    public void onTaskRunning(DownloadTask task) {
        LogUtil.d("下载任务running");
        // 513 is the value onTaskComplete stores after a download finishes, so progress updates
        // are skipped from then on until DownloadId changes again.
        if (Const.DownloadId == 513) {
            return;
        }
        // Only the download whose path equals Const.DownloadAPKPath updates the notification;
        // other tasks reaching this activity are ignored here.
        if (task.getFilePath().equals(Const.DownloadAPKPath)) {
            initAllSize(task);
            if (mRemoteViews != null) {
                mRemoteViews.setProgressBar(R.id.progressBar, 100, task.getPercent(), false);
                mRemoteViews.setTextViewText(R.id.textSpeed, "已下载" + task.getPercent() + "%");
            }
            if (mNotificationManager != null) {
                // Posting again pushes the edited RemoteViews to the notification shade; at 100
                // percent the notification is removed straight after.
                mNotificationManager.notify((int) Const.DownloadId, mNotification);
                if (task.getPercent() == 100) {
                    mNotificationManager.cancel((int) Const.DownloadId);
                }
            }
        }
    }

    @Download.onTaskStop
    public void onTaskStop(DownloadTask task) {
        LogUtil.d("下载任务onTaskStop");
    }

    @Download.onTaskFail
    public void onTaskFail(DownloadTask task) {
        LogUtil.d("下载任务onTaskFail");
        showToast("下载失败");
    }

    @Download.onTaskComplete
    public void onTaskComplete(DownloadTask task) {
        LogUtil.d("下载任务onTaskComplete");
        // Removes the progress notification, stores 513 so onTaskRunning ignores later progress,
        // then hands the downloaded file path to WUtils.installApk.
        mNotificationManager.cancel((int) Const.DownloadId);
        Const.DownloadId = 513L;
        WUtils.installApk(this,task.getFilePath());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops Aria callbacks from reaching this activity once it is destroyed.
        Aria.download(this).unRegister();
    }
}
