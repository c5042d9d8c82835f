/*
 * Shows one member's details, lets staff freeze, unfreeze or delete the member, and links to the
 * edit, balance, score and payment-record screens. initTitle reads the member, department id and
 * title from the intent. initView draws that copy through initData, then getMember fetches a fresh
 * copy from the server, and its success redraws through initData again. initData sets the state
 * the click handlers share: isMySelf, mLockStatus, mSupDep and depList. Each confirmation dialog
 * ends in updateStatus or deleteMember, which on success posts event 10038 and closes the screen.
 */
package com.alvolio.waiter.activity.member;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.MemberLevel;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.BussinessResponse;
import com.alvolio.waiter.net.response.MemberItem;
import com.alvolio.waiter.net.response.SupportDep;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.util.ViewShowUtils;
import com.alvolio.waiter.widget.CustomSureMessageDialog;
import com.alvolio.waiter.widget.CustomTipsDialog;
import com.alvolio.waiter.widget.ItemOrderDetailView;
import com.alvolio.waiter.widget.ItemOrderDetailWithRightView;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/detail/member/activity")
public class MemberDetailActivity extends BaseVcActivity {


    //region  变量与控件

    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;


    @BindView(R.id.item_balance)
    ItemOrderDetailWithRightView itemBalance;
    @BindView(R.id.item_score)
    ItemOrderDetailWithRightView itemScore;
    @BindView(R.id.item_total_amount)
    ItemOrderDetailWithRightView itemTotalAmount;
    @BindView(R.id.item_member_code)
    ItemOrderDetailView itemMemberCode;
    @BindView(R.id.item_tel_phone)
    ItemOrderDetailView itemTelPhone;
    @BindView(R.id.item_member_name)
    ItemOrderDetailView itemMemberName;
    @BindView(R.id.item_sex)
    ItemOrderDetailView itemSex;
    @BindView(R.id.item_birthday)
    ItemOrderDetailView itemBirthday;
    @BindView(R.id.item_email)
    ItemOrderDetailView itemEmail;
    @BindView(R.id.item_last_xiaofei_time)
    ItemOrderDetailView itemLastXiaofeiTime;
    @BindView(R.id.item_create_time)
    ItemOrderDetailView itemCreateTime;

    @BindView(R.id.item_recruit_dep)
    ItemOrderDetailView itemRecruitDep;
    @BindView(R.id.item_note)
    ItemOrderDetailView itemNote;

    @BindView(R.id.item_level)
    ItemOrderDetailView itemLevel;
    @BindView(R.id.item_bottom_title)
    TextView itemBottomTitle;
    @BindView(R.id.item_delete)
    TextView itemDelete;

    @BindView(R.id.item_edit)
    TextView itemEdit;

    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;
    @BindView(R.id.item_layout_1)
    QMUILinearLayout itemLayout1;
    @BindView(R.id.item_other_dep)
    TextView itemOtherDep;
    @BindView(R.id.item_other_layout)
    LinearLayout itemOtherLayout;

    private Button mRightBtn = null;
    /**
     * Department id from the intent, -1 when absent; used only by the edit route and by
     * deleteMember.
     */
    private int mDeptId = -1;
    private String title = "";

    /**
     * The member being shown. It starts as the intent copy, is replaced by the getMember response
     * or by the stored member on event 10040, and initData saves it back to SPUtil.
     */
    private MemberItem mMemberInfo = null;
    /**
     * Store configuration read once in initView; unLockDialog uses its recharge expiry values to
     * pick its message.
     */
    private BussinessResponse depConfig;
    /**
     * 0 means not locked here, so the bottom button offers freezing; any other value offers
     * unfreezing. For the member's own store it copies lock_status, which unLockDialog also checks
     * for 2; for other stores initData sets only 0 or 1.
     */
    private int mLockStatus = 0;
    /**
     * The depList entry whose dep_id equals the current department id. initData sets it only for
     * members of other stores and only when a match exists; updateStatus types 1, 3 and 4 change
     * its rec_sts.
     */
    private SupportDep mSupDep;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    /**
     * Working copy of the member's suit_dep list, filled by depData. updateStatus changes rec_sts
     * values in place and sends the whole list.
     */
    private List<SupportDep> depList = new ArrayList<>();

    /**
     * Recomputed by initData: true when the member's dept_id equals the current department's id.
     * It selects between the own-store and other-store paths in every action.
     */
    private boolean isMySelf = true;   //当前操作会员是否是自己


    //endregion


    @Override
    protected void initTitle() {
        // getMember and initData read mMemberInfo, so it must be set from this extra before they
        // run.
        Intent intent = getIntent();
        mDeptId = intent.getIntExtra("K_CURENT_DEPT_ID", -1);
        mMemberInfo = (MemberItem) intent.getSerializableExtra("K_CURENT_MEMBER_INFO");
        title = intent.getStringExtra("K_SETEDITEXT_TITLE");

        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(title);


    }


    @Override
    protected void initView() {
        regEvent = true;
        depConfig = SPUtil.getBussinessInfo();
        // initData first draws the intent copy so the screen has content while getMember runs; its
        // response redraws the page with server data.
        initUI();
        initData();
        getMember();
        // Runs last so the enabled state of the action buttons follows the user's permissions.
        initAuthPage();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onEvent(BaseEventbusBean message) {
        super.onEvent(message);
        int type = message.getType();
        L.d(TAG, type + "=====" + message.getObj().toString());
        // Event 10037 posts 10038 and then reloads the member from the server.
        if (10037 == type) {
            //限定消息更新数据
            EventBus.getDefault().post(new BaseEventbusBean<String>(10038, ""));
            getMember();
        } else if (10040 == type) {
            // Event 10040 redraws from the member stored in SPUtil, with no network call.
            mMemberInfo = SPUtil.getCurentMember();
            initData();
        }
    }

    //重要：权限初始化 会员详情
    private void initAuthPage() {
        //删除与冻结
        if (null != itemDelete && null != itemBottomTitle) {
            //删除 解冻权限
            itemDelete.setEnabled(ViewShowUtils.showDelDongjieMember());
            // The delete and freeze/unfreeze buttons share one permission check.
            itemBottomTitle.setEnabled(ViewShowUtils.showDelDongjieMember());
        }
        //编辑权限
        if (null != itemEdit) {
            itemEdit.setEnabled(ViewShowUtils.showAddEditMember());
        }
    }

    @OnClick({R.id.item_score, R.id.item_balance, R.id.item_total_amount, R.id.item_delete, R.id.item_bottom_title, R.id.item_edit})
    public void onViewClicked(View view) {
        // Repeated clicks on the same view are ignored, so one tap cannot start two navigations or
        // two requests.
        if (ClickUtil.getInstance().isDoubleClick(view)) return;
        switch (view.getId()) {
            // The balance screen receives mLockStatus under the key K_FACE_NAME along with the
            // member.
            case R.id.item_balance:
                //余额
                ARouter.getInstance().build("/balance/member/activity")
                        .withInt("K_FACE_NAME", mLockStatus)
                        .withSerializable("K_CURENT_MEMBER_INFO", mMemberInfo)
                        .navigation();
                break;

            case R.id.item_delete:
                //删除
                boolean cannot = mMemberInfo.getScore() > 0 || new BigDecimal(StringUtils.getStringZero(mMemberInfo.getAmount())).compareTo(new BigDecimal("0")) == 1;
                //删除自己
                if (isMySelf) {
                    if (cannot) {
                        showNotFindMemberDialog(0, getString(R.string.cannot_del_member));
                    } else {
                        delDialog();
                    }
                } else {
                    //别人
                    delDialog();
                }
                break;

            case R.id.item_bottom_title:
                //解冻
                if (mLockStatus == 0) {
                    //未解冻
                    showDialog();
                } else {
                    // Unfreezing is allowed for own members, or for others whose global
                    // lock_status is 0, meaning only this store's entry is frozen. A member of
                    // another store who is globally locked only gets a warning toast.
                    if (isMySelf || mMemberInfo.getLock_status() == 0) {
                        //自己
                        unLockDialog();
                    } else {
                        ToastUtils.showTipsWarning(getString(R.string.unlock_open_dep));
                    }
                }
                break;
            case R.id.item_edit:
                //编辑
                if (isMySelf) {
                    // Own members open the add-member screen in edit mode; members of other stores
                    // open a separate editor that receives only the member.
                    ARouter.getInstance().build("/add/member/activity")
                            .withInt("K_CURENT_DEPT_ID", mDeptId)
                            .withSerializable("K_CURENT_MEMBER_INFO", mMemberInfo)
                            .withBoolean("K_MATTER_EDIT", true)
                            .withString("K_SETEDITEXT_TITLE", getString(R.string.edit_member))
                            .navigation();
                } else {
                    ARouter.getInstance().build("/edit/other/activity")
                            .withSerializable("K_CURENT_MEMBER_INFO", mMemberInfo)
                            .navigation();
                }

                // The detail screen closes right after either edit route starts.
                doOnBackPressed();
                break;
            case R.id.item_score:
                ARouter.getInstance().build("/detail/score/member/activity")
                        .withSerializable("K_CURENT_MEMBER_INFO", mMemberInfo)
                        .navigation();
                break;
            case R.id.item_total_amount:
                ARouter.getInstance().build("/record/pay/member/activity")
                        .withSerializable("K_CURENT_MEMBER_INFO", mMemberInfo)
                        .navigation();
                break;
        }
    }


    private void initUI() {
        //圆角
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius,
                QMLayoutConstance.mShadowElevation, 0.08F);
        itemLayout1.setRadiusAndShadow(QMLayoutConstance.mRadius,
                QMLayoutConstance.mShadowElevation, 0.08F);

    }

    /**
     * With tag 0 the dialog only informs the user. Any other tag posts 10038 and leaves the screen
     * on either button. Tag 0 is used for the cannot-delete case and tag 1 for missing member
     * data.
     */
    public void showNotFindMemberDialog(final int tag, String msg) {
        final CustomSureMessageDialog dialog = new CustomSureMessageDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("");
        dialog.setMsg(msg);
        dialog.setCancelText("");
        dialog.setSureText(getString(R.string.sure));
        dialog.setShowCancel(false);
        dialog.setShowIvCancel(true);
        dialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                if (tag != 0) {
                    //返回会员首页
                    EventBus.getDefault().post(new BaseEventbusBean<String>(10038, ""));
                    doOnBackPressed();
                }
            }

            @Override
            public void onClickCancel() {
                if (tag != 0) {
                    //返回会员首页
                    EventBus.getDefault().post(new BaseEventbusBean<String>(10038, ""));
                    doOnBackPressed();
                }
            }
        });
        dialog.show();
    }

    private void initData() {

        // When the activity, the bound views or the member is missing, control falls through to
        // the not-found dialog at the end.
        if (null != mActivity && null != itemBalance) {
            if (null != mMemberInfo) {
                isMySelf = mMemberInfo.getDept_id() == SPUtil.getCurentDept().getDep_ID();
                itemBalance.setValue(StringUtils.formatMoneyNoPreWithRegx(mMemberInfo.getAmount()));
                itemScore.setValue(mMemberInfo.getScore() + "");
                itemTotalAmount.setValue(StringUtils.formatMoneyNoPreWithRegx(mMemberInfo.getConsumer_all_count()));
                itemTelPhone.setValue(StringUtils.getStringText(mMemberInfo.getPhone()));
                itemMemberName.setValue(StringUtils.getStringText(mMemberInfo.getNick_name()));
                // A sex value of "0" shows the male label; any other value shows the female label.
                itemSex.setValue(getString(StringUtils.getStringText(mMemberInfo.getSex()).equals("0") ? R.string.sex_man : R.string.sex_woman));
                // The birthday is parsed with DATE_FORMAT and shown in the short English format.
                // An empty value skips the row, which keeps its previous text.
                if (StringUtils.isNotEmpty(mMemberInfo.getBirthday()))
                    itemBirthday.setValue(TimeUtils.date2String(TimeUtils.string2Date(mMemberInfo.getBirthday(), TimeUtils.DATE_FORMAT), TimeUtils.DEFAULT_FORMAT_ENGLISH_SHORT));
                itemEmail.setValue(StringUtils.getStringText(mMemberInfo.getEmail()));
                itemNote.setValue(StringUtils.getStringText(mMemberInfo.getNote()));
                itemMemberCode.setValue(StringUtils.getStringText(mMemberInfo.getMember_code()));
                itemRecruitDep.setValue(mMemberInfo.getDep_name());
                // With no suit_dep list, depList keeps its old contents, which the lock and level
                // lookups below then use.
                if (null != mMemberInfo.getSuit_dep())
                    depData(mMemberInfo.getSuit_dep());
                if (StringUtils.isNotEmpty(mMemberInfo.getCreate_time()))
                    itemCreateTime.setValue(TimeUtils.date2String(TimeUtils.string2Date(mMemberInfo.getCreate_time(), TimeUtils.TRUE_TIME_FORMAT), TimeUtils.DEFAULT_FORMAT_ENGLISH_SHORT));
                if (StringUtils.isNotEmpty(mMemberInfo.getPay_time()))
                    itemLastXiaofeiTime.setValue(TimeUtils.date2String(TimeUtils.string2Date(mMemberInfo.getPay_time(), TimeUtils.TRUE_TIME_FORMAT), TimeUtils.DEFAULT_FORMAT_ENGLISH_SHORT));


                // Other store: a global lock_status of 1 forces mLockStatus to 1. Otherwise the
                // matching store's rec_sts decides, "0" giving 0 and anything else 1. With no
                // matching store, mLockStatus keeps its previous value.
                if (!isMySelf) {
                    //别人 需要从适用店去锁标识
                    if (mMemberInfo.getLock_status() == 0) {
                        //1已锁 0未锁 不受dep标志影响
                        for (SupportDep supportDep : depList) {
                            //从当前适用店里取状态
                            if (supportDep.getDep_id().equals(SPUtil.getCurentDept().getDep_ID() + "")) {
                                mSupDep = supportDep;
                                mLockStatus = StringUtils.getStringText(supportDep.getRec_sts()).equals("0") ? 0 : 1;
                                break;
                            }
                        }
                    } else {
                        mLockStatus = 1;
                    }

                    //会员等级
                    for (SupportDep supportDep : depList) {
                        if (supportDep.getDep_id().equals(SPUtil.getCurentDept().getDep_ID() + "")) {
                            mSupDep = supportDep;
                            for (MemberLevel memberLevel : SPUtil.getMemberLevel()) {
                                if (StringUtils.isNotEmpty(supportDep.getMember_level())) {
                                    if (memberLevel.getId().equals(StringUtils.getStringText(supportDep.getMember_level()))) {
                                        itemLevel.setValue(memberLevel.getLevel_name());
                                        break;
                                    }
                                } else {
                                    if ("1".equals(StringUtils.getStringText(memberLevel.getIs_default()))) {
                                        itemLevel.setValue(memberLevel.getLevel_name());
                                        break;
                                    }
                                }
                            }
                            // Only the first store entry that matches is used.
                            break;
                        }
                    }

                } else {
                    // Own store: the lock status and the level name come straight from the member
                    // record.
                    mLockStatus = mMemberInfo.getLock_status();
                    itemLevel.setValue(StringUtils.getStringText(mMemberInfo.getMemlevelname()));
                }
                itemBottomTitle.setText(mLockStatus == 0 ? getString(R.string.dongjie) : getString(R.string.jiedong));
                // Saved so that event 10040 can redraw from this copy.
                SPUtil.setCurentMember(mMemberInfo);
                // A successful draw returns here so the not-found dialog is not shown.
                return;
            }
        }

        showNotFindMemberDialog(1, getString(R.string.no_member_data));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    private void depData(List<SupportDep> depListt) {
        depList.clear();
        depList.addAll(depListt);
        String to = dealDep();
        // An empty label leaves itemOtherDep and the member's depStr unchanged.
        if (StringUtils.isNotEmpty(to)) {
            itemOtherDep.setText(to);
            mMemberInfo.setDepStr(to);
        }

    }

    /**
     * Joins with "/" the names of stores whose rec_sts is not "1". Example: A with "0", B with "1"
     * and C with "2" gives "A/C", so frozen stores ("2") are still listed.
     */
    private String dealDep() {
        StringBuilder to = new StringBuilder();
        for (SupportDep supportDep : depList) {
            if (!supportDep.getRec_sts().equals("1")) {
                if (StringUtils.isNotEmpty(to.toString())) {
                    to.append("/");
                }
                to.append(supportDep.getDep_name());
            }
        }
        return to.toString();
    }

    /**
     * 冻结、解冻或删除适用店
     *
     * @param type 0 店通用冻结 1 单独冻结 2 统一解冻 3 单独解冻 4 删除
     */
    private void updateStatus(int type) {
        // Every type sends phone, the member's own dept_id, company_id and token, plus the fields
        // chosen below.
        Map<String, Object> req = new HashMap<>();
        if (type == 0) {
            // Type 0 locks the member globally and marks every store not in state "1" as "2", then
            // sends the whole list.
            req.put("lock_status", "1");
            for (SupportDep supportDep : depList) {
                if (!supportDep.getRec_sts().equals("1")) {
                    supportDep.setRec_sts("2");//修改可用店状态
                }
            }
            req.put("suit_dep", depList);
        } else if (type == 1) {
            // Type 1 marks only the current store as "2".
            mSupDep.setRec_sts("2");
            req.put("suit_dep", depList);
        } else if (type == 2) {
            // Type 2 sends only lock_status "0" and no store list.
            req.put("lock_status", "0");
        } else if (type == 3) {
            mSupDep.setRec_sts("0");//修改可用店状态
            req.put("suit_dep", depList);
        } else {
            //删除
            req.put("del_dep", "1");//删除店
            mSupDep.setRec_sts("1");//修改可用店状态
            req.put("suit_dep", depList);
        }
        req.put("phone", mMemberInfo.getPhone());
        // This uses the member's own department, not the current one or mDeptId.
        req.put("dept_id", mMemberInfo.getDept_id() + "");
        req.put("company_id", mMemberInfo.getCompany_id());
        req.put("token", SPUtil.getToken());
        addDisposable(HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.updateMember(req);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> response) {
                // Any code of 1 or more counts as success here. The toast text follows the type: 2
                // or 3 unfreeze, 0 or 1 freeze, anything else delete.
                if (response.getCode() >= 1) {
                    if (type == 2 || type == 3) {
                        ToastUtils.showTipsSuccess(mActivity, getString(R.string.jiedong_success));
                    } else if (type == 0 || type == 1) {
                        ToastUtils.showTipsSuccess(mActivity, getString(R.string.dongjie_success));
                    } else {
                        ToastUtils.showTipsSuccess(mActivity, getString(R.string.delete_success));
                    }
                    //返回会员首页
                    EventBus.getDefault().post(new BaseEventbusBean<String>(10038, ""));
                    doOnBackPressed();
                } else {
                    ToastUtils.showTipsFail(mActivity, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                // onComplete is called by hand so the progress HUD is hidden on error as well.
                onComplete();
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        }));
    }

    //删除自己
    private void deleteMember() {
        // Removes the member through delMember, keyed by phone and the dept id from the intent
        // (mDeptId).
        Map<String, String> request = new HashMap<String, String>();
        request.put("phone", mMemberInfo.getPhone());
        request.put("dept_id", mDeptId + "");
        request.put("token", SPUtil.getToken());
        addDisposable(HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.delMember(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> response) {
                // Only a code of exactly 1 counts as success here.
                if (response.getCode() == 1) {

                    ToastUtils.showTipsSuccess(mActivity, getString(R.string.delete_success));
                    //返回会员首页
                    EventBus.getDefault().post(new BaseEventbusBean<String>(10038, ""));
                    doOnBackPressed();
                } else {
                    ToastUtils.showTipsFail(mActivity, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                onComplete();
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        }));
    }

    private void getMember() {

        Map map = new HashMap<>();

        // The lookup uses the current department's id and the member's phone from the intent copy.
        map.put("dept_id", SPUtil.getCurentDept().getDep_ID());
        map.put("phone", mMemberInfo.getPhone());
        map.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(map, "getMember", new BaseVpObserver<BaseObj<MemberItem>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<MemberItem> response) {
                if (response.getCode() == 1) {
                    // Success replaces the member and redraws the page; a failure code leaves the
                    // intent copy on screen with a toast.
                    mMemberInfo = response.getData();
                    initData();
                } else {
                    ToastUtils.showTipsFail(mActivity, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                onComplete();
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }

    //成功后返回会员列表 刷新数据
    private void showDialog() {
        // Confirms freezing: own members are frozen in every store (type 0), others only in the
        // current store (type 1).
        CustomTipsDialog InputDialog = new CustomTipsDialog(mActivity);
        InputDialog.setSureText(getString(R.string.confirm));
        InputDialog.setCancelText(getString(R.string.cancel));
        if (isMySelf) {
            InputDialog.setMsg(getString(R.string.sure_dongjie));
        } else {
            InputDialog.setMsg(getString(R.string.other_dongjie));
        }
        InputDialog.setCanceledOnTouchOutside(true);
        InputDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                if (isMySelf) {
                    updateStatus(0);
                } else {
                    updateStatus(1);
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        InputDialog.show();
    }

    @SuppressLint("StringFormatInvalid")
    private void unLockDialog() {
        CustomTipsDialog InputDialog = new CustomTipsDialog(mActivity);
        InputDialog.setSureText(getString(R.string.confirm));
        InputDialog.setCancelText(getString(R.string.cancel));
        InputDialog.setMsg(getString(R.string.unlock_member_status));
        // An own member with lock status 2 gets an expiry message. A recharge_expire_date of "0"
        // selects the permanent wording; any other value selects the month wording filled with
        // expire_month.
        if (isMySelf && mLockStatus == 2) {
            if (StringUtils.getStringText(depConfig.getRecharge_expire_date()).equals("0")) {
                InputDialog.setMsg(getString(R.string.time_out_forever));
            } else {
                InputDialog.setMsg(String.format(getString(R.string.time_out_month), depConfig.getExpire_month() + ""));
            }
        }
        InputDialog.setCanceledOnTouchOutside(true);
        InputDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                // Own members are unlocked globally (type 2); others only in the current store
                // (type 3).
                if (isMySelf) {
                    updateStatus(2);
                } else {
                    updateStatus(3);
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        InputDialog.show();
    }

    private void delDialog() {
        // Confirms deletion: own members are deleted outright through deleteMember, others lose
        // only the current store through updateStatus(4).
        CustomTipsDialog InputDialog = new CustomTipsDialog(mActivity);
        InputDialog.setSureText(getString(R.string.confirm));
        InputDialog.setCancelText(getString(R.string.cancel));
        if (isMySelf) {
            InputDialog.setMsg(getString(R.string.del_member));
        } else {
            InputDialog.setMsg(getString(R.string.del_other_member));
        }
        InputDialog.setCanceledOnTouchOutside(true);
        InputDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                if (isMySelf) {
                    deleteMember();
                } else {
                    updateStatus(4);
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        InputDialog.show();
    }
}
