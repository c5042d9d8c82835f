/*
 * Lets the user choose which dishes a promotion applies to: type 2 works on a flat x_off2nd list
 * and type 1 on give-dish lists grouped by salepmt_id. The caller sets type, title, request map
 * and listener before showing. setUiBeforShow then builds the adapter and asks the server for the
 * candidate dishes, and initData copies them into the shared list along with the total and have
 * counts. The adapter's onAdd and onDel callbacks keep hasNum and the header text current. Saving
 * or opting out posts the request map to the server, passes a successful reply to the listener,
 * posts an EventBus refresh and closes.
 */
package com.alvolio.waiter.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.SelectDiscountDishAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomSelectDiscountDishDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.interfaces.SelectDiscountDishListener;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.PromotionPageBean;
import com.alvolio.waiter.net.response.PromotionRangeBean;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 选择折扣适用的菜品
 *
 * */
public class CustomSelectDiscountDishDialog extends BaseDialog<CustomSelectDiscountDishDialog> {

    @BindView(R.id.item_dialog_title)
    TextView itemDialogTitle;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.item_selected)
    TextView itemSelected;
    @BindView(R.id.item_recycle)
    MaxHeightRecyclerView itemRecycle;
    @BindView(R.id.item_cancel)
    TextView itemCancel;
    @BindView(R.id.item_sure)
    TextView itemSure;
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;

    private BaseVcActivity mActivity = null;
    /**
     * This list is handed by reference to the adapter. initData clears and refills it instead of
     * replacing it, so the adapter keeps seeing the current rows.
     */
    private List<PromotionRangeBean> dishList = new ArrayList<>();
    private SelectDiscountDishAdapter mAdapter = null;
    private String title = "";
    private int type = 1;//1 赠菜，2 x_off2nd
    /**
     * Both counts are read from the response's total and have fields and are shown in the header.
     * hasNum also moves with the adapter's onAdd and onDel callbacks.
     */
    private int totalNum = 0;
    private int hasNum = 0;
    private CustomSelectDiscountDishDialogListener mCustomSelectDiscountDishDialogListener = null;
    /**
     * Request parameters come from the caller. All three requests send this same map object, and
     * it gains keys along the way (x_off2nd_list or give_dish_map, and set_cancel), which stay in
     * it afterwards.
     */
    private Map request = new HashMap();


    public CustomSelectDiscountDishDialog(BaseVcActivity ba){
        super(ba);
         this.mActivity = ba;
    }

    public CustomSelectDiscountDishDialogListener getCustomSelectDiscountDishDialogListener() {
        return mCustomSelectDiscountDishDialogListener;
    }
    public void setCustomSelectDiscountDishDialogListener(CustomSelectDiscountDishDialogListener listener) {
        this.mCustomSelectDiscountDishDialogListener = listener;
    }

    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public Map getRequest() { return request; }
    public void setRequest(Map request) { this.request = request; }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView() {
        widthScale(1f);//屏幕宽度比例
        View inflate = View.inflate(mContext, R.layout.dialog_custom_select_discount_dish, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * initRecycleView runs first so the adapter exists before the fetch returns. It also reads
     * type at that point, so setType has to come before showing.
     */
    @Override
    public void setUiBeforShow() {
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);

        if(StringUtils.isNotEmpty(title)){//设置标题
            itemDialogTitle.setText(title);
        }

        initRecycleView();

        getDiscountDishList();//获取折扣适用的菜品
    }

    /**
     * Loads the dishes for the current request. A code of 1 or more with non-null data fills the
     * list; anything else leaves the list as it was. onError calls onComplete itself so the
     * progress HUD is hidden on failure too.
     */
    private void getDiscountDishList() {
        if(request == null)return;
        HttpUtil.sendRequest(request, "getDiscountDishList", new BaseVpObserver<BaseObj<PromotionPageBean>>() {
            @Override
            protected void onStart() {
                super.onStart();
                mActivity.showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<PromotionPageBean> obj) {
                L.d("\u6210\u529f\u8fd4\u56de\u6570\u636e"+String.valueOf(obj.getData()));

                if(obj.getCode() >= 1){
                    PromotionPageBean pageBean = obj.getData();

                    if(pageBean != null){
                        initData(pageBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e("ContentValues", e.toString());
                ToastUtils.showTimeOut(mActivity);
                onComplete();
            }

            @Override
            public void onComplete() {
                mActivity.hideHUD();
            }
        });
    }

    /**
     * Writes the current selection back. Type 2 sends the flat list, and type 1 regroups it by
     * salepmt_id, which reverses the flattening in initData. For example, beans with ids A, A, B
     * become {A: [first, second], B: [third]}. Any other type sends the request without a list.
     */
    private void setDiscountDishList() {
        if(request == null)return;
        if(type == 2){
            request.put("x_off2nd_list",dishList);
        }else if(type == 1){
            Map dishMap = new HashMap();
            for(PromotionRangeBean bean : dishList){
                String key = bean.getSalepmt_id();
                List<PromotionRangeBean> temp = null;
                if(dishMap.containsKey(key)){
                    temp = (List<PromotionRangeBean>) dishMap.get(key);
                }else{
                    temp = new ArrayList<>();
                }
                temp.add(bean);
                dishMap.put(key,temp);
            }
            request.put("give_dish_map",dishMap);
        }

        HttpUtil.sendRequest(request, "setDiscountDishList", new BaseVpObserver<BaseObj<PromotionPageBean>>() {
            @Override
            protected void onStart() {
                super.onStart();
                mActivity.showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<PromotionPageBean> obj) {
                L.d("\u6210\u529f\u8fd4\u56de\u6570\u636e"+String.valueOf(obj.getData()));

                // On success the reply goes to the listener, then the code posts event 10006 when
                // the request's flag is "order" and 10000 otherwise. The dialog closes after a
                // success or a server-side refusal, but stays open on a network error.
                if(obj.getCode() >= 1){
                    if(mCustomSelectDiscountDishDialogListener != null && obj.getData() != null){
                        mCustomSelectDiscountDishDialogListener.onBack(obj.getData());
                    }

                    if(request != null && request.get("flag").toString().equals("order")){//操作的是已经下单的，刷新列表
                        EventBus.getDefault().post(new BaseEventbusBean<String>(
                                10006, ""));
                    }else{//操作的是未下单的记录，刷新当前的
                        EventBus.getDefault().post(new BaseEventbusBean<String>(
                                10000, ""));
                    }
                }else{
                    ToastUtils.showTipsWarning(obj.getMsg());
                }

                dismiss();
            }

            @Override
            public void onError(Throwable e) {
                L.e("ContentValues", e.toString());
                ToastUtils.showTimeOut(mActivity);
                onComplete();
            }

            @Override
            public void onComplete() {
                mActivity.hideHUD();
            }
        });
    }

    /**set_cancel=cancel*/
    private void setNoJoin() {
        // Sends the same request to setPromotion with set_cancel added and without the dish
        // selection. The reply is handled as in setDiscountDishList, including the flag-based
        // event and the dismiss.
        if(request == null)return;
        request.put("set_cancel","cancel");
        HttpUtil.sendRequest(request, "setPromotion", new BaseVpObserver<BaseObj<PromotionPageBean>>() {
            @Override
            protected void onStart() {
                super.onStart();
                mActivity.showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<PromotionPageBean> obj) {
                L.d("\u6210\u529f\u8fd4\u56de\u6570\u636e"+String.valueOf(obj.getData()));

                if(obj.getCode() >= 1){
                    if(mCustomSelectDiscountDishDialogListener != null && obj.getData() != null){
                        mCustomSelectDiscountDishDialogListener.onBack(obj.getData());
                    }

                    if(request != null && request.get("flag").toString().equals("order")){//操作的是已经下单的，刷新列表
                        EventBus.getDefault().post(new BaseEventbusBean<String>(
                                10006, ""));
                    }else{//操作的是未下单的记录，刷新当前的
                        EventBus.getDefault().post(new BaseEventbusBean<String>(
                                10000, ""));
                    }
                }else{
                    ToastUtils.showTipsWarning(obj.getMsg());
                }

                dismiss();
            }

            @Override
            public void onError(Throwable e) {
                L.e("ContentValues", e.toString());
                ToastUtils.showTimeOut(mActivity);
                onComplete();
            }

            @Override
            public void onComplete() {
                mActivity.hideHUD();
            }
        });
    }

    /**
     * Clearing happens before the type check. So a response whose list for the current type is
     * null or empty leaves the dialog with no rows and with the previous counts. For type 1 the
     * map's lists are joined in the map's key order, skipping null or empty ones.
     */
    private void initData(PromotionPageBean pageBean) {
        if(dishList == null)return;
        dishList.clear();

        if(type == 2 && pageBean.getX_off2nd_list() != null && pageBean.getX_off2nd_list().size() > 0){
            dishList.addAll(pageBean.getX_off2nd_list());
            totalNum = pageBean.getX_off2nd_total_pmt();
            hasNum = pageBean.getX_off2nd_have_pmt();
        }else if(type == 1 && pageBean.getGive_dish_map() != null){
            Map<String,List<PromotionRangeBean>> dishMap = pageBean.getGive_dish_map();

            Iterator iter = dishMap.keySet().iterator();
            while(iter.hasNext()) {
                String key = (String) iter.next();

                if(dishMap.containsKey(key) && dishMap.get(key) != null && dishMap.get(key).size() > 0){
                    dishList.addAll(dishMap.get(key));
                }
            }

            totalNum = pageBean.getGive_total_pmt();
            hasNum = pageBean.getGive_have_pmt();
        }

        changeHasSelectTitle();
        if(mAdapter != null){
            // Only type 1 passes the counts to the adapter; type 2 only gets a refresh.
            if(type == 1){
                mAdapter.setTotalNum(totalNum);
                mAdapter.setHasNum(hasNum);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns quietly before the views are bound or when there is no activity. The string resource
     * receives totalNum first and hasNum second, so totals of 4 and 1 are formatted in that order.
     */
    private void changeHasSelectTitle() {
        if(itemSelected == null || mActivity == null)return;
        if(type == 2){
            itemSelected.setText(String.format(mActivity.getString(R.string.has_select_dish_model_xoff2nd), totalNum, hasNum));
        }else if(type == 1){
            itemSelected.setText(String.format(mActivity.getString(R.string.has_select_dish_model_givedish), totalNum, hasNum));
        }
    }

    private void initRecycleView() {
        // The adapter receives type once, here, so a later setType does not reach it.
        mAdapter = new SelectDiscountDishAdapter(mActivity, dishList,type,0, 0);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        itemRecycle.setLayoutManager(manager);

        //条目点击事件处理
        mAdapter.setSelectDiscountDishListener(new SelectDiscountDishListener() {
            // Each callback shifts hasNum by the amount reported and redraws the header. For
            // example, hasNum 1 and onAdd(2) give 3, and then onDel(1) gives 2. For type 1 the new
            // counts are pushed back into the adapter and all rows are redrawn.
            @Override
            public void onAdd(int nowSelect) {
                hasNum += nowSelect;
                changeHasSelectTitle();

                if(mAdapter != null && type == 1){
                    mAdapter.setTotalNum(totalNum);
                    mAdapter.setHasNum(hasNum);
                    mAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onDel(int nowUnselect) {
                hasNum -= nowUnselect;
                changeHasSelectTitle();

                if(mAdapter != null && type == 1){
                    mAdapter.setTotalNum(totalNum);
                    mAdapter.setHasNum(hasNum);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        itemRecycle.setAdapter(mAdapter);
    }

    /**
     * The close icon only dismisses and sends no request. The cancel row sends the no-join request
     * and the sure row saves the selection, and both of those rely on their request callbacks to
     * dismiss.
     */
    @OnClick({R.id.ll_cancel, R.id.ll_sure, R.id.iv_cancel})
    public void onViewClicked(View view) {
        if (ClickUtil.getInstance().isDoubleClick(view)) return;
        switch (view.getId()) {
            case R.id.iv_cancel://关闭
                dismiss();
                break;
            case R.id.ll_cancel://设置未加入
                setNoJoin();
                break;
            case R.id.ll_sure:
                setDiscountDishList();
                break;
        }
    }

}
