/*
 * Form screen that creates a member or, when opened with the edit flag and a MemberItem, updates
 * one. initTitle reads the intent extras, and initView then prepares measure specs, attaches
 * listeners, builds the level sheet from the stored levels and fills the form through initData.
 * initData depends on the extras and on levelList, which it searches for the default level, so
 * those must be loaded before it runs. Department choices come back in onActivityResult under
 * request code 101 and are merged into depList. saveData sends the form together with depList to
 * add or update, then either closes the screen or resets it for another entry.
 */
package com.alvolio.waiter.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.MemberLevel;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.MemberItem;
import com.alvolio.waiter.net.response.SupportDep;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.HiddenAnimUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.PickerUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.ItemSelectedAndEditView;
import com.alvolio.waiter.widget.StrListDialog;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
 * 新增会员
 * */
@Route(path = "/add/member/activity")
public class AddMemberActivity extends BaseVcActivity {

    @BindView(R.id.feedback_head)
    RelativeLayout feedbackHead;
    @BindView(R.id.item_member_code)
    ItemSelectedAndEditView itemMemberCode;
    @BindView(R.id.item_check_sex1)
    CheckBox itemCheckSex1;
    @BindView(R.id.item_check_sex2)
    CheckBox itemCheckSex2;
    @BindView(R.id.item_birthday)
    ItemSelectedAndEditView itemBirthday;
    @BindView(R.id.item_email)
    ItemSelectedAndEditView itemEmail;
    @BindView(R.id.et_remrk)
    EditText etRemrk;
    @BindView(R.id.item_more_setting)
    LinearLayout itemMoreSetting;
    @BindView(R.id.item_detail_arrow)
    ImageView itemDetailArrow;
    @BindView(R.id.ll_add_member_detail)
    LinearLayout llAddMemberDetail;
    @BindView(R.id.ll_bottom_title_menu)
    LinearLayout llBottomTitleMenu;
    @BindView(R.id.item_save_and_add)
    TextView itemSaveAndAdd;
    @BindView(R.id.item_save)
    TextView itemSave;
    @BindView(R.id.item_dep_str)
    TextView itemDepStr;

    /**
     * Starts true but is replaced by the intent extra, which defaults to false. It decides between
     * updateMember and addMember, and is forced to false after a save-and-add.
     */
    private boolean isEdit = true;//是否进入编辑
    private Button mRightBtn = null;
    /**
     * Stays -1 when the extra is missing. It is also the prefix of every member code built by
     * setCode.
     */
    private int mDeptId = -1;//部门ID
    private String title = "";//页面标题
    /**
     * Both start as UNSPECIFIED measure specs from getViewHeight. On each toggle of the detail
     * panel, height is overwritten with the panel's measured pixel height.
     */
    private int height = 0;
    private int width = 0;
    private MemberItem mMemberInfo = null;//人员信息
    /**
     * 0 checks the first box and 1 the second; the value is sent to the server as a string.
     */
    private int sex = 0;
    QMUIBottomSheet levelDialog;
    /**
     * strList is rebuilt from levelList in the same order, so a position picked in the sheet
     * indexes levelList directly.
     */
    private List<MemberLevel> levelList = new ArrayList<>();
    private List<String> strList = new ArrayList<>();
    /**
     * An empty levelId blocks saveData, so a level must be chosen or defaulted before saving.
     */
    private String levelId = "";
    private String levelName = "";
    /**
     * Sent whole as suit_dep. Entries whose rec_sts is "1" are left out of the summary text but
     * are still sent.
     */
    private List<SupportDep> depList = new ArrayList<>();
    @BindView(R.id.item_staff_name)
    ItemSelectedAndEditView itemStaffName;
    @BindView(R.id.item_dep)
    ItemSelectedAndEditView itemDep;
    @BindView(R.id.item_dep_line)
    View itemDepLine;
    @BindView(R.id.item_telPhone)
    ItemSelectedAndEditView itemTelPhone;

    @OnClick({R.id.item_check_sex1, R.id.item_check_sex2, R.id.item_more_setting, R.id.item_detail_arrow, R.id.item_save_and_add, R.id.item_save})
    public void onViewClicked(View view) {
        // A CheckBox flips itself when tapped, so on a double click setSex puts the boxes back to
        // the current sex and the action is ignored.
        if (ClickUtil.getInstance().isDoubleClick(view)) {
            setSex();
            return;
        }
        switch (view.getId()) {
            case R.id.item_check_sex1:
                // Setting sex and calling setSex keeps exactly one box checked, even when the user
                // taps a box that is already checked and would otherwise uncheck it.
                sex = 0;
                setSex();
                break;
            case R.id.item_check_sex2:
                sex = 1;
                setSex();
                break;
            case R.id.item_detail_arrow:
            case R.id.item_more_setting:
                // Measures with the stored specs so the panel's full height is known even while it
                // is GONE. That height is what the expand animation needs.
                llAddMemberDetail.measure(width, height);
                //高度回传
                height = llAddMemberDetail.getMeasuredHeight();
                //收起、隐藏更多设置的时候向下旋转，展开的时候向上旋转
                if (llAddMemberDetail.getVisibility() == View.GONE) {
                    // Rotation is absolute, so alternating between 180 and 360 flips the arrow up
                    // when expanding and back down when collapsing.
                    itemDetailArrow.animate().setDuration(500).rotation(180.0f).start();
                } else {
                    itemDetailArrow.animate().setDuration(500).rotation(360.0f).start();
                }

                // A new helper is created on every click with the freshly measured height.
                HiddenAnimUtils hiddenAnimUtils = HiddenAnimUtils.newInstance(mActivity, height);
                hiddenAnimUtils.setHideView(llAddMemberDetail);
                hiddenAnimUtils.toggle();
                break;
            case R.id.item_save_and_add:
                // 1 means save and stay to enter another member; 0 means save and close (see
                // onNextSuccess).
                saveData(1);
                break;
            case R.id.item_save:
                saveData(0);
                break;
            default:
                break;
        }
    }

    private void initClickItemListener() {
        itemBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.getInstance().isDoubleClick(v)) {
                    return;
                }
                String date = itemBirthday.getValue();
                // The picker gets today's date and the field's current text. The chosen date is
                // formatted with TimeUtils and written back into the field.
                PickerUtils.showBirthTimePicker(mActivity, null, TimeUtils.date2String(new Date()), date, new PickerUtils.TimePickerCallBack() {
                    @Override
                    public void returnDate(Date date) {
                        itemBirthday.setValue(TimeUtils.date2String(date));
                    }
                });
            }
        });
        itemLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.getInstance().isDoubleClick(v)) {
                    return;
                }
                // Levels come only from SPUtil in initDialog; with none stored the sheet would be
                // empty, so the user is told to add a level first.
                if (levelList == null || levelList.size() == 0) {
                    ToastUtils.showTipsWarning(getString(R.string.add_member_level_first));
                    return;
                }
                // The isShowing check keeps a quick second tap from calling show again on a sheet
                // that is already open.
                if (!levelDialog.isShowing()) {
                    levelDialog.show();
                }
            }
        });
        itemDep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.getInstance().isDoubleClick(v)) {
                    return;
                }
                // Opens the department picker with the current department id, the edit flag and
                // depList. The result comes back to onActivityResult under request code 101.
                // depList is an ArrayList, so the Serializable cast holds.
                ARouter.getInstance()
                        .build("/support/dep/activity")
                        .withInt("K_CURENT_DEPT_ID", mDeptId)
                        .withBoolean("K_FACE_NAME", isEdit)
                        .withSerializable("K_CURENT_MEMBER_INFO", (Serializable) depList)
                        .navigation(mActivity, 101);
            }
        });

        // Every change to the phone text recomputes the member code through setCode, so the code
        // follows the phone number as it is typed.
        itemTelPhone.getEt_value().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String stringText = StringUtils.getStringText(s.toString());
                setCode(stringText);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Merges by dep_id. A matching entry only has its rec_sts replaced, and
                        // unknown ids are appended, so this path adds no duplicates and keeps the
                        // existing order. Example: depList ids [A, B] plus result [B, C] updates B
                        // and gives [A, B, C].
                        List<SupportDep> tastelist = (List<SupportDep>) data.getSerializableExtra("K_TASTE_LIST");
                        if (tastelist != null && !tastelist.isEmpty()) {
                            for (SupportDep supportDep1 : tastelist) {
                                boolean canAdd = true;
                                for (SupportDep supportDep : depList) {
                                    if (supportDep1.getDep_id().equals(supportDep.getDep_id())) {
                                        supportDep.setRec_sts(StringUtils.getStringZero(supportDep1.getRec_sts()));
                                        canAdd = false;
                                        break;
                                    }
                                }
                                if (canAdd) {
                                    depList.add(supportDep1);
                                }
                            }
                        }
                        // Runs whenever data is present, even for an empty result, so the summary
                        // always matches depList.
                        depData();
                    }
                }
                break;
        }

    }

    private void setCode(String code) {
        if (code.length() > 4) {
            // The code is the department id followed by the last four characters of the phone. For
            // example, mDeptId 12 and "13800001234" give "121234", "567" gives "12567", and with
            // no department extra "567" gives "-1567".
            itemMemberCode.setValue(mDeptId + code.substring(code.length() - 4));
        } else {
            itemMemberCode.setValue(mDeptId + code);
        }
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    /**
     * 布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_member;
    }

    /**
     * 标题头布局部分
     */
    @Override
    protected void initTitle() {
        Intent intent = getIntent();
        // initData uses mDeptId, mMemberInfo and isEdit, so these extras must be read before it
        // runs.
        mDeptId = intent.getIntExtra("K_CURENT_DEPT_ID", -1);
        mMemberInfo = (MemberItem) intent.getSerializableExtra("K_CURENT_MEMBER_INFO");
        isEdit = intent.getBooleanExtra("K_MATTER_EDIT", false);
        // Null when the extra is absent, and it is passed to setTitle as it is.
        title = intent.getStringExtra("K_SETEDITEXT_TITLE");

        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through doOnBackPressed, the same path onNextSuccess uses to
                // leave after a plain save.
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(title);
    }

    @Override
    protected void initView() {
        regEvent = true;
        getViewHeight();
        initClickItemListener();
        initDialog();

        // initData runs last because it reads levelList, which initDialog fills, and uses the
        // listeners' views.
        initData();
    }

    private String dealDep() {
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the names of departments whose rec_sts is not "1" with "/". For example, Bar(0),
        // Kitchen(1) and Hall(null) give "Bar/Hall". The separator is added only once the builder
        // already holds text.
        for (SupportDep dep : depList) {
            if (!"1".equals(dep.getRec_sts())) {
                if (StringUtils.isNotEmpty(stringBuilder.toString())) {
                    stringBuilder.append("/");
                }
                stringBuilder.append(dep.getDep_name());
            }
        }
        return stringBuilder.toString();
    }

    private void initDialog() {
        itemDep.delLine();
        levelList.clear();
        // Levels are reloaded from SPUtil on each call, and strList is rebuilt in the same order
        // so positions stay aligned.
        levelList.addAll(SPUtil.getMemberLevel());
        strList.clear();
        for (MemberLevel level : levelList) {
            strList.add(level.getLevel_name());
        }
        levelDialog = new StrListDialog.BottomSheetBuilder(this)
                .setList(strList)
                .setTitle(getString(R.string.member_level))
                .setOnListener(new StrListDialog.BottomSheetBuilder.OnListener() {
                    @Override
                    public void onItemClick(int position, String name) {
                        Logger.d(JSON.toJSONString(levelList));
                        // The position from the sheet indexes levelList directly, which relies on
                        // strList having the same order.
                        MemberLevel memberLevel = levelList.get(position);
                        itemLevel.setValue(memberLevel.getLevel_name());
                        levelId = memberLevel.getId();
                        levelName = memberLevel.getLevel_name();
                    }
                })
                .build();
    }

    /**
     * 初始化测量规格
     */
    private void getViewHeight() {
        // An UNSPECIFIED spec with size 0 lets measure report the panel's natural size rather than
        // a constrained one.
        width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private void initData() {
        // The summary stays hidden until depData finds at least one name to show.
        itemDepStr.setVisibility(View.GONE);
        // The department row and its divider are shown only when StringUtils.isOtherDep() holds.
        itemDep.setVisibility(StringUtils.isOtherDep() ? View.VISIBLE : View.GONE);
        itemDepLine.setVisibility(StringUtils.isOtherDep() ? View.VISIBLE : View.GONE);
        // The member code can't be typed; it changes only through setCode or the values loaded
        // here.
        itemMemberCode.setEnabled(false);
        if (isEdit && mMemberInfo != null) {
            //加载原始数据
            itemStaffName.setValue(StringUtils.getStringText(mMemberInfo.getNick_name()));
            itemTelPhone.setValue(StringUtils.getStringText(mMemberInfo.getPhone()));
            // In edit mode the phone is locked. Because the member code is derived from the phone,
            // it can't drift while editing.
            itemTelPhone.setEnabled(false);
            // sex must be a numeric string; null or empty counts as 0. Values other than 0 and 1
            // leave both check boxes as they were.
            String sexStr = mMemberInfo.getSex();
            sex = (sexStr == null || sexStr.isEmpty()) ? 0 : Integer.valueOf(sexStr);
            setSex();
            itemBirthday.setValue(StringUtils.getStringText(mMemberInfo.getBirthday()));
            itemEmail.setValue(StringUtils.getStringText(mMemberInfo.getEmail()));
            // A member without a stored code gets one derived from the phone, the same way as a
            // new member.
            if (StringUtils.isEmpty(mMemberInfo.getMember_code())) {
                setCode(StringUtils.getStringText(mMemberInfo.getPhone()));
            } else {
                itemMemberCode.setValue(StringUtils.getStringText(mMemberInfo.getMember_code()));
            }
            etRemrk.setText(StringUtils.getStringText(mMemberInfo.getNote()));
            itemLevel.setValue(StringUtils.getStringText(mMemberInfo.getMemlevelname()));

            // Stored departments are loaded only in the same other-department mode that makes the
            // department row visible.
            if (mMemberInfo.getSuit_dep() != null && StringUtils.isOtherDep()) {
                depList.clear();
                depList.addAll(mMemberInfo.getSuit_dep());
                depData();
            }
            // The member's level id and name are kept so a save without reopening the sheet sends
            // them back unchanged.
            levelId = StringUtils.getStringText(mMemberInfo.getMemlevel());
            levelName = StringUtils.getStringText(mMemberInfo.getMemlevelname());
        } else {
            itemTelPhone.setValue("");
            itemTelPhone.setEnabled(true);
            itemStaffName.setValue("");
            sex = 0;
            setSex();
            itemBirthday.setValue("");
            itemEmail.setValue("");
            itemMemberCode.setValue("");
            etRemrk.setText("");
            // Takes the first level whose is_default is "1". If none is marked, levelId keeps its
            // previous value, which is "" on first open and so blocks saving.
            for (MemberLevel memberLevel : levelList) {
                if (StringUtils.getStringText(memberLevel.getIs_default()).equals("1")) {
                    itemLevel.setValue(memberLevel.getLevel_name());
                    levelId = memberLevel.getId();
                    levelName = memberLevel.getLevel_name();
                    break;
                }
            }
            // A new member starts with every stored department, each marked checked with "1".
            depList.clear();
            depList.addAll(SPUtil.getSupportDep());
            for (SupportDep dep : depList) {
                dep.setCheck("1");
            }
            depData();
        }

    }

    private void depData() {
        String dep = dealDep();
        // An empty summary hides the label instead of showing blank text.
        if (StringUtils.isNotEmpty(dep)) {
            itemDepStr.setText(dep);
            itemDepStr.setVisibility(View.VISIBLE);
        } else {
            itemDepStr.setVisibility(View.GONE);

        }
    }

    private void setSex() {
        switch (sex) {
            case 0:
                itemCheckSex1.setChecked(true);
                itemCheckSex2.setChecked(false);
                break;
            case 1:
                itemCheckSex1.setChecked(false);
                itemCheckSex2.setChecked(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @BindView(R.id.item_level)
    ItemSelectedAndEditView itemLevel;
    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;

    private void saveData(final int type) {
        // Returns silently without login info, since company_id is read from it below.
        if (SPUtil.getLoginInfo() == null) {
            return;
        }

        String phone = itemTelPhone.getValue();
        // Only the phone and the level are required; every other field may be sent empty.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.enter_the_mobile));
            return;
        }
        if (StringUtils.isEmpty(levelId)) {
            ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.enter_member_level));
            return;
        }
        String code = itemMemberCode.getValue();
        String name = itemStaffName.getValue();
        String date = itemBirthday.getValue();
        String email = itemEmail.getValue();
        String remark = etRemrk.getText().toString().trim();

        // Form values, the level and the raw depList go into one map. Department, company and
        // token are appended as common parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("nick_name", name);
        map.put("sex", "" + sex);
        map.put("birthday", date);
        map.put("email", email);
        map.put("member_code", code);//会员卡号
        map.put("note", remark);//备注
        map.put("memlevel", levelId);//会员等级
        map.put("memlevelname", levelName);//等级名称
        map.put("suit_dep", depList);//适用部门。
        //公共参数
        map.put("dept_id", mDeptId + "");
        map.put("company_id", "" + SPUtil.getLoginInfo().getWaiter_info().getCompany_id());
        map.put("token", SPUtil.getToken());

        addDisposable(HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {

                // isEdit picks the endpoint, so a screen switched to add mode after a save-and-add
                // creates rather than updates.
                if (isEdit) {
                    return apiService.updateMember(map);
                } else {
                    return apiService.addMember(map);
                }
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }


            @Override
            public void onNextSuccess(BaseObj<Object> result) {
                // A code of 1 means success; any other code shows the server's message, and the
                // form stays as it is.
                if (result.getCode() == 1) {
                    if (isEdit) {
                        ToastUtils.showTipsSuccess(mActivity, getString(R.string.update_success));
                        // An edit posts event 10037, and both add and edit then post 10038.
                        EventBus.getDefault().post(new BaseEventbusBean<>(10037, ""));
                    } else {
                        ToastUtils.showTipsSuccess(mActivity, getString(R.string.add_success));
                    }
                    EventBus.getDefault().post(new BaseEventbusBean<>(10038, ""));
                    // For type 1 the screen switches to add mode and initData clears the form for
                    // the next member.
                    if (type == 0) {
                        doOnBackPressed();
                        return;
                    }
                    isEdit = false;
                    initData();
                    if (null != mRightBtn) {
                        mRightBtn.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                // onComplete is called here so the HUD is also hidden on failure. Every error then
                // shows the same timeout toast.
                onComplete();
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        }));
    }
}
