/*
 * Runs the cashier's receivable screen for one table's order. It loads the order detail from the
 * server and shows dish totals, promotions, service charge, SST and the amount due. The user can
 * attach a member and apply member, order-wide, reduction, coupon, points and dish promotions,
 * then move on to choose a payment type. Every change goes to the server through HttpUtil, and
 * most success handlers post an EventBus event of type 10006, which onEvent turns into a fresh
 * getOrderDetail. Every rebuild runs initOrderDiscount, initVip and then initData against the
 * single mOrderDetailResponse, so the toggles, member panel and totals always come from the same
 * response.
 */
package com.alvolio.waiter.activity.order.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.OrderDiscountAdapter;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.base.bean.AppResultEnums;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcListActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.interfaces.CustomDaZheDialogListener;
import com.alvolio.waiter.interfaces.CustomHeQuanDetailDialogListener;
import com.alvolio.waiter.interfaces.CustomHeQuanDialogListener;
import com.alvolio.waiter.interfaces.CustomJianJiaDialogListener;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.CustomScoreDiscountDialogListener;
import com.alvolio.waiter.interfaces.CustomSelectDiscountDishDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.interfaces.RoleEnums;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.CouponCodeRequest;
import com.alvolio.waiter.net.request.ParamRequest;
import com.alvolio.waiter.net.request.SearchVipRequest;
import com.alvolio.waiter.net.response.AllDiscountItemBean;
import com.alvolio.waiter.net.response.BussinessResponse;
import com.alvolio.waiter.net.response.CouponCodeResponse;
import com.alvolio.waiter.net.response.DiscountItemBean;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.net.response.PromotionBean;
import com.alvolio.waiter.net.response.PromotionPageBean;
import com.alvolio.waiter.net.response.VipInfoResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.HiddenAnimUtils;
import com.alvolio.waiter.util.KeyboardUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomDaZheDialog;
import com.alvolio.waiter.widget.CustomHeXiaoQuanDetailDialog;
import com.alvolio.waiter.widget.CustomHeXiaoQuanDialog;
import com.alvolio.waiter.widget.CustomJianJiaDialog;
import com.alvolio.waiter.widget.CustomScoreDiscountDialog;
import com.alvolio.waiter.widget.CustomSelectDiscountDishDialog;
import com.alvolio.waiter.widget.CustomTipsDialog;
import com.alvolio.waiter.widget.ItemOrderDetailView;
import com.alvolio.waiter.widget.VipStyleView;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 应收
 */
@Route(path = "/receivable/money/activity")
public class ReceivableMoneyActivity extends BaseVcListActivity implements EasyPermissions.PermissionCallbacks {
	
	/**
	 * Member detail panel. showVipDetail slides it in and out, and getViewHeight measures its
	 * natural height, which drives that animation.
	 */
	@BindView(R.id.ll_account_detail)
    LinearLayout llAccountDetail;
	
	/**
	 * Lists one row per order promotion. Its adapter shares the totalDiscountList instance, so
	 * initTotalDiscount refills that same list in place.
	 */
	@BindView(R.id.item_recycle_total_offer)
    RecyclerView mRecycleTotalOffer;
	
	@BindView(R.id.item_account_name)
    TextView   itemAccountName;
	
	@BindView(R.id.item_account_type)
	TextView  itemAccountType;
	
	@BindView(R.id.item_account_phone)
    TextView   itemAccountPhone;
	
	@BindView(R.id.item_account_discount)
    TextView   itemAccountDiscount;
	
	/**
	 * Order-wide discount toggle. initOrderDiscount sets its chosen state from full_dis_rate_flag,
	 * and checkOrderIsPay refuses a reduction while it is chosen.
	 */
	@BindView(R.id.item_all_discount)
    VipStyleView  itemAllDiscount;
	
	/**
	 * Manual reduction toggle. It is chosen whenever the order's reduce amount is above zero, and
	 * while it is chosen the order-wide discount is refused.
	 */
	@BindView(R.id.item_personal_reduce)
    VipStyleView  itemPersonalReduce;
	
	/**
	 * Coupon toggle, chosen when the order carries a taken coupon with a non-empty code.
	 */
	@BindView(R.id.item_hexiaoquan)
    VipStyleView  itemHexiaoquan;
	
	/**
	 * Container for the three member options; each option's enabled and chosen state is set in
	 * initDiscount, initVip and initVipInfo.
	 */
	@BindView(R.id.discount_radio_group)
    LinearLayout  discountRadioGroup;
	/**
	 * Member standard discount; a click sets it when selectDiscount is not 1 and cancels it when
	 * it is.
	 */
	@BindView(R.id.discount_radio_1)
    VipStyleView  discountRadio1;
	/**
	 * Member-only order-wide discount, sent through cancelOrSetCurentDiscount with discount_type
	 * "1".
	 */
	@BindView(R.id.discount_radio_2)
    VipStyleView  discountRadio2;
	/**
	 * Points deduction option; it is enabled only while the current member has more than zero
	 * points.
	 */
	@BindView(R.id.discount_radio_3)
	VipStyleView  discountRadio3;
	
	@BindView(R.id.item_dish_total_amount)
    ItemOrderDetailView  itemDishTotalAmount;
	
	@BindView(R.id.item_dish_discount_title)
    TextView   itemDishDiscountTitle;
	
	/**
	 * On-sale dish promotion, toggled by setDiscountType1.
	 */
	@BindView(R.id.discount_1)
    VipStyleView   discount1;
	
	/**
	 * Buy-give dish promotion; a click opens the dish selection dialog with discountType 1.
	 */
	@BindView(R.id.discount_2)
    VipStyleView   discount2;
	
	/**
	 * Second-item dish promotion; a click opens the dish selection dialog with discountType 2.
	 */
	@BindView(R.id.discount_3)
    VipStyleView   discount3;

	/**
	 * Shows the combined order and dish discount, and only while at least one promotion row
	 * exists.
	 */
	@BindView(R.id.item_total_offer)
    ItemOrderDetailView   itemTotalOffer;
	
	@BindView(R.id.item_service_price)
    ItemOrderDetailView   itemServicePrice;
	
	@BindView(R.id.item_sst_price)
    ItemOrderDetailView   itemSstPrice;

	
	@BindView(R.id.item_total_price)
	 TextView   itemTotalPrice;
	
	@BindView(R.id.et_search)
	 EditText  etSearch;
	
	  @BindView(R.id.item_member_logo)
	  ImageView itemMemberLogo;
	  @BindView(R.id.item_member_title)
	  TextView  itemMemberTitle;
	  
	  @BindView(R.id.iv_close)
	  ImageView  ivClose;
	  
	  @BindView(R.id.btn_search)
	  QMUIRoundButton  btnSearch;
	  
	  @BindView(R.id.topbar)
      QMUITopBarLayout mTopBar;
	  
	  @BindView(R.id.item_layout)
	  QMUILinearLayout   itemLayout ;
	  
	  @BindView(R.id.item_layout_center)
	  QMUILinearLayout   itemLayoutCenter ;
      
      @BindView(R.id.item_has_pay_amount)
      TextView   itemHasPayAmount;
      
      @BindView(R.id.item_still_pay_amount)
      TextView   itemStillPayAmount;
      
      @BindView(R.id.ll_still_pay)
      LinearLayout   llStillPay;
      
      @BindView(R.id.ll_huiyuan)
      LinearLayout   llHuiyuan;
      
      @BindView(R.id.ll_order_discount)
      LinearLayout   llOrderDiscount;
      
      @BindView(R.id.ll_bottom_title_menu)
      LinearLayout   llBottomTitleMenu;
      
      @BindView(R.id.ll_dish_discount)
      LinearLayout   llDishDiscount;
      
      @BindView(R.id.item_receive_money)
      TextView   itemReceiveMoney;


    /**
     * Dish promotion state rendered by initPromotion. It comes from the order detail, or straight
     * from the dish selection dialog's callback.
     */
    private PromotionPageBean promotionPageBean;

    /**
     * Temporarily holds a MeasureSpec, then the measured height of llAccountDetail used by the
     * slide animation.
     */
    private int height =0;
	 private int width = 0;
	 
	 /**
	  * Holds the most recently opened coupon detail dialog; each scan or typed code replaces it.
	  */
	 private CustomHeXiaoQuanDetailDialog mCustomHeXiaoQuanDetailDialog =null;
	 
	 /**
	  * Table taken from the launching intent. getOrderDetail, cancelOrSetCurentDiscount and
	  * dingdanJianjia read its table id without a null check.
	  */
	 private Tables mCurentTables = null;
	 /**
	  * Latest order detail. It is replaced by getOrderDetail, by the 10039 event, and by the
	  * changeMemberInfo and setMemberDiscount responses.
	  */
	 private OrderDetailResponse mOrderDetailResponse = null;
	 
	 /**
	  * Phone of the attached member. It is sent with points deductions and passed to the payment
	  * screen, and it is cleared when the search box empties or the panel hides.
	  */
	 private String  curentVipNum = "";
	 /**
	  * Set from the order's discount_set in initVip, and sent back as the flag of every
	  * getOrderDetail request.
	  */
	 private int selectDiscount = 0;//0--无折扣;1--会员标准折扣 2--基本整单;3--折扣菜;4--单品整单
	
	 private int selectScoreDiscount = 0;//0--无;1--积分
	
	 /**
	  * Trimmed search text, read when a member search is triggered.
	  */
	 private String kword = "";
	 private OrderDiscountAdapter mTotalDiscountAdapter = null;
	
	 private List<DiscountItemBean> totalDiscountList = new ArrayList<DiscountItemBean>();
	private float curentVipDiscount = 0;
	private int curentScore = -1;//-1表示从未输入过
	private int oneChange = 100;//抵扣1元所需积分
	/**
	 * Points cap computed from business settings and the discounted order amount; it is recomputed
	 * before each use.
	 */
	private int maxScore = 0;
	/**
	 * Member's point balance from initVipInfo; it enables the points option and bounds the points
	 * dialog.
	 */
	private int totalScore = 0;
	private float maxRate = 0;//积分抵扣不能超过订单金额的百分比
	
	private String memberName = "";//会员名称
	private String memberPhone = "";//会员电话
	private String memberGrade = "";//会员等级
	private String memberGradeName = "";//会员等级名称
	/**
	 * Member card balance, passed to the payment screen as memberAmount.
	 */
	private float  memberAmount = 0f;//会员卡余额
	
	/**
	 * Order-wide discount presets fetched by getDiscountList; it stays empty when the role lacks
	 * the discount permission.
	 */
	private List<AllDiscountItemBean> mDiscountList = new ArrayList<>();
	/**
	 * Holds one entry built in initVip from the order's member rate. It is offered by the
	 * member-only discount dialog and read by the member order-wide option.
	 */
	private List<AllDiscountItemBean> mMemberDiscountList = new ArrayList<>();
	/**
	 * List handed to the discount dialog. It is rebuilt on each opening, and the all-discount
	 * variant appends a custom entry with id -1.
	 */
	private List<AllDiscountItemBean> mDialogDiscountList =new ArrayList<>();
	/**
	 * Selects the dish promotion for setSelectDiscountDish: 1 sends buy_give and any other value
	 * sends xoff2nd.
	 */
	private int discountType =0;
	private VipStyleView  curentVipStyleView = null;
	/**
	 * Cached member lookup. searchVip reuses it instead of querying the server, every edit of the
	 * search box clears it, and initVip rebuilds it from the order.
	 */
	private VipInfoResponse mVipInfoResponse = null;
	
	/**
	 * Only mode "2" combined with a non-empty order_id_show adds the queue number and mode to the
	 * order detail request.
	 */
	private String code_mode = "1";//1：代表桌号模式，2：代表手动输入获取取餐号
	private String order_id_show = "";//前台显示的序列号
	/**
	 * Amounts of the discount, reduce and coupon promotions, captured by initTotalDiscount. They
	 * are subtracted from should_pay when the points cap is computed.
	 */
	private float discountMoney =0;
	private float reduceMoney  =0;
	private float couponMoney  =0;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_receivable_money;
	}

	@Override
	protected String getCurentPageName() {
		return null;
	}

	/**
	 * Sets up the back button and title, and reads the selected table from the intent. The table
	 * is also stored in SPUtil, where setDiscountType1 and setSelectDiscountDish read it back.
	 */
	@Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	ReceivableMoneyActivity.this.doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.receive_money));
        
       
        mCurentTables = (Tables) getIntent().getSerializableExtra("K_SELECT_TABLE");
        if(mCurentTables!=null){
        	// A table without code mode keeps the default "1", so getOrderDetail does not send the
        	// queue number.
        	code_mode = mCurentTables.getCode_mode();
        	order_id_show = mCurentTables.getOrder_id_show();
        	SPUtil.setCurentTabble(mActivity, mCurentTables);
        }
    }
	
	@Override
    protected void initView() {
		// regEvent is a base-class field. It is set before super.initView() so it already holds
		// true while the base setup runs.
		regEvent = true;
        super .initView();
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);
        itemLayoutCenter.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);
        // Everything starts enabled; changeUIAbled disables it later once the loaded order shows
        // the split member-card payment.
        updateUIAbled(true);
        
        initRecycleView();
        initEtSearch();
        // Measured before the first show or hide so showVipDetail has a height to animate with.
        getViewHeight();
		// First load of the order; all member and discount widgets are filled from its response.
		getOrderDetail();
		initAuthPage();
        
	}

    /**
     * Enables or disables every member, member-discount, dish-promotion and order-discount control
     * at once. A null itemMemberLogo means the views are not bound, so nothing is touched.
     */
    private void updateUIAbled(boolean isAble){
        if(itemMemberLogo==null){
            return;
        }
        itemMemberLogo.setEnabled(isAble);
        itemMemberTitle.setEnabled(isAble);
        etSearch.setEnabled(isAble);
        ivClose.setEnabled(isAble);
        btnSearch.setEnabled(isAble);

        itemAccountName.setEnabled(isAble);
        itemAccountType.setEnabled(isAble);
        itemAccountPhone.setEnabled(isAble);
        itemAccountDiscount.setEnabled(isAble);

        discountRadio1.setEnabled(isAble);
        discountRadio2.setEnabled(isAble);
        discountRadio3.setEnabled(isAble);

        discount1.setEnabled(isAble);
        discount2.setEnabled(isAble);
        discount3.setEnabled(isAble);

        itemAllDiscount.setEnabled(isAble);
        itemPersonalReduce.setEnabled(isAble);
        itemHexiaoquan.setEnabled(isAble);

    }

    /**
     * 会员卡已支付部分金额时禁止修改会员与优惠
     */
    private void changeUIAbled(){
        // Only ever disables. Re-enabling happens solely in initView, so once an order meets the
        // condition below the controls stay off for the life of the screen.
        if(mOrderDetailResponse ==null){
            return;
        }
        if((mOrderDetailResponse.getPay_type()==36) && mOrderDetailResponse.getPay_type2()==-1){
            updateUIAbled(false);
        }
    }

	
	/**
	 * Nested scrolling is off so the list scrolls with its scrolling parent instead of on its own.
	 */
	private void initRecycleView(){
        mTotalDiscountAdapter = new OrderDiscountAdapter(mActivity, totalDiscountList);
        mRecycleTotalOffer.setNestedScrollingEnabled(false);
        mRecycleTotalOffer.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecycleTotalOffer.setAdapter(mTotalDiscountAdapter);
	}
	
	/**
	 * Shows the member and order-discount sections according to the logged-in role's permissions.
	 */
	private void initAuthPage(){
        //是否显示会员卡折扣===登录角色必须拥有订单收银会员优惠的权限
        boolean isShow = SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_MEMBER_PROMOTION.getKey());
        llHuiyuan.setVisibility(isShow?View.VISIBLE:View.GONE);
        
        //是否显示优惠
        boolean isShow2 = SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_DISCOUNT_PROMOTION.getKey());
        llOrderDiscount.setVisibility(isShow2?View.VISIBLE:View.GONE);
        
        //有优惠权限时获取折扣列表
        if(SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_DISCOUNT_PROMOTION.getKey())){
        	 getDiscountList();
        }
	}
	
	
	/**
	 * 表示哪种折扣有效
	 */
	private void initDiscount(String discountRate){
		switch (selectDiscount) {
		// State 4: neither radio is chosen, but radio 2 can be clicked to apply the member-only
		// rate, unless an order-wide discount is already chosen.
		case 4:
            discountRadio1.choose(false);
            discountRadio2.choose(false);
            
            discountRadio1.setEnabled(false);
            discountRadio2.setEnabled(true);
            
            itemAccountDiscount.setText(discountRate);
            
            if(itemAllDiscount!=null && itemAllDiscount.isClick()){
            	discountRadio2.setEnabled(false);
            }
			break;
		// State 3: radio 1 stays clickable while radio 2 is locked, and the label shows the member
		// price text instead of a rate.
		case 3:
            discountRadio1.choose(false);
            discountRadio2.choose(false);
            
            discountRadio1.setEnabled(true);
            discountRadio2.setEnabled(false);
            
            itemAccountDiscount.setText(getString(R.string.discount_dish_member_price));
			
			break;
		case 2:
          
            discountRadio1.choose(false);
            discountRadio2.choose(true);
            
            discountRadio1.setEnabled(false);
            discountRadio2.setEnabled(true);
            itemAccountDiscount.setText(discountRate);
			
			break;
		case 1:
            discountRadio1.choose(true);
            discountRadio2.choose(false);
            
            discountRadio1.setEnabled(true);
            discountRadio2.setEnabled(false);
            itemAccountDiscount.setText(getString(R.string.discount_dish_member_price));
			
			break;
		case 0:
            //不选择
            discountRadio1.choose(false);
            discountRadio2.choose(false);
            
            discountRadio1.setEnabled(false);
            discountRadio2.setEnabled(false);
            
            itemAccountDiscount.setText(getString(R.string.no_discount));
			break;

		default:
			break;
		}
	}
	
	

	
	@Override
    public void loadListData(SmartRefreshLayout refreshLayout, int pageindex, int pagesize) {
	
		getOrderDetail();
    }
	
	
	/**
	 * Fetches the order for the current table and rebuilds the screen from it. The current
	 * selectDiscount is sent as a string flag, e.g. 2 becomes "2".
	 */
	private void getOrderDetail(){
		ParamRequest mParamRequest = new ParamRequest(mCurentTables.getTable_id());
		mParamRequest.setFlag(""+selectDiscount);
		
        if(code_mode.equals("2") && StringUtils.isNotEmpty(order_id_show)){
            mParamRequest.setStr_param(order_id_show);
            mParamRequest.setCode_mode(code_mode);
        }
		
		// HttpUtil builds the observable from the ApiService call picked in selectM; nothing is
		// sent until subscribeWith below.
		Observable mHttpResultObservable = HttpUtil.sendRequest(new HttpUtil.MethodSelect<OrderDetailResponse>() {
            @Override
            public Observable<BaseObj<OrderDetailResponse>> selectM(ApiService service) {
                return service.getOrderDetail(mParamRequest);
            }
        });
        mHttpResultObservable.subscribeWith(new BaseVpObserver<BaseObj<OrderDetailResponse>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<OrderDetailResponse> respData) {
                L.d("成功返回数据" + respData.getData());
                // Only code 1 counts as success here; any other code shows the server message and
                // leaves the previous order in place.
                if (respData.getCode() == 1) {
                	mOrderDetailResponse = respData.getData();
                	if(mOrderDetailResponse!=null){
                		// initVip must run before initData, because initData ends in
                		// changeUIAbled, which has to be the last step so its disabling is not
                		// overwritten.
                		initOrderDiscount();
                		initVip();
                		initData();
                	}
                } else{
                	ToastUtils.showTipsFail(mActivity, respData.getMsg());
                }
            }



            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // onComplete is not called after an error by RxJava itself, so it is called here
                // to hide the progress HUD.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
	}
	
	/**
	 * Fills the totals section from mOrderDetailResponse and hides nothing else. It returns early
	 * when the activity or views are gone.
	 */
	private void initData(){
		if (mActivity == null || itemDishTotalAmount==null) {
			return;
		}
		if(mOrderDetailResponse==null){
			return;
		}
        //保存取餐号
        MainApplication.setQueue_num(mOrderDetailResponse.getQueue_num());

        //菜品原价
		itemDishTotalAmount.setValue(StringUtils.formatMoneyNoPreWithRegx(mOrderDetailResponse.getDish_original_total_price()));

		// Must run before the visibility check below, because it refills totalDiscountList.
		initTotalDiscount();
		
		// Order-level off plus dish promotion amounts. Example: 5 off plus 3.5 of dish promotions
		// shows "-" followed by 8.5 formatted as money.
		float  totalDiscountMoney = mOrderDetailResponse.getTotal_off()+ mOrderDetailResponse.getTotal_dish_pmt_price();
		if(totalDiscountList.size()>0){
			itemTotalOffer.setVisibility(View.VISIBLE);
            itemTotalOffer.setValue("-"+StringUtils.formatMoneyNoPreWithRegx(totalDiscountMoney));
		}else{
			itemTotalOffer.setVisibility(View.GONE);
		}
		
		//SST设置
        itemSstPrice.setTitle(String.format(getString(R.string.sst_model), mOrderDetailResponse.getTaxes_rate()));
        itemSstPrice.setValue(StringUtils.formatMoneyNoPreWithRegx(mOrderDetailResponse.getSst_price()));

        //服务费率
        if (!StringUtils.getStringText(mOrderDetailResponse.getTake_out_service_charge()).equals("1") && StringUtils.isNotEmpty(mOrderDetailResponse.getCost_rate()) && Float.valueOf(mOrderDetailResponse.getCost_rate())>0 && mOrderDetailResponse.getTotal_take_price()>0) {
            itemServicePrice.setTitle(String.format(getString(R.string.service_model2), mOrderDetailResponse.getCost_rate(),StringUtils.formatMoneyNoPreWithRegx(mOrderDetailResponse.getTotal_take_price()),getString(R.string.no_service_for_take_out)));
        }else{
            itemServicePrice.setTitle(String.format(getString(R.string.service_model), mOrderDetailResponse.getCost_rate()));
        }
        itemServicePrice.setValue(StringUtils.formatMoneyNoPre(Float.valueOf(mOrderDetailResponse.getServer_price())));

		//总价
        itemTotalPrice.setText(StringUtils.formatMoneyNoPreWithRegx(mOrderDetailResponse.getIs_pay().floatValue()));


        //已支付/应支付
        if((mOrderDetailResponse.getPay_type()==36) && mOrderDetailResponse.getPay_type2()==-1){
            llStillPay.setVisibility(View.VISIBLE);
            itemHasPayAmount.setText(String.format("%s (%s)",StringUtils.formatMoneyNoPreWithRegx(mOrderDetailResponse.getPay_type_amount()),getString(R.string.pay_member_card)));
            itemStillPayAmount.setText(StringUtils.formatMoneyNoPreWithRegx(mOrderDetailResponse.getStill_pay()));
        }else{
            llStillPay.setVisibility(View.GONE);
        }

        promotionPageBean = mOrderDetailResponse.getPmt_page_bean();
		initPromotion();
		// Called last so that disabling controls for the split-payment case overrides the
		// setEnabled(true) calls made by initPromotion.
		changeUIAbled();
	}

	/**
	 * 展示整单折扣、减价、核销券状况
	 */
	private void initOrderDiscount(){
        if (mActivity == null || itemAllDiscount == null || itemPersonalReduce == null || itemHexiaoquan == null) {
            return;
        }
        itemAllDiscount.choose((StringUtils.isEmpty(mOrderDetailResponse.getFull_dis_rate_flag()) || mOrderDetailResponse.getFull_dis_rate_flag().equals("1"))?false:true);
        itemPersonalReduce.choose((mOrderDetailResponse.getReduce()>0)?true:false);
        itemHexiaoquan.choose((mOrderDetailResponse.getTaken_coupon()!=null && StringUtils.isNotEmpty(mOrderDetailResponse.getTaken_coupon().getCoupon_code()))?true:false);
	}


	//菜品优惠设置
	private void initPromotion(){
        int showCount = 0;
        int checkCount = 0;
        if (promotionPageBean != null) {
            // On-sale appears when its status string is present at all. It counts as applied only
            // when the status is "1".
            if (StringUtils.isNotEmpty(promotionPageBean.getOn_sale_status())) {
                discount1.setEnabled(true);
                discount1.setVisibility(View.VISIBLE);
                if (promotionPageBean.getOn_sale_status().equals("1")) {
                    discount1.choose(true);
                    showCount++;
                    checkCount++;
                } else {
                    discount1.choose(false);
                    showCount++;
                }
            } else {
                discount1.setEnabled(false);
                discount1.setVisibility(View.GONE);
            }

            if (promotionPageBean.getGive_total_pmt() > 0) {
                showCount++;
                discount2.setEnabled(true);
                discount2.setVisibility(View.VISIBLE);
                if (promotionPageBean.getGive_have_pmt() > 0) {
                    discount2.choose(true);
                    checkCount++;
                } else {
                    discount2.choose(false);
                }
            } else {
                discount2.setEnabled(false);
                discount2.setVisibility(View.GONE);
            }

            if (promotionPageBean.getX_off2nd_total_pmt() > 0) {
                showCount++;
                discount3.setEnabled(true);
                discount3.setVisibility(View.VISIBLE);
                if (promotionPageBean.getX_off2nd_have_pmt() > 0) {
                    discount3.choose(true);
                    checkCount++;
                } else {
                    discount3.choose(false);
                }
            } else {
                discount3.setEnabled(false);
                discount3.setVisibility(View.GONE);
            }
        }



        if (itemDishDiscountTitle != null) {
        	String discountHeadTitle = "";
        	// The English format string takes the applied count first, so the arguments are
        	// swapped for the "en" locale.
        	if(SPUtil.getLocaleStr().equals("en")){
        		discountHeadTitle = String.format(mActivity.getString(R.string.header_sub_title_model), checkCount, showCount);
        	}else{
        		discountHeadTitle = String.format(mActivity.getString(R.string.header_sub_title_model), showCount, checkCount);
        	}
            itemDishDiscountTitle.setText(discountHeadTitle);
        }
        // Hides the whole dish promotion block when no promotion was shown.
        showHideChangeDiscount(showCount > 0);
    }
	
	 /** 是否含有菜品折扣
	 *
	 */
	private void showHideChangeDiscount(boolean isShow){
        if (llDishDiscount == null) {
            return;
        }

        if (isShow) {
            llDishDiscount.setVisibility(View.VISIBLE);
        } else {
            llDishDiscount.setVisibility(View.GONE);
        }
    }

	/**
     * 获取订单优惠列表，并记录折扣、减价、券的金额
     */
    private void initTotalDiscount() {
    	totalDiscountList.clear();
    	// Reset first so an order without one of these promotions does not keep the previous
    	// response's amount.
    	discountMoney=0f;
    	reduceMoney=0f;
    	couponMoney=0f;
       
        if (mOrderDetailResponse!=null && mOrderDetailResponse.getPromotions()!=null && mOrderDetailResponse.getPromotions().size()>0) {
        	for(PromotionBean item:mOrderDetailResponse.getPromotions()){
        		String  pmtName = item.getPmt_name();
                String title ;
                title = String.format("· %s",StringUtils.getPromotionsTitle(mActivity,pmtName));
                String note = item.getNote();
                float pmt_price = item.getPmt_price();
                if(pmtName.equals("discount")){
                	discountMoney = pmt_price;
                	// For the discount row, the server note is replaced by a note StringUtils
                	// builds from the whole promotion item.
                	note = StringUtils.getDiscountNote(mActivity,item);
                }else if(pmtName.equals("reduce")){
                	reduceMoney = pmt_price;
                }else if(pmtName.equals("coupon")){
                	couponMoney = pmt_price;
                }
                if(StringUtils.isNotEmpty(note)){
                    title = String.format("%s（%s）", title,note);
                }
                String value = StringUtils.formatMoneyNoPreWithRegx(pmt_price);
                // Only positive amounts get the minus sign; zero or negative amounts are shown as
                // formatted.
                if(pmt_price > 0){
                    value = "-" + value;
                }
                totalDiscountList.add(new DiscountItemBean(title,value));
        	}
        }
        if(mTotalDiscountAdapter!=null){
        	mTotalDiscountAdapter.notifyDataSetChanged();
        }
    }
    
	/**
	 * Event 10006 refetches the order. Event 10039 carries an order that is used directly. Event
	 * 10029 carries an order_id_show and triggers a refetch only when it matches the current
	 * order.
	 */
	@Override
	protected void onEvent(BaseEventbusBean baseEventbusBean) {
		super.onEvent(baseEventbusBean);
		int eventType= baseEventbusBean.getType();
		if(10006 == eventType){
			getOrderDetail();
		}else if(10039 == eventType){
			mOrderDetailResponse = (OrderDetailResponse) baseEventbusBean.getObj();
			if(mOrderDetailResponse!=null){
                initOrderDiscount();
                initVip();
				initData();
			}
		}else if(10029 == eventType){
			Object obj = baseEventbusBean.getObj();
			if(obj!=null){
                String orderId = (String) obj;
                if(StringUtils.isNotEmpty(orderId)&&mOrderDetailResponse!=null){
                    String curentOrderId = mOrderDetailResponse.getOrder_id_show();
                    if(curentOrderId.equals(orderId)){
                    	getOrderDetail();
                    }
                }
        }
    }
	}
	
	/**
	 * Measures with UNSPECIFIED specs so the panel's natural height is known even while it is
	 * GONE; width keeps only the spec.
	 */
	private void getViewHeight(){
		width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	    llAccountDetail.measure(width, height);
	    height = llAccountDetail.getMeasuredHeight();
	}
	
	 /**
	  * Reacts to every edit of the member search box; only afterTextChanged does work.
	  */
	 private void initEtSearch(){
		 etSearch.addTextChangedListener(new TextWatcher() {
	            public void onTextChanged(CharSequence s, int start, int before, int count) {

	            }

	            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	            }

	            public void afterTextChanged(Editable s) {
                    // Any edit drops the cached member, so the next search queries the server for
                    // the new text.
                    mVipInfoResponse =null;
	            	if(s.length()>0){
	            		ivClose.setVisibility(View.VISIBLE);
	            	}else{
	            		ivClose.setVisibility(View.GONE);
	            	}
	            	// Emptying the box detaches the member. The selections are reset, the order's
	            	// member is cleared on the server with empty fields and "0" points, and the
	            	// panel is hidden.
	            	if(s.length()==0){
	            		selectDiscount=0;
	            		selectScoreDiscount = 0;
	            		curentVipNum = "";
                        mVipInfoResponse =null;
	            		discountRadio3.choose(selectScoreDiscount==1?true:false);
						changeMemberInfo(curentVipNum,"","","","0");
	            		showVipDetail(false);
	            	}
	            }
	        });
	 }
	
	/**
	 * The keyboard's search action hides the keyboard and, with a non-empty keyword, clicks
	 * btnSearch. The search then goes through onViewClicked's double-click guard and
	 * checkOrderIsPay.
	 */
	@Override
	protected void initEditorActionListener() {
		//通过回车键搜索
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    kword = etSearch.getText().toString().trim();
            		if (StringUtils.isEmpty(kword)) {
            			ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.enter_vip_num));
                        // Returning true consumes the action even for an empty keyword, so the
                        // editor takes no default action.
                        return true;
            		}
                    btnSearch.performClick();
                    return true;
				}
	            return false;
				
			}
		});
	}

	/**
	 * 展示积分抵扣弹框
	 */
	private void showCustomScoreDiscountDialog() {
        if(mOrderDetailResponse==null){
            return ;
        }
        if(StringUtils.isNotEmpty(mOrderDetailResponse.getMember_point_used())){
            curentScore = Integer.valueOf(mOrderDetailResponse.getMember_point_used());
        }else{
            curentScore = -1;
        }
        BussinessResponse mBussinessResponse = SPUtil.getBussinessInfo();
        if(mBussinessResponse==null){
            return ;
        }
        String deduct_one_coin_points = mBussinessResponse.getDeduct_one_coin_points();
        // Missing settings keep whatever oneChange and maxRate already hold, 100 and 0 at first,
        // so with no rate configured the cap is 0.
        if (StringUtils.isNotEmpty(deduct_one_coin_points)) {
            oneChange = Integer.valueOf(deduct_one_coin_points);
        }
        String withdrawal_not_more_than_order = mBussinessResponse.getWithdrawal_not_more_than_order();
        if(StringUtils.isNotEmpty(withdrawal_not_more_than_order)){
            maxRate  = Float.parseFloat(withdrawal_not_more_than_order);
        }
        float orderMoney=mOrderDetailResponse.getShould_pay()-discountMoney-reduceMoney-couponMoney;
        // The cap is maxRate percent of the discounted amount, turned into points and cut to whole
        // money units. Example: should_pay 100.4 less 20 of promotions is 80.4; with maxRate 50
        // and oneChange 100, 40.2 truncates to 40, giving 4000 points.
        int dMaxScore = (int)(maxRate/100*orderMoney*oneChange/oneChange)*oneChange;
        maxScore = dMaxScore;

        CustomScoreDiscountDialog mCustomScoreDiscountDialog = new CustomScoreDiscountDialog(mActivity);
        mCustomScoreDiscountDialog.setCanceledOnTouchOutside(false);
        mCustomScoreDiscountDialog.setCurentScore(curentScore);
        mCustomScoreDiscountDialog.setTotalScore(totalScore);
        mCustomScoreDiscountDialog.setMaxScore(maxScore);
        mCustomScoreDiscountDialog.setOneScoreChange(oneChange);
        mCustomScoreDiscountDialog.setMaxRate(maxRate);
        mCustomScoreDiscountDialog.setCustomScoreDiscountDialogListener(new CustomScoreDiscountDialogListener() {
			
			@Override
			public void onClickSure(int score,int oneScoreChange,int totalScore,int maxScore) {
                if(score<0){
                }else if(score>totalScore){
					 curentScore = totalScore;
					 showDialog(getString(R.string.no_more_than_totalscore));
					 return;
				 }else if(score>maxScore){
					 curentScore = maxScore;
					 showDialog(getString(R.string.no_more_than_maxscore));
					 return;
				 }else if(oneScoreChange>0 && score%oneScoreChange!=0){
					 curentScore = (score/oneScoreChange)*oneScoreChange;
					 showDialog(getString(R.string.input_discount_score_by_onescorechange));
					 return;
				 }
                curentScore = score;
				memberScoreDiscount();
			}
			
			@Override
			public void onClickCancel() {
				
			} 
		});
		mCustomScoreDiscountDialog.show();
	
	}
	
	

	/**
	 * @param isMemberOnly   true--会员优惠  false--全单折扣
	 */
	private void showCustomDaZheDialog(String curentDiscountReason,int currentDiscount,boolean isMemberOnly){
        String curentDiscountId = mOrderDetailResponse.getDiscount_id();
        CustomDaZheDialog mCustomDaZheDialog = new CustomDaZheDialog(mActivity);
		mCustomDaZheDialog.setCanceledOnTouchOutside(false);
		mCustomDaZheDialog.setReason(curentDiscountReason);
		mCustomDaZheDialog.setCurentDiscount(currentDiscount);
		mCustomDaZheDialog.setMemberOnly(isMemberOnly);
		if(isMemberOnly){
			mCustomDaZheDialog.setTitle(getString(R.string.all_discount_member_only));
			// With no member entry the dialog receives neither a list nor a checked index.
			if(mMemberDiscountList.size()>0){
				mDialogDiscountList.clear();
				mDialogDiscountList.addAll(mMemberDiscountList);
                int checkIndex = 0;
                if(!StringUtils.isEmpty(curentDiscountId)&&!curentDiscountId.equals("cancel")){
                    for(int i = 0;i<mDialogDiscountList.size();i++){
                        String discountidItem = String.valueOf(mDialogDiscountList.get(i).getId());
                        if(discountidItem.equals(curentDiscountId)){
                            checkIndex = i;
                            break;
                        }
                    }
                }
				mCustomDaZheDialog.setDiscountList(mDialogDiscountList);
				mCustomDaZheDialog.setCheckedIndex(checkIndex);
			}
		}else{
			mCustomDaZheDialog.setTitle(getString(R.string.all_discount));
            int checkIndex = 0;
			mDialogDiscountList.clear();
			// With no presets the dialog gets an empty list and index 0, not even the custom
			// entry.
			if(mDiscountList.size()>0){
                mDialogDiscountList.addAll(mDiscountList);
                mDialogDiscountList.add(new AllDiscountItemBean(-1,getString(R.string.custom_discount)));
                checkIndex = mDialogDiscountList.size()-1;
                if(!StringUtils.isEmpty(curentDiscountId)&&!curentDiscountId.equals("cancel")){
                    for(int i = 0;i<mDialogDiscountList.size();i++){
                        String discountidItem = String.valueOf(mDialogDiscountList.get(i).getId());
                        if(discountidItem.equals(curentDiscountId)){
                            checkIndex = i;
                            break;
                        }
                    }
                }else{
                    checkIndex = mDialogDiscountList.size()-1;
                }
			}
			mCustomDaZheDialog.setDiscountList(mDialogDiscountList);
			mCustomDaZheDialog.setCheckedIndex(checkIndex);
		}
		mCustomDaZheDialog.setCustomDaZheDialogListener(new CustomDaZheDialogListener() {
			@Override
			public void onClickSure(String  reason,int discount,int checkIndex) {
            KeyboardUtils.hideSoftInput(mActivity);
            String discountNote =  "";
            int discountId =  -1;
            int curentDiscount = discount;
				
				if(isMemberOnly){
					curentDiscount = Float.valueOf(mMemberDiscountList.get(0).getFull_dis_rate()).intValue();
				}else if(mDialogDiscountList.size()>0 && checkIndex!=(mDialogDiscountList.size()-1)){
                    // Valid because the dialog list starts with mDiscountList in the same order,
                    // so preset indexes match.
                    discountId = mDiscountList.get(checkIndex).getId();
				}else{
					discountNote= reason;
				}
                cancelOrSetCurentDiscount(discountNote, curentDiscount,discountId,false,isMemberOnly);
			}
			
			@Override
			public void onClickCancel() {
                KeyboardUtils.hideSoftInput(mActivity);
                cancelOrSetCurentDiscount("", -1,-1,true,isMemberOnly);
            }

        });
        mCustomDaZheDialog.show();
    }

	/**
	 * 设置或取消打折
	 */
	private void cancelOrSetCurentDiscount(String reason, int discount, int discountId, boolean isCancel, boolean isMemberOnly) {
        Map<String, Object> params=new HashMap<>();
        params.put("table_id", mCurentTables.getTable_id());
        // The queue number is attached only for the table whose id equals
        // SPUtil.getCurentXuNiTabble(); other tables are identified by table id alone.
        if(mCurentTables.getTable_id()==SPUtil.getCurentXuNiTabble()){
            params.put("queue_num", MainApplication.getQueue_num());
        }
        if(isCancel){
            params.put("discount_id","cancel");
        }else if(discountId>0){
            params.put("discount_id",String.valueOf(discountId));
            params.put("discount_rate", "");
        } else{
            params.put("discount_rate", String.valueOf(discount/100f));
        }
        params.put("note", reason);
        params.put("discount_type",isMemberOnly?"1":"0");
        params.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(params, "discount", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> respData) {
                L.d("成功返回数据" + respData.getData());
                if (respData.getCode() == 1) {
                    // A cancel passes -1 for both discount and id, so it gets no success toast
                    // here.
                    if(discountId>0 || discount>0){
                       ToastUtils.showTipsSuccess(mActivity,getString(R.string.discount_success));
                    }
                    EventBus.getDefault().post(new BaseEventbusBean<String>(10006,""));
                }else if(respData.getCode() == 206){
                    ToastUtils.showTipsSuccess(mActivity,getString(R.string.cancel_success));
                    EventBus.getDefault().post(new BaseEventbusBean<String>(10006,""));
                }else{
                    ToastUtils.showTipsFail(mActivity, respData.getMsg());
                }
            }



            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {

            }
        });
    }
	

	/**
	 * 设置或取消减价
	 */
	private void dingdanJianjia(boolean cancel, String reason, float reduce) {
        ParamRequest mParamRequest = new ParamRequest(mCurentTables.getTable_id());
        mParamRequest.setStr_param(reason);
        mParamRequest.setFloat_param(reduce);
        Observable mHttpResultObservable = HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService service) {
                return service.reduce(mParamRequest);
            }
        });
        mHttpResultObservable.subscribeWith(new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> respData) {
                L.d("成功返回数据" + respData.getData());
                if (respData.getCode() == 1) {
                    if (cancel) {
                        ToastUtils.showTipsSuccess(mActivity, getString(R.string.cancel_success));
                    }else if(reduce>0){
                        ToastUtils.showTipsSuccess(mActivity, getString(R.string.reduce_success));
                    }
                    EventBus.getDefault().post(new BaseEventbusBean<String>(10006, ""));
                } else {
                    ToastUtils.showTipsFail(mActivity, respData.getMsg());
                }
            }


            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {

            }
        });
	}

	/**
	 * @param curentReason  减价原因
	 * @param curentReduce  减价金额
	 */
	private void showCustomJianJiaDialog(String curentReason,float curentReduce) {
		CustomJianJiaDialog mCustomJianJiaDialog = new CustomJianJiaDialog(mActivity);
        mCustomJianJiaDialog.setCanceledOnTouchOutside(false);
        mCustomJianJiaDialog.setReason(curentReason);
        mCustomJianJiaDialog.setCurentReduce(curentReduce);
        mCustomJianJiaDialog.setMaxReduce(mOrderDetailResponse.getShould_pay());
        mCustomJianJiaDialog.setCustomJianJiaDialogListener(new CustomJianJiaDialogListener() {
			@Override
			public void onClickSure(String reason,float reduce) {
                KeyboardUtils.hideSoftInput(mActivity);
                dingdanJianjia(false, reason, reduce);
			}
			
			@Override
			public void onClickCancel() {
                KeyboardUtils.hideSoftInput(mActivity);
                // Cancel in this dialog removes the reduction on the server; it does not just
                // close the dialog.
                dingdanJianjia(true, "", 0);
            }

        });
        mCustomJianJiaDialog.show();
    }
	/**
	 * @param data 券信息 
	 */
	private void showCustomHeXiaoQuanDetailDialog(final CouponCodeResponse data){
        mCustomHeXiaoQuanDetailDialog = new CustomHeXiaoQuanDetailDialog(mActivity);
		mCustomHeXiaoQuanDetailDialog.setCanceledOnTouchOutside(false);
		String localeStr = SPUtil.getLocaleStr();
		if(localeStr.equals("en")){
			mCustomHeXiaoQuanDetailDialog.setTitle(data.getNote().getEn_US());
		}else if(localeStr.equals("zh")){
			mCustomHeXiaoQuanDetailDialog.setTitle(data.getNote().getZh_CN());
		}else{
			mCustomHeXiaoQuanDetailDialog.setTitle(data.getNote().getMs_MY());
		}
		mCustomHeXiaoQuanDetailDialog.setNum(data.getConsumer_mobile());
		mCustomHeXiaoQuanDetailDialog.setCustomHeQuanDialogListener(new CustomHeQuanDetailDialogListener() {
			@Override
            public void onClickSure(String code, boolean switchBn) {
                // Applies the code returned by the lookup, not the text the user typed. switchBn
                // decides whether that code is actually sent.
                useHeXiaoQuan(false, data.getCoupon_code(),switchBn);
			
			}
			
			@Override
			public void onClickCancel() {
			}
		});
		mCustomHeXiaoQuanDetailDialog.show();
		
	}
	
	/**
	 * @param cancel  true 表示取消 false 表示使用
	 */
	private void useHeXiaoQuan(final boolean cancel, String currentCouponCode, boolean switchBn) {
        if (mOrderDetailResponse == null) {
            return;
        }
        Map<String, Object> request = new HashMap<>();
        request.put("coupon_code", switchBn?StringUtils.getStringText(currentCouponCode):"");
        request.put("company_id", mOrderDetailResponse.getCompany_id());
        request.put("dep_id", mOrderDetailResponse.getDep_id());
        request.put("table_id", mOrderDetailResponse.getTable_id());
        if (mOrderDetailResponse.getTable_id() == SPUtil.getCurentXuNiTabble()) {
            request.put("queue_num", MainApplication.getQueue_num());
        }
        request.put("token",SPUtil.getToken());
        Observable mHttpResultObservable = HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService service) {
                return service.useHeXiaoQuan(request);
            }
        });
        mHttpResultObservable.subscribeWith(new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> respData) {
                L.d("成功返回数据" + respData.getData());
                // Any code of 1 or more counts as success here, unlike getOrderDetail, which
                // accepts only 1.
                if (respData.getCode() >= 1) {
                    if (cancel) {
                        ToastUtils.showTipsSuccess(mActivity, getString(R.string.cancel_success));
                    } else {
                        ToastUtils.showTipsSuccess(mActivity, getString(R.string.use_success));
                    }
                    EventBus.getDefault().post(new BaseEventbusBean<String>(10006, ""));
                } else {
                    showDialog(respData.getMsg());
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
                hideHUD();
            }
        });
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

	/**
	 * Handles all bound clicks after a double-click filter. Member search and the three
	 * order-level toggles go through checkOrderIsPay; the rest act directly.
	 */
	@OnClick({R.id.iv_close, R.id.btn_search,R.id.item_all_discount, R.id.item_personal_reduce, R.id.item_hexiaoquan, R.id.item_receive_money, R.id.ll_bottom_title_menu,
			   R.id.discount_radio_1, R.id.discount_radio_2, R.id.discount_radio_3, R.id.discount_1, R.id.discount_2, R.id.discount_3})
    public void onViewClicked(View view) {
		
		if(ClickUtil.getInstance().isDoubleClick(view)){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
            	if(StringUtils.isNotEmpty(etSearch.getText().toString())){
           		 etSearch.setText("");
           	 }
                break;
            case R.id.btn_search:
            case R.id.item_all_discount:
            case R.id.item_personal_reduce:
            case R.id.item_hexiaoquan:
            	checkOrderIsPay(view.getId());
                break;
                
            case R.id.item_receive_money:
            case R.id.ll_bottom_title_menu:
            	// Payment opens only once an order is loaded and the used points still fit under
            	// the freshly computed cap.
            	if(mOrderDetailResponse!=null){   //付钱
                    //已使用积分超过当前可抵扣上限
                    if(checkUseAvaliableScore()){
                        showDialog(getString(R.string.maxscore_ischange));
                        return;
                    }

                    // Passes the member card balance, the order, the table and the member phone to
                    // the payment type screen.
                    ARouter.getInstance().build("/receive/type/activity")
                            .withFloat("memberAmount",memberAmount)
                            .withSerializable("K_OEDER_DETAIL",mOrderDetailResponse)
                            .withSerializable("K_SELECT_TABLE",mCurentTables)
                            .withString("K_CURENT_VIP_NUM",curentVipNum).navigation();
                }
                break;
                
            case R.id.discount_1:
                // Each option acts only when enabled, as set by initPromotion, initDiscount and
                // updateUIAbled.
                if(discount1.isEnabled()){
            		setDiscountType1(discount1);
            	}
            	
                break;
            case R.id.discount_2:
                if(discount2.isEnabled()){
            		discountType = 1;
            		curentVipStyleView = discount2;
                	setSelectDiscountDish();
            	}
                break;
            case R.id.discount_3:
                if(discount3.isEnabled()){
                	discountType = 2;
                	curentVipStyleView = discount3;
                	setSelectDiscountDish();
            	}
                break;
                
            case R.id.discount_radio_1:
                if(discountRadio1.isEnabled()){
                	setMemberDiscount(selectDiscount==1?false:true);
            	}
                break;
            case R.id.discount_radio_2:
                if(discountRadio2.isEnabled()){
                	if(mMemberDiscountList!=null && mMemberDiscountList.size()>0){
                		int currentRate = Float.valueOf(mMemberDiscountList.get(0).getFull_dis_rate()).intValue();
                        // In state 4 a click sets the member-only order discount at the member's
                        // rate; in any other state it cancels it, e.g. with radio 2 already chosen
                        // in state 2.
                        cancelOrSetCurentDiscount("",selectDiscount==4?currentRate:-1,-1,selectDiscount==4?false:true,true);
                	}
            	}
                break;
            case R.id.discount_radio_3:
                if(discountRadio3.isEnabled()){
                	showCustomScoreDiscountDialog();
            	}
                break;
                
                
            default:
                break;
        }
    }
	
	
	/**
     * 已使用积分是否超过可抵扣上限
     * @return
     */
    private boolean checkUseAvaliableScore(){
    	boolean exceedsCap = false;
    	
    	BussinessResponse mBussinessResponse = SPUtil.getBussinessInfo();
        if(mBussinessResponse==null){
            return false;
        }
        String deduct_one_coin_points = mBussinessResponse.getDeduct_one_coin_points();
        if (StringUtils.isNotEmpty(deduct_one_coin_points)) {
            oneChange = Integer.valueOf(deduct_one_coin_points);
        }
        String withdrawal_not_more_than_order = mBussinessResponse.getWithdrawal_not_more_than_order();
        if(StringUtils.isNotEmpty(withdrawal_not_more_than_order)){
            maxRate  = Float.parseFloat(withdrawal_not_more_than_order);
        }
        float orderMoney=mOrderDetailResponse.getShould_pay()-discountMoney-reduceMoney-couponMoney;
        int dMaxScore = (int)(maxRate/100*orderMoney*oneChange/oneChange)*oneChange;
        maxScore = dMaxScore;
        
        if(StringUtils.isNotEmpty(mOrderDetailResponse.getMember_point_used())){
            curentScore = Integer.valueOf(mOrderDetailResponse.getMember_point_used());
        }else{
            curentScore = -1;
        }
    	if(curentScore>maxScore){
    		exceedsCap = true;
    	}
    	return exceedsCap;
    }
	
	/**
	 * Does nothing until both the table and the order are loaded, then routes each control to its
	 * action.
	 */
	private void checkOrderIsPay(int viewId) {
		if(mCurentTables==null||mOrderDetailResponse==null){
			return ;
		}
		switch (viewId) {
        case R.id.btn_search:
            	kword = etSearch.getText().toString().trim();
            	
        		if (StringUtils.isEmpty(kword)) {
        			ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.enter_vip_num));
        			return;
        		}
        		searchVip();
			break;

		case R.id.item_all_discount:
			if(itemPersonalReduce.isClick()){
                ToastUtils.showTipsWarning(getString(R.string.has_reduce));
				return;
			}
            // Changing the discount while state 2 is active asks for confirmation first, then
            // opens the same dialog as the plain path.
            if(selectDiscount==2){
                showSureMsgDialog(getString(R.string.change_member_discount_tips), new CustomMsgDialogListener() {
                    @Override
                    public void onClickSure() {
                        int currentDiscount=0;
                        if(StringUtils.isNotEmpty(mOrderDetailResponse.getDiscount_ratio())){
                            BigDecimal bd = new BigDecimal(mOrderDetailResponse.getDiscount_ratio());
                            BigDecimal b2 = new BigDecimal(100);
                            currentDiscount = bd.multiply(b2).intValue();
                        }
                        showCustomDaZheDialog(mOrderDetailResponse.getDiscount_reason(),currentDiscount<0?-1:currentDiscount,false);
                    }
                    @Override
                    public void onClickCancel() {

                    }
                });
            }else{
                // The stored ratio is shown as a percentage, e.g. "0.85" times 100 gives 85; a
                // negative result becomes -1.
                int currentDiscount=0;
                if(StringUtils.isNotEmpty(mOrderDetailResponse.getDiscount_ratio())){
                    BigDecimal bd = new BigDecimal(mOrderDetailResponse.getDiscount_ratio());
                    BigDecimal b2 = new BigDecimal(100);
                    currentDiscount = bd.multiply(b2).intValue();
                }
                showCustomDaZheDialog(mOrderDetailResponse.getDiscount_reason(),currentDiscount<0?-1:currentDiscount,false);
            }
            break;
        case R.id.item_personal_reduce:
        	// A discount and a reduction cannot both be applied; each one is refused while the
        	// other toggle is chosen.
        	if(itemAllDiscount.isClick()){
                ToastUtils.showTipsWarning(getString(R.string.has_discount));
				return;
			}
        	showCustomJianJiaDialog(mOrderDetailResponse.getReduce_reason(),mOrderDetailResponse.getReduce());
        	break;
        case R.id.item_hexiaoquan:
        	if(itemHexiaoquan.isEnabled()){
        		showCustomHeXiaoQuanDialog();
        	}
            break;
		default:
			break;
		}
	}
	
	/**
	 * Offers three paths for the coupon: a typed code goes to lookup, the QR option asks for
	 * permissions and scans, and cancel removes the current coupon.
	 */
	private void showCustomHeXiaoQuanDialog() {
        CustomHeXiaoQuanDialog mCustomHeXiaoQuanDialog = new CustomHeXiaoQuanDialog(mActivity);
        mCustomHeXiaoQuanDialog.setCanceledOnTouchOutside(false);
        mCustomHeXiaoQuanDialog.setCustomHeQuanDialogListener(new CustomHeQuanDialogListener() {
			@Override
			public void onClickSure(String code) {

                getScanCode(code);
			}

            @Override
            public void onClickQrCode() {
                requestCodeQRCodePermissions();
            }

            @Override
            public void onClickCancel() {
                useHeXiaoQuan(true,"",false);
			}
		});
		mCustomHeXiaoQuanDialog.show();
	}
	
	/**
	 * Looks up the member for kword, or reuses the cached response when one exists. The cache can
	 * hold the order's own member from initVip, since any edit clears it. Without login info or
	 * waiter info nothing happens.
	 */
	private void searchVip(){
        //优先使用全局变量
        if(mVipInfoResponse!=null){
            initVipInfo(mVipInfoResponse);
            return ;
        }else{
            LoginResponse mLoginResponse = SPUtil.getLoginInfo();
            if (mLoginResponse == null || mLoginResponse.getWaiter_info() == null) {
                return;
            }
            SearchVipRequest vipRequest = new SearchVipRequest(SPUtil.getCurentDept().getDep_ID(), kword);
            Observable mHttpResultObservable = HttpUtil.sendRequest(new HttpUtil.MethodSelect<VipInfoResponse>() {
                @Override
                public Observable<BaseObj<VipInfoResponse>> selectM(ApiService service) {
                    return service.getVipInfoDetail(vipRequest);
                }
            });
            mHttpResultObservable.subscribeWith(new BaseVpObserver<BaseObj<VipInfoResponse>>() {

                @Override
                protected void onStart() {
                    super.onStart();
                    showHUD();
                }

                @Override
                public void onNextSuccess(BaseObj<VipInfoResponse> respData) {
                    L.d("成功返回数据" + String.valueOf(respData.getData()));
                    if (respData.getCode() == 1) {
                        mVipInfoResponse = respData.getData();
                        if (mVipInfoResponse != null) {
                            initVipInfo(mVipInfoResponse);
                        } else {
                            ToastUtils.showTipsWarning(getString(R.string.not_find_vip));
                            showVipDetail(false);
                        }
                    } else if( respData.getCode()==AppResultEnums.MEMBER_USER_CARD_IS_FROZEN.getValue()){
                        ToastUtils.showTipsWarning(getString(R.string.not_find_vip_avaliable));
                        showVipDetail(false);
                    }else{
                        ToastUtils.showTipsWarning(respData.getMsg());
                        showVipDetail(false);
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
                    hideHUD();
                }
            });
        }
    }
	
	/**
	 * Shows a member and copies score, grade and balance into the fields. The parameter shadows
	 * the cached field of the same name. When the order has no member phone or a different one,
	 * the member is pushed to the server with changeMemberInfo.
	 */
	private void initVipInfo(VipInfoResponse mVipInfoResponse){
		if (itemAccountName == null) {
            return;
        }
        itemAccountName.setText(StringUtils.getStringText(mVipInfoResponse.getNick_name()));
        itemAccountPhone.setText(mVipInfoResponse.getScore()+getString(R.string.vip_score));
       
        totalScore = mVipInfoResponse.getScore();
        memberGrade = mVipInfoResponse.getGrade();
        memberGradeName = mVipInfoResponse.getGrade_name();
        memberAmount = mVipInfoResponse.getAmount();

        itemAccountType.setText(StringUtils.getMemberGrade(memberGradeName));
        BussinessResponse mBussinessResponse = SPUtil.getBussinessInfo();
        if(mBussinessResponse!=null){
            String deduct_one_coin_points = mBussinessResponse.getDeduct_one_coin_points();
            if(StringUtils.isNotEmpty(deduct_one_coin_points)){
                oneChange = Integer.valueOf(deduct_one_coin_points);
            }
        }

        // Points deduction is clickable only when the member has points.
        discountRadio3.setEnabled(totalScore>0);
        curentVipNum = StringUtils.getStringText(mVipInfoResponse.getPhone());

        showVipDetail(true);

        //订单会员与当前会员不一致时更新订单会员信息
       if(mOrderDetailResponse==null){
           return;
       }
        if(StringUtils.isEmpty(mOrderDetailResponse.getMember_phone())
                || !(mOrderDetailResponse.getMember_phone().equals(curentVipNum))){
            // When called from initVip the phones already match, so no request is sent; this keeps
            // a reload from starting another member update.
            changeMemberInfo(curentVipNum,mVipInfoResponse.getNick_name(),memberGrade,memberGradeName,""+totalScore);
        }
        changeUIAbled();
	}

    /**
     * Writes the member fields onto the server-side order. On success the screen is rebuilt from
     * the returned order, and event 10006 then fetches it again. Empty values with "0" points
     * detach the member.
     */
    private void changeMemberInfo(String member_phone,String member_name,String member_grade,String member_grade_name,String member_point){
        if(mOrderDetailResponse!=null){
          Map<String, Object>  params=new HashMap<>();
            params.put("table_id", mOrderDetailResponse.getTable_id());
            if(mOrderDetailResponse.getTable_id()==SPUtil.getCurentXuNiTabble()){
                params.put("queue_num", MainApplication.getQueue_num());
            }
            params.put("member_phone", member_phone);
            params.put("member_name", member_name);
            params.put("member_grade", member_grade);
            params.put("member_grade_name", member_grade_name);
            params.put("member_point", member_point);
            params.put("token", SPUtil.getToken());
            HttpUtil.sendRequest(params, "changeMemberInfo", new BaseVpObserver<BaseObj<OrderDetailResponse>>() {

                @Override
                protected void onStart() {
                    super.onStart();
                    showHUD();
                }

                @Override
                public void onNextSuccess(BaseObj<OrderDetailResponse> respData) {
                    L.d("成功返回数据" + String.valueOf(respData.getData()));
                    if (respData.getCode() >= 1) {
                        mOrderDetailResponse = respData.getData();
                        if(mOrderDetailResponse !=null){
                            initOrderDiscount();
                            initVip();
                            initData();
                        }
                        EventBus.getDefault().post(new BaseEventbusBean<String>(10006, ""));
                    }  else{
                        showDialog(respData.getMsg());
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
                    hideHUD();
                }
            });
        }
    }

	
	/**
	 * Shows a message with a single confirm button; both callbacks are empty, so it only informs.
	 */
	private void showDialog(String vipMsg){
		CustomTipsDialog mCustomTipsDialog = new CustomTipsDialog(mActivity);
		mCustomTipsDialog.setSureText(getString(R.string.sure));
		mCustomTipsDialog.setMsg(vipMsg);
		mCustomTipsDialog.setCanceledOnTouchOutside(false);
        mCustomTipsDialog.setShowCancel(false);
        mCustomTipsDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {

			@Override
			public void onClickSure() {
			}

			@Override
			public void onClickCancel() {
			}
		});
		mCustomTipsDialog.show();
	}
	
	 /**
	  * Slides the member panel in or out, toggling only when the current visibility differs, so
	  * repeated calls are harmless. Hiding also clears the member phone, and the height is
	  * remeasured each time.
	  */
	 private void showVipDetail(boolean isShow) {
		getViewHeight();
		if(isShow){
			//未展示
			if(llAccountDetail.getVisibility() == View.GONE){
				HiddenAnimUtils.newInstance(mActivity, height).setHideView(llAccountDetail).toggle();
			}
		}else{
			//已经展示
			if(llAccountDetail.getVisibility() == View.VISIBLE){
				curentVipDiscount = 0;
				curentVipNum = "";
				HiddenAnimUtils.newInstance(mActivity, height).setHideView(llAccountDetail).toggle();
			}
		}

	}

    /**
     * EasyPermissions calls this method again after request code 1 is granted, so the scan starts
     * as soon as both permissions are given.
     */
    @AfterPermissionGranted(1)
    private void requestCodeQRCodePermissions() {
        String[] perms = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            // Already have permission, do the thing
            goToScanActivity();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和闪光灯的权限",
                    1, perms);
        }
    }

    private void goToScanActivity(){
        RouterCenter.toScanCodeActivity(mActivity);
    }

    /**
     * A result for request code 10000 carrying a "content" extra is treated as a scanned coupon
     * code and looked up like a typed one.
     */
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
            case 10000:
                if(data!=null){
                    String content = data.getStringExtra("content");
                    getScanCode(content);
                }
                break;
        }
	}
	
	
	/**
	 * Looks up a coupon by code and order id, and opens the detail dialog on success. An empty
	 * code or a missing order is ignored, and nothing is applied until the user confirms in that
	 * dialog.
	 */
	private void getScanCode(String code) {
        L.d( "==>code=" + code);
		if(mOrderDetailResponse==null||StringUtils.isEmpty(code)){
			return ;
		}
		String order_id = mOrderDetailResponse.getOrder_id();
        CouponCodeRequest   mRequest = new CouponCodeRequest(code,order_id);
        Observable mHttpResultObservable = HttpUtil.sendRequest(new HttpUtil.MethodSelect<CouponCodeResponse>() {
            @Override
            public Observable<BaseObj<CouponCodeResponse>> selectM(ApiService service) {
                return service.getHeXiaoQuanInfo(mRequest);
            }
        });
        mHttpResultObservable.subscribeWith(new BaseVpObserver<BaseObj<CouponCodeResponse>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<CouponCodeResponse> respData) {
                L.d("成功返回数据" + String.valueOf(respData.getData()));
                if (respData.getCode() >= 1) {
					CouponCodeResponse data = respData.getData();
					if(data!=null){
						showCustomHeXiaoQuanDetailDialog(data);
					}
                } else {
                   showDialog(respData.getMsg());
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
                hideHUD();
            }
        });
    }

    /**
     * A permanent denial can no longer be asked for in-app, so the system settings dialog is
     * offered instead.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("\u6ca1\u6709\u8be5\u6743\u9650\uff0c\u6b64\u5e94\u7528\u7a0b\u5e8f\u53ef\u80fd\u65e0\u6cd5\u6b63\u5e38\u5de5\u4f5c\u3002\u6253\u5f00\u5e94\u7528\u8bbe\u7f6e\u5c4f\u5e55\u4ee5\u4fee\u6539\u5e94\u7528\u6743\u9650")
                    .setTitle("\u5fc5\u9700\u6743\u9650").build().show();
        }
    }

    /**
     * Forwards results to EasyPermissions so the granted and denied callbacks, and the annotated
     * retry, can run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }
	
	
	/**
	 * 设置或取消会员折扣
	 */
	private void setMemberDiscount(boolean activation){
        if (mOrderDetailResponse == null) {
            return;
        }
        Map<String, Object> request = new HashMap<>();
        request.put("table_id", mOrderDetailResponse.getTable_id());
        if (mOrderDetailResponse.getTable_id() == SPUtil.getCurentXuNiTabble()) {
            request.put("queue_num", MainApplication.getQueue_num());
        }
        request.put("flag", activation?"set":"cancel");
        request.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(request, "memberDiscount", new BaseVpObserver<BaseObj<OrderDetailResponse>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<OrderDetailResponse> respData) {
                L.d("成功返回数据" + String.valueOf(respData.getData()));
                if (respData.getCode() >= 1) {
                    mOrderDetailResponse = respData.getData();
	                if (mOrderDetailResponse != null) {
	                    initOrderDiscount();
	                    initVip();
	                    initData();
	                }
                    EventBus.getDefault().post(new BaseEventbusBean<String>(10006, ""));
                } else {
                    showDialog(respData.getMsg());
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
                hideHUD();
            }
        });
    }

    /**
     * 获取整单折扣列表
     */
    private void getDiscountList() {
        mDiscountList.clear();
        Map<String, Object> request = new HashMap<>();
        request.put("dep_id", SPUtil.getCurentDept().getDep_ID());
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(request, "getDiscountList", new BaseVpObserver<BaseObj<List<AllDiscountItemBean>>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<List<AllDiscountItemBean>> data) {
                L.d("成功返回数据" + String.valueOf(data.getData()));
                if (data.getCode() >= 1) {
                    List<AllDiscountItemBean> list = data.getData();
                    if (list != null && list.size() > 0) {
                        mDiscountList.addAll(list);
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, data.getMsg());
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
                hideHUD();
            }
        });
    }
	
    /**
	 * 使用或者取消积分打折
	 */
	private void memberScoreDiscount(){
        if (mOrderDetailResponse == null) {
            return;
        }
        Map<String, Object> request = new HashMap<>();
        request.put("table_id", mOrderDetailResponse.getTable_id());
        if (mOrderDetailResponse.getTable_id() == SPUtil.getCurentXuNiTabble()) {
            request.put("queue_num", MainApplication.getQueue_num());
        }
        request.put("point", curentScore>=0?curentScore:"");
        request.put("phone", curentVipNum);
        request.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(request, "memberScoreDiscount", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> respData) {
                L.d("成功返回数据" + respData.getData());
                if (respData.getCode() >= 1) {
                    EventBus.getDefault().post(new BaseEventbusBean<String>(10006, ""));
                } else {
                    showDialog(respData.getMsg());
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
                hideHUD();
            }
        });
    }
	
	/**
	 * 会员卡设置
	 */
	private void initVip() {
        if (mActivity == null || etSearch == null) {
            return;
        }

        if (mOrderDetailResponse == null || !StringUtils.isNotEmpty(mOrderDetailResponse.getMember_phone())) {
            curentVipDiscount = 0;
            curentVipNum = "";
            //清空输入框
            if(StringUtils.isNotEmpty(etSearch.getText().toString())){
                etSearch.setText("");
            }
            showVipDetail(false);
            return;
        }
        // This setText fires the watcher, which clears mVipInfoResponse; that is why a fresh
        // object is created below when it is null.
        etSearch.setText(mOrderDetailResponse.getMember_phone());

        etSearch.setSelection(mOrderDetailResponse.getMember_phone().length());
        // discount_set values "0" to "4" map to selectDiscount; any other value, or an empty one,
        // keeps the previous selection.
        if (StringUtils.isNotEmpty(mOrderDetailResponse.getDiscount_set()) && mOrderDetailResponse.getDiscount_set().equals("1")) {
            selectDiscount = 1;
        } else if (StringUtils.isNotEmpty(mOrderDetailResponse.getDiscount_set()) && mOrderDetailResponse.getDiscount_set().equals("2")) {
            selectDiscount = 2;
        } else if (StringUtils.isNotEmpty(mOrderDetailResponse.getDiscount_set()) && mOrderDetailResponse.getDiscount_set().equals("3")) {
            selectDiscount = 3;
        } else if (StringUtils.isNotEmpty(mOrderDetailResponse.getDiscount_set()) && mOrderDetailResponse.getDiscount_set().equals("4")) {
            selectDiscount = 4;
        } else if (StringUtils.isNotEmpty(mOrderDetailResponse.getDiscount_set()) && mOrderDetailResponse.getDiscount_set().equals("0")) {
            selectDiscount = 0;
        }
        if (StringUtils.isNotEmpty(mOrderDetailResponse.getMember_point_set()) && mOrderDetailResponse.getMember_point_set().equals("1")) {
            selectScoreDiscount = 1;
        } else {
            selectScoreDiscount = 0;
        }
        String discountRate = "";
        // The member rate is stored as a fraction and shown as a percentage, e.g. 0.9 is formatted
        // from 90. It becomes the single entry of mMemberDiscountList.
        if (mOrderDetailResponse.getFull_dis_rate() != null) {
        	mMemberDiscountList.clear();
        	float mDiscountRatio = mOrderDetailResponse.getFull_dis_rate().floatValue();
        	String text = StringUtils.formatMoneyNoPre(Float.valueOf(mDiscountRatio * 100));
            discountRate = String.format(getString(R.string.member_discount_model), text);
            mMemberDiscountList.add(new AllDiscountItemBean(text,discountRate));
            
        }
        initDiscount(discountRate);
        // Uses the balance from the previous member display; initVipInfo below sets it again from
        // the refreshed score.
        discountRadio3.setEnabled(totalScore > 0);
        discountRadio3.choose(selectScoreDiscount == 1 ? true : false);

        memberName = StringUtils.getStringText(mOrderDetailResponse.getMember_name());
        memberPhone = StringUtils.getStringText(mOrderDetailResponse.getMember_phone());
        memberGrade = StringUtils.getStringText(mOrderDetailResponse.getMember_grade());
        memberGradeName = StringUtils.getStringText(mOrderDetailResponse.getMember_grade_name());
		if(mVipInfoResponse==null){
			mVipInfoResponse = new VipInfoResponse();
		}
        mVipInfoResponse.setNick_name(memberName);
        mVipInfoResponse.setPhone(memberPhone);
        mVipInfoResponse.setGrade(memberGrade);
        mVipInfoResponse.setGrade_name(memberGradeName);
        // A point value that is missing or not an integer leaves the previous score in place.
        try{
            mVipInfoResponse.setScore(Integer.valueOf(mOrderDetailResponse.getMember_point()));
        }catch (Exception e){

        }

        initVipInfo(mVipInfoResponse);
	}
	
	
	/**
	 * 设置或取消特价(on_sale)优惠
	 */
	private void setDiscountType1(final VipStyleView view){
        boolean lastStatus = view.isClick();
        Tables curentTabble = SPUtil.getCurentTabble();
        if(curentTabble ==null){
            return;
        }
        
        Map<String, Object> request = new HashMap<>();
        request.put("table_id", curentTabble.getTable_id());
        if(curentTabble.getTable_id()==SPUtil.getCurentXuNiTabble()){
            request.put("queue_num", MainApplication.getQueue_num());
        }
        request.put("promotion_name","on_sale");
        request.put("flag","order");
        request.put("set_cancel",lastStatus?"cancel":"set");
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(request, "setPromotion", new BaseVpObserver<BaseObj<PromotionPageBean>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<PromotionPageBean> respData) {
                L.d("成功返回数据" + String.valueOf(respData.getData()));
                if (respData.getCode() >= 1) {
                	view.choose(!lastStatus);
                    EventBus.getDefault().post(new BaseEventbusBean<String>(10006,""));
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
                hideHUD();
            }
        });
    }
	
	/**
	 * 弹出优惠菜选择框
     * 1--买赠(buy_give);2--第二份优惠(xoff2nd)
	 */
	private void setSelectDiscountDish(){
        Tables curentTabble = SPUtil.getCurentTabble();
        if(curentTabble ==null){
            return;
        }
        int title = R.string.cancel_discount_youhui;
        switch (discountType){
            case 1:
                title = R.string.cancel_discount_zengcai;
                break;
            case 2:
                title = R.string.cancel_discount_youhui;
                break;
        }
        Map<String, Object> request = new HashMap<>();
        request.put("table_id", curentTabble.getTable_id());
        if(curentTabble.getTable_id()==SPUtil.getCurentXuNiTabble()){
            request.put("queue_num", MainApplication.getQueue_num());
        }
        request.put("promotion_name", discountType==1?"buy_give":"xoff2nd");
        request.put("flag","order");
        request.put("pmt_name_tmp",discountType==1?"buy_give":"xoff2nd");
        request.put("pmt_type_tmp","order");
        request.put("token", SPUtil.getToken());
        CustomSelectDiscountDishDialog mCustomSelectDiscountDishDialog = new CustomSelectDiscountDishDialog(mActivity);
        mCustomSelectDiscountDishDialog.setCanceledOnTouchOutside(false);
        mCustomSelectDiscountDishDialog.setTitle(getString(title));
        mCustomSelectDiscountDishDialog.setType(discountType);
        mCustomSelectDiscountDishDialog.setRequest(request);
        mCustomSelectDiscountDishDialog.setCustomSelectDiscountDishDialogListener(new CustomSelectDiscountDishDialogListener() {
			@Override
			public void onBack(PromotionPageBean data) {
				// The returned promotion state redraws the counts and toggles at once, without
				// refetching the order.
				if(data!=null){
					promotionPageBean = data;
					initPromotion();
				}
			}
		});
        mCustomSelectDiscountDishDialog.show();
    }



}
