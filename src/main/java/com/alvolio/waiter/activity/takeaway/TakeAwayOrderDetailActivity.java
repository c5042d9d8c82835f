/*
 * Shows the full record of one takeaway order passed in through the launching Intent, and offers
 * the next action for that order's status. initTitle reads the order id, the serialized order and
 * a status code from the Intent. initView then sets which panels are visible for that code, wires
 * the dish list and fills each section from the order object. For status 2 a Handler ticks once a
 * second, counting down the order's confirm timeout and closing the screen when a final ten-second
 * phase ends. Buttons either open other ARouter routes or send accept or print requests through
 * HttpUtil, reporting results by toast and, for some, EventBus.
 */
package com.alvolio.waiter.activity.takeaway;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.TakeAwayTableDishListAdapter;
import com.alvolio.waiter.animation.ButtonSwing;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.PayType;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.TakeAwayOrderResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomWarningDishDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path. The screen expects the K_ORDER_ID, K_ORDER_DATA and
 * K_ORDER_TYPE extras, which initTitle reads; without K_ORDER_DATA every fill step is skipped.
 */
@Route(path = "/take/away/order/detail/activity")
public class TakeAwayOrderDetailActivity extends BaseVcActivity {

    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.item_running_time)
    TextView itemRunningTime;
    @BindView(R.id.item_order_num)
    TextView itemOrderNum;
    @BindView(R.id.item_order_time)
    TextView itemOrderTime;
    @BindView(R.id.item_running_info)
    TextView itemRunningInfo;
    @BindView(R.id.item_running_distance)
    TextView itemRunningDistance;
    @BindView(R.id.ll_customer_info)
    LinearLayout llCustomerInfo;
    @BindView(R.id.item_customer_info)
    TextView itemCustomerInfo;
    @BindView(R.id.item_customer_remark)
    TextView itemCustomerRemark;
    @BindView(R.id.item_tableware_num)
    TextView itemTablewareNum;
    @BindView(R.id.ll_dish_info)
    LinearLayout llDishInfo;
    @BindView(R.id.item_dish_table)
    RecyclerView mRecyclerView;
    @BindView(R.id.item_total_amount)
    TextView itemTotalAmount;
    @BindView(R.id.ll_service_info)
    LinearLayout llServiceInfo;
    @BindView(R.id.item_service_title)
    TextView itemServiceTitle;
    @BindView(R.id.item_service)
    TextView itemService;
    @BindView(R.id.item_baozhuangfei)
    TextView itemBaozhuangfei;
    @BindView(R.id.item_peisongfei)
    TextView itemPeisongfei;
    @BindView(R.id.item_yunfeijianmian)
    TextView itemYunfeijianmian;
    @BindView(R.id.item_shoudanyouhui)
    TextView itemShoudanyouhui;
    @BindView(R.id.ll_shoudanyouhui)
    LinearLayout llShoudanyouhui;
    @BindView(R.id.item_total_receive)
    TextView itemTotalReceive;
    @BindView(R.id.ll_back_money_detail)
    LinearLayout llBackMoneyDetail;

    @BindView(R.id.item_center)
    TextView itemCenter;
    @BindView(R.id.item_timer)
    TextView itemTimer;
    @BindView(R.id.item_running_time_limit)
    TextView itemRunningTimeLimit;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    /**
     * Message code for the single delayed close that startAnimation posts; the Handler turns it
     * into a backView call.
     */
    private static final int MESSAGE_TO_BACK = 1010;

    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;

    @BindView(R.id.item_layout_detail)
    QMUILinearLayout itemLayoutDetail;
    @BindView(R.id.ll_bottom_title_menu)
    LinearLayout llBottomTitleMenu;


    /**
     * Built in initDishListRecycle over mList, so it must exist before initDishList calls
     * notifyDataSetChanged on it.
     */
    private TakeAwayTableDishListAdapter mAdapter = null;
    /**
     * Backs the RecyclerView adapter. It holds the same DishBean objects as mCuiList, not copies.
     */
    private List<DishBean> mList = new ArrayList<>();

    /**
     * Passed to the warning-dish dialog and scanned by printWarnDish. Because it shares bean
     * objects with mList, a selection made in the dialog is read back through isSelected.
     */
    List<DishBean> mCuiList = new ArrayList<>();

    private String orderId = "";
    /**
     * Order taken from the Intent. Every fill method and most actions read it, and initData does
     * nothing while it is null.
     */
    private TakeAwayOrderResponse curentOrder = null;
    /**
     * Status code that drives initOrderType and clickRight. The initial 2 is always overwritten in
     * initTitle, where a missing extra gives 0, which matches no case in either switch.
     */
    private int orderType = 2;
    /**
     * Seconds left in the countdown. It is loaded from getOut_time_confirm in startTimer and
     * lowered by one on each tick.
     */
    private int limitTime = 0;
    /**
     * Length of the final countdown phase in seconds. At or below it the text line gives way to
     * the swinging itemTimer badge. It also sets the delay of the forced close: 10 * 1000 = 10000
     * ms.
     */
    private int minLimit = 10;
    /**
     * Created only on the first tick inside the final phase. Being non-null is also the signal
     * that lets setDelaySecond close the screen when the count reaches zero.
     */
    private ButtonSwing mSwing = null;

    /**
     * Message code for the once-a-second countdown tick.
     */
    public final int MESSAGE_START_COUNT = -10010;

    /**
     * Created on the thread that builds the activity and bound to that thread's Looper, so
     * messages run on the UI thread. A tick lowers limitTime before setDelaySecond redraws. The
     * first draw, called directly from startTimer, therefore shows the full value.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (MESSAGE_START_COUNT == msg.what) {
                limitTime--;
                setDelaySecond();
            } else if (MESSAGE_TO_BACK == msg.what) {
                backView();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initTitle() {
        // The back arrow goes through backView, so queued timer messages are dropped before the
        // screen closes.
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backView();
            }
        });
        mTopBar.setTitle(getString(R.string.order_detail));

        Intent intent = getIntent();
        // All three extras are read here. initOrderType, startTimer and initData depend on them,
        // so this must have run before initView.
        orderId = (String) intent.getSerializableExtra("K_ORDER_ID");
        curentOrder = (TakeAwayOrderResponse) intent.getSerializableExtra("K_ORDER_DATA");
        orderType = intent.getIntExtra("K_ORDER_TYPE", 0);
    }

    @Override
    protected void initView() {
        regEvent = true;
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius,QMLayoutConstance.mShadowElevation,0.08f);
        itemLayoutDetail.setRadiusAndShadow(QMLayoutConstance.mRadius,QMLayoutConstance.mShadowElevation,0.08f);

        // Order matters here. initOrderType sets panel visibility first, and initData may override
        // it later, for example by hiding llPrintTipsTime or showing llPayTime.
        // initDishListRecycle must come before initData, because initDishList calls
        // notifyDataSetChanged on mAdapter.
        initOrderType();
        initDishListRecycle();
        initData();
    }

    private void initDishListRecycle(){
        mAdapter = new TakeAwayTableDishListAdapter(mActivity,mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void initData(){
        // Without an order object, every section keeps the text from the layout. The panel
        // visibility already applied by initOrderType still stands.
        if (curentOrder==null){
            return;
        }
        initOrderInfo();
        initCustomerInfo();
        initDishList();
        initServiceInfo();
        initPayInfo();
        initRunningInfo();
        initBackMoneyInfo();//退款信息

    }

    private void initOrderInfo(){
        itemRunningTime.setText(PayType.getDlyTime(curentOrder.getDelivery_time()));
        itemOrderNum.setText(StringUtils.getStringText(curentOrder.getOrder_id_show()));
        // The creation time is written only when present; otherwise the view keeps its layout
        // text.
        if (StringUtils.isNotEmpty(curentOrder.getCreate_time())) {
            itemOrderTime.setText(TimeUtils.longDateWithTime2EnglishTimeNoYear(curentOrder.getCreate_time()));
        }
        itemRunningInfo.setText(StringUtils.getStringText(curentOrder.getCust_address()));
        itemRunningDistance.setText(StringUtils.getStringText(curentOrder.getAway()));
    }
    //顾客信息
    private void initCustomerInfo(){
        // Name (with sex passed to PayType.getCustomer) and mobile share one line. Tapping this
        // view dials the mobile number in onViewClicked.
        itemCustomerInfo.setText(PayType.getCustomer(curentOrder.getCust_concat_name(),curentOrder.getSex()) + " " + StringUtils.getStringText(curentOrder.getCust_concat_mobile()));
        itemCustomerRemark.setText(StringUtils.getStringText(curentOrder.getNotes()));
        itemTablewareNum.setText(StringUtils.getStringText(curentOrder.getTableware_num()));
    }


    //费用信息
    private void initServiceInfo(){
        // The order's tax rate is inserted into the sst_model format string to build the tax row
        // title.
        itemServiceTitle.setText(String.format(getString(R.string.sst_model), curentOrder.getTaxes_rate()));
        itemService.setText(StringUtils.formatMoneyNoPreWithRegx(curentOrder.getSst_price()));
        itemBaozhuangfei.setText(StringUtils.formatMoneyNoPreWithRegx(curentOrder.getPacking_fee()));
        itemPeisongfei.setText(StringUtils.formatMoneyNoPreWithRegx(curentOrder.getDelivery_fee()));
        itemYunfeijianmian.setText(StringUtils.formatMoneyNoPreWithRegx(curentOrder.getFreight_relief()));
        itemShoudanyouhui.setText(StringUtils.formatMoneyNoPreWithRegx(curentOrder.getFirst_discount()));
        // The "already received" label and the total price are joined with no separator between
        // them.
        itemTotalReceive.setText(String.format("%s%s", getString(R.string.total_already_receive), StringUtils.formatMoneyNoPre(curentOrder.getTotal_price())));
    }

    @BindView(R.id.ll_pay_info)
    LinearLayout llPayInfo;
    @BindView(R.id.ll_pay_time)
    LinearLayout llPayTime;
    @BindView(R.id.item_order_user)
    TextView itemOrderUser;
    @BindView(R.id.item_order_user1)
    TextView itemOrderUser1;
    @BindView(R.id.ll_order_info_order_user)
    LinearLayout llOrderInfoOrderUser;
    @BindView(R.id.item_pay_time)
    TextView itemPayTime;
    @BindView(R.id.item_ordered_time)
    TextView itemOrderedTime;
    @BindView(R.id.item_ordered_time1)
    TextView itemOrderedTime1;
    @BindView(R.id.ll_pay_time_other_info)
    LinearLayout llPayTimeOtherInfo;
    @BindView(R.id.ll_order_info_receive_time)
    LinearLayout llOrderInfoReceiveTime;
    @BindView(R.id.item_receive_time1)
    TextView itemReceiveTime1;
    @BindView(R.id.item_print_make_time)
    TextView itemPrintMakeTime;
    @BindView(R.id.ll_running_info)
    LinearLayout llRunningInfo;

    @BindView(R.id.item_pay_type)
    TextView itemPayType;
    @BindView(R.id.item_print_tips_time)
    TextView itemPrintTipsTime;
    @BindView(R.id.ll_print_tips_time)
    LinearLayout llPrintTipsTime;
    @BindView(R.id.ll_order_info_running_info)
    LinearLayout llOrderInfoRunningInfo;


    private void initPayInfo(){
        // Any pay_type above zero counts as paid. Zero or below shows the unpaid string in the
        // colortakeawayhome colour instead of a pay-type label.
        boolean hasPay = curentOrder.getPay_type()>0;
        if (hasPay){
            // This shows the pay-time row for any paid order, even for status codes whose
            // initOrderType case left it hidden.
            llPayTime.setVisibility(View.VISIBLE);
            itemPayType.setText(String.format(getString(R.string.has_pay_type_model), PayType.getDlyPayTypeStr(curentOrder.getPay_type())));
        }else{
            itemPayType.setTextColor(getResources().getColor(R.color.colortakeawayhome));
            itemPayType.setText(getString(R.string.un_payid));
        }

        if (StringUtils.isNotEmpty(curentOrder.getPay_time())){
            itemPayTime.setText(TimeUtils.longDateWithTime2EnglishTimeNoYear(curentOrder.getPay_time()));
        }

        String takeAwayOrderUser = PayType.getTaker(curentOrder.getWaiter_name());

        itemOrderUser.setText(takeAwayOrderUser);
        itemOrderUser1.setText(takeAwayOrderUser);

        // Both accept-time views fall back to the pay time when no accept time is present.
        if (StringUtils.isNotEmpty(curentOrder.getAccept_time())){
            itemOrderedTime.setText(TimeUtils.longDateWithTime2EnglishTimeNoYear(curentOrder.getAccept_time()));
            itemOrderedTime1.setText(TimeUtils.longDateWithTime2EnglishTimeNoYear(curentOrder.getAccept_time()));
        }else{
            itemOrderedTime.setText(TimeUtils.longDateWithTime2EnglishTimeNoYear(curentOrder.getPay_time()));
            itemOrderedTime1.setText(TimeUtils.longDateWithTime2EnglishTimeNoYear(curentOrder.getPay_time()));
        }

        // The make-list time is shown exactly as received, unlike the other times, which go
        // through longDateWithTime2EnglishTimeNoYear.
        if (StringUtils.isNotEmpty(curentOrder.getMake_list_time())){
            itemPrintMakeTime.setText(curentOrder.getMake_list_time());
        }else{
            itemPrintMakeTime.setText(TimeUtils.longDateWithTime2EnglishTimeNoYear(curentOrder.getPay_time()));
        }

        // An empty brief-bill time hides the whole row. Because initData runs after initOrderType,
        // this overrides the VISIBLE that statuses 7, 17, 8, 15 and 30 set on llPrintTipsTime.
        if (StringUtils.isNotEmpty(curentOrder.getBrief_bill_time())){
            itemPrintTipsTime.setText(TimeUtils.longDateWithTime2EnglishTimeNoYear(curentOrder.getBrief_bill_time()));
        }else{
            llPrintTipsTime.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.ll_get_goods_time)
    LinearLayout llGetGoodsTime;
    @BindView(R.id.item_get_goods_time)
    TextView itemGetGoodsTime;
    @BindView(R.id.item_get_goods_time1)
    TextView itemGetGoodsTime1;
    @BindView(R.id.ll_order_info_complete_time)
    LinearLayout llOrderInfoCompleteTime;
    @BindView(R.id.item_complete_time)
    TextView itemCompleteTime;

    @BindView(R.id.item_running_service)
    TextView itemRunningService;
    @BindView(R.id.item_running_service1)
    TextView itemRunningService1;
    @BindView(R.id.item_running_runer)
    TextView itemRunningRuner;//跑腿员
    @BindView(R.id.item_running_runer1)
    TextView itemRunningRuner1;//跑腿员
    @BindView(R.id.item_running_pay)
    TextView itemRunningPay;//跑腿费
    @BindView(R.id.item_running_pay1)
    TextView itemRunningPay1;//跑腿费

    @BindView(R.id.item_get_goods_title)
    TextView itemGetGoodsTitle;
    @BindView(R.id.item_get_goods_label)
    TextView itemGetGoodsLabel;

    @BindView(R.id.item_layout_pay)
    LinearLayout itemLayoutPay;
    @BindView(R.id.item_layout_runer)
    LinearLayout itemLayoutRuner;

    private void initRunningInfo(){
        // The same delivery-type label, runner line and delivery fee are written to two sets of
        // views, because different status layouts show different copies.
        String dlyType = PayType.getDlyType(curentOrder.getDelivery_type());
        itemRunningService.setText(dlyType);
        itemRunningService1.setText(dlyType);
        String runnerMobile = StringUtils.getStringText(curentOrder.getDelivery_mobile());
        String runnerName = StringUtils.getStringText(curentOrder.getDelivery_ride_name());
        // Runner name and mobile are joined with one space. Tapping either runner view dials the
        // delivery mobile.
        itemRunningRuner.setText(String.format("%s %s",runnerName,runnerMobile));
        itemRunningRuner1.setText(String.format("%s %s",runnerName,runnerMobile));
        itemRunningPay.setText(StringUtils.formatMoneyNoPreWithRegx(curentOrder.getDelivery_fee()));
        itemRunningPay1.setText(StringUtils.formatMoneyNoPreWithRegx(curentOrder.getDelivery_fee()));

        if (StringUtils.isNotEmpty(curentOrder.getGet_goods_time())){
            itemGetGoodsTime.setText(TimeUtils.longDateWithTime2EnglishTimeNoYear(curentOrder.getGet_goods_time()));
            itemGetGoodsTime1.setText(TimeUtils.longDateWithTime2EnglishTimeNoYear(curentOrder.getGet_goods_time()));
        }
        if (StringUtils.isNotEmpty(curentOrder.getReach_time())){
            itemCompleteTime.setText(TimeUtils.longDateWithTime2EnglishTimeNoYear(curentOrder.getReach_time()));
        }

        if (StringUtils.isNotEmpty(curentOrder.getCheck_time())){
            itemReceiveTime1.setText(curentOrder.getCheck_time());
        }

        // The delivery type is compared as text. For type 18 the runner and fee rows are hidden,
        // the labels switch to the store_delivery_time and running_time strings, and a missing
        // pickup time falls back to the pay time.
        if ("18".equals(StringUtils.getStringText(curentOrder.getDelivery_type()))){
            itemLayoutRuner.setVisibility(View.GONE);
            itemLayoutPay.setVisibility(View.GONE);
            itemGetGoodsTitle.setText(getString(R.string.store_delivery_time));
            itemGetGoodsLabel.setText(getString(R.string.running_time));
            if (StringUtils.isEmpty(curentOrder.getGet_goods_time())){
                itemGetGoodsTime.setText(TimeUtils.longDateWithTime2EnglishTimeNoYear(curentOrder.getPay_time()));
                itemGetGoodsTime1.setText(TimeUtils.longDateWithTime2EnglishTimeNoYear(curentOrder.getPay_time()));
            }
        }
    }


    private void initBackMoneyInfo(){
        // The net amount is the total minus the refund. For example, 25.00 − 5.50 gives 19.50 for
        // itemJingshou, while 25.00 and 5.50 fill the before-refund and refund views. This runs
        // for every status, though initOrderType shows the panel only for status 15.
        BigDecimal priceAmount = new BigDecimal(curentOrder.getTotal_price());
        BigDecimal backAmount = new BigDecimal(curentOrder.getRefund_price());
        BigDecimal surplusAmount = priceAmount.subtract(backAmount);
        itemJingshou.setText(StringUtils.formatTwo(surplusAmount));
        itemPreBackAmount.setText(StringUtils.formatTwo(priceAmount));
        itemBackAmount.setText(StringUtils.formatTwo(backAmount));

        if (StringUtils.isNotEmpty(curentOrder.getRefund_apply_time())){
            itemRequestTime.setText(TimeUtils.longDateWithTime2EnglishTimeNoYear(curentOrder.getRefund_apply_time()));
        }

        // The refund display text comes from PayType.refundPrice, which receives both the refund
        // amount and the total.
        itemBackMoneyAmount.setText(PayType.refundPrice(curentOrder.getRefund_price(),curentOrder.getTotal_price()));
        itemBackMoneyReason.setText(StringUtils.getStringText(curentOrder.getRefund_reason()));

        if (StringUtils.isNotEmpty(curentOrder.getRefund_time())){
            itemBackMoneyTime.setText(TimeUtils.longDateWithTime2EnglishTimeNoYear(curentOrder.getRefund_time()));
        }
        itemBackMoneyPerson.setText(StringUtils.getStringText(curentOrder.getRefund_people_name()));
    }

    private void initDishList(){
        // Both lists are cleared first, so calling this again rebuilds them instead of appending
        // duplicates.
        mList.clear();
        mCuiList.clear();
        if (curentOrder.getDish_data()!=null){
            // Each map key is stored on its bean as the cart key before the bean is added to both
            // lists.
            for(Map.Entry<String, DishBean> entry : curentOrder.getDish_data().entrySet()){
                String cartId = entry.getKey();
                DishBean bean = entry.getValue();
                bean.setCartKey(cartId);
                mList.add(bean);
                mCuiList.add(bean);
            }
            mAdapter.notifyDataSetChanged();
        }

        if (mAdapter!=null)
        mAdapter.notifyDataSetChanged();
        // The dish total uses should_pay, while the received total and the refund figures use
        // total_price.
        itemTotalAmount.setText(String.format(getString(R.string.total_dish_amount_model), StringUtils.formatMoneyNoPre(curentOrder.getShould_pay())));
    }
    @BindView(R.id.item_jingshou)
    TextView itemJingshou;
    @BindView(R.id.item_pre_back_amount)
    TextView itemPreBackAmount;//退款前总价
    @BindView(R.id.item_back_amount)
    TextView itemBackAmount;//退款金额
    @BindView(R.id.item_request_time)
    TextView itemRequestTime;//申请退款时间
    @BindView(R.id.item_back_money_amount)
    TextView itemBackMoneyAmount;//退款金额
    @BindView(R.id.item_back_money_reason)
    TextView itemBackMoneyReason;//退款理由
    @BindView(R.id.item_back_money_time)
    TextView itemBackMoneyTime;//退款时间
    @BindView(R.id.item_back_money_person)
    TextView itemBackMoneyPerson;//退款人

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills every @BindView field. Code that reads those fields before this call sees
        // null, which is what the itemRunningTimeLimit null checks in backView and setDelaySecond
        // detect.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_away_order_detail;
    }

    private void initOrderType(){
        // Each case only turns panels and buttons on or off, or sets the right button's label. A
        // code with no case leaves every panel as the layout defines it.
        switch (orderType){
            case 2://待接单
                itemRunningTimeLimit.setVisibility(View.VISIBLE);
                llBottomTitleMenu.setVisibility(View.VISIBLE);
                llPayTime.setVisibility(View.VISIBLE);
                // Only status 2 starts the countdown, and only this case makes
                // itemRunningTimeLimit visible for setDelaySecond to update.
                startTimer();
                break;
            case 4://待打印配餐单
                llPayTime.setVisibility(View.VISIBLE);
                llBottomTitleMenu.setVisibility(View.VISIBLE);
                itemRight.setText(getString(R.string.print_make_list));
                llOrderInfoOrderUser.setVisibility(View.VISIBLE);//订单接收人
                break;
            case 5://待配送
                llPayTime.setVisibility(View.VISIBLE);
                llPayTimeOtherInfo.setVisibility(View.VISIBLE);
                llBottomTitleMenu.setVisibility(View.VISIBLE);
                llCenter.setVisibility(View.VISIBLE);
                itemRight.setText(getString(R.string.start_running));
                break;
            case 6://待取餐
                llPayTime.setVisibility(View.VISIBLE);
                llPayTimeOtherInfo.setVisibility(View.VISIBLE);
                llBottomTitleMenu.setVisibility(View.VISIBLE);
                llCenter.setVisibility(View.VISIBLE);
                itemRight.setText(getString(R.string.print_tips));
                llOrderInfoRunningInfo.setVisibility(View.VISIBLE);
                break;
            case 7:
                llPayTime.setVisibility(View.VISIBLE);
                llPayTimeOtherInfo.setVisibility(View.VISIBLE);
                llPrintTipsTime.setVisibility(View.VISIBLE);
                llBottomTitleMenu.setVisibility(View.VISIBLE);
                // For statuses 7, 17, 8 and 30 the left button is hidden, leaving the right button
                // as the only action in the bottom menu.
                itemLeft.setVisibility(View.GONE);
                itemRight.setText(getString(R.string.order_location));
                llGetGoodsTime.setVisibility(View.VISIBLE);
                llOrderInfoCompleteTime.setVisibility(View.VISIBLE);
                break;
            case 17:
                llPayTime.setVisibility(View.VISIBLE);
                llPayTimeOtherInfo.setVisibility(View.VISIBLE);
                llPrintTipsTime.setVisibility(View.VISIBLE);
                llBottomTitleMenu.setVisibility(View.VISIBLE);
                itemLeft.setVisibility(View.GONE);
                itemRight.setText(getString(R.string.order_location));
                llGetGoodsTime.setVisibility(View.VISIBLE);
                break;
            case 8://待完成  店内自配送
                llPayTime.setVisibility(View.VISIBLE);
                llPayTimeOtherInfo.setVisibility(View.VISIBLE);
                llPrintTipsTime.setVisibility(View.VISIBLE);
                llBottomTitleMenu.setVisibility(View.VISIBLE);
                itemLeft.setVisibility(View.GONE);
                itemRight.setText(getString(R.string.order_location));
                llRunningInfo.setVisibility(View.VISIBLE);
                llOrderInfoCompleteTime.setVisibility(View.VISIBLE);
                llOrderInfoReceiveTime.setVisibility(View.VISIBLE);
                break;

            // Status 15 shows the refund panel but not the bottom menu, and clickRight has no case
            // for it.
            case 15://退款中
                llBackMoneyDetail.setVisibility(View.VISIBLE);
                llPayTime.setVisibility(View.VISIBLE);
                llPayTimeOtherInfo.setVisibility(View.VISIBLE);
                llPrintTipsTime.setVisibility(View.VISIBLE);
                llRunningInfo.setVisibility(View.VISIBLE);
                llOrderInfoCompleteTime.setVisibility(View.VISIBLE);
                llOrderInfoReceiveTime.setVisibility(View.VISIBLE);
                break;
            case 30://待评价
                llPayTime.setVisibility(View.VISIBLE);
                llPayTimeOtherInfo.setVisibility(View.VISIBLE);
                llPrintTipsTime.setVisibility(View.VISIBLE);
                llBottomTitleMenu.setVisibility(View.VISIBLE);
                itemLeft.setVisibility(View.GONE);
                itemRight.setText(getString(R.string.look_coment));
                llRunningInfo.setVisibility(View.VISIBLE);
                llOrderInfoCompleteTime.setVisibility(View.VISIBLE);
                llOrderInfoReceiveTime.setVisibility(View.VISIBLE);
                break;
        }
    }

    @BindView(R.id.item_left)
    TextView itemLeft;
    @BindView(R.id.item_right)
    TextView itemRight;

    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;

    @OnClick({R.id.item_left, R.id.item_customer_info, R.id.item_center, R.id.item_right, R.id.item_running_runer, R.id.item_running_distance, R.id.item_running_runer1, R.id.ll_center})
    public void onViewClicked(View view) {
        // Taps that ClickUtil reports as a double click on the same view are dropped, so one tap
        // cannot start two requests or two navigations.
        if (ClickUtil.getInstance().isDoubleClick(view)){
            return ;
        }
        switch (view.getId()) {
            case R.id.item_left:
                clickLeft();
                break;
            case R.id.item_center:
            case R.id.ll_center:
                clickCenter();
                break;
            case R.id.item_right:
                clickRight();
                break;
            case R.id.item_customer_info://点击电话
                if (curentOrder!=null&&StringUtils.isNotEmpty(curentOrder.getCust_concat_mobile())){
                    callDialPhone(curentOrder.getCust_concat_mobile());
                }
                break;
            case R.id.item_running_distance:
                // The map route receives -1 as K_ORDER_TYPE, a value that none of this screen's
                // status cases use. clickRight instead passes the real status for 7, 17 and 8.
                ARouter.getInstance().build("/google/map/activity").withSerializable("K_ORDER_DATA",curentOrder).withInt("K_ORDER_TYPE",-1).withString("K_ORDER_ID",orderId).navigation();
                break;
            case R.id.item_running_runer:
            case R.id.item_running_runer1:
                if (curentOrder!=null&&StringUtils.isNotEmpty(curentOrder.getDelivery_mobile())){
                    callDialPhone(curentOrder.getDelivery_mobile());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears both the pending tick and any delayed close, so no message reaches backView or
        // setDelaySecond after the activity is destroyed.
        if (mHandler!=null)
            mHandler.removeCallbacksAndMessages(null);
    }

    private void backView(){
        // The same guard as setDelaySecond. A null itemRunningTimeLimit means the views were never
        // bound.
        if (mHandler==null||mActivity==null||itemRunningTimeLimit==null){
            return ;
        }
        // Removing every message stops the tick loop and any pending close. A queued message
        // therefore cannot call backView a second time once doOnBackPressed has run.
        if (mHandler!=null)
            mHandler.removeCallbacksAndMessages(null);
        doOnBackPressed();
    }

    /**
     * 秒表   定时
     */
    private void setDelaySecond() {
        // Ticks that arrive before binding or after teardown are ignored and not reposted, which
        // ends the loop.
        if (mHandler == null || mActivity == null || itemRunningTimeLimit == null) {
            return;
        }

        // Countdown finished: drop the pending tick and, if the final phase ran, close the screen
        // now. Nothing is reposted, so the loop stops here.
        if (limitTime <= 0) {
            // A count of zero or less at the start, for example an out_time_confirm of 0, stops
            // the loop without closing, because mSwing is still null.
            mHandler.removeMessages(MESSAGE_START_COUNT);
            if (mSwing != null) {
                backView();
            }
            return;
        }
        // Trace for a starting value of 12. Ticks 12 and 11 update the text line. At 10 the text
        // hides, and startAnimation shows the "10S" badge and posts the close for 10000 ms later.
        // Ticks 9 to 1 update the badge. When the count reaches 0 with mSwing set, backView runs,
        // unless the delayed close has already done so.
        if (limitTime > 0&&limitTime <= minLimit) {
            itemRunningTimeLimit.setVisibility(View.GONE);
            startAnimation(limitTime);
        } else{
            // Above the threshold the badge stays hidden and only the text line shows minutes and
            // seconds.
            itemTimer.setVisibility(View.GONE);
            // The text is refreshed only while the line is visible, which initOrderType arranges
            // only for status 2.
            if (itemRunningTimeLimit.getVisibility()==View.VISIBLE){
                itemRunningTimeLimit.setText(String.format(getString(R.string.limit_cancel_order_model), TimeUtils.secondTime2MinuteSecond(limitTime)));
            }
        }

        // Removing before sending keeps at most one tick queued, even when this is called directly
        // from startTimer or while a tick is already pending.
        mHandler.removeMessages(MESSAGE_START_COUNT);
        mHandler.sendEmptyMessageDelayed(MESSAGE_START_COUNT, 1000);
    }

    private void startAnimation(int showTime) {
        // The badge shows the seconds left with an S suffix, for example "7S".
        itemTimer.setText(showTime+"S");
        itemTimer.setVisibility(View.VISIBLE);

        // The swing animation and the close timer start once, on the first call. Later calls in
        // the final phase only update the badge text.
        if (mSwing==null){
            mSwing = new ButtonSwing();
            mSwing.duration(1000L).playOn(itemTimer);
            mHandler.sendEmptyMessageDelayed(MESSAGE_TO_BACK,minLimit*1000);
        }
    }

    private void startTimer() {
        L.d(TAG,"开启定时===>");
        if (curentOrder==null) {
            return;
        }

        // The order's confirm timeout becomes the starting count in seconds. The first
        // setDelaySecond call draws it and schedules the first tick.
        limitTime= curentOrder.getOut_time_confirm();

        setDelaySecond();
    }

    private void clickRight(){
        // The right button's action follows the same status codes as initOrderType. A status with
        // no case here, such as 15 or 0, does nothing.
        switch (orderType){
            case 2://待接单
                // Accepting and printing the make list both need a non-empty orderId. Printing
                // tips for status 6 sends orderId without that check.
                if (StringUtils.isNotEmpty(orderId)){
                    acceptOrder(orderId);
                }
                break;
            case 4://打印配餐单
                if (StringUtils.isNotEmpty(orderId)){
                    printMakeOrder(orderId);
                }
                break;
            case 5://开始配送
                ARouter.getInstance().build("/start/running/activity")
                        .withString("K_ORDER_ID",orderId)
                        .withSerializable("K_ORDER_TYPE",curentOrder)
                        .navigation();
                break;
            case 7:
            case 17:
            case 8://待完成
                ARouter.getInstance().build("/google/map/activity")
                        .withSerializable("K_ORDER_DATA",curentOrder)
                        .withInt("K_ORDER_TYPE",orderType)
                        .withString("K_ORDER_ID",orderId)
                        .navigation();
                break;
            case 6:
                printConsumer(orderId);
                break;
            case 30:
                ARouter.getInstance().build("/comment/detail/activity").withString("K_ORDER_ID",orderId).navigation();
                break;
        }
    }

    /**
     * 打印配餐单
     * @param oid
     */
    private void printMakeOrder(String oid){
        // The request body is a raw Map of form fields. The token from SPUtil is added to every
        // request in this class.
        Map map =new HashMap<>();
        map.put("order_id_show", oid);
        // The order_type "1" sent to printOrder selects this print. printWarnDish calls the same
        // endpoint with "5".
        map.put("order_type", "1");
        map.put("token", SPUtil.getToken());
        HttpUtil.sendRequest2(map, "printOrder", new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }
            @Override
            public void onNextSuccess(BaseObj<Object> model) {
                L.d("成功返回数据" + model.getData());
                // A response code of 1 or more counts as success; anything else shows the server's
                // message as the failure toast.
                if (model.getCode()>=1){
                    ToastUtils.showTipsSuccess(getString(R.string.print_make_list_success));
                    // Two events with code 10025 are posted, carrying 4 and 5, which match the
                    // status codes this screen handles for before and after this print.
                    EventBus.getDefault().post(new BaseEventbusBean<>(10025,4));
                    EventBus.getDefault().post(new BaseEventbusBean<>(10025,5));
                }else{
                    ToastUtils.showTipsFail(mActivity, model.getMsg());
                }
                // The screen closes after a response in both the success and the failure branch,
                // but stays open on a network error.
                doOnBackPressed();
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                onComplete();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 打印小票
     *
     * @param oid
     */
    private void printConsumer(String oid ) {
        Map map =new HashMap<>();
        map.put("dep_id", curentOrder.getDep_id());
        map.put("order_id_show", oid);
        map.put("token", SPUtil.getToken());
        HttpUtil.sendRequest2(map, "printconsumer", new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> model) {
                L.d("成功返回数据" + model.getData());
                if (model.getCode()>=1){
                    ToastUtils.showTipsSuccess(getString(R.string.print_tip_success));
                    // After the tips print succeeds, an invoice print is chained only when
                    // PayType.isMerchantBill() holds. A failed tips print never reaches the
                    // invoice.
                    if (PayType.isMerchantBill()){
                        printinvoice(oid);
                    }
                }else{
                    ToastUtils.showTipsFail(mActivity, model.getMsg());
                }
            }


            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                onComplete();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void printinvoice(String oid){
        Map map =new HashMap<>();
        map.put("dep_id", curentOrder.getDep_id());
        // The payType field carries the same display string that the pay-info row shows, not the
        // numeric pay_type.
        map.put("payType", PayType.getDlyPayTypeStr(curentOrder.getPay_type()));
        map.put("order_id_show", oid);
        map.put("token", SPUtil.getToken());
        HttpUtil.sendRequest2(map, "printinvoice", new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> model) {
                L.d("成功返回数据" + model.getData());
                if (model.getCode()>=1){
                    ToastUtils.showTipsSuccess(getString(R.string.print_invoice_success));
                }else{
                    ToastUtils.showTipsFail(mActivity, model.getMsg());
                }
            }


            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                onComplete();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 接单
     * @param oid
     */
    private void acceptOrder(String oid){
        Map map =new HashMap<>();
        map.put("order_id_show", oid);
        // rec_sts is fixed at "3" for an accept request.
        map.put("rec_sts", "3");
        map.put("token", SPUtil.getToken());
        HttpUtil.sendRequest2(map, "acceptOrder", new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> model) {
                L.d("成功返回数据" + model.getData());
                if (model.getCode()>=1){
                    ToastUtils.showTipsSuccess(getString(R.string.accept_success));
                    // The posted event carries the current orderType, which is 2 on this path
                    // because clickRight calls acceptOrder only for status 2. The screen then
                    // closes; on failure it stays open.
                    EventBus.getDefault().post(new BaseEventbusBean<>(10025,orderType));
                    doOnBackPressed();
                }else{
                    ToastUtils.showTipsFail(mActivity, model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                onComplete();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void clickLeft(){
        // The cancel route opens only when an order id is present. It receives the status code and
        // the order object.
        if (StringUtils.isNotEmpty(orderId)){
            ARouter.getInstance().build("/cancel/takeaway/order/activity").withInt("K_ORDER_TYPE",orderType).withSerializable("K_ORDER_ID",curentOrder).navigation();
        }
    }

    private void clickCenter(){
        showCustomWarningDishDialog();
    }

    /**
     * 显示自定义警告菜品弹框
     */
    private void showCustomWarningDishDialog() {
        // The dialog lists mCuiList for selection. Tapping outside does not close it, so the user
        // must choose sure or cancel.
        CustomWarningDishDialog customWarningDishDialog = new CustomWarningDishDialog(mActivity);
        customWarningDishDialog.setSureText(getString(R.string.sure));
        customWarningDishDialog.setCancelText(getString(R.string.cancel));
        customWarningDishDialog.setTitle(getString(R.string.warning_dish));
        customWarningDishDialog.setList(mCuiList);
        customWarningDishDialog.setCanceledOnTouchOutside(false);
        customWarningDishDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                // Sure sends the print for whatever beans are selected. Cancel does nothing, so
                // selections stay on the beans and reappear the next time the dialog opens.
                printWarnDish();
            }

            @Override
            public void onClickCancel() {

            }
        });
        customWarningDishDialog.show();
    }

    private void printWarnDish(){
        StringBuilder  idArr = new StringBuilder();

        // Selected cart ids are joined with commas and no leading separator. If items with ids 12
        // and 15 are selected, the value is "12,15".
        for (DishBean d :mCuiList) {
            if (d.isSelected()){
                if (StringUtils.isNotEmpty(idArr.toString())){
                    idArr.append(",");
                }
                idArr.append(d.getDish_id_cart());
            }
        }

        // With nothing selected, only a warning toast appears and no request is sent.
        if (StringUtils.isEmpty(idArr.toString())){
            ToastUtils.showTipsWarning(getString(R.string.please_choose_dish));
            return ;
        }

        Map map =new HashMap<>();
        // This request uses the order's own order_id_show instead of the orderId extra that the
        // other requests send.
        map.put("order_id_show", curentOrder.getOrder_id_show());
        map.put("order_type", "5");
        map.put("dish_id_cart", idArr);
        map.put("token", SPUtil.getToken());
        HttpUtil.sendRequest2(map, "printOrder", new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }
            @Override
            public void onNextSuccess(BaseObj<Object> model) {
                L.d("成功返回数据" + model.getData());
                if (model.getCode()>=1){
                    ToastUtils.showTipsSuccess(getString(R.string.print_warn_dish_success));
                }else{
                    ToastUtils.showTipsFail(mActivity, model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                onComplete();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
