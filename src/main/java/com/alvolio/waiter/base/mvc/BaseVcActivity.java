/*
 * Abstract base activity for the MVC screens, which each screen subclasses to get a shared
 * lifecycle and shared helpers. onCreate wraps the locale, inflates getLayoutId(), binds views,
 * registers with the application's activity control and styles the status bar, then calls
 * initTitle and initView before the optional Bluetooth, EventBus and storage-permission setup
 * chosen by the flags. The loading indicator runs through hudHandler: showHUD shows it after a
 * delay, a timer closes it after a time limit, and hideHUD cancels or closes it. Tip dialogs,
 * confirm dialogs, picture selection, a key-prefixed local cache, text-to-speech and the
 * reconnection of a saved BLE device are also provided here. onDestroy releases what onCreate and
 * these helpers acquired.
 */
package com.alvolio.waiter.base.mvc;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ficat.easyble.BleDevice;
import com.ficat.easyble.BleManager;
import com.ficat.easyble.gatt.callback.BleConnectCallback;
import com.ficat.easyble.utils.UUIDConstants;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.common.ScaleImageActivity2;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.ScaleImageBean;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvp.inter.IView;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.OnDishList;
import com.alvolio.waiter.util.DensityUtils;
import com.alvolio.waiter.util.KeyboardUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.LanguageUtils;
import com.alvolio.waiter.util.NativeCacheHelper;
import com.alvolio.waiter.util.NotchPhoneHelper;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomSureMessageDialog;
import com.alvolio.waiter.widget.CustomTipsDialog;
import com.alvolio.waiter.widget.VerticalCustomTipsDialog;

import dev.utils.app.ClickUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/*
 * 基类 Context Activity View 关联 使用mvc时继承此基类
 */
public abstract  class BaseVcActivity extends QMUIActivity implements IView {
    /**
     * Assigned in onCreate only after initImmersionBar, so it is still null in setOrientation,
     * setNotch and initImmersionBar; initTitle and initView and everything after them can use it.
     */
    public BaseVcActivity mActivity;
    /**
     * Starts as this activity seen through its IView interface, so subclasses can pass mView where
     * a view callback is expected.
     */
    public IView mView = this;
    /**
     * Set to the runtime subclass's simple name in onCreate. onEvent also compares it with an
     * event payload, so it must stay unique per screen class.
     */
    public String TAG = "";

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unBinder;


    public ImmersionBar mImmersionBar;

    /**
     * Created lazily by addDisposable and cleared in onDestroy, so subscriptions added there end
     * with the activity.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Passed to the picture selector as its pre-selected items. Subclasses keep it in step with
     * their own results, or earlier picks will not show as selected.
     */
    protected List<LocalMedia> selectList = new ArrayList<LocalMedia>();

    /**
     * Dismissed in onDestroy if it is still showing.
     */
    protected ProgressDialog dialog;
    /**
     * Null after onDestroy, and also once the engine reports the chosen language as unavailable,
     * which turns speak into a no-op.
     */
    private TextToSpeech mTextToSpeech;
    //加载动画
    protected QMUITipDialog mLoadingDialog = null;
    /**
     * Shared by every showTips* method and also dismissed by dismissHUD, so hiding the loading
     * indicator also closes any tip that is showing.
     */
    protected QMUITipDialog mTipDialog = null;
    /**
     * Checked in onCreate after initView, so a subclass may set this flag in a field initializer,
     * initTitle or initView. If set, storage permission is requested and the selector's cache
     * directory is cleared.
     */
    protected boolean regPictureSelecter;
    /**
     * Read in onCreate after initView to register with EventBus, and read again in onDestroy to
     * unregister.
     */
    protected boolean regEvent;
    /**
     * When true, onCreate runs intiBlooth after initView, which registers myReceiver and
     * reconnects the saved device.
     */
    protected boolean initBlooth;
    private NativeCacheHelper nativeCache;
    /**
     * Stays false on devices whose brand matches none of the four checks in setNotch.
     */
    private Boolean isNotch = false;
    /**
     * Brand code 1 to 4 set by setNotch, 0 for other brands; passed to NotchPhoneHelper together
     * with isNotch.
     */
    private int type;
    protected VerticalCustomTipsDialog mCustomTipsDialog = null;
    /**
     * Set in onDestroy after super.onDestroy; the HUD and picture-selector methods return early
     * once it is true.
     */
    protected boolean isDestory = false;

    protected boolean backDoFinish = true;
    /**
     * While true, a tap outside the focused EditText leaves the soft keyboard open.
     */
    protected boolean isClickButton = false;
    /**
     * Runs the onFinish hook before the framework finish, so subclasses can save state or clear
     * resources while the activity is still fully alive.
     */
    @Override
    public void finish() {
        onFinish();
        super.finish();
    }

    protected void onFinish() {
    }

    /**
     * Delays the indicator by 400 ms. Example: showHUD at 0 ms and hideHUD at 300 ms removes the
     * pending 909999 message, so nothing appears; hideHUD at 1000 ms instead closes a dialog that
     * was visible for 600 ms. Removing the message first makes repeated calls restart the delay
     * instead of queuing several shows.
     */
    @Override
    public void showHUD() {
        // 909999: 延迟显示加载框
        hudHandler.removeMessages(909999);
        hudHandler.sendEmptyMessageDelayed(909999, 400);
    }

    /**
     * Cancels a pending show and the 20-second timeout, then closes through the handler, so the
     * close runs on the main looper after any message already queued.
     */
    @Override
    public void hideHUD() {
        hudHandler.removeMessages(909999);
        hudHandler.removeMessages(909997);
        hudHandler.sendEmptyMessage(909998);
    }

    /**
     * Closes both the loading dialog and the current tip dialog; either may be null.
     */
    @Override
    public void dismissHUD() {
        if (this.mLoadingDialog != null) {
            this.mLoadingDialog.dismiss();
        }
        if (this.mTipDialog != null) {
            this.mTipDialog.dismiss();
        }
    }

    /**
     * 加载提示信息
     *
     * @param msg
     */
    @Override
    public void showHUD(String msg) {
        // Any existing loading dialog is closed and replaced, so at most one shown by this method
        // is visible and its text is always the latest msg; null becomes an empty tip.
        if (isDestory) {
            return;
        }
        if (msg == null) {
            msg = "";
        }
        if (mLoadingDialog == null) {
            mLoadingDialog =
                    new QMUITipDialog.Builder(mActivity)
                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                            .setTipWord(msg)
                            .create();
            mLoadingDialog.show();
        } else {
            mLoadingDialog.dismiss();
            mLoadingDialog =
                    new QMUITipDialog.Builder(mActivity)
                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                            .setTipWord(msg)
                            .create();
            mLoadingDialog.show();
        }

    }

    /**
     * Wraps the base context with the saved locale before any resource is read, so getString and
     * the layouts resolve in the language chosen in the app rather than the system one.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageUtils.wrap(base, SPUtil.getLocale()));
    }

    /**
     * Both are built lazily by initTipsPopuWindow the first time showTipsPopuWindow needs them.
     */
    private TextView mTipsTextView = null;
    private QMUIPopup mPopup = null;

    /**
     * On ACTION_DOWN outside the focused EditText, the keyboard is hidden and that field loses
     * focus, unless isClickButton is set; the event is then dispatched normally. Every other
     * action goes to the window's superDispatchTouchEvent directly and falls back to onTouchEvent
     * if no view consumes it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(getCurrentFocus(), ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && !isClickButton) {
                    KeyboardUtils.hideSoftInput(this);
                    if (editText != null)
                        editText.clearFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Last focused EditText seen by isShouldHideInput; dispatchTouchEvent clears its focus after
     * hiding the keyboard.
     */
    EditText editText = null;

    /**
     * Returns true only when v is an EditText and the touch falls outside its window rectangle;
     * the bounds are strict. Example: a field at left 100 with width 200 gives right 300, so a
     * touch at x 300 counts as outside. Non-EditText or null focus returns false and leaves
     * editText unchanged.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            editText = (EditText) v;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);

        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the density settings from DensityUtils are in place when
        // the layout is inflated.
        setOrientation();
        //设置虚拟键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The subclass layout must be set before setNotch and ButterKnife.bind, which look up
        // views in it.
        setContentView(getLayoutId());
        setNotch();
        TAG = this.getClass().getSimpleName();
        unBinder = ButterKnife.bind(this);
        // Registered here and removed in onDestroy; onResume separately marks this as the current
        // activity.
        BaseApplication.getAppContext().getActivityControl().addActivity(this);
        this.initImmersionBar();
        mActivity = this;
        initTextToSpeech();
        nativeCache = NativeCacheHelper.get(mActivity);
        initTitle();
        initView();
        // intiBlooth uses getApplication and TAG, which are ready by now.
        if (initBlooth) {
            intiBlooth();
        }
        setStatusBarLight(true);
        initEditorActionListener();

        // The isRegistered check avoids EventBus's error on double registration when a subclass
        // has already registered itself.
        if (regEvent && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // On denial only a toast is shown; the selector methods can still be called afterwards.
        if (regPictureSelecter) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                // 删除缓存文件
                                PictureFileUtils.deleteCacheDirFile(mActivity);
                            } else {
                                Toast.makeText(mActivity,
                                        getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Abstract hooks onCreate calls in this order: getLayoutId, then initTitle, then initView, all
     * after the window setup.
     */
    protected abstract  int  getLayoutId();

    protected abstract void initTitle();
    protected  abstract  void initView();
    /**
     * Empty hook called after initView and the status-bar setup, for subclasses that wire IME
     * action listeners.
     */
    protected void initEditorActionListener(){

    }
    /**
     * Offset QMUI's swipe-back uses for the view behind, 100 dp converted to pixels for this
     * screen's density.
     */
    @Override
    protected int backViewInitOffset() {
        return QMUIDisplayHelper.dp2px(getContext(), 100);
    }

    /**
     * Public so subclasses can override it; onCreate calls it before the layout is set.
     */
    public void setOrientation() {
        DensityUtils.setDefault(this);
    }

    private void setStatusBarLight(boolean showBlackFont) {
        if (showBlackFont) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
    }

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.colorBgTitle);
        mImmersionBar.init();
    }

    /**
     * Same setup as the no-argument version, but with a caller-chosen status-bar colour; dark
     * status-bar text is kept.
     */
    public void initImmersionBar(int color) {
        L.d(TAG, "沉浸式状态栏==" + color);
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(color);
        mImmersionBar.init();
    }

    /**
     * 获取内容区域的根布局
     */
    public static View getContentView(Activity activity) {
        // Returns the root view of the layout passed to setContentView, or null if the content
        // frame has no child yet.
        ViewGroup contentLayout = ((ViewGroup) activity.findViewById(android.R.id.content));
        View rootView = contentLayout.getChildAt(0);
        return rootView;
    }

    /**
     * Detects a notch through a brand-specific check and hands the result to NotchPhoneHelper with
     * the content frame, which is why the layout must already be set.
     */
    public void setNotch() {
        //设置是否为刘海屏
        String deviceBrand = NotchPhoneHelper.getDeviceBrand();
        if ("vivo".equals(deviceBrand)) {
            isNotch = NotchPhoneHelper.HasNotchVivo(this);
            type = 1;
        } else if ("HUAWEI".equals(deviceBrand)) {
            type = 2;
            isNotch = NotchPhoneHelper.hasNotchAtHuawei(this);
        } else if ("OPPO".equals(deviceBrand)) {
            isNotch = NotchPhoneHelper.HasNotchOPPO(this);
            type = 3;
        } else if ("Xiaomi".equals(deviceBrand)) {
            isNotch = NotchPhoneHelper.HasNotchXiaoMi();
            type = 4;
        }
        NotchPhoneHelper.onConfigurationChanged(this, isNotch, type, (ViewGroup) findViewById(android.R.id.content));

    }

    /**
     * Lazily creates the container; onDestroy calls clear on it, which disposes every subscription
     * added through here.
     */
    protected void addDisposable(Disposable subscribe) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(subscribe);
    }

    /** Subscribes, event handlers etc. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventbusBean s) {
        // EventBus delivers on the main thread and forwards to onEvent, so subclasses override
        // onEvent rather than this method.
        onEvent(s);
    }

    /**
     * Subclasses that override this should call super so the -10000 handling still applies. That
     * event removes this activity from the activity control only when its payload's string equals
     * TAG; the activity is not finished.
     */
    protected void onEvent(BaseEventbusBean s) {
        switch (s.getType()) {
            case -10000:
                if (s.getObj().toString().equals(TAG)) {
                    BaseApplication.getAppContext().getActivityControl().removeActivity(this);
                }
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 打开相册
     *
     * @param maxSelectNum     最大选择数量
     * @param isSingle         是否单选 默认多选
     * @param showCamera       是否显示照相机
     * @param enableCrop       是否允许裁剪
     * @param compress         是否压缩
     * @param circleDimmed     是否圆形裁剪
     * @param showCropFrame    是否显示裁剪矩形边框
     * @param showCropGrid     是否显示裁剪矩形网格
     */

    @Override
    public void selectGalary(int maxSelectNum, boolean isSingle, boolean showCamera, boolean enableCrop
            , boolean compress, boolean circleDimmed, boolean showCropFrame
            , boolean showCropGrid) {
        // The selected images come back in onActivityResult with PictureConfig.CHOOSE_REQUEST.
        // selectCamera and selectVideo use the same request code, so the result handler cannot
        // tell them apart by code.
        if (isDestory) {
            return;
        }
        PictureSelector.create(mActivity).openGallery(PictureMimeType.ofImage()).theme(R.style.PictureSina)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(isSingle ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)// 多选or单选
                .previewImage(true)// 是否可预览图片
                .isCamera(showCamera)// 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .enableCrop(enableCrop)// 是否裁剪
                .compress(compress)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(circleDimmed)// 是否圆形裁剪
                .showCropFrame(showCropFrame)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(showCropGrid)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 打开相机
     *
     * @param maxSelectNum     最大选择数量
     * @param isSingle         是否单选 默认多选
     * @param showCamera       是否显示照相机
     * @param enableCrop       是否允许裁剪
     * @param compress         是否压缩
     * @param circleDimmed     是否圆形裁剪
     * @param showCropFrame    是否显示裁剪矩形边框
     * @param showCropGrid     是否显示裁剪矩形网格
     */
    @Override
    public void selectCamera(int maxSelectNum, boolean isSingle, boolean showCamera, boolean enableCrop
            , boolean compress, boolean circleDimmed, boolean showCropFrame
            , boolean showCropGrid) {
        if (isDestory) {
            return;
        }
        // Opens the camera directly for a still image, with the same result code and the same
        // pre-selection list as selectGalary.
        PictureSelector.create(mActivity).openCamera(PictureMimeType.ofImage()).theme(R.style.PictureSina)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(isSingle ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)// 多选or单选
                .previewImage(true)// 是否可预览图片
                .isCamera(showCamera)// 是否显示拍照按钮
                .enableCrop(enableCrop)// 是否裁剪
                .compress(compress)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(circleDimmed)// 是否圆形裁剪
                .showCropFrame(showCropFrame)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(showCropGrid)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    //键盘弹出
    public void setEditTextState(final EditText edtsearch) {
        // Focus is requested at once. The keyboard is requested 200 ms later on a new Timer,
        // giving focus time to settle; each call creates its own Timer.
        edtsearch.setFocusable(true); //设置输入框可聚集
        edtsearch.setFocusableInTouchMode(true);//设置触摸聚集
        edtsearch.requestFocus();//请求焦点
        new Timer().schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) edtsearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edtsearch, 0);
            }
        }, 200);
    }


    /**
     * 打开录像
     *
     * @param maxSelectNum     最大选择数量
     * @param isSingle         是否单选 默认多选
     * @param showCamera       是否显示照相机
     * @param enableCrop       是否允许裁剪
     * @param compress         是否压缩
     * @param circleDimmed     是否圆形裁剪
     * @param showCropFrame    是否显示裁剪矩形边框
     * @param showCropGrid     是否显示裁剪矩形网格
     */
    public void selectVideo(int maxSelectNum, boolean isSingle, boolean showCamera, boolean enableCrop
            , boolean compress, boolean circleDimmed, boolean showCropFrame
            , boolean showCropGrid) {
        // Records video through the camera; quality 0 is passed to the selector, and the result
        // arrives like the image pickers'.
        if (isDestory) {
            return;
        }
        PictureSelector.create(mActivity).openCamera(PictureMimeType.ofVideo()).theme(R.style.PictureSina)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(isSingle ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)// 多选or单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频 也可设置是否可播放音频 enablePreviewAudio
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(showCamera)// 是否显示拍照按钮
                .enableCrop(enableCrop)// 是否裁剪
                .compress(compress)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(circleDimmed)// 是否圆形裁剪
                .showCropFrame(showCropFrame)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(showCropGrid)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoQuality(0)// 视频录制质量 0 or 1
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Empty hook; subclasses may override it.
     */
    protected void setUMUserId(String userId) {

    }

    /**
     * Only the code "-1" produces a toast; every other code is silently ignored here, so
     * subclasses wanting other errors shown must override.
     */
    @Override
    public void showError(String errorMsg, String code) {

        if ("-1".equals(code)) {
            ToastUtils.showShort(mActivity, errorMsg);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Marks this activity as current on each resume, so the activity control tracks whichever
        // screen is in front.
        Logger.i("当前运行的activity:" + getClass().getName() + "===onResume");
        //设置当前页面
        BaseApplication.getAppContext().getActivityControl().setCurrentAtivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.i("当前运行的activity:" + getClass().getName() + "===onPause");
    }


    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Text-to-speech is stopped and shut down before super.onDestroy, and the reference is
        // nulled so speak becomes a no-op.
        if (mTextToSpeech != null) {
            //关闭
            mTextToSpeech.stop();
            //销毁
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        if (unBinder != null) {
            unBinder.unbind();
        }
        // Mirrors the registration in onCreate. regEvent must not change between the two, or
        // EventBus stays registered or is unregistered without a registration.
        if (regEvent) {
            EventBus.getDefault().unregister(this);
        }
        // Set before the handler is cleared, so showHUD and the selector methods refuse to act
        // from here on.
        isDestory = true;
        // Drops pending show, timeout and auto-dismiss messages so none of them runs against a
        // destroyed window.
        if (hudHandler != null) {
            hudHandler.removeCallbacksAndMessages(null);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (mCustomTipsDialog != null) {
            mCustomTipsDialog.dismiss();
        }
        //隐藏所有提示
        dismissHUD();
        // myReceiver is never null, but it is registered only by intiBlooth; unregistering a
        // receiver that was never registered throws IllegalArgumentException, which this catch
        // logs.
        try {
            if(myReceiver != null) {
                mActivity.unregisterReceiver(myReceiver);
            }
        }catch (Exception e){
            Log.e(TAG,e.toString());
        }
        BaseApplication.getAppContext().getActivityControl().removeActivity(this);
        L.d(TAG,"onDestroy=====》");

    }

    protected void clearUMUserId() {

    }

    /**
     * Shows a loading tip and posts a dismiss 2000 ms later on hudHandler; the runnable closes
     * whatever mTipDialog refers to at that moment.
     */
    public void showTipsLoading(String text) {
        mTipDialog = new QMUITipDialog.Builder(mActivity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();
        mTipDialog.show();
        hudHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTipDialog != null) {
                    mTipDialog.dismiss();
                }
            }
        }, 2000);
    }

    public void showTipsSuccess(String text) {
        mTipDialog = new QMUITipDialog.Builder(mActivity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(text)
                .create();
        mTipDialog.show();
        hudHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTipDialog != null) {
                    mTipDialog.dismiss();
                }
            }
        }, 2000);
    }

    /**
     * Same 2-second tip as the others with a failure icon, except that any exception while
     * building or showing it is swallowed.
     */
    public void showTipsFail(String text) {
        try {
            mTipDialog = new QMUITipDialog.Builder(mActivity)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                    .setTipWord(text)
                    .create();
            mTipDialog.show();
            hudHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mTipDialog != null) {
                        mTipDialog.dismiss();
                    }
                }
            }, 2000);
        } catch (Exception e) {

        }

    }

    public void showTipsInfo(String text) {
        mTipDialog = new QMUITipDialog.Builder(mActivity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(text)
                .create();
        mTipDialog.show();
        hudHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTipDialog != null) {
                    mTipDialog.dismiss();
                }
            }
        }, 2000);
    }

    /**
     * The only tip variant without an icon; it also closes itself after 2000 ms.
     */
    public void showTipsMsg(String text) {
        mTipDialog = new QMUITipDialog.Builder(mActivity)
                .setTipWord(text)
                .create();
        mTipDialog.show();
        hudHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTipDialog != null) {
                    mTipDialog.dismiss();
                }
            }
        }, 2000);
    }


    /**
     * Routes to the main screen with the given tab position, then finishes this one so it does not
     * stay on the back stack.
     */
    protected void junp2MainActivity(int position) {
        RouterCenter.toMainActivity(position);
        finish();
    }


    /**
     * Hides the keyboard and removes this activity's ClickUtils entries before QMUI handles the
     * back press.
     */
    @Override
    public void doOnBackPressed() {
        KeyboardUtils.hideSoftInput(mActivity);
        ClickUtils.remove(mActivity);
        super.doOnBackPressed();
        L.d(TAG,"doOnBackPressed=====》");
    }

    protected  abstract  String  getCurentPageName();
    /**
     * Keys get a fixed prefix before storage, so values can only be read back through
     * lodeNativeCache with the same unprefixed key. The value is serialised to JSON only for the
     * log line.
     */
    public void saveNativeCache(String key, Serializable value) {
        L.d(TAG,"[" +key+"]"+"==>加入本地缓存数据:data="+JSON.toJSONString(value));
        nativeCache.put("2.1.40_96_" + key, value);
    }

    /**
     * Reads the cache twice, once for the log and once for the result; returns null when nothing
     * is stored under the prefixed key.
     */
    public Object lodeNativeCache(String key) {
        L.d(TAG,"[" +key+"]"+"==>加载本地缓存数据:data="+JSON.toJSONString(nativeCache.getAsObject("2.1.40_96_" + key)));
        return nativeCache.getAsObject("2.1.40_96_" + key);
    }

    /**
     * 消息提示
     */
    protected void notifyRing() {
        // Plays the user's default notification sound on the notification stream; any failure, for
        // example a missing ringtone, is only printed.
        try {
            Uri ringUri = RingtoneManager.getActualDefaultRingtoneUri(mActivity, RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), ringUri);
            // Ringtone.setVolume exists only from API 28, hence the version check.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                ringtone.setVolume(1.0f); // 1表示最大音量
            }
            ringtone.setStreamType(AudioManager.STREAM_NOTIFICATION);
            // Skips play while the same ringtone is already playing.
            if (!ringtone.isPlaying()) {
                ringtone.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the image viewer with the bean under "K_SCALE_IMAGE_LIST". On Lollipop and later, view
     * is animated as a shared element named "share", so the target layout needs a view with that
     * transition name.
     */
    public void share(View view, ScaleImageBean beanlist) {
        Intent intent = new Intent(mActivity, ScaleImageActivity2.class);
        intent.putExtra("K_SCALE_IMAGE_LIST", beanlist);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options =
                    ActivityOptions.makeSceneTransitionAnimation(this, view, "share");
            startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
        }
    }

    /**
     * 直接调用拨打电话
     *
     * @param phone 电话号
     */
    public void callDialPhone(String phone) {
        // Empty or null numbers do nothing. ACTION_DIAL only opens the dialer with the number
        // filled in and places no call; with no dialer app, startActivity throws and a warning tip
        // is shown.
        if (StringUtils.isNotEmpty(phone)) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showTipsWarning(getString(R.string.no_dial_model));
            }
        }
    }


    /**
     * OK-only dialog whose listener does nothing; touching outside does not close it.
     */
    public void showTipsDialog(String msg) {
        CustomTipsDialog customTipsDialog = new CustomTipsDialog(mActivity);
        customTipsDialog.setSureText(getString(R.string.sure_text));
        customTipsDialog.setShowCancel(false);
        customTipsDialog.setMsg(msg);
        customTipsDialog.setCanceledOnTouchOutside(false);
        customTipsDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickSure() {

            }
        });
        // Checked before show, because showing a dialog on a finishing activity fails with a
        // window token error.
        if (mActivity != null && !isFinishing()) {
            customTipsDialog.show();
        }
    }

    /**
     * One-button version: the cancel text is empty and hidden, only the close icon and the OK
     * button appear, and the clicks do nothing.
     */
    public void showSureMsgDialog(String msg) {
        CustomSureMessageDialog dialog = new CustomSureMessageDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("");
        dialog.setMsg(msg);
        dialog.setCancelText("");
        dialog.setSureText(getString(R.string.sure));
        dialog.setShowCancel(false);  //控制Cancel输入框是否显示
        dialog.setShowIvCancel(true);
        dialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {


            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickSure() {

            }

        });
        if (mActivity != null && !isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows Cancel and OK with the default strings plus the close icon; both clicks go to the
     * caller's listener.
     */
    public void showSureMsgDialog(String msg, CustomMsgDialogListener customMsgDialogListener) {
        CustomSureMessageDialog dialog = new CustomSureMessageDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("");
        dialog.setMsg(msg);
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setSureText(getString(R.string.sure));
        dialog.setShowCancel(true);  //控制Cancel输入框是否显示
        dialog.setShowIvCancel(true);
        dialog.setCustomMsgDialogListener(customMsgDialogListener);
        if (mActivity != null && !isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Like the listener overload, but with caller-supplied button texts and no close icon.
     */
    public void showSureMsgDialog(String msg, String cancellText, String sureText, CustomMsgDialogListener customMsgDialogListener) {
        CustomSureMessageDialog dialog = new CustomSureMessageDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("");
        dialog.setMsg(msg);
        dialog.setCancelText(cancellText);
        dialog.setSureText(sureText);
        dialog.setShowCancel(true);  //控制Cancel输入框是否显示
        dialog.setShowIvCancel(false);
        dialog.setCustomMsgDialogListener(customMsgDialogListener);
        if (mActivity != null && !isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Adds control over back-key cancelling; touching outside still never closes it.
     */
    public void showSureMsgDialog(boolean cancelable, String msg, String cancellText, String sureText, CustomMsgDialogListener customMsgDialogListener) {
        CustomSureMessageDialog dialog = new CustomSureMessageDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        dialog.setTitle("");
        dialog.setMsg(msg);
        dialog.setCancelText(cancellText);
        dialog.setSureText(sureText);
        dialog.setShowCancel(true);  //控制Cancel输入框是否显示
        dialog.setShowIvCancel(false);
        dialog.setCustomMsgDialogListener(customMsgDialogListener);
        if (mActivity != null && !isFinishing()) {
            dialog.show();
        }
    }


    /**
     * The popup is built on first use and reused. The text is always updated, but show is called
     * only when the popup is hidden, so a visible popup keeps its current anchor.
     */
    public void showTipsPopuWindow(String text, View anchor) {
        if (mPopup == null || mTipsTextView == null) {
            initTipsPopuWindow();
        }
        mTipsTextView.setText(text);
        if (!mPopup.isShowing()) {
            mPopup.show(anchor);
        }
    }

    /**
     * Inflates the tip layout, keeps its text view for later updates, and sets the popup to sit
     * below the anchor, shifted up by 15 dp with a 5 dp top margin on the content.
     */
    protected void initTipsPopuWindow() {
        mPopup = new QMUIPopup(mActivity, QMUIPopup.DIRECTION_BOTTOM);
        View root = View.inflate(mActivity, R.layout.layout_business_setting_tip, null);
        mTipsTextView = (TextView) root.findViewById(R.id.item_text);
        mTipsTextView.setText("");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dip2px(mActivity, 5);  //顶部距离
        root.setLayoutParams(layoutParams);
        mPopup.setContentView(root);
        mPopup.setPositionOffsetYWhenBottom(DensityUtils.dip2px(mActivity, -15));
        mPopup.setAnimStyle(3);
        mPopup.setPreferredDirection(QMUIPopup.DIRECTION_BOTTOM);
    }


    /**
     * 缓存数据 放入线程中执行
     *
     * @param <T>
     */

    public <T> void cacheDishList(OnDishList<T> onDishList,  String... key) {
        // Loads one cached value on the io scheduler and delivers it on the main thread, with the
        // loading HUD around the load. The first key is used, or "selectDishList" when no key is
        // given.
        Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                String cacheKey = "";
                if (key != null && key.length > 0) {
                    cacheKey = key[0];
                } else {
                    cacheKey = "selectDishList";
                }
                // Unchecked cast: the caller's T must match the type stored under this key, or a
                // ClassCastException appears in the caller's onNext.
                T o = (T) lodeNativeCache(cacheKey);
                emitter.onNext(o);
            }
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests everything at once, so the ERROR backpressure strategy never
                        // fires for the single emission.
                        s.request(Long.MAX_VALUE);
                        showHUD();
                    }

                    @Override
                    public void onNext(T value) {
                        // A null value reaches the caller as onOther("data null") instead of
                        // onNext.
                        if (value != null) {
                            onDishList.onNext(value);
                        } else {
                            onDishList.onOther("data null");
                        }
                        // The source never signals completion, so the HUD is hidden from here and
                        // from onError by calling the local onComplete by hand.
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        onDishList.onOther(t.getMessage());
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        hideHUD();
                    }
                });
    }

    private void initTextToSpeech() {
        // Initialisation is asynchronous: onInit runs later, and until then the engine may not
        // speak. The engine package is named explicitly.
        mTextToSpeech = new TextToSpeech(mActivity, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // 如果装载TTS引擎成功
                if (status == TextToSpeech.SUCCESS) {

                    // US English is set first as a default, then replaced according to the saved
                    // locale string: "zh" selects Locale.CHINA, any other value US English.
                    mTextToSpeech.setLanguage(Locale.US);
                    int result = 0;
                    String currentLanguageStr = SPUtil.getLocaleStr();
                    if (currentLanguageStr.equals("en")) {
                        result = mTextToSpeech.setLanguage(Locale.US);
                    } else if (currentLanguageStr.equals("zh")) {
                        result = mTextToSpeech.setLanguage(Locale.CHINA);
                    } else {
                        result = mTextToSpeech.setLanguage(Locale.US);
                    }

                    // 判断是否支持此引擎
                    boolean languageAvailable = true;
                    // Only missing data or an unsupported language counts as failure; the other
                    // setLanguage results count as available.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        languageAvailable = false;
                    }

                    // Shuts the engine down and nulls it, so speak stays silent for this
                    // activity's whole life.
                    if (!languageAvailable) {
                        L.d("engine", "不支持中文引擎,请下载Google文字转语音引擎");
                        mTextToSpeech.stop();
                        mTextToSpeech.shutdown();
                        mTextToSpeech = null;
                    } else {
                        if (currentLanguageStr.equals("zh")) {
                            L.d("engine", "支持中文引擎");
                        } else {
                            L.d("engine", "支持英文引擎");
                        }

                    }
                }
            }
        }, "com.google.android.tts");
        // Pitch and rate 1.0 are normal; they are set right after construction, before onInit has
        // run.
        mTextToSpeech.setPitch(1.0f);//方法用来控制音调
        mTextToSpeech.setSpeechRate(1.0f);//用来控制语速
    }

    /**
     * Speaks only when voice broadcast is enabled in settings and content is non-empty.
     */
    public void speak(String content) {
        if (SPUtil.getVoiceBroadcast() && !StringUtils.isEmpty(content)) {
            // A new phrase is dropped rather than queued while one is still playing; QUEUE_FLUSH
            // applies only when the engine is idle.
            if (mTextToSpeech != null && !mTextToSpeech.isSpeaking()) {
                mTextToSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }


    @Override
    public Context getContext() {
        return this;
    }


    // 909999: 显示加载框, 909997: 加载超时关闭, 909998: 主动关闭
    public Handler hudHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Created on the main thread as a field, so every case runs on the main looper. Case
            // 909999 shows the loading dialog and arms the 20000 ms timeout 909997, which hideHUD
            // removes again when it is called in time.
            switch (msg.what) {
                case 909999:
                    showHUD(getString(R.string.REFRESH_HEADER_LOADING));
                    hudHandler.sendEmptyMessageDelayed(909997, 20000);
                    break;
                case 909997:
                case 909998:
                    dismissHUD();
                    break;
            }
        }
    };


    /**
     * Saved device last read from SPUtil by the reconnect, disconnect, cash-drawer and
     * getBlueTooth paths.
     */
    private BleDevice curentDevices = null;

    /**
     * Registered only by intiBlooth; reacts to adapter on/off events, while ACL connect and
     * disconnect events are only logged.
     */
    public BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context mContext, Intent intent) {

            String action = intent.getAction();

            if (action != null) {
                switch (action) {

                    case BluetoothAdapter.ACTION_STATE_CHANGED:

                        // Defaults to 0 when the extra is missing, which matches none of the cases
                        // below.
                        int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);

                        switch (blueState) {
                            case BluetoothAdapter.STATE_TURNING_ON:
                                L.d(TAG, "==>蓝牙正在打开");
                                break;
                            case BluetoothAdapter.STATE_ON:
                                L.d(TAG, "==>蓝牙已经打开");
                                // Once the adapter is back on, the saved device is reconnected
                                // without user action.
                                reConnectDevices();
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                L.d(TAG, "==>蓝牙正在关闭");
                                break;
                            case BluetoothAdapter.STATE_OFF:
                                L.d(TAG, "==>蓝牙已经关闭");
                                // Disconnects the saved device by address when the adapter turns
                                // off.
                                disConnectDevices();
                                break;
                        }
                        break;

                    case BluetoothDevice.ACTION_ACL_CONNECTED:

                        L.d(TAG, "==>蓝牙设备已连接");



                        break;

                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:

                        L.d(TAG, "==>蓝牙设备已断开");




                        break;

                }
            }
        }

    };


    /**
     * Does nothing on devices without BLE. Otherwise it registers the state receiver, turns
     * Bluetooth on, configures an 8-second scan filtered to one service UUID and a 12-second
     * connect timeout, then reconnects the saved device.
     */
    private void intiBlooth() {
        Log.d(TAG, "==>初始化蓝牙配置");
        if (!BleManager.supportBle(this)) {

        } else {
            registBlueToothStateReceiver();
            // Turns the adapter on; the reconnect at the end may run before the adapter is on, and
            // the STATE_ON broadcast then triggers reConnectDevices again.
            BleManager.toggleBluetooth(true);
            UUID[] serviceUuids = new UUID[1];
            serviceUuids[0] = UUIDConstants.RX_SERVICE_UUID;
            BleManager.ScanOptions options = null;
            options = BleManager.ScanOptions.newInstance()
                    .scanPeriod(8000)
                    .scanDeviceName(null)
                    .scanServiceUuids(serviceUuids);
            // Connect timeout in milliseconds; onFailure is where a timed-out attempt is reported.
            BleManager.ConnectOptions connectOptions = BleManager.ConnectOptions.newInstance().connectTimeout(12000);

            // The shared manager is configured and initialised with the application context rather
            // than this activity.
            manager = BleManager.getInstance()
                    .setScanOptions(options)
                    .setConnectionOptions(connectOptions)
                    .setLog(false, "Mjoy Waiter")
                    .init(getApplication());
            //重连操作

            reConnectDevices();
        }
    }

    /**
     * 重连蓝牙设备
     */
    private void reConnectDevices() {
        // Reconnects only a saved device that has a non-empty address; with nothing saved, no
        // connection is tried.
        curentDevices = SPUtil.getBlooth();
        if (curentDevices != null && !StringUtils.isEmpty(curentDevices.address)) {
            connectDevices(curentDevices);

        }
    }

    /**
     * Holds the instance returned by init in intiBlooth; other methods here use
     * BleManager.getInstance() directly.
     */
    protected BleManager manager;
    private BleConnectCallback connectCallback = new BleConnectCallback() {

        @Override
        public void onStart(boolean startConnectSuccess, String info, BleDevice device) {

            // A failed start only hides the HUD; a successful start shows "Connecting..." at once
            // through showHUD(msg), without the 400 ms delay.
            if (!startConnectSuccess) {
                hideHUD();
                L.d(TAG, "==>开始连接失败：" + info);
            } else {
                showHUD("Connecting...");
            }
        }

        @Override
        public void onConnected(BleDevice device) {
            hideHUD();
            // The callback may run off the main thread, so the toast is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showTipsSuccess(getString(R.string.connect_success));
                }
            });
            L.d(TAG, "==>连接成功" );
            // Saving the device makes it the one later reconnects, disconnects and cash-drawer
            // calls use.
            SPUtil.setBlooth(device);
            // Event -10014 carries true on connect; false is posted on disconnect and on failure.
            EventBus.getDefault().post(new BaseEventbusBean<Object>(-10014, true));
        }

        @Override
        public void onDisconnected(String info, int status, BleDevice device) {
            L.d(TAG, "==>断开连接");
            // No HUD change or toast here; only listeners of the event learn of the disconnect.
            EventBus.getDefault().post(new BaseEventbusBean<Object>(-10014, false));
        }

        // Hides the HUD, shows a failure tip on the UI thread and posts the same event value as a
        // disconnect.
        @Override
        public void onFailure(int failCode, String info, BleDevice device) {
            L.d(TAG, "==>连接失败");
            hideHUD();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showTipsFail(getString(R.string.connect_faile));
                }
            });
            EventBus.getDefault().post(new BaseEventbusBean<Object>(-10014, false));
        }
    };

    /**
     * 连接蓝牙外设
     */

    public void connectDevices(BleDevice device) {
        // Null is ignored, and a device that is already connected is not connected again, so
        // repeated reconnects from the receiver and onCreate are harmless.
        if (device == null) return;
        if (BleManager.getInstance().isConnected(device.address)) {

        } else {
            BleManager.getInstance().connect(device.address, connectCallback);
        }

    }

    /**
     * 断开蓝牙外设
     */

    private void disConnectDevices() {
        // Uses the saved device, not the one last connected in this activity.
        curentDevices = SPUtil.getBlooth();
        if (curentDevices != null && !StringUtils.isEmpty(curentDevices.address)) {
            BleManager.getInstance().disconnect(curentDevices.address);
        }
    }


    /**
     * Listens for adapter state changes and ACL connect and disconnect; the receiver stays
     * registered until onDestroy.
     */
    private void registBlueToothStateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        //蓝牙状态改变
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        //蓝牙连接状态
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        //注册接收
        registerReceiver(myReceiver, intentFilter);
    }

    /**
     * 开钱箱
     */
    protected void openCashDrawer() {
        // Opens the drawer only when a saved device exists and is currently connected; otherwise
        // it returns with no feedback.
        curentDevices = SPUtil.getBlooth();
        if (curentDevices != null && !StringUtils.isEmpty(curentDevices.address)) {

            if (BleManager.getInstance().isConnected(curentDevices.address)) {
                BleManager.getInstance().openDrawer(curentDevices);
            }

        }
    }

    /**
     * 获取蓝牙链接
     */
    protected void getBlueTooth(boolean isOpen) {
        // With isOpen true and a saved address, it reconnects; in every other case, including
        // isOpen false, it opens the Bluetooth route so the user can pick a device.
        curentDevices = SPUtil.getBlooth();
        if (isOpen && curentDevices != null && !StringUtils.isEmpty(curentDevices.address)) {
            connectDevices(curentDevices);


        } else {
            ARouter.getInstance().build("/blue/tooth/activity").navigation();
        }
    }

}
