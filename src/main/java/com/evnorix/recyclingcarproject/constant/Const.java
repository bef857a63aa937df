/*
 * Holds app-wide constants: debug values, a download path and id, and distinct int request codes.
 * The final ints and Strings are compile-time constants. Reading DownloadAPKPath or DownloadId,
 * however, initializes the class and calls MyApp.getContext().
 */
package com.evnorix.recyclingcarproject.constant;

import com.evnorix.recyclingcarproject.MyApp;

import java.io.File;

public class Const {
    public static final String debugValue = "2";
    //调试照片
    public static final String debugPic = "https://c-ssl.dtstatic.com/uploads/item/201710/17/20171017215814_fwPMQ.thumb.1000_0.jpeg";

    /**
     * Built once, at class initialization, from the app's files directory, so MyApp needs a usable
     * context before this class is first initialized.
     */
    public static String DownloadAPKPath = MyApp.getContext().getFilesDir().getPath() + File.separator + "recyclerCar.apk";
    /**
     * Not final, so callers may overwrite it; this is only the starting value.
     */
    public static long DownloadId = 513;


    //相机
    public static final int cameraCode = 101;
    //相册
    public static final int galleryCode = 102;
    //扫码
    public static final int scanCode = 103;
    //新增车辆
    public static final int addCar = 104;
    //选择车辆
    public static final int selectCar = 105;
    //选择客户
    public static final int selectCustomer = 106;
    //新增客户
    public static final int addCustomer = 107;
    //选择介绍人
    public static final int selectIntroducer = 108;
    //选择售卖零件部位
    public static final int selectSaleUnit = 994;
    //零件售卖单
    public static final int createPartOrder = 993;
    //车售卖单
    public static final int createCarOrder = 992;
    public static final int allocateOrder = 995;
    public static final int perfectInfo = 996;
    public static final int deletePlan = 997;
    public static final int createPlan = 998;
    //注册
    public static final int registerCode = 999;
    //跳转页面码
    public static final int requestCode = 1001;
    //跳转页面码
    public static final int requestCode2 = 1002;
    //跳转页面码
    public static final int requestCode3 = 1003;
    //跳转页面码
    public static final int requestCode4 = 1004;



}
