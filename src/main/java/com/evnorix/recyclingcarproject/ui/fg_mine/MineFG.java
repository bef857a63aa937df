/*
 * Shows the signed-in user's profile page. The header (avatar, name, account) is filled from the
 * cached user object. A role code passed in the arguments decides which KPI section is visible and
 * which role-specific request loads the counters and the message list. Every role request appends
 * its messages to one shared list behind the adapter, then switches the status view between empty
 * and content. Tapping the avatar asks for permissions and opens a camera or gallery picker; the
 * chosen image comes back through setHead, which uploads it, stores the new URL on the server and
 * reloads the user info to redraw the header.
 */
package com.evnorix.recyclingcarproject.ui.fg_mine;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.AdminUserInfoBean;
import com.evnorix.recyclingcarproject.bean.BusinessUserInfoBean;
import com.evnorix.recyclingcarproject.bean.DriverInfoBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.InformationBean;
import com.evnorix.recyclingcarproject.bean.LeaderUserInfoBean;
import com.evnorix.recyclingcarproject.bean.PreUserInfoBean;
import com.evnorix.recyclingcarproject.bean.SaleUserInfoBean;
import com.evnorix.recyclingcarproject.bean.ScheduleUserInfo;
import com.evnorix.recyclingcarproject.bean.TearUserInfoBean;
import com.evnorix.recyclingcarproject.bean.UserInfoBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.constant.SP_Params;
import com.evnorix.recyclingcarproject.requests.AdminRequest;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.requests.DriverRequest;
import com.evnorix.recyclingcarproject.requests.InfoRequest;
import com.evnorix.recyclingcarproject.requests.LeaderRequest;
import com.evnorix.recyclingcarproject.requests.LoginRequest;
import com.evnorix.recyclingcarproject.requests.PreRequest;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.requests.ScheduleRequest;
import com.evnorix.recyclingcarproject.requests.TearRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterInformation;
import com.evnorix.recyclingcarproject.ui.login.SelectIdentityA;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.utils.SpUtil;
import com.evnorix.recyclingcarproject.utils.UploadUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.CustomDialog;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile fragment whose layout and data depend on the role code; view fields are bound once in
 * initView and filled later by the request callbacks.
 */
public class MineFG extends BaseFG {
    /**
     * Role code read from the "type" argument in afterCreated; values 6 to 14 each pick a label, a
     * section and a request, and any other value leaves only the header with no request made.
     */
    private int identity;//身份
    private RoundedImageView ivHead;
    private TextView tvName;
    private TextView tvTel;
    private TextView tvIdentity;
    private TextView tvMore;
    private RecyclerView recyclerView;
    private RelativeLayout rlTitle;
    private ImageView ivSetting;
    private TextView tvTotalPrice;
    private TextView tvTotalCount;
    private TextView tvFixPrice;
    private TextView tvFixCount;
    private TextView tvSaleTearPrice;
    private TextView tvSaleTearCount;
    private LinearLayout llHistory;
    private TextView tvHistory;
    private LinearLayout llKpi;
    private TextView tvKpi;
    private TextView tvKpiInputRequest;
    private TextView tvKpiInputReal;
    private TextView tvKpiDealRequest;
    private TextView tvKpiDealReal;
    private TextView tvDragNum;
    private TextView tvAllocateNum;
    private LinearLayout llSaleHistory;
    private TextView tvSaleHistory;
    /**
     * Built in afterCreated before any request starts, because every success callback calls
     * notifyDataSetChanged on it.
     */
    private AdapterInformation mAdapter;
    private LinearLayout llLeaderHistory;
    private TextView tvLeaderHistory;
    private LinearLayout llTearHistory;
    private TextView tvDismentlerHistory;
    private LinearLayout llPreHistory;
    private TextView tvPreHistory;
    private TextView tvLeaderPreNum;
    private TextView tvLeaderTearNum;
    private TextView tvLeaderAllocateNum;
    private TextView tvTearedNum;
    private TextView tvTearAllocateNum;
    private TextView tvPreHandledNum;
    private TextView tvPreAllocateNum;
    private TextView tvTearHistory;
    /**
     * Switched only in the onFinally callbacks of the role requests, so it changes once per
     * request whether it succeeded or failed.
     */
    private MultipleStatusView multi;

    /**
     * Stores the role code under the "type" key that afterCreated reads back; a fragment created
     * without this factory has no arguments, and getArguments() returns null.
     */
    public static MineFG newInstance(int identity) {
        Bundle args = new Bundle();
        args.putInt("type", identity);
        MineFG fragment = new MineFG();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView binds every field before the view is returned, so the setup in afterCreated and
        // the later request callbacks find the views already assigned.
        View view = inflater.inflate(R.layout.f_mine, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void afterCreated() {
        // The header comes from the cached user object and is the same for every role; only the
        // lower part depends on identity.
        initData();
        identity = getArguments().getInt("type");
        // The adapter wraps this exact mData instance, so the callbacks must change the list in
        // place rather than assign a new one.
        mAdapter = new AdapterInformation(baseContext, mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        // Each case sets the label, shows one history or KPI section and starts one request. For
        // example, 9 shows llHistory and getScheduleUserInfo fills tvAllocateNum and tvDragNum
        // inside it, while 10 shows the same section filled with driver counts. llTearHistory is
        // changed only in cases 10, 12 and 13; the other cases leave it as the layout defines it.
        switch (identity) {
            case 14://信息录入员
                tvIdentity.setText("信息录入员");
                llHistory.setVisibility(View.GONE);
                llLeaderHistory.setVisibility(View.GONE);
                llKpi.setVisibility(View.GONE);
                llSaleHistory.setVisibility(View.GONE);
                llPreHistory.setVisibility(View.GONE);
                getInfoUserInfo();
                break;
            case 6://管理员
                tvIdentity.setText("管理员");
                llHistory.setVisibility(View.GONE);
                llLeaderHistory.setVisibility(View.GONE);
                llKpi.setVisibility(View.GONE);
                llSaleHistory.setVisibility(View.GONE);
                llPreHistory.setVisibility(View.GONE);
                getAdminUserInfo();
                break;
            case 7://业务员
                tvIdentity.setText("业务员");
                llHistory.setVisibility(View.GONE);
                llLeaderHistory.setVisibility(View.GONE);
                llKpi.setVisibility(View.VISIBLE);
                llSaleHistory.setVisibility(View.GONE);
                llPreHistory.setVisibility(View.GONE);
                getBusinessUserInfo();
                break;
            case 8://销售员
                tvIdentity.setText("销售员");
                llHistory.setVisibility(View.GONE);
                llLeaderHistory.setVisibility(View.GONE);
                llKpi.setVisibility(View.GONE);
                llSaleHistory.setVisibility(View.VISIBLE);
                llPreHistory.setVisibility(View.GONE);
                getSaleUserInfo();
                break;
            case 9://车辆调度员
                tvIdentity.setText("车辆调度员");
                llHistory.setVisibility(View.VISIBLE);
                llLeaderHistory.setVisibility(View.GONE);
                llKpi.setVisibility(View.GONE);
                llSaleHistory.setVisibility(View.GONE);
                llPreHistory.setVisibility(View.GONE);
                getScheduleUserInfo();
                break;
            case 10://司机员
                tvIdentity.setText("司机员");
                llHistory.setVisibility(View.VISIBLE);
                llLeaderHistory.setVisibility(View.GONE);
                llKpi.setVisibility(View.GONE);
                llSaleHistory.setVisibility(View.GONE);
                llTearHistory.setVisibility(View.GONE);
                llPreHistory.setVisibility(View.GONE);
                getDriverUserInfo();
                break;
            case 11://拆解班长
                tvIdentity.setText("拆解班长");
                llHistory.setVisibility(View.GONE);
                llLeaderHistory.setVisibility(View.VISIBLE);
                llKpi.setVisibility(View.GONE);
                llSaleHistory.setVisibility(View.GONE);
                llPreHistory.setVisibility(View.GONE);
                getLeaderUserInfo();
                break;
            case 12://预处理员
                tvIdentity.setText("预处理员");
                llHistory.setVisibility(View.GONE);
                llLeaderHistory.setVisibility(View.GONE);
                llKpi.setVisibility(View.GONE);
                llSaleHistory.setVisibility(View.GONE);
                llTearHistory.setVisibility(View.GONE);
                llPreHistory.setVisibility(View.VISIBLE);
                getPreUserInfo();
                break;
            case 13://拆解员
                tvIdentity.setText("拆解员");
                llHistory.setVisibility(View.GONE);
                llLeaderHistory.setVisibility(View.GONE);
                llKpi.setVisibility(View.GONE);
                llSaleHistory.setVisibility(View.GONE);
                llTearHistory.setVisibility(View.VISIBLE);
                llPreHistory.setVisibility(View.GONE);
                getTearUserInfo();
                break;
        }
    }


    private void initView(View view) {
        ivHead = view.findViewById(R.id.iv_head);
        tvName = view.findViewById(R.id.tv_name);
        tvTel = view.findViewById(R.id.tv_tel);
        tvIdentity = view.findViewById(R.id.tv_identity);
        tvMore = view.findViewById(R.id.tv_more);
        recyclerView = view.findViewById(R.id.recyclerView);
        rlTitle = view.findViewById(R.id.rl_title);
        ivSetting = view.findViewById(R.id.iv_setting);
        llHistory = view.findViewById(R.id.ll_history);
        tvHistory = view.findViewById(R.id.tv_history);
        llKpi = view.findViewById(R.id.ll_kpi);
        tvKpi = view.findViewById(R.id.tv_kpi);
        llSaleHistory = view.findViewById(R.id.ll_sale_history);
        tvSaleHistory = view.findViewById(R.id.tv_sale_history);
        llTearHistory = view.findViewById(R.id.ll_tear_history);
        // Same view id as tvTearHistory below, so both fields point to one TextView.
        tvDismentlerHistory = view.findViewById(R.id.tv_tear_history);
        llPreHistory = view.findViewById(R.id.ll_pre_history);
        tvPreHistory = view.findViewById(R.id.tv_pre_history);
        tvKpiInputRequest = view.findViewById(R.id.tv_kpi_input_request);
        tvKpiInputReal = view.findViewById(R.id.tv_kpi_input_real);
        tvKpiDealRequest = view.findViewById(R.id.tv_kpi_deal_request);
        tvKpiDealReal = view.findViewById(R.id.tv_kpi_deal_real);
        tvAllocateNum = view.findViewById(R.id.tv_allocate_num);
        tvDragNum = view.findViewById(R.id.tv_drag_num);
        llLeaderHistory = view.findViewById(R.id.ll_leader_history);
        tvLeaderHistory = view.findViewById(R.id.tv_leader_history);
        tvLeaderAllocateNum = view.findViewById(R.id.tv_leader_allocate_num);
        tvLeaderPreNum = view.findViewById(R.id.tv_leader_pre_num);
        tvLeaderTearNum = view.findViewById(R.id.tv_leader_tear_num);
        tvPreAllocateNum = view.findViewById(R.id.tv_pre_allocate_num);
        tvPreHandledNum = view.findViewById(R.id.tv_pre_handled_num);
        tvTearHistory = view.findViewById(R.id.tv_tear_history);
        tvTearAllocateNum = view.findViewById(R.id.tv_tear_allocate_num);
        tvTearedNum = view.findViewById(R.id.tv_teared_num);
        tvSaleTearCount = view.findViewById(R.id.tv_sale_tear_count);
        tvSaleTearPrice = view.findViewById(R.id.tv_sale_tear_price);
        tvFixCount = view.findViewById(R.id.tv_fix_count);
        tvFixPrice = view.findViewById(R.id.tv_fix_price);
        tvTotalCount = view.findViewById(R.id.tv_total_count);
        tvTotalPrice = view.findViewById(R.id.tv_total_price);
        multi = view.findViewById(R.id.multi);

        // Called after the title view is bound, because it needs rlTitle.
        initImmersionBar(true, rlTitle);
        // The avatar flow needs camera and storage access before the picker dialog opens; the
        // image picked there returns later through setHead.
        ivHead.setOnClickListener(v -> {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            PermissionX.init(this)
                    .permissions(permissions)
                    .request((allGranted, grantedList, deniedList) -> {
                        // The dialog opens only when all three permissions are granted; if any is
                        // denied, nothing happens and no message is shown.
                        if (allGranted) {
                            CustomDialog customDialog = new CustomDialog(baseContext);
                            customDialog.setSelectListener(new CustomDialog.selectListener() {
                                @Override
                                public void takePictures() {
                                    // The result arrives in the host's activity result under
                                    // Const.cameraCode, not in this fragment directly.
                                    WUtils.openCamera(baseContext, Const.cameraCode);
                                }

                                @Override
                                public void fromGallery() {
                                    WUtils.openGallery(baseContext, Const.galleryCode, 1);
                                }
                            });
                            customDialog.show();
                        }

                    });

        });
        // The remaining labels each open another screen with the fragment's context and pass no
        // data.
        tvIdentity.setOnClickListener(view1 -> SelectIdentityA.enterThis(baseContext));
        ivSetting.setOnClickListener(view1 -> SettingA.enterThis(baseContext));
        tvMore.setOnClickListener(view1 -> InformationA.enterThis(baseContext));//消息
        tvHistory.setOnClickListener(view1 -> HistoryResultsA.enterThis(baseContext));//历史结果
        tvKpi.setOnClickListener(view1 -> HistoryKPIA.enterThis(baseContext));//历史KPI
        tvSaleHistory.setOnClickListener(view1 -> SaleHistoryKPIA.enterThis(baseContext));//销售员历史KPI
        // Superseded: the listener set on tvTearHistory at the end of this method lands on the
        // same view and replaces this one, so a tap opens TearHistoryA.
        tvDismentlerHistory.setOnClickListener(view1 -> DismentlerHistoryA.enterThis(baseContext));//拆解员历史KPI
        tvPreHistory.setOnClickListener(v-> PreHistoryA.enterThis(baseContext));//预处理员历史KPI
        tvLeaderHistory.setOnClickListener(v-> LeaderHistoryA.enterThis(baseContext));//拆解班长历史KPI
        tvTearHistory.setOnClickListener(v-> TearHistoryA.enterThis(baseContext));//拆解员历史KPI
    }

    /**
     * Reads the cached user object, not a network response, so it shows whatever was last saved
     * under SP_Params.userInfo.
     */
    private void initData() {
        UserInfoBean userInfoBean = (UserInfoBean) SpUtil.getInstance().getObject(SP_Params.userInfo);
        // A value starting with "http" (which includes "https") is used as is; any other value,
        // such as a bare "a/b.png", gets the fixed image host prefixed. A failed load and a null
        // URL both end with the install_logo image.
        if (userInfoBean.img_url != null) {
            Glide.with(baseContext).load(userInfoBean.img_url.startsWith("http") ? userInfoBean.img_url : ("http://images.example/" + userInfoBean.img_url)).error(R.mipmap.install_logo).into(ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.install_logo);
        }
        tvName.setText(userInfoBean.name);
        tvTel.setText(userInfoBean.account);
    }

    /**
     * A camera result comes as a Bitmap, so it is first written to a file, because the upload
     * works on a local path.
     */
    public void setHead(Bitmap bitmap) {
        localPath = WUtils.saveBitmapFile(bitmap, true).getPath();
        uploadHead();
    }

    /**
     * A gallery result already has a path, so it is stored directly before uploading.
     */
    public void setHead(String localPath) {
        this.localPath = localPath;
        uploadHead();
    }

    /**
     * Shared by every role request and by the adapter; all requests except the schedule one append
     * without clearing, so the list only grows while the fragment lives.
     */
    private List<InformationBean> mData = new ArrayList<>();


    private void getSaleUserInfo() {
        new SalesRequest().getUserInfo(baseContext, new MvpCallBack<HttpResult<SaleUserInfoBean>>() {
            @Override
            public void onSuccess(HttpResult<SaleUserInfoBean> data, String msg) {
                // Only the first entry of the kpi list is read; its six values fill three count
                // and price pairs.
                tvSaleTearCount.setText(data.data.kpi.get(0).s_num);
                tvSaleTearPrice.setText(data.data.kpi.get(0).s_price);
                tvFixCount.setText(data.data.kpi.get(0).so_num);
                tvFixPrice.setText(data.data.kpi.get(0).so_price);
                tvTotalCount.setText(data.data.kpi.get(0).se_num);
                tvTotalPrice.setText(data.data.kpi.get(0).se_price);
                // Appends to the shared list; the list is not cleared first, so calling this again
                // would add the same messages twice.
                mData.addAll(data.data.information);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isOk, String msg) {
                // Runs after success and after failure; a failed request leaves mData unchanged,
                // so an empty list shows the empty state and an earlier non-empty list keeps the
                // content.
                if (mData.size() == 0) {
                    multi.showEmpty();
                } else {
                    multi.showContent();
                }
            }
        });
    }

    private void getAdminUserInfo() {
        new AdminRequest().getUserInfo(baseContext, new MvpCallBack<HttpResult<AdminUserInfoBean>>() {
            @Override
            public void onSuccess(HttpResult<AdminUserInfoBean> data, String msg) {
                // The admin view has no KPI section, so only the messages are taken from the
                // response.
                mData.addAll(data.data.information);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isOk, String msg) {
                if (mData.size() == 0) {
                    multi.showEmpty();
                } else {
                    multi.showContent();
                }
            }
        });
    }

    private void getTearUserInfo() {
        new TearRequest().getUserInfo(baseContext, new MvpCallBack<HttpResult<TearUserInfoBean>>() {
            @Override
            public void onSuccess(HttpResult<TearUserInfoBean> data, String msg) {
                // The two counts are shown inside llTearHistory, which case 13 makes visible.
                tvTearAllocateNum.setText(data.data.kpi.d_num);
                tvTearedNum.setText(data.data.kpi.d_over_num);
                mData.addAll(data.data.information);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isOk, String msg) {
                if (mData.size() == 0) {
                    multi.showEmpty();
                } else {
                    multi.showContent();
                }
            }
        });
    }

    private void getPreUserInfo() {
        new PreRequest().getUserInfo(baseContext, new MvpCallBack<HttpResult<PreUserInfoBean>>() {
            @Override
            public void onSuccess(HttpResult<PreUserInfoBean> data, String msg) {
                // The assigned and handled counts go into the llPreHistory section shown by case
                // 12.
                tvPreAllocateNum.setText(data.data.kpi.p_num);
                tvPreHandledNum.setText(data.data.kpi.p_over_num);
                mData.addAll(data.data.information);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isOk, String msg) {
                if (mData.size() == 0) {
                    multi.showEmpty();
                } else {
                    multi.showContent();
                }
            }
        });
    }

    public void getLeaderUserInfo() {
        new LeaderRequest().getUserInfo(baseContext, new MvpCallBack<HttpResult<LeaderUserInfoBean>>() {
            @Override
            public void onSuccess(HttpResult<LeaderUserInfoBean> data, String msg) {
                // Three counts go into the llLeaderHistory section shown by case 11.
                tvLeaderAllocateNum.setText(data.data.kpi.mo_num);
                tvLeaderPreNum.setText(data.data.kpi.yu_num);
                tvLeaderTearNum.setText(data.data.kpi.chai_num);
                mData.addAll(data.data.information);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isOk, String msg) {
                if (mData.size() == 0) {
                    multi.showEmpty();
                } else {
                    multi.showContent();
                }
            }
        });
    }

    private void getInfoUserInfo() {
        new InfoRequest().getUserInfo(baseContext, new MvpCallBack<HttpResult<List<InformationBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<InformationBean>> data, String msg) {
                // This response's data is the message list itself, with no wrapper object and no
                // KPI block.
                mData.addAll(data.data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isOk, String msg) {
                if (mData.size() == 0) {
                    multi.showEmpty();
                } else {
                    multi.showContent();
                }
            }
        });
    }


    /**
     * Set by either setHead overload just before uploadHead reads it.
     */
    private String localPath;

    /**
     * Three calls in a chain: upload the local file, send the returned URL through editHead, then
     * reload the user info so initData redraws the avatar. Each step starts only from the previous
     * step's success callback.
     */
    private void uploadHead() {
        LogUtil.d("更改头像" + localPath);
        // The null first argument and the path go to the upload helper; editHead is sent only once
        // the helper reports a network URL.
        UploadUtil.uploadFile(null, localPath, netUrl -> new LoginRequest().editHead(netUrl, baseContext, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data, String msg) {
                // The header is not updated from this response; it is refreshed through
                // getUserInfo and initData.
                getUserInfo();
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isOk, String msg) {
                // Failures show the request's message; success shows nothing, because the new
                // avatar appearing is the feedback.
                if (!isOk) {
                    showToast(msg);
                }
            }
        }));
    }

    /**
     * Used after a head change. It can only redraw the header through initData, which reads the
     * cache rather than this response.
     */
    final void getUserInfo() {
        new LoginRequest().getUserInfo(baseContext, new MvpCallBack<HttpResult<UserInfoBean>>() {
            @Override
            public void onSuccess(HttpResult<UserInfoBean> data, String msg) {
                // Redraws from the cached object, so the new avatar appears only if that cache
                // already holds the updated user when this runs.
                initData();
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isOk, String msg) {
                if (!isOk) {
                    showToast(msg);
                }
            }
        });
    }

    private void getBusinessUserInfo() {
        new BusinessRequest().getBusinessUserInfo(baseContext, new MvpCallBack<HttpResult<BusinessUserInfoBean>>() {
            @Override
            public void onSuccess(HttpResult<BusinessUserInfoBean> data, String msg) {
                // Two target values are shown next to two actual counts.
                BusinessUserInfoBean.KpiBean kpi = data.data.kpi;
                tvKpiInputRequest.setText(kpi.pa_enter_customer_num);
                // Wrapped in String.valueOf so a numeric field is shown as text; a plain int
                // passed to TextView.setText(int) is taken as a string resource id.
                tvKpiInputReal.setText(String.valueOf(kpi.ec_num));
                tvKpiDealRequest.setText(kpi.pa_transacted_customer_num);
                tvKpiDealReal.setText(String.valueOf(kpi.tc_num));
                mData.addAll(data.data.information);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isOk, String msg) {
                if (mData.size() == 0) {
                    multi.showEmpty();
                } else {
                    multi.showContent();
                }
            }
        });
    }

    private void getScheduleUserInfo() {
        new ScheduleRequest().getScheduleUserInfo(baseContext, new MvpCallBack<HttpResult<ScheduleUserInfo>>() {
            @Override
            public void onSuccess(HttpResult<ScheduleUserInfo> data, String msg) {
                // Fills the same two views that the driver request uses, since both roles show the
                // llHistory section.
                tvAllocateNum.setText(data.data.kpi.pa_enter_customer_num);
                tvDragNum.setText(data.data.kpi.ec_num);
                // Unlike the other requests, this one clears the list before adding, so a repeated
                // call replaces the messages instead of duplicating them.
                mData.clear();
                mData.addAll(data.data.information);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isOk, String msg) {
                if (mData.size() == 0) {
                    multi.showEmpty();
                } else {
                    multi.showContent();
                }
            }
        });
    }

    private void getDriverUserInfo() {
        new DriverRequest().getDriverInfo(baseContext, new MvpCallBack<HttpResult<DriverInfoBean>>() {
            @Override
            public void onSuccess(HttpResult<DriverInfoBean> data, String msg) {
                // The two driver counts are wrapped in String.valueOf for the same reason as the
                // business counts, then shown in the shared llHistory views.
                tvAllocateNum.setText(String.valueOf(data.data.kpi.tu_num));
                tvDragNum.setText(String.valueOf(data.data.kpi.tu_num_over));
                mData.addAll(data.data.information);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isOk, String msg) {
                if (mData.size() == 0) {
                    multi.showEmpty();
                } else {
                    multi.showContent();
                }
            }
        });
    }
}
