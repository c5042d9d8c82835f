/*
 * Scans a dish QR code, or takes one typed by the user, and asks the server for that dish. It then
 * either hands the dish back to the caller or adds one unit to the current table's cart.
 * detailByQr sends the lookup and doNext decides based on the dish's weight spec, tastes and
 * add-ons. addDish posts the cart request, raises the stored cart count and starts a ball
 * animation from animPos to the cart icon. Camera scanning is paused with stopSpot while a request
 * runs and resumed on failure or, after adding, through the tag handshake with a two-second timer.
 * Camera lifetime, the torch toggle and the dark-light hints work as they do in ScanCodeActivity.
 */
package com.alvolio.waiter.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.AppResultEnums;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.CartInfoRequest;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.SoundPoolUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.GoodsView;
import com.alvolio.waiter.widget.StateButton;

import dev.utils.app.ClickUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 扫码点菜：扫描或输入菜品二维码，加入购物车或返回菜品
 */
@Route(path = "/scan/dish/activity")
public class ScanDishActivity extends BaseVcActivity implements QRCodeView.Delegate {


    @BindView(R.id.zbarview)
    ZBarView mZBarView;

    @BindView(R.id.tv_shoudian)
    TextView tvShoudian;
    @BindView(R.id.ll_shoudian)
    LinearLayout llShoudian;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;
    /**
     * Badge on the cart icon showing the stored cart count; getCarNum caps it at 99+.
     */
    @BindView(R.id.float_bubble)
    StateButton floatBubble;
    @BindView(R.id.shop_car_layout)
    FrameLayout shopCarLayout;


    /**
     * Torch state, 0 for off and 1 for on; the torch click handler flips it and onStop resets it
     * to 0.
     */
    private int curentStatus=0;
    private SoundPoolUtil mSoundPoolUtil;

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;


    //初始化标题栏
    @Override
    protected void initTitle() {

        TAG = ScanCodeActivity.class.getSimpleName();

        QMUIAlphaImageButton backButton = mTopBar.addLeftBackImageButton();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });

        mTopBar.setTitle("");
        // A custom centre view replaces the empty title.
        View centerView= View.inflate(mActivity, R.layout.layout_topbar_scan_dish,null);
        mTopBar.setCenterView(centerView);
        Button button = mTopBar.addRightTextButton(getString(R.string.album), R.id.xiangce);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectGalary(1, true,
                        false, false, true, false, false, false);
            }
        });


        initImmersionBar(R.color.black);
    }



    /**
     * Decor view of the window, used as the parent for the flying ball so the ball can pass over
     * every other view.
     */
    private ViewGroup mViewGroup;
    /**
     * Measured width of the cart icon, read once after the first layout; it stays 0 until then and
     * is used to aim the ball at the icon's horizontal centre.
     */
    private int mShoppingCartWidth;

    @Override
    protected void initView() {

        mZBarView.setDelegate(this);
        mSoundPoolUtil = new SoundPoolUtil();
        mSoundPoolUtil.loadDefault(this);


        itemEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a lookup; other actions return false so
                // the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//根据动作执行搜索
                    InputMethodManager input = (InputMethodManager) itemEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    input.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String pvalue = itemEdit.getText().toString().trim();
                    // Blank input after trimming shows a warning and still consumes the action, so
                    // no request is sent.
                    if (StringUtils.isEmpty(pvalue)) {

                        ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.input_qr_code));
                        return true;
                    }

                    //加购动画从输入框出发
                    animPos=itemEdit;
                    detailByQr(pvalue);
                    return true;
                }

                return false;
            }
        });

        // The cart icon's width is captured after layout, and the badge is filled from the stored
        // count when the page opens.
        initViewTreeObserver();

        getCarNum();


    }

    @Override
    protected void onStart() {
        super.onStart();
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // Stopping the camera also resets the torch toggle to off, so the next tap calls
        // openFlashlight.
        mZBarView.stopCamera();
        curentStatus=0;
        tvShoudian.setText(getString(R.string.tap_on));
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        if (mZBarView != null) {
            mZBarView.onDestroy();
        }
        if (mSoundPoolUtil != null) {
            mSoundPoolUtil.release();
        }
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_scan_dish;
    }


    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        setTitle("扫描结果为：" + result);
        if (StringUtils.isNotEmpty(result)) {
            // Spotting stops at once so the same code is not reported again while the lookup runs;
            // detailByQr or addDish resume it later.
            mZBarView.stopSpot();
            if (mSoundPoolUtil != null) mSoundPoolUtil.play();
            // Scans animate from the camera view, while typed codes animate from the input box.
            animPos=mZBarView;
            detailByQr(result);
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZBarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n " + getString(R.string.add_scan_code_tips);
        if (isDark) {
            // The dark-light tip is appended only once, and on the return to light the text is cut
            // at the tip's first occurrence, for example "Scan" to "Scan\n <tips>" and back.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
            if (llShoudian.getVisibility() == View.GONE) llShoudian.setVisibility(View.VISIBLE);
        } else {


            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZBarView.getScanBoxView().setTipText(tipText);

            }


            // In bright light the torch button is hidden only while the torch is off, so a lit
            // torch can still be turned off.
            if (llShoudian.getVisibility() == View.VISIBLE && curentStatus==0) llShoudian.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result shows the scan frame again; only RESULT_OK with request code 188
        // decodes the first selected image by its compressed path.
        mZBarView.showScanRect();
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String compressPath = selectList.get(0).getCompressPath();//压缩后的图片
            mZBarView.decodeQRCode(compressPath);

        }
    }

    @OnClick({R.id.ll_shoudian, R.id.tv_shoudian,R.id.shop_car_layout})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored, so the torch toggle or the cart navigation runs once per
        // tap.
        if (ClickUtils.get(this).isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.shop_car_layout:
                // Opens the cart page with the current table passed as K_SELECT_TABLE, then calls
                // doOnBackPressed to leave this page.
                ARouter.getInstance().build("/shop/cart/activity").withSerializable("K_SELECT_TABLE", SPUtil.getCurentTabble()).navigation();
                doOnBackPressed();
                break;
            case R.id.ll_shoudian:
            case R.id.tv_shoudian:
                if (curentStatus==0){
                    mZBarView.openFlashlight();
                    curentStatus=1;
                    tvShoudian.setText(getString(R.string.tap_off));
                }else{
                    mZBarView.closeFlashlight();
                    curentStatus=0;
                    tvShoudian.setText(getString(R.string.tap_on));
                    // Turning the torch off also hides its button until the brightness callback
                    // reports dark again.
                    llShoudian.setVisibility(View.GONE);
                }
                break;
        }
    }





    /**
     * Shows the stored cart count: 0 hides the cart, 1 to 99 show the number, and 100 or more show
     * 99+. For example, 150 becomes 99+.
     */
    private void getCarNum() {
        int carNum = SPUtil.getShopCartNum();

        if (carNum == 0) {
            shopCarLayout.setVisibility(View.GONE);
        } else {
            shopCarLayout.setVisibility(View.VISIBLE);

            floatBubble.setText(carNum < 100 ? String.valueOf(carNum) : "99+");
        }


    }
    /**
     * Stores the decor view for the ball animation. It then registers a global layout listener
     * that removes itself on its first callback and reads the cart icon's width, which is 0 before
     * layout.
     */
    private void initViewTreeObserver() {

        mViewGroup = (ViewGroup) mActivity.getWindow().getDecorView();

        ViewTreeObserver viewTreeObserver = ivShopCar.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                //这句话是这个监听器只回调一次的作用
                ivShopCar.getViewTreeObserver().removeOnGlobalLayoutListener(this);


                mShoppingCartWidth = ivShopCar.getMeasuredWidth();

            }
        });

    }


    @BindView(R.id.item_edit)
    EditText itemEdit;
    /**
     * Dish from the latest successful lookup; doNext, addDish and the result intent all read this
     * field.
     */
    private DishBean mCurentDish;

    /**
     * Looks up a dish by code, sending the stored token, and shows a HUD while the request runs.
     * Spotting stops first, which matters for typed codes because the camera keeps scanning in the
     * meantime.
     */
    private void detailByQr(String qr) {
        mZBarView.stopSpot();


        Map<String, String> params = new HashMap<>();
        params.put("str_param", qr);
        params.put("token", SPUtil.getToken());

        addDisposable(HttpUtil.sendRequest(new HttpUtil.MethodSelect<DishBean>() {
            @Override
            public Observable<BaseObj<DishBean>> selectM(ApiService apiService) {
                return apiService.scanCodeToGetDish(params);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<DishBean>>() {

                             @Override
                             protected void onStart() {
                                 super.onStart();
                                 mActivity.showHUD();
                             }

                             @Override
                             public void onNextSuccess(BaseObj<DishBean> result) {
                                 L.d("成功返回数据" + result.getData());


                                 // A positive code means success. Success with no dish, or a
                                 // non-positive code, shows a toast and resumes scanning so
                                 // another code can be tried.
                                 if (result.getCode() > 0) {

                                     mCurentDish = result.getData();
                                     if (null != mCurentDish) {
                                         doNext();
                                     } else {
                                         Logger.d("scanCodeToGetDish : No such dish !");
                                         ToastUtils.showTipsWarning(getString(R.string.dish_qr_find_empty));
                                         mZBarView.startSpot();
                                     }
                                 } else {
                                     ToastUtils.showTipsFail(mActivity, result.getMsg());

                                     mZBarView.startSpot();
                                 }
                             }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                //显示网络超时
                ToastUtils.showTimeOut(mActivity);

                // RxJava does not deliver onComplete after an error, so it is called here to hide
                // the HUD before scanning resumes.
                onComplete();
                mZBarView.startSpot();

            }

            @Override
            public void onComplete() {
                mActivity.hideHUD();
            }

        }));

    }


    /**
     * A dish that needs a choice goes back to the caller: a weight spec other than "0" or "-1",
     * any taste, or any add-on. For example, weight spec "0" with no tastes and no add-ons goes to
     * addDish, while weight spec "2" returns with RESULT_OK and the dish under "content".
     */
    private void doNext() {
       if ((!StringUtils.getStringText(mCurentDish.getWeight_spec()).equals("0") && !StringUtils.getStringText(mCurentDish.getWeight_spec()).equals("-1"))
                || (null != mCurentDish.getTaste_set() && !mCurentDish.getTaste_set().isEmpty())
                || null != mCurentDish.getDishAdditionalSimpleVOList() && !mCurentDish.getDishAdditionalSimpleVOList().isEmpty()) {


            Intent intent=new Intent();
            intent.putExtra("content",mCurentDish);
            setResult(Activity.RESULT_OK,intent);
            doOnBackPressed();






        } else {//无需选择规格、口味或加料时直接添加到购物车
            addDish();
        }
    }
    /**
     * Handshake between the add request and the two-second timer: 0 means pending, 1 request
     * succeeded, 2 request failed, 3 timer fired. Whichever finishes second restarts spotting.
     */
    int tag = 0;

    private void addDish() {
        tag = 0;
        final  int left = mCurentDish.getLeast_number();

        final  CartInfoRequest request = new CartInfoRequest();
        // Adds one unit of the dish to the current table; a box id is sent only when the weight
        // spec is "-1".
        request.setParam(SPUtil.getCurentTabble().getTable_id());//table_id
        request.setStr_param(mCurentDish.getDish_id() + "");
        request.setParam2(1);
        if (StringUtils.getStringText(mCurentDish.getWeight_spec()).equals("-1"))
            request.setBox_id(mCurentDish.getBox_id());

        addDisposable(HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.addDishCartInfo(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {

                             @Override
                             protected void onStart() {
                                 super.onStart();
                                 //提示菜品正在添加到购物车
                                 mActivity.showHUD();

                             }

                             @Override
                             public void onNextSuccess(BaseObj<Object> result) {
                                 L.d("成功返回数据" + result.getData());

                                 // Only the shopping-cart success code counts. The stored count
                                 // then rises by one to match the added unit, and the ball
                                 // animation starts.
                                 if (result.getCode() == AppResultEnums.SHOPPING_CART_ADD_DISH_SUCCESS.getValue()) {
                                     //更改购物车数量 因为这个相当于+1
                                     int carNum = SPUtil.getShopCartNum();

                                     SPUtil.setShopCartNum(mActivity, carNum + 1);

                                     startAddAnimation(animPos, left);


                                 } else {
                                     ToastUtils.showTipsFail(mActivity, result.getMsg());

                                 }

                                 // Records the finish unless the timer has already run; if it has
                                 // (tag 3), onComplete restarts spotting.
                                 if (tag != 3) tag = 1;
                             }

                             @Override
                             public void onError(Throwable e) {
                                 L.e(TAG, e.toString());

                                 //显示网络超时
                                 ToastUtils.showTimeOut(mActivity);
                                 if (tag != 3) tag = 2;
                                 // onComplete is not delivered after an error, so it is called
                                 // here to hide the HUD and apply the tag check.
                                 onComplete();
                             }

                             @Override
                             public void onComplete() {
                                 mActivity.hideHUD();
                                 // Spotting restarts here only when the timer fired first.
                                 if (tag == 3)
                                     mZBarView.startSpot();


                             }
                         }
        ));


        //2 秒后若请求已结束则恢复扫描，否则标记计时已到，由请求结束时恢复
        addDisposable(Flowable
                .timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Trace: a request that finishes at 1 s sets tag 1, so the timer at 2 s
                        // sees a non-zero tag and restarts spotting. A request that finishes at 3
                        // s finds tag 3 set by the timer and restarts spotting in onComplete.
                        // Scanning resumes at the later of the two.
                        if (tag != 0) mZBarView.startSpot();
                        tag = 3;
                    }
                }).subscribe());


    }
    /**
     * Start view of the add animation: the input box for typed codes and the camera view for
     * scans; null falls back to the camera view.
     */
    private View animPos;

    /**
     * Flies a ball from the centre of pos to the cart icon and then refreshes the badge. The cart
     * is made visible first, since getCarNum hides it while the count is 0.
     */
    private void startAddAnimation(View pos, int left) {


        if (shopCarLayout.getVisibility() != View.VISIBLE) {

            shopCarLayout.setVisibility(View.VISIBLE);
        }
        if(null==pos) pos=mZBarView;

        //开始真正的球动画
        int[] startLocation = new int[2];// 一个整型数组，用来存储起点控件在窗口中的X、Y坐标
        pos.getLocationInWindow(startLocation);// 获取起点控件在窗口中的X、Y坐标（这也是动画开始的坐标）
        //拿到这个控件的中点
        startLocation[0] += pos.getMeasuredWidth() / 2;
        //拿到这个控件的中点
        startLocation[1] += pos.getMeasuredHeight() / 2;


        int[] endLocation = new int[2];// 一个整型数组，用来存储购物车图标的X、Y坐标

        ivShopCar.getLocationInWindow(endLocation);// 获取购物车图标在窗口中的X、Y坐标（这也是动画结束后的坐标）


        // The end point is the icon's top edge at its horizontal centre. For example, a start view
        // at (100, 400) sized 200 by 100 starts the ball at (200, 450).
        GoodsView goodsView = new GoodsView(mActivity);

        //设置控件的初始圆心
        goodsView.setCircleStartPoint(startLocation[0], startLocation[1]);
        //设置控件的结束圆心
        goodsView.setCircleEndPoint(endLocation[0] + mShoppingCartWidth / 2, endLocation[1]);


        // Added to the decor view so the ball is drawn above the page content.
        mViewGroup.addView(goodsView);
        //开始执行动画
        goodsView.startAnimation();

        // Re-reads the count just raised in onNextSuccess, so the badge shows the new total.
        getCarNum();

    }




}
