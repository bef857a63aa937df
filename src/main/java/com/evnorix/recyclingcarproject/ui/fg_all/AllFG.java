/*
 * Builds the all-modules dashboard fragment. onCreateView inflates the layout, and initView binds
 * every view, pairs each of seven arrows with its section for collapse toggling, and wires the two
 * detail links. afterCreated then attaches adapters to the solid-waste and hazardous-waste lists
 * and calls getData. getData requests the summary through AdminRequest and writes each returned
 * section into its TextViews. The two row lists are shared with their adapters, so rows are
 * changed in place and followed by notifyDataSetChanged.
 */
package com.evnorix.recyclingcarproject.ui.fg_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.AllBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.AdminRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterAllDanger;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterAllFix;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部模块 首页
 */
public class AllFG extends BaseFG {
    private TextView tvTitle;//标题
    private LinearLayout llCollectAll;//货车进场总览
    private ImageView ivCollect;//货车进场总览-向下箭头
    private LinearLayout llSaleAll;//备件销售总览
    private ImageView ivSale;//备件销售总览-向下箭头
    private LinearLayout llSaleKpi;//业务KPI
    private ImageView ivKpi;//业务KPI-向下箭头
    private LinearLayout llSaleResult;//业务成果
    private ImageView ivSaleResult;//业务成果-向下箭头
    private LinearLayout llFixTotal;//固废交易管理统计
    private ImageView ivFix;//固废交易管理统计-向下箭头
    private LinearLayout llGang;//钢铁交易管理统计
    private ImageView ivGang;//钢铁交易管理统计-向下箭头
    private LinearLayout llDangerTotal;//含油危险废物交易管理统计总览
    private ImageView ivDanger;//含油危险废物交易管理统计总览-向下箭头

    private TextView tvCarTotal;//车辆总数
    private TextView tvWaitDrag;//待拖
    private TextView tvWaitWeight;//待称
    private TextView tvWaitGui;//待闺装车
    private TextView tvWaitHeyan;//待核验
    private TextView tvWaitAllocate;//待分配拆卸人
    private TextView tvWaitPre;//待预处理
    private TextView tvWaitTear;//待拆解
    private TextView tvWaitRuku;//待金属入库
    private TextView tvAlreadyRuku;//已金属入库

    private TextView tvSaleOrder;//已生成配件销售单
    private TextView tvSaleWaitChuku;//待配件出库
    private TextView tvSaleAlreadyChuku;//已配件出库
    private TextView tvSaleNotPay;//未付款价格

    private TextView tvFixOrder;//待生成固体废物处置单
    private TextView tvFixWaitChuku;//待废物出库
    private TextView tvFixAlreadyChuku;//已废物出库
    private TextView tvFixNotPay;//未付款订单预警

    private TextView tvTotalOrder;//待生成废旧金属销售单
    private TextView tvTotalWaitChuku;//待废品出库
    private TextView tvTotalAlreadyChuku;//已废品出库
    private TextView tvTotalNotPay;//未付款订单预警

    private TextView tvKpiDetail;//客户KPI明细
    private TextView tvResultDetail;//业务成果明细

    private TextView tvBusinessRequestInput;//客户数-业务请求-录入
    private TextView tvBusinessRequestDeal;//客户数-业务请求-成交
    private TextView tvBusinessMonthCar;//年度完成回收量-本月-车
    private TextView tvBusinessMonthInput;//年度完成回收量-本月-录入
    private TextView tvBusinessMonthPerson;//年度完成回收量-本月-人员
    private TextView tvMonthHistory;//年度完成回收量-本月-历史

    private TextView tvDdccjCount;//当月废旧机动车拆解处置量
    private TextView tvDyccjPrice;//当月废旧机动车拆解处置额
    private TextView tvDdgfCount;//当月一般固体废弃物处置
    private TextView tvDdgfPrice;//当月一般固体废弃物处置额
    private TextView tvDyztfgCount;//当月钢铁处置量(吨)
    private TextView tvDyztfgPrice;//当月钢铁处置额(吨)
    private TextView tvLsccjCount;//累计废旧机动车拆解处置量
    private TextView tvLsccjPrice;//累计废旧机动车拆解处置额
    private TextView tvLlgfCount;//累计一般固体废弃物处置
    private TextView tvLlgfPrice;//累计一般固体废弃物处置额
    private TextView tvLsztfgCount;//累计钢铁处置量(吨)
    private TextView tvLsztfgPrice;//累计钢铁处置额(吨)

    private MyRecyclerView rvFix;//一般工废
    private TextView tvZtfgName;//钢铁种类名称
    private TextView tvZtfgRuku;//钢铁种类-总入库数(公斤)
    private TextView tvZtfgStorage;//存库量
    private TextView tvZtfgWarn;//前库量预警
    private TextView tvZtfgProfit;//钢铁利润

    private MyRecyclerView rvDanger;//含油危险废物列表

    /**
     * Drawable ids for the section arrows. upArrow is shown while a section is expanded and
     * downArrow while it is collapsed, matching the "up"/"down" tag kept on each arrow.
     */
    private int upArrow = R.drawable.img_arrow_up;
    private int downArrow = R.drawable.img_arrow_down;

    /**
     * Parallel lists filled in initView. The arrow at index i controls the section at the same
     * index, so both lists must be filled in the same order and have the same size.
     */
    private List<ImageView> imageViewList = new ArrayList<>();
    private List<LinearLayout> linearLayoutList = new ArrayList<>();
    private AdapterAllFix mFixAdapter;//固废列表适配器
    private AdapterAllDanger mDangerAdapter;//危废列表适配器
    /**
     * Row lists owned by this fragment and handed to the adapters in afterCreated. getData clears
     * and refills them in place rather than replacing them, so the adapters keep reading the same
     * list objects.
     */
    private List<AllBean.SolidWasteListBean> mFixData = new ArrayList<>();
    private List<AllBean.HazardousWasteListBean> mDangerData = new ArrayList<>();

    /**
     * Creates the fragment with an empty arguments Bundle; nothing is read back from it in this
     * class.
     */
    public static AllFG newInstance() {
        Bundle args = new Bundle();
        AllFG fragment = new AllFG();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.f_all, container, false);
        // All view fields are bound here, and afterCreated depends on rvFix and rvDanger already
        // being set.
        initView(view);
        return view;
    }

    /**
     * Requires initView to have run, since it sets adapters on rvFix and rvDanger. The adapters
     * are created before getData so that the success callback has something to notify.
     */
    @Override
    protected void afterCreated() {
        //一般工废
        mFixAdapter = new AdapterAllFix(baseContext, mFixData);
        // A RecyclerView lays out no rows until it has a layout manager, which WUtils.verManager
        // supplies here.
        rvFix.setLayoutManager(WUtils.verManager(baseContext));
        rvFix.setAdapter(mFixAdapter);
        //含油危险废物列表
        mDangerAdapter = new AdapterAllDanger(baseContext, mDangerData);
        rvDanger.setLayoutManager(WUtils.verManager(baseContext));
        rvDanger.setAdapter(mDangerAdapter);
        getData();
    }

    /**
     * Binds every widget by id, then sets up the collapsible sections and the detail links. The
     * collapse setup at the end needs all arrow and section fields to be bound first.
     */
    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        llCollectAll = view.findViewById(R.id.ll_collect_all);
        ivCollect = view.findViewById(R.id.iv_collect);
        llSaleAll = view.findViewById(R.id.ll_sale_all);
        ivSale = view.findViewById(R.id.iv_sale);
        llSaleKpi = view.findViewById(R.id.ll_sale_kpi);
        ivKpi = view.findViewById(R.id.iv_kpi);
        tvKpiDetail = view.findViewById(R.id.tv_kpi_detail);
        llSaleResult = view.findViewById(R.id.ll_sale_result);
        ivSaleResult = view.findViewById(R.id.iv_sale_result);
        tvResultDetail = view.findViewById(R.id.tv_result_detail);
        llFixTotal = view.findViewById(R.id.ll_fix_total);
        ivFix = view.findViewById(R.id.iv_fix);
        llGang = view.findViewById(R.id.ll_gang);
        ivGang = view.findViewById(R.id.iv_gang);
        llDangerTotal = view.findViewById(R.id.ll_danger_total);
        ivDanger = view.findViewById(R.id.iv_danger);
        //货车进场上面
        tvCarTotal = view.findViewById(R.id.tv_car_total);
        tvWaitDrag = view.findViewById(R.id.tv_wait_drag);
        tvWaitWeight = view.findViewById(R.id.tv_wait_weight);
        tvWaitGui = view.findViewById(R.id.tv_wait_gui);
        tvWaitHeyan = view.findViewById(R.id.tv_wait_heyan);
        tvWaitAllocate = view.findViewById(R.id.tv_wait_allocate);
        tvWaitPre = view.findViewById(R.id.tv_wait_pre);
        tvWaitTear = view.findViewById(R.id.tv_wait_tear);
        tvWaitRuku = view.findViewById(R.id.tv_wait_ruku);
        tvAlreadyRuku = view.findViewById(R.id.tv_already_ruku);
        //备件销售总览
        tvSaleOrder = view.findViewById(R.id.tv_sale_order);
        tvSaleWaitChuku = view.findViewById(R.id.tv_sale_wait_chuku);
        tvSaleAlreadyChuku = view.findViewById(R.id.tv_sale_already_chuku);
        tvSaleNotPay = view.findViewById(R.id.tv_sale_not_pay);
        //固废交易管理统计
        tvFixOrder = view.findViewById(R.id.tv_fix_order);
        tvFixWaitChuku = view.findViewById(R.id.tv_fix_wait_chuku);
        tvFixAlreadyChuku = view.findViewById(R.id.tv_fix_already_chuku);
        tvFixNotPay = view.findViewById(R.id.tv_fix_not_pay);
        //钢铁交易管理统计
        tvTotalOrder = view.findViewById(R.id.tv_total_order);
        tvTotalWaitChuku = view.findViewById(R.id.tv_total_wait_chuku);
        tvTotalAlreadyChuku = view.findViewById(R.id.tv_total_already_chuku);
        tvTotalNotPay = view.findViewById(R.id.tv_total_not_pay);
        //业务成果
        tvBusinessRequestInput = view.findViewById(R.id.tv_business_request_input);
        tvBusinessRequestDeal = view.findViewById(R.id.tv_business_request_deal);
        tvBusinessMonthCar = view.findViewById(R.id.tv_business_month_car);
        tvBusinessMonthInput = view.findViewById(R.id.tv_business_month_input);
        tvBusinessMonthPerson = view.findViewById(R.id.tv_business_month_person);
        tvMonthHistory = view.findViewById(R.id.tv_month_history);
        //业务KPI
        tvDdccjCount = view.findViewById(R.id.tv_ddccj_count);
        tvDyccjPrice = view.findViewById(R.id.tv_dyccj_price);
        tvDdgfCount = view.findViewById(R.id.tv_ddgf_count);
        tvDdgfPrice = view.findViewById(R.id.tv_ddgf_price);
        tvDyztfgCount = view.findViewById(R.id.tv_dyztfg_count);
        tvDyztfgPrice = view.findViewById(R.id.tv_dyztfg_price);
        tvLsccjCount = view.findViewById(R.id.tv_lsccj_count);
        tvLsccjPrice = view.findViewById(R.id.tv_lsccj_price);
        tvLlgfCount = view.findViewById(R.id.tv_llgf_count);
        tvLlgfPrice = view.findViewById(R.id.tv_llgf_price);
        tvLsztfgCount = view.findViewById(R.id.tv_lsztfg_count);
        tvLsztfgPrice = view.findViewById(R.id.tv_lsztfg_price);
        //定义rv_fix
        rvFix = view.findViewById(R.id.rv_fix);
        //钢铁(非含油危险废物处理)
        tvZtfgRuku = view.findViewById(R.id.tv_ztfg_ruku);
        tvZtfgStorage = view.findViewById(R.id.tv_ztfg_storage);
        tvZtfgWarn = view.findViewById(R.id.tv_ztfg_warn);
        tvZtfgProfit = view.findViewById(R.id.tv_ztfg_profit);
        //含油危险废物交易管理统计总览
        rvDanger = view.findViewById(R.id.rv_danger);

        //钢铁种类名称
        tvZtfgName = view.findViewById(R.id.tv_ztfg_name);

        //沉浸式
        initImmersionBar(true, tvTitle);

        // The order here must mirror linearLayoutList below: collect, sale, KPI, result, solid
        // waste, steel, hazardous.
        imageViewList.add(ivCollect);
        imageViewList.add(ivSale);
        imageViewList.add(ivKpi);
        imageViewList.add(ivSaleResult);
        imageViewList.add(ivFix);
        imageViewList.add(ivGang);
        imageViewList.add(ivDanger);

        linearLayoutList.add(llCollectAll);
        linearLayoutList.add(llSaleAll);
        linearLayoutList.add(llSaleKpi);
        linearLayoutList.add(llSaleResult);
        linearLayoutList.add(llFixTotal);
        linearLayoutList.add(llGang);
        linearLayoutList.add(llDangerTotal);


        // Every section starts expanded, with an up arrow, the tag "up" and VISIBLE. The click
        // handlers read the tag, not the drawable, as the section's state.
        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setImageResource(upArrow);
            imageViewList.get(i).setTag("up");
            linearLayoutList.get(i).setVisibility(View.VISIBLE);
            // Effectively final copy of i for the lambdas to capture, since the loop variable
            // keeps changing.
            int finalI = i;
            // Flips the tag first, then derives the arrow and the visibility from the new tag. For
            // example, the first tap turns "up" into "down", shows downArrow and sets the section
            // GONE; a second tap turns it back to "up", upArrow and VISIBLE.
            imageViewList.get(i).setOnClickListener(v -> {
                imageViewList.get(finalI).setTag(imageViewList.get(finalI).getTag().equals("down") ? "up" : "down");
                imageViewList.get(finalI).setImageResource(imageViewList.get(finalI).getTag().equals("down") ? downArrow : upArrow);
                linearLayoutList.get(finalI).setVisibility(imageViewList.get(finalI).getTag().equals("down") ? View.GONE : View.VISIBLE);
            });
            // Tapping the section runs the same toggle, so a tap on an expanded section collapses
            // it. Once the section is GONE it receives no touches, so only its arrow can expand it
            // again.
            linearLayoutList.get(i).setOnClickListener(v -> {
                imageViewList.get(finalI).setTag(imageViewList.get(finalI).getTag().equals("down") ? "up" : "down");
                imageViewList.get(finalI).setImageResource(imageViewList.get(finalI).getTag().equals("down") ? downArrow : upArrow);
                linearLayoutList.get(finalI).setVisibility(imageViewList.get(finalI).getTag().equals("down") ? View.GONE : View.VISIBLE);
            });
        }

        //查看KPI详情
        tvKpiDetail.setOnClickListener(v -> {
            // Starts KPIDetailA, which loads the current month's KPI on its own; only baseContext
            // is passed, no data.
            KPIDetailA.enterThis(baseContext);
        });
        //查看业务成果详情
        tvResultDetail.setOnClickListener(v -> {
            // Opens the business result detail screen; like the KPI link, it is given only
            // baseContext.
            SaleResultA.enterThis(baseContext);
        });

    }

    /*************************全部首页接口**********************************/
    private void getData() {
        // Both lists are emptied before the request, so rows from an earlier load are never kept.
        // The adapters are notified only in onSuccess, after the new rows have been added.
        mFixData.clear();
        mDangerData.clear();
        // The callback has three hooks: onSuccess fills the screen, onFailure is empty, and
        // onFinally reports errors.
        new AdminRequest().getAll(baseContext, new MvpCallBack<HttpResult<AllBean>>() {
            @Override
            public void onSuccess(HttpResult<AllBean> data, String msg) {
                //货车进场
                AllBean.CarInfoBean car_info = data.data.car_info;
                // Each section of data.data is read without a null check, so the response must
                // carry car_info and every other section used below. The values are passed to
                // setText as they are.
                tvCarTotal.setText(car_info.car_total);//车辆总数
                tvWaitDrag.setText(car_info.wait_tuo);//待托
                tvWaitWeight.setText(car_info.wait_cheng);//待称
                tvWaitGui.setText(car_info.wait_gui);//待闺装车
                tvWaitHeyan.setText(car_info.wait_he_yan);//待核验
                tvWaitAllocate.setText(car_info.wait_chai_zu);//待分配拆卸人
                tvWaitPre.setText(car_info.wait_yu_chu_li);//待预处理
                tvWaitTear.setText(car_info.wait_chai);//待拆解
                tvWaitRuku.setText(car_info.wait_ru_ku);//待金属入库
                tvAlreadyRuku.setText(car_info.over_ru_ku);//已金属入库
                //备件销售总览
                AllBean.SparePartsOrderInfoBean spare_parts_order_info = data.data.spare_parts_order_info;
                tvSaleOrder.setText(spare_parts_order_info.spare_parts_order_num);//已生成备件销售单
                tvSaleWaitChuku.setText(spare_parts_order_info.spare_parts_order_wait_chu_ku);//待备品出库
                tvSaleAlreadyChuku.setText(spare_parts_order_info.spare_parts_order_over_chu_ku);//已配件出库
                tvSaleNotPay.setText(spare_parts_order_info.spare_parts_order_wait_pay);//配件业务未付款订单预警
                //固废交易管理统计
                AllBean.SolidWasteOrderInfoBean solid_waste_order_info = data.data.solid_waste_order_info;
                tvFixOrder.setText(solid_waste_order_info.solid_waste_order_num);//待生成固体废物处置单
                tvFixWaitChuku.setText(solid_waste_order_info.solid_waste_order_wait_chu_ku);//待废物出库
                tvFixAlreadyChuku.setText(solid_waste_order_info.solid_waste_order_over_chu_ku);//已废物出库
                tvFixNotPay.setText(solid_waste_order_info.solid_waste_order_yu_jing);//未付款订单预警
                //钢铁交易管理统计
                AllBean.SteelScrapOrderInfoBean steel_scrap_order_info = data.data.steel_scrap_order_info;
                tvTotalOrder.setText(steel_scrap_order_info.steel_scrap_order_num);//待生成废旧金属销售单
                tvTotalWaitChuku.setText(steel_scrap_order_info.steel_scrap_order_wait_chu_ku);//待废品出库
                tvTotalAlreadyChuku.setText(steel_scrap_order_info.steel_scrap_order_over_chu_ku);//已废品出库
                tvTotalNotPay.setText(steel_scrap_order_info.steel_scrap_order_yu_jing);//未付款订单预警

                //业务KPI
                AllBean.KpiBean kpi = data.data.kpi;
                // The kpi section fills the business-result views (tvBusiness* and
                // tvMonthHistory), while pretreatment_kpi below fills the tvDd*, tvDy*, tvLs* and
                // tvLl* views.
                tvBusinessRequestInput.setText(kpi.pa_enter_customer_num);//客户数-业务请求-录入
                tvBusinessRequestDeal.setText(kpi.pa_transacted_customer_num);//客户数-业务请求-成交
                tvBusinessMonthCar.setText(kpi.over_car_num);//年度完成回收量-本月-车
                tvBusinessMonthInput.setText(kpi.this_month_enter_customer_num);//年度完成回收量-本月-录入
                tvBusinessMonthPerson.setText(kpi.this_month_transacted_customer_num);//年度完成回收量-本月-人员
                tvMonthHistory.setText(kpi.history_num);//年度完成回收量-历史

                //pretreatment_kpi
                AllBean.PretreatmentKpiBean pretreatment_kpi = data.data.pretreatment_kpi;
                // The first six views get the current-month figures and the last six the
                // accumulated totals, each pairing a count with an amount.
                tvDdccjCount.setText(pretreatment_kpi.pretreatment_spare_parts_num);//当月废旧机动车拆解处置量
                tvDyccjPrice.setText(pretreatment_kpi.pretreatment_spare_parts_price);//当月废旧机动车拆解处置额
                tvDdgfCount.setText(pretreatment_kpi.pretreatment_solid_wastes_num);//当月一般固体废物处置
                tvDdgfPrice.setText(pretreatment_kpi.pretreatment_solid_waste_price);//当月一般固体废物处置额
                tvDyztfgCount.setText(pretreatment_kpi.pretreatment_steel_scrap_num);//当月钢铁处置量(吨)
                tvDyztfgPrice.setText(pretreatment_kpi.pretreatment_steel_scrap_price);//当月钢铁处置额
                tvLsccjCount.setText(pretreatment_kpi.pretreatment_history_spare_parts_num);//累计废旧机动车拆解处置量
                tvLsccjPrice.setText(pretreatment_kpi.pretreatment_history_spare_parts_price);//累计废旧机动车拆解处置额
                tvLlgfCount.setText(pretreatment_kpi.pretreatment_history_solid_wastes_num);//累计一般固体废物处置
                tvLlgfPrice.setText(pretreatment_kpi.pretreatment_history_solid_wastes_price);//累计一般固体废物处置额
                tvLsztfgCount.setText(pretreatment_kpi.pretreatment_history_steel_scrap_num);//累计钢铁处置量(吨)
                tvLsztfgPrice.setText(pretreatment_kpi.pretreatment_history_steel_scrap_price);//累计钢铁处置额

                //一般固废列表数据
                // addAll needs a non-null list. mFixData is the list given to mFixAdapter in
                // afterCreated, so the notify below redraws it with these rows.
                mFixData.addAll(data.data.SolidWasteList);
                mFixAdapter.notifyDataSetChanged();

                //钢铁种类
                AllBean.SteelScrapListBean SteelScrapList = data.data.SteelScrapList;
                // SteelScrapList is a single object, not a list, so one fixed set of steel-type
                // views is filled instead of a RecyclerView.
                tvZtfgName.setText(SteelScrapList.class_type_name);//钢铁种类名称
                tvZtfgRuku.setText(SteelScrapList.ru_kg);//钢铁种类-总入库数(公斤)
                tvZtfgStorage.setText(SteelScrapList.ku_kg);//存库量
                tvZtfgWarn.setText(SteelScrapList.warning);//前库量预警
                tvZtfgProfit.setText(SteelScrapList.price);//钢铁利润

                //含油危险废物列表数据
                // The same non-null requirement applies here. mDangerData is the list given to
                // mDangerAdapter in afterCreated.
                mDangerData.addAll(data.data.hazardousWasteList);
                mDangerAdapter.notifyDataSetChanged();
            }

            // onFailure does nothing; the message reaches the user through onFinally when
            // isSuccess is false.
            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // A toast is shown only on failure; a successful load adds nothing beyond the
                // filled views.
                if (!isSuccess) {
                    showToast(msg);
                }
            }
        });
    }
}
