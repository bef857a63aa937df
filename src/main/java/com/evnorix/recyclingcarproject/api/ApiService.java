/*
 * Declares the backend HTTP endpoints as a Retrofit interface, with one abstract method per
 * endpoint and each bound to an absolute URL, so none of these paths is resolved against a
 * Retrofit base URL. Path segments group the methods by role: auth, User, Admin, Business,
 * Disassemble, Monitor, Salesperson, Driver, Vsp, Pretreatment and Information. GET methods send
 * their arguments only as query parameters. POST methods send form-encoded fields, one header, or
 * (for the upload) a multipart part. Each method returns an RxJava Observable of HttpResult, so
 * nothing goes over the wire until the caller subscribes, and the interface holds no state between
 * calls.
 */
package com.evnorix.recyclingcarproject.api;

import com.evnorix.recyclingcarproject.bean.AdminRuleBean;
import com.evnorix.recyclingcarproject.bean.AdminUserInfoBean;
import com.evnorix.recyclingcarproject.bean.AllBean;
import com.evnorix.recyclingcarproject.bean.BusinessCarDetailBean;
import com.evnorix.recyclingcarproject.bean.BusinessCarManageBean;
import com.evnorix.recyclingcarproject.bean.BusinessKPIDetailBean;
import com.evnorix.recyclingcarproject.bean.BusinessUserInfoBean;
import com.evnorix.recyclingcarproject.bean.CarDetailBean;
import com.evnorix.recyclingcarproject.bean.CarListBean;
import com.evnorix.recyclingcarproject.bean.CarTearDetailBean;
import com.evnorix.recyclingcarproject.bean.CarTypeBean;
import com.evnorix.recyclingcarproject.bean.ContractBean;
import com.evnorix.recyclingcarproject.bean.ContractDetailBean;
import com.evnorix.recyclingcarproject.bean.CustomerDetailBean;
import com.evnorix.recyclingcarproject.bean.CustomerDropDownBean;
import com.evnorix.recyclingcarproject.bean.CustomerListBean;
import com.evnorix.recyclingcarproject.bean.DocBean;
import com.evnorix.recyclingcarproject.bean.DriveCardBackBean;
import com.evnorix.recyclingcarproject.bean.DriverCarManageBean;
import com.evnorix.recyclingcarproject.bean.DriverHistoryBean;
import com.evnorix.recyclingcarproject.bean.DriverInfoBean;
import com.evnorix.recyclingcarproject.bean.FeiJsonBean;
import com.evnorix.recyclingcarproject.bean.FixOrderDetailBean;
import com.evnorix.recyclingcarproject.bean.FixOrderManageBean;
import com.evnorix.recyclingcarproject.bean.HistoryKPIBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.IdCardBean;
import com.evnorix.recyclingcarproject.bean.InfoCarDetailBean;
import com.evnorix.recyclingcarproject.bean.InfoCarListBean;
import com.evnorix.recyclingcarproject.bean.InfoTabBean;
import com.evnorix.recyclingcarproject.bean.InformationBean;
import com.evnorix.recyclingcarproject.bean.InformationDetailBean;
import com.evnorix.recyclingcarproject.bean.InformationListBean;
import com.evnorix.recyclingcarproject.bean.IntentionBean;
import com.evnorix.recyclingcarproject.bean.LeaderCarDetailBean;
import com.evnorix.recyclingcarproject.bean.LeaderCarManageBean;
import com.evnorix.recyclingcarproject.bean.LeaderHistoryBean;
import com.evnorix.recyclingcarproject.bean.LeaderOperatorBean;
import com.evnorix.recyclingcarproject.bean.LeaderPreDetailBean;
import com.evnorix.recyclingcarproject.bean.LeaderTearDetailBean;
import com.evnorix.recyclingcarproject.bean.LeaderUserInfoBean;
import com.evnorix.recyclingcarproject.bean.LicenseBean;
import com.evnorix.recyclingcarproject.bean.LoginBean;
import com.evnorix.recyclingcarproject.bean.NormalManageBean;
import com.evnorix.recyclingcarproject.bean.NumTypeBean;
import com.evnorix.recyclingcarproject.bean.OrderBatchBean;
import com.evnorix.recyclingcarproject.bean.OrderManageBean;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.PartDetailBean;
import com.evnorix.recyclingcarproject.bean.PlanDetailBean;
import com.evnorix.recyclingcarproject.bean.PreCarDetailBean;
import com.evnorix.recyclingcarproject.bean.PreHandleDetailBean;
import com.evnorix.recyclingcarproject.bean.PreHistoryBean;
import com.evnorix.recyclingcarproject.bean.PreManageBean;
import com.evnorix.recyclingcarproject.bean.PreUserInfoBean;
import com.evnorix.recyclingcarproject.bean.RuleBean;
import com.evnorix.recyclingcarproject.bean.SaleFixBean;
import com.evnorix.recyclingcarproject.bean.SaleHistoryBean;
import com.evnorix.recyclingcarproject.bean.SalePartBean;
import com.evnorix.recyclingcarproject.bean.SaleResultBean;
import com.evnorix.recyclingcarproject.bean.SaleTotalBean;
import com.evnorix.recyclingcarproject.bean.SaleUnitBean;
import com.evnorix.recyclingcarproject.bean.SaleUserInfoBean;
import com.evnorix.recyclingcarproject.bean.ScheduleCarDetailBean;
import com.evnorix.recyclingcarproject.bean.ScheduleCarListBean;
import com.evnorix.recyclingcarproject.bean.ScheduleCompanyBean;
import com.evnorix.recyclingcarproject.bean.ScheduleDriverBean;
import com.evnorix.recyclingcarproject.bean.ScheduleHistoryBean;
import com.evnorix.recyclingcarproject.bean.ScheduleUserInfo;
import com.evnorix.recyclingcarproject.bean.ScrapBean;
import com.evnorix.recyclingcarproject.bean.TearCarDetailBean;
import com.evnorix.recyclingcarproject.bean.TearFixTypeBean;
import com.evnorix.recyclingcarproject.bean.TearGroupDropBean;
import com.evnorix.recyclingcarproject.bean.TearHistoryBean;
import com.evnorix.recyclingcarproject.bean.TearOrderChildBean;
import com.evnorix.recyclingcarproject.bean.TearOrderDetailBean;
import com.evnorix.recyclingcarproject.bean.TearOrderManageBean;
import com.evnorix.recyclingcarproject.bean.TearPartTypeBean;
import com.evnorix.recyclingcarproject.bean.TearUserInfoBean;
import com.evnorix.recyclingcarproject.bean.TotalOrderChildBean;
import com.evnorix.recyclingcarproject.bean.TotalOrderDetailBean;
import com.evnorix.recyclingcarproject.bean.UnitDetailBean;
import com.evnorix.recyclingcarproject.bean.UploadFileBean;
import com.evnorix.recyclingcarproject.bean.UserInfoBean;
import com.evnorix.recyclingcarproject.bean.VersionBean;
import com.evnorix.recyclingcarproject.bean.WorkPlanBean;
import com.evnorix.recyclingcarproject.bean.WorkPlanMonthBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit.create turns this interface into a proxy. Because every method returns
 * io.reactivex.Observable, the Retrofit instance needs an RxJava 2 call adapter factory, and
 * HttpResult needs a converter, or the first call fails while the method is being parsed. Each
 * subscription to a returned Observable runs its own HTTP request, so subscribing twice sends the
 * request twice.
 */
public interface ApiService {
    /**
     * The platform string goes out as the platform query parameter. Retrofit omits a query
     * parameter whose value is null, so a null platform sends the request with no platform at all.
     */
    @GET("http://app.recycling.example/v1/version/check")
        //版本更新
    Observable<HttpResult<VersionBean>> API_GetVersion(@Query("platform") String platform);

    /**
     * A single endpoint serves more than one document. The caller's type value picks which one,
     * and the payload is always parsed as DocBean whatever the type.
     */
    @GET("http://app.recycling.example/v1/auth/Doc")
        //账号注销/协议
    Observable<HttpResult<DocBean>> API_GetDoc(@Query("type") String type);

    /**
     * Takes no arguments and declares no header, so any credentials must reach the request by some
     * means outside this method. The raw HttpResult gives the converter no payload type.
     */
    @GET("http://app.recycling.example/v1/auth/Cancellation")
        //注销账号
    Observable<HttpResult> API_DeleteAccount();


    /**
     * This is the only method that takes the token as an explicit header argument, and the caller
     * must supply it. With no body annotation and no form encoding, Retrofit sends this POST with
     * an empty body.
     */
    @POST("http://app.recycling.example/v1/auth/out")
        //退出登录
    Observable<HttpResult> API_ExitLogin(@Header("token") String token);

    /**
     * A generic profile endpoint. The role-specific UserCentre methods below each return their own
     * bean type instead of UserInfoBean.
     */
    @GET("http://app.recycling.example/v1/User/Info")
        //获取我的信息
    Observable<HttpResult<UserInfoBean>> API_GetUserInfo();

    /**
     * A separate path from API_GetRule below, parsed into AdminRuleBean instead of RuleBean, so
     * the two are not interchangeable even though they describe the same kind of settings.
     */
    @GET("http://app.recycling.example/v1/getAdminParamSet")
        //参数设置
    Observable<HttpResult<AdminRuleBean>> API_GetAdminRule();

    /**
     * Parsed into RuleBean. Choose this one or API_GetAdminRule by the bean the caller expects.
     */
    @GET("http://app.recycling.example/v1/Admin/ParamSet")
        //参数设置
    Observable<HttpResult<RuleBean>> API_GetRule();

    /**
     * The year is passed as a String and sent verbatim. The reply is a list of HistoryKPIBean, not
     * one summary object.
     */
    @GET("http://app.recycling.example/v1/Business/HistoryKpi")
        //KPI//历史数据
        //获取年历史数据
    Observable<HttpResult<List<HistoryKPIBean>>> API_GetBusinessHistoryKPI(@Query("year") String year);

    /**
     * Three query parameters. The month strings are sent exactly as the caller formats them, and a
     * null one is left out of the URL.
     */
    @GET("http://app.recycling.example/v1/Admin/PretreatmentDetails")
        //KPI//预处理点位/车间详情
    Observable<HttpResult<SaleResultBean>> API_AdminSaleDetail(@Query("type") String type, @Query("start_month") String start_month, @Query("end_month") String end_month);

    /**
     * The Java names startMonth and endMonth map to start_month and end_month on the wire. To
     * rename what the server receives, edit the annotation string, not the parameter name.
     */
    @GET("http://app.recycling.example/v1/Admin/KpiDetails")
        //KPI//公司考核明细
    Observable<HttpResult<BusinessKPIDetailBean>> API_AdminBusinessKPIDetail(@Query("start_month") String startMonth, @Query("end_month") String endMonth);

    /**
     * Takes no parameters and yields one AllBean for the overview screen.
     */
    @GET("http://app.recycling.example/v1/Admin/Overview")
        //首页统计
    Observable<HttpResult<AllBean>> API_AdminAll();

    /**
     * The Admin account centre. It returns AdminUserInfoBean, distinct from the generic
     * API_GetUserInfo.
     */
    @GET("http://app.recycling.example/v1/Admin/UserCentre")
        //帐号信息
    Observable<HttpResult<AdminUserInfoBean>> API_AdminUserInfo();

    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/feedback/Info")
        //意见反馈
    Observable<HttpResult> API_Feedback(@Field("content") String content, @Field("images") String images);

    /**
     * Only requests the code. The server expects it back under sms_code in API_Register and
     * API_Login, but under code in the forgotten-password overload of API_ResetPass.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/sms/send")
        //手机号获取验证码
    Observable<HttpResult> API_GetCode(@Field("mobile") String mobile);

    /**
     * The Business role's own account centre, parsed into BusinessUserInfoBean.
     */
    @GET("http://app.recycling.example/v1/Business/UserCentre")
        //帐号信息
    Observable<HttpResult<BusinessUserInfoBean>> API_GetBusinessUserInfo();

    /**
     * Although it takes a single id, the payload is declared as a List of BusinessCarDetailBean.
     */
    @GET("http://app.recycling.example/v1/Business/WaitCarDetails")
        //待处理车辆-->详情
    Observable<HttpResult<List<BusinessCarDetailBean>>> API_GetBusinessCarDetail(@Query("id") String id);

    /**
     * The id is sent as the id query parameter; the reply is parsed into TearCarDetailBean.
     */
    @GET("http://app.recycling.example/v1/Disassemble/CarDetails")
        //车辆详情
    Observable<HttpResult<TearCarDetailBean>> API_TearCarDetail(@Query("id") String id);

    /**
     * The Salesperson role's profile, parsed into SaleUserInfoBean.
     */
    @GET("http://app.recycling.example/v1/Salesperson/UserCentre")
        //用户信息
    Observable<HttpResult<SaleUserInfoBean>> API_SaleUserInfo();

    /**
     * The wire names differ from the Java names: vCode goes out as sms_code, password as pwd and
     * factoryNum as factory_num. The reply is a raw HttpResult, so no login data comes back from
     * registering.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/auth/Register")
        //注册
    Observable<HttpResult> API_Register(@Field("mobile") String mobile, @Field("sms_code") String vCode, @Field("pwd") String password, @Field("factory_num") String factoryNum);


    /**
     * Both pwd and sms_code are declared. Retrofit drops a field whose value is null from the form
     * body, so the credential that the chosen type does not use can be passed as null and is then
     * not sent.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/auth/Login")
        //登录
    Observable<HttpResult<LoginBean>> API_Login(@Field("type") String type, @Field("mobile") String mobile, @Field("pwd") String password, @Field("sms_code") String vCode);

    /**
     * Overloaded with the three-argument method below. Every parameter is a String, so only the
     * argument count decides which endpoint is hit; the two-argument form sends old_pwd and
     * newpwd.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/auth/UpdateShowPwd")
        //修改密码
    Observable<HttpResult> API_ResetPass(@Field("old_pwd") String oldpwd, @Field("newpwd") String newpwd);

    /**
     * The three-argument overload goes to forgetShowPwd. It sends the verification code under the
     * field name code, not sms_code.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/auth/forgetShowPwd")
        //忘记密码
    Observable<HttpResult> API_ResetPass(@Field("newpwd") String newpwd, @Field("mobile") String mobile, @Field("code") String code);

    /**
     * Same URL and same two fields as API_DriveCardTell below. The only difference is that this
     * method parses the payload into DriveCardBackBean.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/User/VehicleLicense")
        //行驶证识别
    Observable<HttpResult<DriveCardBackBean>> API_DriveCardBackTell(@Field("img") String img, @Field("type") String type);

    /**
     * Sends the identical request but declares a raw HttpResult, so callers that need the
     * recognised fields must use API_DriveCardBackTell instead.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/User/VehicleLicense")
        //行驶证识别
    Observable<HttpResult> API_DriveCardTell(@Field("img") String img, @Field("type") String type);

    /**
     * Posts img and type, and parses the recognition result into IdCardBean.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/User/IdCard")
        //身份证识别
    Observable<HttpResult<IdCardBean>> API_IDCardTell(@Field("img") String img, @Field("type") String type);

    /**
     * Unlike the other recognition calls, this one sends only img and no type field.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/User/BusinessLicense")
        //营业执照识别
    Observable<HttpResult<LicenseBean>> API_LicenseTell(@Field("img") String img);

    /**
     * A dropdown source, returned as a list of IntentionBean.
     */
    @GET("http://app.recycling.example/v1/User/DesireSelect")
        //企业意向
    Observable<HttpResult<List<IntentionBean>>> API_GetIntentionDrop();

    /**
     * A dropdown source, returned as a list of NumTypeBean.
     */
    @GET("http://app.recycling.example/v1/User/PlateSelect")
        //车牌类型
    Observable<HttpResult<List<NumTypeBean>>> API_GetNumTypeDrop();

    /**
     * Five query parameters are sent in the order declared. car_status and status are separate
     * filters, and any that is null is omitted, which leaves that filter off the request.
     */
    @GET("http://app.recycling.example/v1/Business/WaitCarLists")
        //待处理车辆//待处理车辆列表
    Observable<HttpResult<PageBean<BusinessCarManageBean>>> API_GetBusinessCarManage(@Query("page") String page, @Query("select") String select, @Query("desire") String desire, @Query("car_status") String car_status, @Query("status") String status);

    /**
     * The follow-up is attached through the wait_car_id field. The stray space before the first
     * annotation has no effect.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Business/FollowAdd")
        //待处理车辆//新增跟进
    Observable<HttpResult> API_AddBusinessFollow( @Field("content") String content, @Field("wait_car_id") String wait_car_id);


    /**
     * Returns the list of InfoTabBean used as categories for API_GetInformationList.
     */
    @GET("http://app.recycling.example/v1/User/InformationType")
        //资料类型
    Observable<HttpResult<List<InfoTabBean>>> API_GetInformationClassify();

    /**
     * Paged with page as a String. The path here is under User, while API_InfoCarList uses a
     * different path under Information with a similar final segment.
     */
    @GET("http://app.recycling.example/v1/User/InformationList")
        //资料列表
    Observable<HttpResult<PageBean<InformationListBean>>> API_GetInformationList(@Query("id") String id, @Query("page") String page);

    /**
     * The id query parameter selects one item, parsed into InformationDetailBean.
     */
    @GET("http://app.recycling.example/v1/User/InformationDetails")
        //资料详情
    Observable<HttpResult<InformationDetailBean>> API_GetInformationDetail(@Query("id") String id);

    /**
     * Lives under the Information prefix and returns InfoCarListBean pages. Do not confuse it with
     * User/InformationList above.
     */
    @GET("http://app.recycling.example/v1/Information/InformationList")
        //行驶证信息列表
    Observable<HttpResult<PageBean<InfoCarListBean>>> API_InfoCarList(@Query("status") String status, @Query("page") String page);

    /**
     * The Pretreatment role's car detail, parsed into PreCarDetailBean.
     */
    @GET("http://app.recycling.example/v1/Pretreatment/CarDetails")
        //预处理车辆详情
    Observable<HttpResult<PreCarDetailBean>> API_PreCarDetail(@Query("id") String id);

    /**
     * Unlike the other UserCentre methods, which return one bean, this one returns a List of
     * InformationBean.
     */
    @GET("http://app.recycling.example/v1/Information/UserCentre")
        //资料 个人中心
    Observable<HttpResult<List<InformationBean>>> API_GetInfoUserInfo();

    /**
     * Fifteen positional String fields, with id last. Swapping two arguments still compiles, so
     * arguments must match the order declared here; null values are simply not sent.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Information/CarInfoAdd")
        //行驶证资料
    Observable<HttpResult> API_AddDriveCardInfo(@Field("car_number") String car_number, @Field("car_type_id") String car_type_id, @Field("car_user_name") String car_user_name, @Field("car_user_address") String car_user_address, @Field("use_type") String use_type, @Field("brand_model") String brand_model, @Field("vin") String vin, @Field("engine_number") String engine_number, @Field("registration_time") String registration_time, @Field("fa_time") String fa_time, @Field("power_type") String power_type, @Field("load_num") String load_num, @Field("quality") String quality, @Field("size") String size, @Field("id") String id);

    /**
     * Only the car image string and the record id are posted.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Information/CarImgAdd")
        //更换车辆完整照片
    Observable<HttpResult> API_AddCompleteCarPic(@Field("car_img") String car_img, @Field("id") String id);

    /**
     * idcard is sent as car_user_card, and the other names are converted from camel case to the
     * snake_case field names.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Information/CarZhuAdd")
        //车主资料
    Observable<HttpResult> API_AddOwnerInfo(@Field("car_user_name") String carUserName, @Field("car_user_address") String carUserAddress, @Field("car_user_card") String idcard, @Field("id") String id);

    /**
     * The id query parameter selects the record; the reply is parsed into InfoCarDetailBean.
     */
    @GET("http://app.recycling.example/v1/Information/CarDetails")
        //行驶证/两证详情
    Observable<HttpResult<InfoCarDetailBean>> API_GetInfoCarDetail(@Query("id") String id);

    /**
     * The Disassemble role's profile, parsed into TearUserInfoBean.
     */
    @GET("http://app.recycling.example/v1/Disassemble/UserCentre")
        //用户信息
    Observable<HttpResult<TearUserInfoBean>> API_TearUserInfo();

    /**
     * Filtered by status and type, and paged by a page string, with the reply wrapped in PageBean.
     */
    @GET("http://app.recycling.example/v1/Disassemble/DisassembleCarList")
        //拆解车辆
    Observable<HttpResult<PageBean<TearOrderChildBean>>> API_TearCarManage(@Query("status") String status, @Query("type") String type, @Query("page") String page);

    /**
     * Yearly history for the Disassemble role, sent with the same single year parameter as the
     * other HistoryKpi calls.
     */
    @GET("http://app.recycling.example/v1/Disassemble/HistoryKpi")
        //拆解员历史数据
    Observable<HttpResult<List<TearHistoryBean>>> API_TearHistory(@Query("year") String year);

    /**
     * Parsed into CarTearDetailBean. This differs from API_TearCarDetail, which hits CarDetails
     * and returns TearCarDetailBean.
     */
    @GET("http://app.recycling.example/v1/Disassemble/ChaiDetails")
        //拆解详情
    Observable<HttpResult<CarTearDetailBean>> API_TearDetail(@Query("id") String id);

    /**
     * Twelve fields. spare_parts_json and gu_json are plain Strings, so the caller must serialise
     * any structured list before passing it; chai_over_time is likewise sent as text.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Disassemble/Disassemble")
        //拆解完成
    Observable<HttpResult> API_TearOperation(@Field("id") String id, @Field("before_chai_img_url") String before_chai_img_url, @Field("over_chai_img_url") String over_chai_img_url, @Field("vin_img_url") String vin_img_url, @Field("engine_img_url") String engine_img_url, @Field("qiao_img_url") String qiao_img_url, @Field("fangxiang_img_url") String fangxiang_img_url, @Field("biansu_img_url") String biansu_img_url, @Field("spare_parts_json") String spare_parts_json, @Field("gu_json") String gu_json, @Field("chai_over_time") String chai_over_time, @Field("remark") String remark);

    /**
     * Returns TearFixTypeBean elements, the same element type as API_SystemFixList, so both lists
     * can be handled by the same code.
     */
    @GET("http://app.recycling.example/v1/Disassemble/SolidWasteTypeList")
        //固危废类型
    Observable<HttpResult<List<TearFixTypeBean>>> API_TearFixType();

    /**
     * Note the path spells SpareSartsTypeList. The URL must stay exactly as written for the
     * request to reach that endpoint.
     */
    @GET("http://app.recycling.example/v1/Disassemble/SpareSartsTypeList")
        //拆解员零件类型
    Observable<HttpResult<List<TearPartTypeBean>>> API_TearPartType();

    /**
     * Scoped by car_type_id and car_id; the Java name carTypeId maps to car_type_id.
     */
    @GET("http://app.recycling.example/v1/Disassemble/AdminSolidWasteTypeList")
        //系统预设固危废
    Observable<HttpResult<List<TearFixTypeBean>>> API_SystemFixList(@Query("car_type_id") String carTypeId, @Query("car_id") String car_id);

    /**
     * The Java parameter is called type but goes out as team_type.
     */
    @GET("http://app.recycling.example/v1/Monitor/TeamSelect")
        //分组选择下拉
    Observable<HttpResult<List<TearGroupDropBean>>> API_LeaderGroupDrop(@Query("team_type") String type);

    /**
     * The id query parameter scopes the operator list; the reply is LeaderOperatorBean, the same
     * type as API_LeaderTearDrop.
     */
    @GET("http://app.recycling.example/v1/Monitor/PretreatmentSelect")
        //预处理 人员选择下拉
    Observable<HttpResult<List<LeaderOperatorBean>>> API_LeaderPreDrop(@Query("id") String id);

    /**
     * The Monitor role's view of pretreatment details, parsed into LeaderPreDetailBean.
     */
    @GET("http://app.recycling.example/v1/Monitor/YuDetails")
        //预处理 详情
    Observable<HttpResult<LeaderPreDetailBean>> API_LeaderPreDetail(@Query("id") String id);

    /**
     * The Monitor role's account centre, parsed into LeaderUserInfoBean.
     */
    @GET("http://app.recycling.example/v1/Monitor/UserCentre")
        //帐号信息
    Observable<HttpResult<LeaderUserInfoBean>> API_LeaderUserInfo();

    /**
     * Monitor yearly history, returned as a list of LeaderHistoryBean.
     */
    @GET("http://app.recycling.example/v1/Monitor/HistoryKpi")
        //KPI//历史数据
        //获取年历史数据
    Observable<HttpResult<List<LeaderHistoryBean>>> API_LeaderHistory(@Query("year") String year);

    /**
     * The payload is declared as String, so the unit price arrives as text and must be parsed by
     * the caller before any arithmetic. type is sent as take_apart_type.
     */
    @GET("http://app.recycling.example/v1/Monitor/ChaiPrice")
        //拆解 获取车辆类型单价
    Observable<HttpResult<String>> API_TearTypePrice(@Query("car_id") String carId, @Query("take_apart_type") String type);

    /**
     * Parsed into LeaderCarDetailBean for the Monitor role.
     */
    @GET("http://app.recycling.example/v1/Monitor/CarDetails")
        //拆解 获取车辆详情
    Observable<HttpResult<LeaderCarDetailBean>> API_LeaderCarDetail(@Query("id") String id);

    /**
     * nextPage is sent under the name page.
     */
    @GET("http://app.recycling.example/v1/Monitor/MonitorCarList")
        //车辆管控 车辆列表
    Observable<HttpResult<PageBean<LeaderCarManageBean>>> API_LeaderCarManage(@Query("status") String status, @Query("page") String nextPage);

    /**
     * Shares LeaderOperatorBean with API_LeaderPreDrop, so one adapter type can show either list.
     */
    @GET("http://app.recycling.example/v1/Monitor/ChaiUserSelect")
        //拆解 拆解员选择下拉
    Observable<HttpResult<List<LeaderOperatorBean>>> API_LeaderTearDrop(@Query("id") String id);

    /**
     * Parsed into LeaderTearDetailBean.
     */
    @GET("http://app.recycling.example/v1/Monitor/ChaiDetails")
        //拆解 详情
    Observable<HttpResult<LeaderTearDetailBean>> API_LeaderTearDetail(@Query("id") String id);

    /**
     * Thirteen fields, several renamed on the wire: pre_user_id becomes yu_user_id, tear_user_id
     * becomes chai_user_id and remarks becomes chai_remarks. The path Monitor/CarInfoAdd differs
     * from Information/CarInfoAdd only by its prefix.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Monitor/CarInfoAdd")
        //拆解分配
    Observable<HttpResult> API_LeaderTearAllocate(@Field("take_apart_class") String takeApartClass, @Field("take_apart_type") String takeApartType, @Field("price") String price, @Field("company_id") String companyId, @Field("team_id") String teamId, @Field("yu_user_id") String pre_user_id, @Field("chai_user_id") String tear_user_id, @Field("car_id") String car_id, @Field("id") String id, @Field("chai_remarks") String remarks, @Field("price_type") String priceType, @Field("price_one") String priceOne, @Field("weight") String weight);

    /**
     * Returns the list of CarTypeBean for the car type dropdown.
     */
    @GET("http://app.recycling.example/v1/User/CarTypeSelect")
        //车辆类型
    Observable<HttpResult<List<CarTypeBean>>> API_GetCarTypeDrop();

    /**
     * Eleven fields. car_info is a single String built by the caller from its car list, and
     * customer_id is sent last.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Business/WaitCarAdd")
        //待处理车辆-->新增
    Observable<HttpResult> API_AddCar(@Field("customer_name") String username, @Field("phone") String userphone, @Field("bank_num") String banknum, @Field("bank_name") String bankname, @Field("prov") String prov, @Field("city") String city, @Field("area") String area, @Field("address") String address, @Field("is_add") String isadd, @Field("car_info") String carlist, @Field("customer_id") String customerid);

    /**
     * Returns the list of CustomerDropDownBean for the customer name dropdown.
     */
    @GET("http://app.recycling.example/v1/User/CustomerSelect")
        //客户名称下拉
    Observable<HttpResult<List<CustomerDropDownBean>>> API_GetCustomerDropDown();

    /**
     * The Java name customerid is sent as id.
     */
    @GET("http://app.recycling.example/v1/User/CustomerDetails")
        //客户详情
    Observable<HttpResult<CustomerDetailBean>> API_GetCustomerDetail(@Query("id") String customerid);

    /**
     * ismine goes out as is_my, and select and page are passed through unchanged.
     */
    @GET("http://app.recycling.example/v1/User/CustomerList")
        //客户列表
    Observable<HttpResult<PageBean<CustomerListBean>>> API_GetCustomerList(@Query("select") String select, @Query("is_my") String ismine, @Query("page") String page);

    /**
     * Uses the same customer field names as API_AddCar and API_AddCarOrder, with the record sent
     * under id instead of customer_id.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/User/CustomerAdd")
        //客户新增/修改
    Observable<HttpResult> API_AddCustomer(@Field("customer_name") String username, @Field("phone") String userphone, @Field("bank_num") String banknum, @Field("bank_name") String bankname, @Field("prov") String prov, @Field("city") String city, @Field("area") String area, @Field("address") String address, @Field("id") String customerid);

    /**
     * The new avatar is sent as the img_url string only.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/User/HerderSave")
        //修改头像
    Observable<HttpResult> API_EditHear(@Field("img_url") String hearurl);

    /**
     * Posts only order_id; any status the server applies is not chosen by the caller.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Business/OrderStatus")
        //订单提交//订单状态
    Observable<HttpResult> API_ChangeOrderStatus(@Field("order_id") String order_id);

    /**
     * Twenty-nine positional String fields. The ti_ fields carry a second address beside
     * prov/city/area/address, and the introducer_ fields carry the referrer. Any argument shifted
     * by one still compiles but lands in the wrong field.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Business/AddOrder")
        //新增订单
    Observable<HttpResult> API_AddCarOrder(@Field("customer_name") String username, @Field("phone") String userphone, @Field("bank_num") String banknum, @Field("bank_name") String bankname, @Field("prov") String prov, @Field("city") String city, @Field("area") String area,
                                           @Field("address") String address, @Field("remarks") String remarks, @Field("is_add") String isadd, @Field("car_info") String carlist, @Field("order_type") String types, @Field("get_car_type") String yunshutype, @Field("contract_price") String prices,
                                           @Field("weigh_all") String weigh, @Field("settlement_type") String settlementType, @Field("batch_price") String batchPrice, @Field("customer_id") String customerid, @Field("contract_one_price") String yiweihetong, @Field("contract_url") String hetongurl, @Field("ti_prov") String take_prov, @Field("ti_city") String take_city, @Field("ti_area") String take_area, @Field("ti_address") String take_address, @Field("introducer") String tuijian_name, @Field("introducer_phone") String tuijian_phone, @Field("introducer_bank_num") String tuijian_bank, @Field("introducer_bank_name") String tuijian_bank_name, @Field("is_introducer_add") String tuijian_add);

    /**
     * Filtered by status and paged, with the reply wrapped in PageBean.
     */
    @GET("http://app.recycling.example/v1/Business/OrderList")
        //订单回收//订单管理
    Observable<HttpResult<PageBean<OrderManageBean>>> API_GetOrderCollectList(@Query("status") String status, @Query("page") String page);

    /**
     * The same status-and-page pattern as API_GetOrderCollectList, but on a different path with a
     * different bean.
     */
    @GET("http://app.recycling.example/v1/Business/PuOrderList")
        //普转回收//普转列表
    Observable<HttpResult<PageBean<NormalManageBean>>> API_GetNormalCollectList(@Query("status") String status, @Query("page") String page);

    /**
     * Here take_prov, take_city, take_area and take_address are sent as prov, city, area and
     * address. In API_AddCarOrder the same Java names go out as ti_ fields.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Business/AddBatch")
        //订单新增子订单
    Observable<HttpResult> API_AddBatch(@Field("order_id") String order_id,
                                        @Field("get_car_type") String yunshutype,
                                        @Field("prov") String take_prov,
                                        @Field("city") String take_city,
                                        @Field("area") String take_area,
                                        @Field("address") String take_address,
                                        @Field("batch_price") String prices,
                                        @Field("car_info") String carlist,
                                        @Field("batch_car_weight") String weigh);

    /**
     * Seven query parameters. Leaving any of them null drops it from the URL, so one endpoint
     * serves lists filtered by customer, order or batch.
     */
    @GET("http://app.recycling.example/v1/Car/CustomerCarList")
        //车清单
    Observable<HttpResult<PageBean<CarListBean>>> API_GetCarList(@Query("customer_id") String customer_id, @Query("is_user") String isUser, @Query("desire") String desire, @Query("order_id") String order_id, @Query("batch_id") String batch_id, @Query("status") String status, @Query("page") String nextPage);

    /**
     * Declared with a raw HttpResult, so any status data in the payload is not typed for the
     * caller.
     */
    @GET("http://app.recycling.example/v1/Car/CarStatus")
        //车状态
    Observable<HttpResult> API_GetCarStatus();

    /**
     * Both id and type are query parameters, and the same CarDetailBean is returned whatever the
     * type.
     */
    @GET("http://app.recycling.example/v1/Car/CarDetails")
        //车详情
    Observable<HttpResult<CarDetailBean>> API_GetCarDetail(@Query("id") String id, @Query("type") String type);

    /**
     * Returns the list of ScrapBean for the scrap type dropdown.
     */
    @GET("http://app.recycling.example/v1/Car/ScrapTypeList")
        //报废类型
    Observable<HttpResult<List<ScrapBean>>> API_GetScrapDrop();

    /**
     * Twenty-two positional fields. customerId sits between bank_num and bank_name in the
     * parameter order, not beside customer_name, so callers must follow this exact order.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Business/WaitCarSave")
        //待处理车辆编辑/车辆补充信息
    Observable<HttpResult> API_EditCarInfo(@Field("id") String id,
                                           @Field("type") String type,
                                           @Field("car_type_id") String cartype,
                                           @Field("number_type") String numberType,
                                           @Field("brand_model") String carbrand,
                                           @Field("vin") String carvin,
                                           @Field("engine_number") String engineNumber,
                                           @Field("scrap_type") String scrap,
                                           @Field("is_jianxiao") String jianxiao,
                                           @Field("condition") String carstatus,
                                           @Field("desire") String carwish,
                                           @Field("remarks") String carbei,
                                           @Field("car_number") String carnumber,
                                           @Field("phone") String phone,
                                           @Field("bank_num") String banknum,
                                           @Field("customer_id") String customerId,
                                           @Field("bank_name") String bankname,
                                           @Field("prov") String prov,
                                           @Field("city") String city,
                                           @Field("area") String area,
                                           @Field("address") String address,
                                           @Field("customer_name") String name);

    /**
     * Six query parameters, with nextPage sent as page.
     */
    @GET("http://app.recycling.example/v1/Salesperson/CompanyList")
        //公司列表
    Observable<HttpResult<PageBean<SaleUnitBean>>> API_SaleUnitList(@Query("prov") String prov, @Query("city") String city, @Query("select") String select, @Query("type") String type, @Query("user_id") String user_id, @Query("page") String nextPage);

    /**
     * carType and sparePartsType are sent as car_type and spare_parts_type.
     */
    @GET("http://app.recycling.example/v1/Salesperson/SparePartsList")
        //零件清单列表-销售
    Observable<HttpResult<PageBean<SalePartBean>>> API_PartList(@Query("select") String select, @Query("car_type") String carType, @Query("spare_parts_type") String sparePartsType, @Query("page") String nextPage);

    /**
     * The id query parameter selects one part record.
     */
    @GET("http://app.recycling.example/v1/Salesperson/SparePartsDetails")
        //零件清单详情
    Observable<HttpResult<PartDetailBean>> API_PartDetail(@Query("id") String id);

    /**
     * type is sent alongside id, and the reply is always UnitDetailBean.
     */
    @GET("http://app.recycling.example/v1/Salesperson/CompanyDetails")
        //公司详情
    Observable<HttpResult<UnitDetailBean>> API_SaleUnitDetail(@Query("id") String id, @Query("type") String type);

    /**
     * companyId is sent as company_id.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Salesperson/CompanyFollowAdd")
        //拆解单位/运输公司跟进
    Observable<HttpResult> API_AddSaleUnitFollow(@Field("content") String content, @Field("company_id") String companyId);

    /**
     * The sale_ prefixed Java names map to plain wire names such as company_name, name and phone,
     * and the record goes out under id.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Salesperson/CompanySave")
        //拆解单位/运输公司编辑
    Observable<HttpResult> API_EditSaleUnit(@Field("company_name") String sale_unit, @Field("name") String sale_person, @Field("phone") String sale_phone, @Field("prov") String sale_prov, @Field("city") String sale_city, @Field("area") String sale_area, @Field("address") String sale_address, @Field("id") String sale_id, @Field("type") String type);

    /**
     * Unlike most lists here, this one is not paged: it returns a plain List of ContractBean.
     */
    @GET("http://app.recycling.example/v1/Salesperson/ContractList")
        //合同管理
    Observable<HttpResult<List<ContractBean>>> API_ContractList(@Query("type") String type, @Query("company_id") String companyId);

    /**
     * The id query parameter selects one contract.
     */
    @GET("http://app.recycling.example/v1/Salesperson/ContractDetails")
        //订单管理 合同详情
    Observable<HttpResult<ContractDetailBean>> API_ContractDetail(@Query("id") String id);

    /**
     * Takes no parameters and returns one SaleTotalBean, not a list.
     */
    @GET("http://app.recycling.example/v1/Salesperson/SteelScrapList")
        //废钢列表
    Observable<HttpResult<SaleTotalBean>> API_TotalGang();

    /**
     * Salesperson yearly history, sent with the year parameter.
     */
    @GET("http://app.recycling.example/v1/Salesperson/HistoryKpi")
        //销售历史数据
    Observable<HttpResult<List<SaleHistoryBean>>> API_SaleHistory(@Query("year") String year);

    /**
     * Returns a plain List of SaleFixBean with no paging.
     */
    @GET("http://app.recycling.example/v1/Salesperson/SolidWasteList")
        //固废列表
    Observable<HttpResult<List<SaleFixBean>>> API_FixList();

    //子订单
    @GET("http://app.recycling.example/v1/Business/OrderBatchList")
    Observable<HttpResult<PageBean<OrderBatchBean>>> API_OrderBatchList(@Query("order_id") String orderId, @Query("page") String page);

    /**
     * Eight fields. steel_scrap_info is one caller-serialised String built from goodslist.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Salesperson/SteelScrapOrderAdd")
        //新增废钢订单
    Observable<HttpResult> API_AddGangOrder(@Field("customer_id") String customerId,
                                            @Field("contract_id") String contractId,
                                            @Field("order_price") String orderprice,
                                            @Field("order_type") String type,
                                            @Field("day_num") String daynum,
                                            @Field("day_time") String dayTime,
                                            @Field("steel_scrap_info") String goodslist,
                                            @Field("remarks") String orderbei);

    /**
     * Filtered by status and paged, with TotalOrderChildBean items.
     */
    @GET("http://app.recycling.example/v1/Salesperson/SteelScrapOrderList")
        //废钢订单列表
    Observable<HttpResult<PageBean<TotalOrderChildBean>>> API_GangOrderList(@Query("status") String status, @Query("page") String page);

    /**
     * The id query parameter selects one steel scrap order.
     */
    @GET("http://app.recycling.example/v1/Salesperson/SteelScrapOrderDetails")
        //废钢订单详情
    Observable<HttpResult<TotalOrderDetailBean>> API_GangOrderDetail(@Query("id") String id);

    /**
     * Cancel and return (below) both post only id and differ only in their path.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Salesperson/SteelScrapCancel")
        //废钢订单取消
    Observable<HttpResult> API_GangOrderCancel(@Field("id") String id);

    /**
     * Has the same shape as API_GangOrderCancel; the endpoint alone decides which action happens.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Salesperson/SteelScrapReturnGoods")
        //废钢订单退货
    Observable<HttpResult> API_GangOrderReturn(@Field("id") String id);

    /**
     * Mirrors API_AddGangOrder field for field, except that the goods go out as solid_waste_info
     * on a different path.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Salesperson/SolidWasteOrderAdd")
        //新增固废订单
    Observable<HttpResult> API_AddFixOrder(@Field("customer_id") String customerId,
                                           @Field("contract_id") String contractId,
                                           @Field("order_price") String orderprice,
                                           @Field("order_type") String type,
                                           @Field("day_num") String daynum,
                                           @Field("day_time") String dayTime,
                                           @Field("solid_waste_info") String goodslist,
                                           @Field("remarks") String orderbei);

    /**
     * Filtered by status and paged, with FixOrderManageBean items.
     */
    @GET("http://app.recycling.example/v1/Salesperson/SolidWasteOrderList")
        //固废订单列表
    Observable<HttpResult<PageBean<FixOrderManageBean>>> API_FixOrderList(@Query("status") String status, @Query("page") String page);

    /**
     * The id query parameter selects one solid waste order.
     */
    @GET("http://app.recycling.example/v1/Salesperson/SolidWasteOrderDetails")
        //固废订单详情
    Observable<HttpResult<FixOrderDetailBean>> API_FixOrderDetail(@Query("id") String id);

    /**
     * Posts only the id.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Salesperson/SolidWasteCancel")
        //固废订单取消
    Observable<HttpResult> API_FixOrderCancel(@Field("id") String id);

    /**
     * Posts only the id, like the cancel call.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Salesperson/SolidWasteReturnGoods")
        //固废订单退货
    Observable<HttpResult> API_FixOrderReturn(@Field("id") String id);


    /**
     * Sixteen fields. imglist is sent as pay_price_img_url and goodslist as spare_parts_info, both
     * as single strings.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Salesperson/SparePartsOrderAdd")
        //新增零件订单
    Observable<HttpResult> API_AddPartOrder(@Field("order_price") String unitorderprice,
                                            @Field("order_type") String companyordertype,
                                            @Field("need_time") String time,
                                            @Field("take_type") String yunshutype,
                                            @Field("consignee_info") String consigneeInfo,
                                            @Field("company_name") String companyname,
                                            @Field("name") String take_user,
                                            @Field("phone") String take_phone,
                                            @Field("prov") String take_prov,
                                            @Field("city") String take_city,
                                            @Field("area") String take_area,
                                            @Field("address") String take_address,
                                            @Field("is_add") String isadd,
                                            @Field("pay_price_img_url") String imglist,
                                            @Field("spare_parts_info") String goodslist,
                                            @Field("num") String allnum);

    /**
     * The method names say TearPark, but the path is Salesperson/SparePartsOrderList.
     */
    @GET("http://app.recycling.example/v1/Salesperson/SparePartsOrderList")
        //零件订单列表
    Observable<HttpResult<PageBean<TearOrderManageBean>>> API_TearParkOrderList(@Query("status") String status, @Query("page") String page);

    /**
     * The id query parameter selects one spare parts order.
     */
    @GET("http://app.recycling.example/v1/Salesperson/SparePartsOrderDetails")
        //零件订单详情
    Observable<HttpResult<TearOrderDetailBean>> API_TearParkOrderDetail(@Query("id") String id);

    /**
     * yuanyin is sent as return_cause.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Salesperson/SparePartsReturnGoods")
        //零件退货
    Observable<HttpResult> API_TearPartOrderReturn(@Field("id") String id, @Field("return_cause") String yuanyin);

    /**
     * The same Java parameter name, yuanyin, is sent as close_cause here, not return_cause.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Salesperson/SparePartsCancel")
        //零件取消
    Observable<HttpResult> API_TearPartOrderCancel(@Field("id") String id, @Field("close_cause") String yuanyin);

    /**
     * Declared with a raw HttpResult, while the Disassemble solid waste type list is parsed into
     * TearFixTypeBean.
     */
    @GET("http://app.recycling.example/v1/Salesperson/SolidWasteTypeList")
        //固废类型
    Observable<HttpResult> API_FixTypeList();

    /**
     * Only id and type are sent; type picks what kind of record the server updates.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Salesperson/UpdateStatus")
        //提交审核
    Observable<HttpResult> API_SubmitSale(@Field("id") String id,
                                          @Field("type") String type);

    /**
     * Driver yearly history, sent with the year parameter.
     */
    @GET("http://app.recycling.example/v1/Driver/HistoryKpi")
        //司机端-历史数据
    Observable<HttpResult<List<DriverHistoryBean>>> API_GetDriverHistoryKPI(@Query("year") String year);

    /**
     * The parameter order is page then status, the reverse of most list methods here. Both are
     * Strings, so swapped arguments would compile.
     */
    @GET("http://app.recycling.example/v1/Driver/DriverList")
        //司机端-车辆列表
    Observable<HttpResult<PageBean<DriverCarManageBean>>> API_GetDriverCarManage(@Query("page") String page, @Query("status") String status);

    /**
     * The Driver role's profile, parsed into DriverInfoBean.
     */
    @GET("http://app.recycling.example/v1/Driver/UserCentre")
        //司机端 个人中心
    Observable<HttpResult<DriverInfoBean>> API_GetDriverInfo();

    /**
     * Five fields. driverId, companyId and carId are sent as driver_id, company_id and car_id.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Vsp/Distribution")
        //车辆调度分配
    Observable<HttpResult> API_ScheduleAllocate(@Field("type") String type,
                                                @Field("car_id") String carId,
                                                @Field("driver_id") String driverId,
                                                @Field("company_id") String companyId,
                                                @Field("price") String price);

    /**
     * Vehicle dispatch car detail, parsed into ScheduleCarDetailBean.
     */
    @GET("http://app.recycling.example/v1/Vsp/CarDetails")
        //车辆详情-车辆调度
    Observable<HttpResult<ScheduleCarDetailBean>> API_ScheduleCarDetail(@Query("id") String id);

    /**
     * Takes no parameters and returns the list of ScheduleCompanyBean.
     */
    @GET("http://app.recycling.example/v1/Vsp/TrailerCompanySelect")
        //车辆调度 拖车公司列表
    Observable<HttpResult<List<ScheduleCompanyBean>>> API_ScheduleCompanyList();

    /**
     * The driver list is scoped by company_id, which is sent as a query parameter.
     */
    @GET("http://app.recycling.example/v1/Vsp/DriverSelect")
        //车辆调度 司机列表
    Observable<HttpResult<List<ScheduleDriverBean>>> API_ScheduleDriverList(@Query("company_id") String company_id);

    /**
     * Vsp yearly history, sent with the year parameter.
     */
    @GET("http://app.recycling.example/v1/Vsp/HistoryKpi")
        //车辆调度 历史数据
    Observable<HttpResult<List<ScheduleHistoryBean>>> API_ScheduleHistoryKPI(@Query("year") String year);

    /**
     * The method name is spelled API_SchduleCarList, and callers must use that exact name.
     */
    @GET("http://app.recycling.example/v1/Vsp/CustomerCarList")
        //车辆调度 车辆列表
    Observable<HttpResult<PageBean<ScheduleCarListBean>>> API_SchduleCarList(@Query("status") String status, @Query("select") String select, @Query("page") String page);

    /**
     * The Vsp account centre, parsed into ScheduleUserInfo.
     */
    @GET("http://app.recycling.example/v1/Vsp/UserCentre")
        // 车辆调度 用户信息
    Observable<HttpResult<ScheduleUserInfo>> API_ScheduleUserInfo();

    /**
     * Returns a List of FeiJsonBean.
     */
    @GET("http://app.recycling.example/v1/Pretreatment/HazardousList")
        //预处理-危废列表
    Observable<HttpResult<List<FeiJsonBean>>> API_PreDangerList();

    /**
     * pretreatment_list and fei_json are plain String fields, so any list must be serialised by
     * the caller.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Pretreatment/Pretreatment")
        //预处理上传
    Observable<HttpResult> API_PreHandle(@Field("date") String date, @Field("img_url") String imgUrl, @Field("pretreatment_list") String pretreatmentList, @Field("fei_json") String feiJson, @Field("remarks") String remarks, @Field("id") String id);

    /**
     * Pretreatment yearly history, sent with the year parameter.
     */
    @GET("http://app.recycling.example/v1/Pretreatment/HistoryKpi")
        //预处理历史数据
    Observable<HttpResult<List<PreHistoryBean>>> API_PreHistory(@Query("year") String year);

    /**
     * The Pretreatment role's profile, parsed into PreUserInfoBean.
     */
    @GET("http://app.recycling.example/v1/Pretreatment/UserCentre")
        //预处理-个人中心
    Observable<HttpResult<PreUserInfoBean>> API_PreUserInfo();

    /**
     * Filtered by status and type, and paged by a page string.
     */
    @GET("http://app.recycling.example/v1/Pretreatment/PretreatmentCarList")
        //预处理车辆列表
    Observable<HttpResult<PageBean<PreManageBean>>> API_PreCarManage(@Query("status") String status, @Query("type") String type, @Query("page") String page);

    /**
     * Parsed into PreHandleDetailBean, unlike API_PreCarDetail, which returns PreCarDetailBean.
     */
    @GET("http://app.recycling.example/v1/Pretreatment/YuDetails")
        //预处理列表-预处理详情
    Observable<HttpResult<PreHandleDetailBean>> API_PreDetail(@Query("id") String id);

    /**
     * Six fields. planType goes out as plan_type.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Business/WorkPlanAdd")
        //新增我的工作计划
    Observable<HttpResult> API_AddWorkPlan(@Field("title") String title, @Field("content") String content, @Field("day") String day, @Field("time") String time, @Field("type") String type, @Field("plan_type") String planType);

    /**
     * The Java id is sent as work_plan_id, whereas API_DeleteWorkPlan sends its plan under id.
     */
    @GET("http://app.recycling.example/v1/Business/WorkPlanDetails")
        //我的工作计划详情
    Observable<HttpResult<PlanDetailBean>> API_GetWorkPlanDetail(@Query("work_plan_id") String id);


    /**
     * daytime is sent as date_time, together with type and page.
     */
    @GET("http://app.recycling.example/v1/Business/WorkPlanList")
        //工作计划列表
    Observable<HttpResult<PageBean<WorkPlanBean>>> API_GetWorkPlanList(@Query("type") String type, @Query("date_time") String daytime, @Query("page") String page);

    /**
     * Only type is sent; the reply is one WorkPlanMonthBean, not a page.
     */
    @GET("http://app.recycling.example/v1/Business/WorkPlanMonth")
        //月工作日历列表
    Observable<HttpResult<WorkPlanMonthBean>> API_GetWorkPlanMonthList(@Query("type") String type);

    /**
     * The plan is posted as id.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Business/WorkPlanDel")
        //删除工作计划
    Observable<HttpResult> API_DeleteWorkPlan(@Field("id") String id);

    /**
     * The plan is keyed as work_plan_id.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Business/WorkPlanFollowAdd")
        //工作计划跟进
    Observable<HttpResult> API_WorkPlanFollowAdd(@Field("work_plan_id") String workPlanId, @Field("content") String content);

    /**
     * The four fields are sent as work_plan_id, sign_address, sign_remarks and sign_img.
     */
    @FormUrlEncoded
    @POST("http://app.recycling.example/v1/Business/WorkPlanSign")
        //工作计划签到
    Observable<HttpResult> API_WorkPlanSign(@Field("work_plan_id") String workPlanId, @Field("sign_address") String signAddress, @Field("sign_remarks") String remark, @Field("sign_img") String img);

    @POST("http://app.recycling.example/v1/upload/local")
        //上传文件本地
    @Multipart
    Observable<HttpResult<UploadFileBean>> API_UploadFile(@Part MultipartBody.Part file);
}
