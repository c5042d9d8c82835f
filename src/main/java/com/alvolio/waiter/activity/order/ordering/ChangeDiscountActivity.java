/*
 * Lets the waiter switch the current table's cart promotions on or off: a sale discount, a
 * buy-and-give offer and a second-item offer, each shown as a VipStyleView. The promotion state
 * arrives as an intent extra, and initPromotion turns it into visibility and selection for the
 * three views. The sale discount is toggled with a direct setPromotion request. The other two open
 * a dish-selection dialog, whose result replaces the stored promotion state and redraws the views.
 */
package com.alvolio.waiter.activity.order.ordering;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.interfaces.CustomSelectDiscountDishDialogListener;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.PromotionPageBean;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomSelectDiscountDishDialog;
import com.alvolio.waiter.widget.VipStyleView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/change/discount/activity")
public class ChangeDiscountActivity extends BaseVcActivity {

    /**
     * Latest promotion state. It comes from the intent first and is later replaced by the dialog's
     * result.
     */
    private PromotionPageBean promotionPageBean;
    //1 买赠 2 第二件优惠
    private int discountType = 0;
    private VipStyleView curentVipStyleView = null;

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.discount_1)
    VipStyleView discount1;
    @BindView(R.id.discount_2)
    VipStyleView discount2;
    @BindView(R.id.discount_3)
    VipStyleView discount3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_discount;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });

        mTopBar.setTitle(getString(R.string.change_discount));
        // If the extra is missing, initPromotion changes nothing and all three views stay as the
        // layout defines them.
        promotionPageBean = (PromotionPageBean) getIntent().getSerializableExtra("K_DISCOUNT_DATA");
    }

    @Override
    protected void initView() {
        initPromotion();
    }

    private void initPromotion() {

        if (promotionPageBean != null) {

            // The sale discount shows whenever on_sale_status is non-empty and is selected only
            // for the exact value "1". An empty status hides and disables it.
            if (StringUtils.isNotEmpty(promotionPageBean.getOn_sale_status())) {
                discount1.setEnabled(true);
                discount1.setVisibility(View.VISIBLE);
                if (promotionPageBean.getOn_sale_status().equals("1")) {
                    discount1.choose(true);
                } else {
                    discount1.choose(false);
                }
            } else {
                discount1.setEnabled(false);
                discount1.setVisibility(View.GONE);
            }

            // The other two views follow one pattern: shown when their total is above 0 and
            // selected when their applied count is above 0. For example, getGive_total_pmt() of 2
            // with getGive_have_pmt() of 0 shows discount2 unselected.
            if (promotionPageBean.getGive_total_pmt() > 0) {
                discount2.setEnabled(true);
                discount2.setVisibility(View.VISIBLE);
                if (promotionPageBean.getGive_have_pmt() > 0) {
                    discount2.choose(true);
                } else {
                    discount2.choose(false);
                }
            } else {
                discount2.setEnabled(false);
                discount2.setVisibility(View.GONE);
            }

            if (promotionPageBean.getX_off2nd_total_pmt() > 0) {
                discount3.setEnabled(true);
                discount3.setVisibility(View.VISIBLE);
                if (promotionPageBean.getX_off2nd_have_pmt() > 0) {
                    discount3.choose(true);
                } else {
                    discount3.choose(false);
                }
            } else {
                discount3.setEnabled(false);
                discount3.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.discount_1, R.id.discount_2, R.id.discount_3})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.discount_1:
                // The isEnabled checks mirror initPromotion, so a view disabled there does nothing
                // when tapped.
                if (discount1.isEnabled()) {
                    setDiscountType1(discount1);
                }
                break;
            case R.id.discount_2:
                if (discount2.isEnabled()) {
                    // discountType is set before setSelectDiscountDish, which reads it for the
                    // title, the request names and the dialog type.
                    discountType = 1;
                    curentVipStyleView = discount2;
                    setSelectDiscountDish();
                }
                break;
            case R.id.discount_3:
                if (discount3.isEnabled()) {
                    discountType = 2;
                    curentVipStyleView = discount3;
                    setSelectDiscountDish();
                }
                break;
        }

    }


    private void setDiscountType1(final VipStyleView discount) {

        // The current selection decides the action: a selected view sends "cancel" and an
        // unselected one sends "set".
        final boolean isclick = discount.isClick();

        Tables mTables = SPUtil.getCurentTabble();

        // Without a current table no request is sent and no message is shown.
        if (mTables == null) return;

        Map params = new HashMap<>();
        params.put("table_id", mTables.getTable_id());
        //如果是虚拟餐台
        if (mTables.getTable_id() == SPUtil.getCurentXuNiTabble()) {
            params.put("queue_num", MainApplication.getQueue_num());
        }
        params.put("promotion_name", "on_sale");
        params.put("flag", "cart");
        params.put("set_cancel", isclick ? "cancel" : "set");
        params.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(params, "setPromotion"
                , new BaseVpObserver<BaseObj<PromotionPageBean>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        showHUD();
                    }

                    @Override
                    public void onNextSuccess(BaseObj<PromotionPageBean> response) {
                        L.d("成功返回数据" + String.valueOf(response.getData()));
                        // Any code of 1 or more counts as success. The view's selection is flipped
                        // from the state captured before the request, and then event 10000 is
                        // posted. Other codes leave the view unchanged and show no message.
                        if (response.getCode() >= 1) {
                            discount.choose(!isclick);
                            EventBus.getDefault().post(new BaseEventbusBean(10000, ""));
                        }


                    }

                    @Override
                    public void onError(Throwable t) {
                        L.e(TAG, t.toString());
                        ToastUtils.showTimeOut(mActivity);
                        // onComplete is called here so the HUD shown in onStart is also hidden on
                        // failure.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        hideHUD();
                    }
                });
    }


    private void setSelectDiscountDish() {

        final Tables mTables = SPUtil.getCurentTabble();

        if (mTables == null) return;

        // discountType 1 picks the buy-and-give title and the "buy_give" names. Any other value,
        // including 2, picks the second-item title and "xoff2nd".
        String title = getString(discountType == 1 ? R.string.cancel_discount_zengcai
                : R.string.cancel_discount_youhui);


        Map params = new HashMap<>();
        params.put("table_id", mTables.getTable_id());
        //如果是虚拟餐台
        if (mTables.getTable_id() == SPUtil.getCurentXuNiTabble()) {
            params.put("queue_num", MainApplication.getQueue_num());
        }
        params.put("promotion_name", discountType == 1 ? "buy_give"
                : "xoff2nd");
        params.put("flag", "cart");
        params.put("pmt_name_tmp", discountType == 1 ? "buy_give"
                : "xoff2nd");
        params.put("pmt_type_tmp", "cart");
        params.put("token", SPUtil.getToken());

        CustomSelectDiscountDishDialog mSelectDiscountDishDialog = new CustomSelectDiscountDishDialog(mActivity);
        // Touching outside the dialog does not close it.
        mSelectDiscountDishDialog.setCanceledOnTouchOutside(false);
        mSelectDiscountDishDialog.setTitle(title);
        mSelectDiscountDishDialog.setType(discountType);
        // The dialog receives the prepared parameters; this activity sends no request of its own
        // for these two promotions.
        mSelectDiscountDishDialog.setRequest(params);
        mSelectDiscountDishDialog.setCustomSelectDiscountDishDialogListener(new CustomSelectDiscountDishDialogListener() {
            @Override
            public void onBack(PromotionPageBean mPromotionPageBean) {

                // A null result from the dialog leaves the current state untouched. Otherwise the
                // new state replaces promotionPageBean and all three views are redrawn from it.
                if (mPromotionPageBean != null) {
                    promotionPageBean = mPromotionPageBean;
                    initPromotion();
                }

            }
        });
        mSelectDiscountDishDialog.show();


    }


}
