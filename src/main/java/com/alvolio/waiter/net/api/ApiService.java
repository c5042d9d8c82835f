/*
 * Declares the server calls as Retrofit methods. Each returns an Observable that sends nothing
 * until subscribed; it then makes one POST whose body the converter serializes from the bean or
 * map argument, and decodes the reply into the declared type. The URL comes only from the
 * annotation's path, so a Java method can be renamed freely, but editing the path string changes
 * which server operation is hit. Where the data type is Object the reply carries no typed payload;
 * elsewhere the payload is decoded into the named bean or list.
 */
package com.alvolio.waiter.net.api;

import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.BasePageBean;
import com.alvolio.waiter.base.bean.CreditBean;
import com.alvolio.waiter.base.bean.DefaultEmail;
import com.alvolio.waiter.base.bean.MemberLevel;
import com.alvolio.waiter.base.bean.RepayBean;
import com.alvolio.waiter.net.request.AttentionTableRequest;
import com.alvolio.waiter.net.request.BaseRequest;
import com.alvolio.waiter.net.request.BindTableRequest;
import com.alvolio.waiter.net.request.CartInfoRequest;
import com.alvolio.waiter.net.request.CleanTableRequest;
import com.alvolio.waiter.net.request.CompleteOrderDetailRequest;
import com.alvolio.waiter.net.request.CouponCodeRequest;
import com.alvolio.waiter.net.request.DepIdRequest;
import com.alvolio.waiter.net.request.LoginRequest;
import com.alvolio.waiter.net.request.MessageRequest;
import com.alvolio.waiter.net.request.OpenTableRequest;
import com.alvolio.waiter.net.request.ParamRequest;
import com.alvolio.waiter.net.request.SearchDishRequest;
import com.alvolio.waiter.net.request.SearchVipRequest;
import com.alvolio.waiter.net.request.TransferRequest;
import com.alvolio.waiter.net.request.UnBindTableRequest;
import com.alvolio.waiter.net.request.UpdateDinerNumRequest;
import com.alvolio.waiter.net.response.AttentionTableListResponse;
import com.alvolio.waiter.net.response.BackDishResponse;
import com.alvolio.waiter.net.response.CartInfoResponse;
import com.alvolio.waiter.net.response.CashDailyReportResponse;
import com.alvolio.waiter.net.response.CashiersResponse;
import com.alvolio.waiter.net.response.CompleteOrderDetailResponse;
import com.alvolio.waiter.net.response.CouponCodeResponse;
import com.alvolio.waiter.net.response.CreditRecord;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.DishListResponse;
import com.alvolio.waiter.net.response.HomeTableResponse;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.MemberPayRecordResponse;
import com.alvolio.waiter.net.response.MessageResponse;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.net.response.PayTypeResponse;
import com.alvolio.waiter.net.response.PointResponse;
import com.alvolio.waiter.net.response.QRCodeListResponse;
import com.alvolio.waiter.net.response.ShiftInfoResponse;
import com.alvolio.waiter.net.response.SupportDep;
import com.alvolio.waiter.net.response.TableStatusResponse;
import com.alvolio.waiter.net.response.VipInfoResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * The app server's operations. Each is a POST of its request (a request bean or a map, which
 * carries the token) as JSON to "api/<name>", answered in the BaseObj envelope. Calls go through
 * HttpUtil, which supplies the stored server address and the threads.
 */
public interface ApiService {

    /**
     * The operation named by method, for HttpUtil.sendRequest(params, method, observer); the
     * caller decodes the answer.
     */
    @POST("api/{method}")
    Observable<ResponseBody> post(@Path("method") String method, @Body Map<String, Object> params);

    /**
     * Same as post, for the operations under "api2/" (HttpUtil.sendRequest2).
     */
    @POST("api2/{method}")
    Observable<ResponseBody> post2(@Path("method") String method, @Body Map<String, Object> params);

    /**
     * Uploads an image as the multipart part "file" with the token; the answer's msg holds the
     * stored file's address.
     */
    @Multipart
    @POST("api/uploadImage")
    Observable<BaseObj<Object>> uploadImage(@Part MultipartBody.Part file, @Part("token") RequestBody token);

    /**
     * addDishCartInfo and addDishNumCartInfo take the same CartInfoRequest and differ only by
     * path, so the Java type alone does not tell the two operations apart.
     */
    @POST("api/addDishCartInfo")
    Observable<BaseObj<Object>> addDishCartInfo(@Body CartInfoRequest request);

    @POST("api/addDishNumCartInfo")
    Observable<BaseObj<Object>> addDishNumCartInfo(@Body CartInfoRequest request);

    /**
     * A map body has no fixed shape: its keys are sent exactly as put, so a misspelt or missing
     * key reaches the server unchecked.
     */
    @POST("api/addMember")
    Observable<BaseObj<Object>> addMember(@Body Map<String, Object> request);

    @POST("api/addRepayment")
    Observable<BaseObj<RepayBean>> addRepayment(@Body Map<String, Object> request);

    /**
     * addShift and getShiftInfo both answer with a ShiftInfoResponse, but addShift takes a map
     * while getShiftInfo takes only a BaseRequest.
     */
    @POST("api/addShift")
    Observable<BaseObj<ShiftInfoResponse>> addShift(@Body Map<String, Object> request);

    @POST("api/addTempDish")
    Observable<BaseObj<Object>> addTempDish(@Body Map<String, Object> request);

    @POST("api/attentionTable")
    Observable<BaseObj<Object>> attentionTable(@Body AttentionTableRequest request);

    @POST("api/backMoney")
    Observable<BaseObj<Object>> backMoney(@Body Map<String, Object> request);

    @POST("api/bindTableCode")
    Observable<BaseObj<Object>> bindTableCode(@Body BindTableRequest request);

    /**
     * The body type Map<String, String> admits only string values, so amounts, ids and flags must
     * be put in as text; the same holds for each call declared with that map type.
     */
    @POST("api/cashSettle")
    Observable<BaseObj<CashDailyReportResponse>> cashSettle(@Body Map<String, String> request);

    @POST("api/cashpay")
    Observable<BaseObj<Object>> cashpay(@Body ParamRequest request);

    /**
     * changeOrder and openTable share OpenTableRequest and CartInfoResponse, so a change to either
     * bean affects both operations.
     */
    @POST("api/changeOrder")
    Observable<BaseObj<CartInfoResponse>> changeOrder(@Body OpenTableRequest request);

    @POST("api/checkbind")
    Observable<BaseObj<Object>> checkbind(@Body BaseRequest request);

    @POST("api/cleanTable")
    Observable<BaseObj<Object>> cleanTable(@Body CleanTableRequest request);

    /**
     * clearCartInfo, delDishCartInfo, delDishInCartInfo and modifyDishCartInfo also send a
     * CartInfoRequest and get untyped data back.
     */
    @POST("api/clearCartInfo")
    Observable<BaseObj<Object>> clearCartInfo(@Body CartInfoRequest request);

    @POST("api/deal")
    Observable<BaseObj<Object>> deal(@Body Map<String, Object> request);

    @POST("api/delCredit")
    Observable<BaseObj<Object>> delCredit(@Body Map<String, Object> request);

    @POST("api/delDishCartInfo")
    Observable<BaseObj<Object>> delDishCartInfo(@Body CartInfoRequest request);

    @POST("api/delDishInCartInfo")
    Observable<BaseObj<Object>> delDishInCartInfo(@Body CartInfoRequest request);

    @POST("api/delMember")
    Observable<BaseObj<Object>> delMember(@Body Map<String, String> request);

    @POST("api/deptLevelList")
    Observable<BaseObj<List<SupportDep>>> deptLevelList(@Body Map<String, String> request);

    @POST("api/directconfirm")
    Observable<BaseObj<Object>> directconfirm(@Body BaseRequest request);

    /**
     * findCashHistory returns a list of the same CashDailyReportResponse that cashSettle returns
     * singly.
     */
    @POST("api/findCashHistory")
    Observable<BaseObj<List<CashDailyReportResponse>>> findCashHistory(@Body Map<String, String> request);

    @POST("api/findCredit")
    Observable<BaseObj<CreditBean>> findCredit(@Body Map<String, Object> request);

    /**
     * getAttentionTableList and getFreeAttentionTableList share their map body and list type; only
     * the path tells them apart.
     */
    @POST("api/getAttentionTableList")
    Observable<BaseObj<List<AttentionTableListResponse>>> getAttentionTableList(@Body Map<String, Object> request);

    @POST("api/getCartInfo")
    Observable<BaseObj<CartInfoResponse>> getCartInfo(@Body CartInfoRequest request);

    @POST("api/getCashiers")
    Observable<BaseObj<List<CashiersResponse>>> getCashiers(@Body BaseRequest request);

    @POST("api/getCompleteOrderDetail")
    Observable<BaseObj<CompleteOrderDetailResponse>> getCompleteOrderDetail(@Body CompleteOrderDetailRequest request);

    @POST("api/getCreditRecord")
    Observable<BaseObj<CreditRecord>> getCreditRecord(@Body Map<String, Object> request);

    @POST("api/getDefaultEmail")
    Observable<BaseObj<DefaultEmail>> getDefaultEmail(@Body Map<String, String> request);

    @POST("api/getDishInfo")
    Observable<BaseObj<DishBean>> getDishInfo(@Body Map<String, Object> request);

    @POST("api/getDishList")
    Observable<BaseObj<List<DishListResponse>>> getDishList(@Body Map<String, Object> request);

    @POST("api/getFreeAttentionTableList")
    Observable<BaseObj<List<AttentionTableListResponse>>> getFreeAttentionTableList(@Body Map<String, Object> request);

    /**
     * getHeXiaoQuanInfo takes a CouponCodeRequest bean and answers with a CouponCodeResponse;
     * useHeXiaoQuan below takes a free-form map instead.
     */
    @POST("api/getHeXiaoQuanInfo")
    Observable<BaseObj<CouponCodeResponse>> getHeXiaoQuanInfo(@Body CouponCodeRequest request);

    /**
     * The only paged answer here: data is a BasePageBean whose items are MemberPayRecordResponse.
     */
    @POST("api/getMemberAmountList")
    Observable<BaseObj<BasePageBean<MemberPayRecordResponse>>> getMemberAmountList(@Body Map<String, Object> request);

    @POST("api/getMemberLevel")
    Observable<BaseObj<List<MemberLevel>>> getMemberLevel(@Body Map<String, Object> request);

    /**
     * getOrderDetail, openOrderOperation and receiptOrder all answer with an OrderDetailResponse;
     * the first two send a ParamRequest, receiptOrder sends a map.
     */
    @POST("api/getOrderDetail")
    Observable<BaseObj<OrderDetailResponse>> getOrderDetail(@Body ParamRequest request);

    @POST("api/getPayType")
    Observable<BaseObj<List<PayTypeResponse>>> getPayType(@Body DepIdRequest request);

    @POST("api/getQRCodeList")
    Observable<BaseObj<List<QRCodeListResponse>>> getQRCodeList(@Body BaseRequest request);

    @POST("api/getShiftInfo")
    Observable<BaseObj<ShiftInfoResponse>> getShiftInfo(@Body BaseRequest request);

    @POST("api/getTableStatusById")
    Observable<BaseObj<TableStatusResponse>> getTableStatusById(@Body Map<String, Object> request);

    /**
     * getTables, getCashiers, getQRCodeList, getShiftInfo, checkbind, directconfirm and loginOut
     * each take a BaseRequest as their body.
     */
    @POST("api/getTables")
    Observable<BaseObj<List<HomeTableResponse>>> getTables(@Body BaseRequest request);

    @POST("api/getVipInfoDetail")
    Observable<BaseObj<VipInfoResponse>> getVipInfoDetail(@Body SearchVipRequest request);

    /**
     * giveDish, reduce, reminderOrder, returnDish, cashpay and modifyCartInfo share ParamRequest;
     * of these six, only returnDish answers with typed data, a BackDishResponse.
     */
    @POST("api/giveDish")
    Observable<BaseObj<Object>> giveDish(@Body ParamRequest request);

    /**
     * login is the only call with a LoginRequest body; its data is a LoginResponse.
     */
    @POST("api/login")
    Observable<BaseObj<LoginResponse>> login(@Body LoginRequest request);

    @POST("api/loginOut")
    Observable<BaseObj<Object>> loginOut(@Body BaseRequest request);

    @POST("api/modifyCartInfo")
    Observable<BaseObj<Object>> modifyCartInfo(@Body ParamRequest request);

    @POST("api/modifyDishCartInfo")
    Observable<BaseObj<Object>> modifyDishCartInfo(@Body CartInfoRequest request);

    @POST("api/modifydinnernum")
    Observable<BaseObj<Object>> modifydinnernum(@Body UpdateDinerNumRequest request);

    @POST("api/oderpayover")
    Observable<BaseObj<Object>> oderpayover(@Body Map<String, Object> request);

    @POST("api/openOrderOperation")
    Observable<BaseObj<OrderDetailResponse>> openOrderOperation(@Body ParamRequest request);

    @POST("api/openTable")
    Observable<BaseObj<CartInfoResponse>> openTable(@Body OpenTableRequest request);

    @POST("api/printCredit")
    Observable<BaseObj<Object>> printCredit(@Body Map<String, Object> request);

    @POST("api/receiptOrder")
    Observable<BaseObj<OrderDetailResponse>> receiptOrder(@Body Map<String, Object> request);

    @POST("api/reduce")
    Observable<BaseObj<Object>> reduce(@Body ParamRequest request);

    @POST("api/reminderOrder")
    Observable<BaseObj<Object>> reminderOrder(@Body ParamRequest request);

    @POST("api/returnDish")
    Observable<BaseObj<BackDishResponse>> returnDish(@Body ParamRequest request);

    /**
     * scanCodeToGetDish answers with the same DishBean as getDishInfo, but its map takes only
     * string values.
     */
    @POST("api/scanCodeToGetDish")
    Observable<BaseObj<DishBean>> scanCodeToGetDish(@Body Map<String, String> request);

    /**
     * scanPayCode is the only call with a TransferRequest body, and its data is untyped.
     */
    @POST("api/scanPayCode")
    Observable<BaseObj<Object>> scanPayCode(@Body TransferRequest request);

    @POST("api/searchCreditList")
    Observable<BaseObj<List<CreditBean>>> searchCreditList(@Body Map<String, String> request);

    /**
     * searchDishList sends a SearchDishRequest and gets a list of DishBean, whereas getDishList
     * answers with DishListResponse items.
     */
    @POST("api/searchDishList")
    Observable<BaseObj<List<DishBean>>> searchDishList(@Body SearchDishRequest request);

    @POST("api/selectPoint")
    Observable<BaseObj<List<PointResponse>>> selectPoint(@Body Map<String, Object> request);

    /**
     * getDefaultEmail and setDefaultEmail both use string-only maps; only the getter has typed
     * data, a DefaultEmail.
     */
    @POST("api/setDefaultEmail")
    Observable<BaseObj<Object>> setDefaultEmail(@Body Map<String, String> request);

    /**
     * treated and untreated take the same MessageRequest and answer with the same MessageResponse;
     * only the path tells them apart.
     */
    @POST("api/treated")
    Observable<BaseObj<MessageResponse>> treated(@Body MessageRequest request);

    /**
     * unBindTableCode and bindTableCode each have their own request bean, UnBindTableRequest and
     * BindTableRequest.
     */
    @POST("api/unBindTableCode")
    Observable<BaseObj<Object>> unBindTableCode(@Body UnBindTableRequest request);

    @POST("api/untreated")
    Observable<BaseObj<MessageResponse>> untreated(@Body MessageRequest request);

    @POST("api/updateMember")
    Observable<BaseObj<Object>> updateMember(@Body Map<String, Object> request);

    @POST("api/updatePrint")
    Observable<BaseObj<Object>> updatePrint(@Body Map<String, Object> request);

    @POST("api/useHeXiaoQuan")
    Observable<BaseObj<Object>> useHeXiaoQuan(@Body Map<String, Object> request);

    /**
     * verifycode sends a map and gets untyped data, so its outcome is read from the envelope
     * alone.
     */
    @POST("api/verifycode")
    Observable<BaseObj<Object>> verifycode(@Body Map<String, Object> request);
}
