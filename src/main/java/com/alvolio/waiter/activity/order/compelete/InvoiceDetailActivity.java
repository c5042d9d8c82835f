/*
 * Shows a completed order as a bill statement and lets the user print it or email it as an image.
 * initTitle reads the order from the intent, and initView relies on it: it starts a background
 * logo download and posts a delayed message whose handler builds the discount rows and renders the
 * order into the content layout. Printing goes either to a WiFi print request or through AidlUtil,
 * chosen by a stored print setting. Emailing first checks storage permission, snapshots the scroll
 * view to a PNG, uploads it, then sends the returned URL to an address the user enters. onDestroy
 * cancels the logo task and any pending render message.
 */
package com.alvolio.waiter.activity.order.compelete;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomEamilDialogListener;
import com.alvolio.waiter.interfaces.PayType;
import com.alvolio.waiter.interfaces.WifiPrintBackListener;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.BussinessResponse;
import com.alvolio.waiter.net.response.CompleteOrderDetailResponse;
import com.alvolio.waiter.net.response.DiscountItemBean;
import com.alvolio.waiter.net.response.PromotionBean;
import com.alvolio.waiter.print.utils.AidlUtil;
import com.alvolio.waiter.print.utils.WifiPrintUtil;
import com.alvolio.waiter.util.FMYImgUtil;
import com.alvolio.waiter.util.FileUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomSendEmailDialog;

import dev.utils.app.ClickUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/invoice/detail/activity")
public class InvoiceDetailActivity extends BaseVcActivity implements EasyPermissions.PermissionCallbacks {


    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;

    @BindView(R.id.tips_item_dep_logo)
    ImageView tipsItemDepLogo;
    @BindView(R.id.sc_tips_content)
    ScrollView scTipsContent;
    @BindView(R.id.item_print_jiezhang_list)
    TextView itemPrintJiezhangList;
    @BindView(R.id.item_send_email)
    TextView itemSendEmail;
    @BindView(R.id.ll_bottom_title_menu)
    LinearLayout llBottomTitleMenu;
    @BindView(R.id.ll_order_content)
    LinearLayout llOrderContent;

    /**
     * Null until GetBitmapTask delivers a bitmap; the renderer gets only whether it is null, while
     * the printer gets the bitmap itself.
     */
    private Bitmap mDeptLogo = null;
    private GetBitmapTask mGetBitmapTask = null;
    private CompleteOrderDetailResponse mCompleteOrderDetailResponse = null;

    /**
     * Filled only by initTotalDiscount during the delayed render, so a print triggered before that
     * render runs sees both lists empty.
     */
    private List<DiscountItemBean> dishDiscountList = new ArrayList<>();
    private List<DiscountItemBean> orderDiscountList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected void initTitle() {
        // The back button runs the same path as the system back press.
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.bill_Statement));

        // With no extra under this key the field stays null: nothing is rendered and printOrder
        // returns early.
        mCompleteOrderDetailResponse = (CompleteOrderDetailResponse) getIntent().getSerializableExtra("K_OEDER_DETAIL");
    }

    @Override
    protected void initView() {
        getBusinessInfo();
        createOrderPic();
    }

    private void getBusinessInfo() {
        BussinessResponse bussinessInfo = SPUtil.getBussinessInfo();
        if (bussinessInfo != null) {
            createDeptLogo(bussinessInfo.getDep_logo());
        }
    }

    @OnClick({R.id.item_print_jiezhang_list, R.id.item_send_email})
    public void onViewClicked(View view) {
        // A second click on the same view within 800 ms is ignored, so one tap cannot print or
        // upload twice.
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_print_jiezhang_list:
                //打印账单
                printOrder();
                break;
            case R.id.item_send_email:
                //发送到邮箱
                requestCodeStoragePermissions();
                break;
            default:
                break;
        }
    }

    /**
     * Downloads the department logo off the main thread, because Glide's into(200, 200).get()
     * blocks until the image is ready. Any exception is logged and yields null, which leaves the
     * logo view and mDeptLogo untouched.
     */
    private class GetBitmapTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            try {
                // Center-crops to 200x200 and caches both the source and the transformed result on
                // disk.
                RequestOptions mRequestOptions = new RequestOptions().centerCrop()
                        .override(200, 200).diskCacheStrategy(DiskCacheStrategy.ALL);
                bitmap = Glide.with(BaseApplication.getAppContext())
                        .asBitmap().load(strings[0]).apply(mRequestOptions)
                        .into(200, 200).get();
            } catch (Exception e) {
                L.e("==>" + e.toString());
            }
            return bitmap;
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // onPostExecute runs on the UI thread, so setting the image view here is allowed; the
            // view null check guards a cleared binding.
            if (bitmap != null) {
                mDeptLogo = bitmap;
                if (tipsItemDepLogo != null && mDeptLogo != null) {
                    tipsItemDepLogo.setImageBitmap(mDeptLogo);
                }
            }
        }
    }


    private void createDeptLogo(String url) {
        // A null or empty logo URL skips the download, so mDeptLogo stays null and the order is
        // rendered and printed without a logo.
        if (StringUtils.isNotEmpty(url)) {
            mGetBitmapTask = new GetBitmapTask();
            mGetBitmapTask.execute(url);
        }
    }

    private static final int MESSAGE_TO_CREATE_ORDER_PIC = 1010;

    private void createOrderPic() {
        if (mCompleteOrderDetailResponse != null) {
            // Rendering is posted 100 ms later instead of running inside initView; with no order
            // nothing is posted.
            mHandler.sendEmptyMessageDelayed(MESSAGE_TO_CREATE_ORDER_PIC, 100);
        }
    }

    /**
     * Created in a field initializer on the UI thread, so the default constructor binds it to the
     * main looper and generateOrderPic runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_TO_CREATE_ORDER_PIC:
                    generateOrderPic();

                    break;
            }
        }
    };

    private void generateOrderPic() {
        //处理折扣返回信息
        initTotalDiscount();

        if (mCompleteOrderDetailResponse != null && tipsItemDepLogo != null && llOrderContent != null) {
            // Only the logo's presence is passed; the bitmap itself is shown through
            // tipsItemDepLogo.
            AidlUtil.getInstance().generateOrderDetailPic(mActivity, mCompleteOrderDetailResponse, (mDeptLogo != null),
                    tipsItemDepLogo, llOrderContent, dishDiscountList, orderDiscountList);
        }
    }

    private void initTotalDiscount() {
        // Both lists are cleared first, so repeated calls never duplicate rows, and a null order
        // leaves them empty.
        dishDiscountList.clear();
        orderDiscountList.clear();
        if (mCompleteOrderDetailResponse == null)
            return;
        if (null != mCompleteOrderDetailResponse.getPromotions() && mCompleteOrderDetailResponse.getPromotions().size() > 0) {

            // Worked example: a promotion of type "dish" with price 5.0 adds a dish row whose
            // amount is "-" followed by the formatted 5.0; a price of 0 or less gets no minus
            // sign. Any other type adds the same style of row to the order list instead.
            for (PromotionBean discountBean : mCompleteOrderDetailResponse.getPromotions()) {
                String promotionsTitle = StringUtils.getPromotionsTitle(mActivity, discountBean.getPmt_name());

                String pmtType = discountBean.getPmt_type();
                float amount = discountBean.getPmt_price();
                String format; //用于存储折扣后的价格（实际折扣的价格）
                if (pmtType.equals("dish")) {
                    format = "";
                    if (amount > 0) {
                        format = "-";
                    }
                    format += StringUtils.formatMoneyNoPreWithRegx(amount);
                    dishDiscountList.add(new DiscountItemBean(promotionsTitle, format));
                } else {
                    format = "";
                    if (amount > 0) {
                        format = "-";
                    }
                    format += StringUtils.formatMoneyNoPreWithRegx(amount);
                    orderDiscountList.add(new DiscountItemBean(promotionsTitle, format));

                    // For a promotion named "discount", an extra row is added right after its
                    // amount, holding the note wrapped in parentheses, e.g. "(note)"; an empty
                    // note adds nothing.
                    if (StringUtils.getStringText(discountBean.getPmt_name()).equals("discount")) {
                        String discountNote = StringUtils.getDiscountNote(mActivity, discountBean);
                        if (StringUtils.isNotEmpty(discountNote)) {
                            discountNote = String.format("(%s)", discountNote);
                            orderDiscountList.add(new DiscountItemBean(1, "", discountNote));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the blocking Glide call, and a cancelled AsyncTask skips
        // onPostExecute, so the destroyed activity's views are not touched.
        if (mGetBitmapTask != null && !mGetBitmapTask.isCancelled()) {
            mGetBitmapTask.cancel(true);
        }
        if (mHandler != null) {
            // A null token removes every pending message, so a render queued by createOrderPic
            // cannot run after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void printOrder() {
        if (mCompleteOrderDetailResponse == null)
            return;
        String totalStr;
        String changeStr;

        String payTypeName = getString(R.string.cash_payment);
        // Only pay type 28 gets the cash-payment label together with the paid amount and the
        // change; any other type takes its name from PayType and sends empty amount strings.
        if(mCompleteOrderDetailResponse.getPay_type()!=28){
            payTypeName = PayType.getPayTypeName(mCompleteOrderDetailResponse.getPay_type(),mCompleteOrderDetailResponse.getPay_type_name());
            totalStr = "";
            changeStr = "";
        }else {
            payTypeName = getString(R.string.cash_payment);
            totalStr = StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getActually_pay());
            changeStr = StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getChange_return());
        }

        printPayOrderDetail(mDeptLogo, mCompleteOrderDetailResponse,
                payTypeName, totalStr, changeStr);
    }

    private void printPayOrderDetail(Bitmap deptLogo, CompleteOrderDetailResponse mCompleteOrderDetailResponse,
                                     String payTypeName, String totalStr, String changeStr) {
        // Stored print setting 3 selects the WiFi request; this path sends only order identifiers,
        // pay type, amounts and the token, without the logo or discount lists. A response code
        // above 0 counts as printed, otherwise the server message is shown.
        if(SPUtil.getPrintSetting(3)){
            Map<String, String> params = new HashMap<>();
            params.put("dep_id",String.valueOf(mCompleteOrderDetailResponse.getDep_id()));
            params.put("dep_name",mCompleteOrderDetailResponse.getDep_name());
            params.put("order_id_show",mCompleteOrderDetailResponse.getOrder_id_show());
            params.put("table_id",String.valueOf(mCompleteOrderDetailResponse.getTable_id()));
            params.put("payType",payTypeName);
            params.put("totalMoney",totalStr);
            params.put("balanceMoney",changeStr);
            params.put("token",SPUtil.getToken());
            WifiPrintUtil.getInstance().printWifiOrder(mActivity,"printInvoice",params,new WifiPrintBackListener() {
                @Override
                public void onBack(BaseObj<Object> data) {
                    if(data.getCode()>0){
                        ToastUtils.showTipsSuccess(getString(R.string.print_success));
                    }else {
                        ToastUtils.showTipsFail(data.getMsg());
                    }
                }
            });
        }else {
            // Otherwise prints through AidlUtil with the logo, which may be null, and the discount
            // lists built by the last render.
            AidlUtil.getInstance().printPayOrderDetail(deptLogo, mCompleteOrderDetailResponse, payTypeName, totalStr,
                    changeStr, dishDiscountList, orderDiscountList);
        }
    }

    /**
     * 生成图片
     */
    private void generatePic() {
        StringBuilder sb = new StringBuilder();
        // For example, an order_id_show of "A123" gives the file name "INVOICE_A123.png" under the
        // share path.
        sb.append("INVOICE").append("_")
                .append(mCompleteOrderDetailResponse.getOrder_id_show());
        String tempFileName = sb.toString();
        String filePath = FileUtils.getShareFilePath(mActivity, String.format("%s.png", tempFileName));
        // Captures the whole scroll view, including off-screen content, as one bitmap; only a
        // successful save leads to the media scan and the upload.
        if (FMYImgUtil.saveBitmapToFile(filePath, FMYImgUtil.getBitmapByView(scTipsContent))) {
            FMYImgUtil.AlbumScan(mActivity, filePath);
            L.d(TAG, "INVOICE  Path ===>" + filePath);
            //上传文件
            uploadImage(filePath);
        } else {
            ToastUtils.showTipsFail(getString(R.string.save_fail));
        }
    }

    /**
     * 上传图片
     *
     * @param path
     */
    private void uploadImage(String path) {
        File file = new File(path);
        // The HUD is shown on start and hidden in both onError and onComplete, so it is cleared
        // whether the upload succeeds or fails.
        HttpUtil.uploadImageFile2(mActivity, file).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> data) {
                // Only code 1 counts as success, and the uploaded image URL arrives in the message
                // field, which is then handed to the email dialog.
                if (data.getCode() == 1) {
                    String url = data.getMsg();
                    L.d(TAG, "INVOICE  url ===>" + url);
                    showEmailDialog(url);
                } else {
                    ToastUtils.showTipsFail(mActivity, data.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                hideHUD();
            }

            @Override
            public void onComplete() {
                L.d("===上传完成====");
                hideHUD();
            }
        });
    }

    /**
     * 显示到邮箱Dialog
     */
    private void showEmailDialog(final String url) {
        CustomSendEmailDialog dialog = new CustomSendEmailDialog(mActivity);
        // The dialog opens with "default" unchecked and cannot be dismissed by tapping outside;
        // its confirm callback passes on the entered address and checkbox state.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setChecked(false);
        dialog.setCustomEamilDialogListener(new CustomEamilDialogListener() {
            @Override
            public void onClickSure(String email, boolean isDefault) {
                sendToEmail(url, email, isDefault);
            }
        });
        dialog.show();
    }

    private void sendToEmail(String text, String mail, boolean isDefault) {
        // Returns without any message when the activity or the login info is missing; the
        // department id comes from the current department.
        if (mActivity == null) {
            return;
        }
        if (SPUtil.getLoginInfo() == null) {
            return;
        }
        String deptId = String.valueOf(SPUtil.getCurentDept().getDep_ID());
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("dept_id", deptId);
        hashMap.put("mail", mail);
        hashMap.put("text", text);
        hashMap.put("title", getString(R.string.bill_Statement));
        // The checkbox state travels as "1" or "0", and the image URL is sent as the mail text.
        hashMap.put("isdefault", isDefault ? "1" : "0");
        hashMap.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(hashMap, "sendHtmlPic", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> data) {
                //处理业务逻辑
                L.d("成功返回数据" + data.getData());
                // Unlike the upload, any code of 1 or more counts as success here.
                if (data.getCode() >= 1) {
                    ToastUtils.showTipsSuccess(mActivity, getString(R.string.send_to_email_success));
                } else {
                    ToastUtils.showTipsFail(mActivity, data.getMsg());
                }
            }

            @Override
            public void onComplete() {
                hideHUD();
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // Delegates to onComplete so the HUD is hidden on failure as well.
                onComplete();
            }
        });
    }

    /**
     * EasyPermissions calls this method again after request code 4 is granted, so generatePic runs
     * then; that is why onPermissionsGranted has no body.
     */
    @AfterPermissionGranted(4)
    private void requestCodeStoragePermissions() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            generatePic();
        } else {
            EasyPermissions.requestPermissions(this, "保存图片需要读写权限", 4, perms);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system result so EasyPermissions can dispatch the granted/denied callbacks
        // and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, final List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, final List<String> perms) {
        // Only a permanently denied permission opens the app-settings dialog; an ordinary denial
        // leaves the screen as it is.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build().show();
        }
    }
}
