/*
 * Shows an activity where the user picks a date range for daily cash-receive reports, chooses
 * which report variants and content sections to print, and then either prints the history or has
 * it emailed. The toggle state lives in checkTypeAll, checkTypeSimple and the three print flags.
 * initDefaultCheck loads that state from the cached settings, setCheckData and setPrintCheckData
 * mirror it into the checkboxes, and each toggle posts it through saveCheckData. Date chips and
 * pickers keep startDate and endDate in step with the two date labels, and the submit buttons
 * check that range before calling the shared findCashHistory endpoint. A storage-permission path
 * writes a spreadsheet on a background task and then opens it.
 */
package com.alvolio.waiter.activity.cashreceive;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.Student;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcListActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomEamilDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.CashDailyReportResponse;
import com.alvolio.waiter.net.response.ReceiveTipsSettingResponse;
import com.alvolio.waiter.print.utils.AidlUtil;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.ExcelUtils;
import com.alvolio.waiter.util.FileUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.PickerUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.util.ViewShowUtils;
import com.alvolio.waiter.widget.CustomSendEmailDialog;
import com.alvolio.waiter.widget.LoadingDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/history/day/receive/activity")
public class DayReceiveHistoryActivity extends BaseVcListActivity implements EasyPermissions.PermissionCallbacks{
    /**
     * Column headers for the spreadsheet written by exportCreateExcelFromJxl; their order matches
     * the eight values getRecordData adds to each row.
     */
    private static String title[] = {"编号", "姓名", "性别", "年龄", "班级", "数学","英语","语文"};
    /**
     * Static and filled only by initShiftsReport, because getString needs a live Context; each
     * download rebuilds it.
     */
    private static String SHIFTS_REP_TITLE[];
    @BindView(R.id.ll_bottom_title_menu)
    LinearLayout llBottomTitleMenu;
    @BindView(R.id.flow_select_time)
    TagFlowLayout mTagFlowLayoutSelectTime;

    /**
     * A one-element array, so the anonymous adapter and the click listener can share and change
     * the selected chip index; it starts at 0, which matches changeTime(0) in initView.
     */
    private int[] positionArrayTime = null;
    private List<String> tagsTime = null;
    /**
     * Absolute path of the last spreadsheet, set on the background thread in doInBackground and
     * read later by onPostExecute and openExcel.
     */
    private String fileName;
    //文件存储根目录
    private File mFileDir;
    private List<Student> students;
    /**
     * Rebuilt from scratch on every getRecordData call.
     */
    private ArrayList<ArrayList<String>> recordList;
    private LoadingDialog mCustomLoadingDialog;

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_day_receive_history;
    }

    /**
     * Parsed copies of the two date labels. The validation in onViewClicked and in the pickers
     * dereferences them, so changeTime must fill them before the first click, as initView does.
     */
    private Date startDate = null;
    private Date endDate = null;

    @Override
    protected void initTitle() {
        // The top-bar back arrow goes through doOnBackPressed, not the system back handling.
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.day_receive_history));
    }

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.layout_home)
    LinearLayout layoutHome;

    @BindView(R.id.item_print_down)
    ImageView itemPrintDown;


    @BindView(R.id.ll_cash_setting)
    LinearLayout llCashSetting;
    @BindView(R.id.ll_print_content)
    LinearLayout llPrintContent;


    @BindView(2131231227)
    com.qmuiteam.qmui.layout.QMUILinearLayout itemLayout;

    @BindView(R.id.item_type_1)
    CheckBox itemType1;
    @BindView(R.id.item_type_1_item)
    CheckBox itemType1Item;
    @BindView(R.id.item_type_2)
    CheckBox itemType2;


    @BindView(R.id.item_content_dain)
    CheckBox itemContentDain;
    @BindView(R.id.item_content_member)
    CheckBox itemContentMember;
    @BindView(R.id.item_content_takeaway)
    CheckBox itemContentTakeaway;



    @BindView(R.id.item_end_date)
    TextView itemEndDate;
    @BindView(R.id.item_satart_date)
    TextView itemSatartDate;


    @BindView(R.id.btn_select)
    com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnSelect;

    @BindView(R.id.ll_tips_msg)
    LinearLayout llTipsMsg;
    @BindView(R.id.item_msg)
    TextView itemMsg;
    @BindView(R.id.item_btn_right)
    TextView itemBtnRight;
    @BindView(R.id.item_btn_left)
    TextView itemBtnLeft;
    @BindView(R.id.iv_close)
    ImageView ivClose;




    @Override
    protected void initView() {
        // Order matters here: the chips are built, then changeTime(0) sets yesterday-to-yesterday
        // to match the default chip, then the saved print options are applied to the checkboxes.
        super.initView();

        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);

        // The tip banner stays hidden until showTips posts message 0 to mHandler.
        llTipsMsg.setVisibility(View.GONE);

        initTagViewTime();

        changeTime(0);

        initDefaultCheck();
    }



    /**
     * Full-report mode: 0 is off, 1 is on, and 2 is on with the item_type_1_item sub-option
     * checked. setCheckData shows that sub-box only while the value is above 0.
     */
    private int checkTypeAll = 1;
    /**
     * Simple-report flag, 0 or 1, mirrored by itemType2.
     */
    private int checkTypeSimple = 0;

    /**
     * Cached tips settings from SPUtil; when null, saveCheckData sends only the token and the
     * submit check on print content is skipped.
     */
    private ReceiveTipsSettingResponse mReceiveTipsSettingResponse = null;
    /**
     * Content flags, 1 or 0, saved as the codes "1", "2" and "3" in print_daily_content.
     */
    private int printDain = 1;
    private int printMember = 1;
    private int printTakeAway = 1;
    /**
     * 初始化默认选中
     */
    private void initDefaultCheck(){
        // 1. 初始化数据。
        mReceiveTipsSettingResponse = SPUtil.getReceiveTips();
        // Without cached settings, the field defaults stay: full report on, simple off, all three
        // content sections on.
        if (mReceiveTipsSettingResponse !=null){
            // Integer.valueOf throws NumberFormatException unless the stored strings hold
            // integers.
            checkTypeAll = Integer.valueOf(mReceiveTipsSettingResponse.getPrint_daily_order());
            checkTypeSimple = Integer.valueOf(mReceiveTipsSettingResponse.getPrint_jane_daily());

            String content = StringUtils.getStringText(mReceiveTipsSettingResponse.getPrint_daily_content());

            // content is a comma list; for example "1,3" gives printDain=1, printMember=0 and
            // printTakeAway=1.
            printDain = content.contains("1")?1:0;
            printMember = content.contains("2")?1:0;
            printTakeAway = content.contains("3")?1:0;

        }


        // Takeaway is forced off when delivery is not shown, so a stored "3" cannot leave a hidden
        // option active. This forced value reaches the server only with the next saveCheckData.
        if (printTakeAway == 1 && !ViewShowUtils.showDelivery()){
            printTakeAway = 0;
        }

        setCheckData();

        setPrintCheckData();

    }

    /**
     * itemType1Item is checked only for mode 2; hiding it while mode is 0 keeps the sub-option
     * unreachable until the full report is on.
     */
    private void setCheckData(){
        itemType1.setChecked(checkTypeAll > 0);
        itemType1Item.setVisibility(checkTypeAll > 0 ? View.VISIBLE : View.GONE);
        itemType1Item.setChecked(checkTypeAll == 2);

        itemType2.setChecked(checkTypeSimple > 0);
    }

    private void setPrintCheckData(){
        itemContentDain.setChecked(printDain > 0);
        itemContentMember.setChecked(printMember > 0);
        itemContentTakeaway.setChecked(printTakeAway > 0);
        // The takeaway box stays visible but is disabled when delivery is hidden.
        itemContentTakeaway.setEnabled(ViewShowUtils.showDelivery());
    }


    /**
     * 保存数据
     */
    private void saveCheckData(){
        // The in-memory settings object is changed before the request. It is written to SPUtil
        // only on a success code; on failure, initDefaultCheck reloads from SPUtil and redraws the
        // boxes.
        Map<String,String> result = new HashMap<>();
        if (mReceiveTipsSettingResponse!=null){
            mReceiveTipsSettingResponse.setPrint_daily_order(""+checkTypeAll);
            mReceiveTipsSettingResponse.setPrint_jane_daily(""+checkTypeSimple);

            // Example: printDain=1, printMember=0 and printTakeAway=1 give "1,3,", which becomes
            // "1,3" once the trailing comma is cut. With all flags at 0 the string stays empty.
            String print_daily_content = "";
            if (printDain == 1){
                print_daily_content += "1,";
            }
            if (printMember == 1){
                print_daily_content += "2,";
            }
            if (printTakeAway == 1){
                print_daily_content += "3,";
            }
            if (print_daily_content.endsWith(",")){
                print_daily_content = print_daily_content.substring(0,print_daily_content.lastIndexOf(","));
            }

            mReceiveTipsSettingResponse.setPrint_daily_content(print_daily_content);

            // Identity fields come from the cached settings so the server can update that record;
            // they are added only when settings exist.
            result.put("dep_id",mReceiveTipsSettingResponse.getDep_id());
            result.put("faher_ID",mReceiveTipsSettingResponse.getFaher_ID());
            result.put("id",mReceiveTipsSettingResponse.getId());
            result.put("print_daily_order",""+checkTypeAll);
            result.put("print_jane_daily",""+checkTypeSimple);
            result.put("print_daily_content",print_daily_content);

        }
        result.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(result, "setReceiveTipsSetting", new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> result) {
                L.d("成功返回数据" + result.getData());
                // Any code of 1 or more counts as success.
                if (result.getCode() >= 1) {
                    SPUtil.setReceiveTips(mActivity,mReceiveTipsSettingResponse);
                } else {
                    ToastUtils.showTipsFail(mActivity, result.getMsg());
                    initDefaultCheck();
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                initDefaultCheck();
                // RxJava delivers either onError or onComplete, not both, so onComplete is called
                // here by hand to hide the HUD.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }


    private void initShiftsReport(){
        // The order of these headers is the column order of the shift report.
        SHIFTS_REP_TITLE = new String[]{
                getString(R.string.shifts_rep_store),
                getString(R.string.shifts_rep_date),
                getString(R.string.shifts_rep_start_time),
                getString(R.string.shifts_rep_end_time),
                getString(R.string.shifts_rep_operator),
                getString(R.string.shifts_rep_start_amount),
                getString(R.string.shifts_rep_real_receive),
                getString(R.string.shifts_rep_cash_count),
                getString(R.string.shifts_rep_back_amount),
                getString(R.string.shifts_rep_left_del),
                getString(R.string.shifts_rep_cash_net),
                getString(R.string.shifts_rep_drawer_balance),
                getString(R.string.shifts_rep_drawer_chae),
                getString(R.string.shifts_rep_bank_amount),
                getString(R.string.shifts_rep_bank_count),
                getString(R.string.shifts_rep_bank_back_money),
                getString(R.string.shifts_rep_bank_net),
                getString(R.string.shifts_rep_ewallet_amount),
                getString(R.string.shifts_rep_ewallet_count),
                getString(R.string.shifts_rep_ewallet_back_money),
                getString(R.string.shifts_rep_ewallet_net),
                getString(R.string.shifts_rep_sst),
                getString(R.string.shifts_rep_sc),
                getString(R.string.shifts_rep_cancel_order_count),
                getString(R.string.shifts_rep_cancel_order_amount),
                getString(R.string.shifts_rep_prefer_order_count),
                getString(R.string.shifts_rep_prefer_order_amount),
                getString(R.string.shifts_rep_total_net_amount),
        };
    }


    private void initTagViewTime(){
        // Chip order must match the changeTime cases: 0 is yesterday, 1 is the last seven days,
        // and 2 is the last thirty days.
        tagsTime = new ArrayList<>();
        tagsTime.clear();
        tagsTime.add(getString(R.string.last_day));
        tagsTime.add(getString(R.string.last_seven_day));
        tagsTime.add(getString(R.string.last_thirty_day));

        positionArrayTime = new int[1];
        TagAdapter tagAdapter = new TagAdapter<String>(tagsTime) {
            @Override
            public View getView(FlowLayout parent, int position, String txt) {
                CheckBox fl = (CheckBox) LayoutInflater.from(mActivity).inflate(R.layout.layout_item_flow,
                        mTagFlowLayoutSelectTime, false);
                fl.setText(txt);
                // Each redraw checks only the chip whose index equals positionArrayTime[0], so
                // notifyDataChanged leaves exactly one chip checked.
                fl.setChecked(positionArrayTime[0] == position);
                return fl;
            }
        };

        TagFlowLayout.OnTagClickListener onTagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                positionArrayTime[0] = position;
                tagAdapter.notifyDataChanged();

                changeTime(position);
                // Returning true marks the tap as handled by this listener.
                return true;
            }
        };
        mTagFlowLayoutSelectTime.setAdapter(tagAdapter);
        mTagFlowLayoutSelectTime.setOnTagClickListener(onTagClickListener);
    }

    private void changeTime(int position){
        // Every case ends the range at yesterday. An index outside 0 to 2 leaves the labels
        // unchanged, but they are still parsed again below.
        switch (position){
            case 0:
                itemSatartDate.setText(TimeUtils.getYestoday());
                itemEndDate.setText(TimeUtils.getYestoday());
                break;
            case 1:
                itemSatartDate.setText(TimeUtils.getYestoday7());
                itemEndDate.setText(TimeUtils.getYestoday());
                break;
            case 2:
                itemSatartDate.setText(TimeUtils.getYestoday30());
                itemEndDate.setText(TimeUtils.getYestoday());
                break;
        }
        // Dates are parsed back from the label text, so the Date fields and the shown strings hold
        // the same day.
        startDate = TimeUtils.shortString2Date(itemSatartDate.getText().toString().trim());
        endDate = TimeUtils.shortString2Date(itemEndDate.getText().toString().trim());
    }



    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int page, int currentPageCount) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //内部发出的消息 退出时要清除掉
        if (mHandler != null) {
            // A null token removes every pending message, including the delayed hide, so no
            // message reaches the views after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 shows the banner and queues message 1 to hide it 2000 ms later; iv_close
            // removes that pending hide.
            switch (msg.what) {
                case 0:
                    llTipsMsg.setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessageDelayed(1,2000);
                    break;
                case 1:
                    llTipsMsg.setVisibility(View.GONE);
                    break;

            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and @OnClick handler of this activity.
        ButterKnife.bind(this);
    }

    private void showTips(String msg){
        itemMsg.setText(msg);
        // The text is set first, so the banner shows the new message when message 0 makes it
        // visible.
        mHandler.sendEmptyMessage(0);
    }
    private void openExcel(){
        // Any exception while opening is swallowed, so the user sees only the success toast
        // already shown.
        try {
            File file = new File(fileName);
            FileUtils.openFile(mActivity, file);
        }catch (Exception e){

        }
    }


    @OnClick({R.id.btn_select, R.id.item_satart_date, R.id.item_end_date,
            R.id.item_content_member,R.id.item_content_takeaway ,
            R.id.item_type_1,R.id.item_type_2,R.id.item_type_1_item,R.id.item_content_dain,
            R.id.item_btn_left,R.id.item_btn_right,R.id.iv_close,R.id.ll_cash_setting})
    public void onViewClicked(View view) {
        // The settings header is handled before the double-click filter, so every tap toggles. The
        // arrow turns to 180 degrees when the panel opens and to 360 when it closes.
        if (view.getId() == R.id.ll_cash_setting) {
            if (llPrintContent.getVisibility() == View.GONE) {
                itemPrintDown.animate().setDuration(500).rotation(180).start();
                llPrintContent.setVisibility(View.VISIBLE);
            } else {
                itemPrintDown.animate().setDuration(500).rotation(360).start();
                llPrintContent.setVisibility(View.GONE);
            }
            return;
        }
        // All other clicks go through ClickUtil, and a tap it reports as a double click is
        // dropped.
        if (ClickUtil.getInstance().isDoubleClick(view)){
            return;
        }
        switch (view.getId()){
            case R.id.item_type_1:
                // Turning the full report back on sets mode 1, so the detail sub-option starts
                // unchecked.
                checkTypeAll = checkTypeAll<=0?1:0;
                setCheckData();

                saveCheckData();
                break;
            case R.id.item_type_1_item:
                // Switches between 1 and 2; the box is visible only while mode is above 0.
                checkTypeAll = checkTypeAll == 1?2:1;
                setCheckData();

                saveCheckData();
                break;
            case R.id.item_type_2:
                // (0+1)%2 = 1 and (1+1)%2 = 0, so this flips the flag.
                checkTypeSimple = (checkTypeSimple+1)%2;
                setCheckData();

                saveCheckData();
                break;

            case R.id.item_content_dain:// 堂食
                // Each content toggle flips its flag, redraws the boxes and posts the new
                // settings.
                printDain = printDain <=0?1:0;
                setPrintCheckData();
                saveCheckData();
                break;
            case R.id.item_content_member:// 会员
                printMember = printMember <=0?1:0;
                setPrintCheckData();
                saveCheckData();
                break;
            case R.id.item_content_takeaway://外卖
                printTakeAway = printTakeAway <=0?1:0;
                setPrintCheckData();
                saveCheckData();
                break;


            case R.id.item_btn_right:
                // 打印选择的内容。
                mReceiveTipsSettingResponse = SPUtil.getReceiveTips();
                if (mReceiveTipsSettingResponse!=null&&StringUtils.isEmpty(mReceiveTipsSettingResponse.getPrint_daily_content())){
                    ToastUtils.showTipsWarning(getString(R.string.no_print_data));
                    break;
                }

                // Checks run in order: a reversed range, a span over 31 days, an end after now,
                // and no report type selected. The first failure shows its tip and stops.
                if (endDate.getTime() -startDate.getTime() < 0){
                    showTips(getString(R.string.start_time_limit_end_time));
                    break;
                }

                // 31 days is 2,678,400,000 ms, which is above Integer.MAX_VALUE (2,147,483,647);
                // the L suffixes keep this arithmetic in long.
                if (endDate.getTime() -startDate.getTime() > 31L *24L *60L *60L *1000L){
                    showTips(getString(R.string.limit_31_days_data));
                    break;
                }
                if (endDate.getTime() > new Date().getTime()){
                    showTips(getString(R.string.no_search_data_after_today));
                    break;
                }

                // This case is blocked because getHistory would otherwise send an empty dailyType.
                if (checkTypeAll == 0 && checkTypeSimple == 0){
                    showTips(getString(R.string.please_update_tips_print_setting));
                    break;
                }
                getHistory();
                break;

            case R.id.item_satart_date:
                PickerUtils.showTimePicker(mActivity, null,
                        TimeUtils.getYestoday(), itemSatartDate.getText().toString().trim(), new PickerUtils.TimePickerCallBack() {
                            @Override
                            public void returnDate(Date date) {
                                if (endDate.getTime() -date.getTime() < 0){
                                    showTips(getString(R.string.start_time_limit_end_time));
                                    return;
                                }
                                startDate = date;
                                itemSatartDate.setText(TimeUtils.date2String(startDate));
                            }
                        });


                break;
            case R.id.item_end_date:
                PickerUtils.showTimePicker(mActivity, null,
                        TimeUtils.getYestoday(), itemEndDate.getText().toString().trim(), new PickerUtils.TimePickerCallBack() {
                            @Override
                            public void returnDate(Date date) {
                                if (date.getTime() -startDate.getTime() < 0){
                                    showTips(getString(R.string.start_time_limit_end_time));
                                    return;
                                }
                                // The end picker also rejects any date after the current instant.
                                if (date.getTime() > new Date().getTime()){
                                    showTips(getString(R.string.no_search_data_after_today));
                                    return;
                                }
                                endDate = date;
                                itemEndDate.setText(TimeUtils.date2String(endDate));
                            }
                        });
                break;



            case R.id.item_btn_left:// 导出
                // Export uses the same date checks as printing but no report-type check, then asks
                // for an email address.
                if (endDate.getTime() -startDate.getTime() < 0){
                    showTips(getString(R.string.start_time_limit_end_time));
                    break;
                }

                if (endDate.getTime() -startDate.getTime() > 31L *24L *60L *60L *1000L){
                    showTips(getString(R.string.limit_31_days_data));
                    break;
                }
                if (endDate.getTime() > new Date().getTime()){
                    showTips(getString(R.string.no_search_data_after_today));
                    break;
                }
                // 发送到邮箱
                showEmailDialog();
                break;
            case R.id.iv_close:// 关闭提示
                llTipsMsg.setVisibility(View.GONE);
                // Removing message 1 cancels the pending auto-hide for the banner that was just
                // closed.
                mHandler.removeMessages(1);
                break;
        }
    }


    private void showEmailDialog(){
        // Tapping outside does not dismiss the dialog, and the default-address box starts
        // unchecked.
        CustomSendEmailDialog customDialog = new CustomSendEmailDialog(mActivity);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setChecked(false);
        customDialog.setCustomEamilDialogListener(new CustomEamilDialogListener() {
            @Override
            public void onClickSure(String email, boolean isCheck) {
                // isCheck says whether this address becomes the default, and is sent as isdefault.
                sendToEmail(email,isCheck);
            }
        });
        customDialog.show();
    }

    private void sendToEmail(String email,boolean isCheck) {
        if (mActivity==null){
            return;
        }
        if (SPUtil.getLoginInfo() == null) {
            return;
        }

        // The dates are sent as the label text, not the Date fields, so the server gets the same
        // format the labels show.
        String begin_time = itemSatartDate.getText().toString().trim();
        String last_time = itemEndDate.getText().toString().trim();
        Map<String, String> result = new HashMap<String, String>();
        result.put("begin_time", begin_time);
        result.put("last_time", last_time);
        result.put("dept_id", String.valueOf(SPUtil.getCurentDept().getDep_ID()));
        result.put("mail", email);// 邮箱地址
        // The same findCashHistory endpoint serves both printing and emailing; type selects
        // between them.
        result.put("type","1");// 0 打印 1 邮箱发送
        result.put("isdefault",isCheck?"1":"0");// 是否设置成默认。


        result.put("token", SPUtil.getToken());


        HttpUtil.sendRequest(new HttpUtil.MethodSelect<List<CashDailyReportResponse>>() {
            @Override
            public Observable<BaseObj<List<CashDailyReportResponse>>> selectM(ApiService api) {
                return api.findCashHistory(result);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<List<CashDailyReportResponse>>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<List<CashDailyReportResponse>> result) {
                L.d("成功返回数据" + result.getData());
                // The returned report list is ignored here; only the result code decides the
                // toast.
                if (result.getCode() >= 1) {
                    ToastUtils.showTipsSuccess(mActivity, getString(R.string.send_to_email_success));
                } else {
                    ToastUtils.showTipsFail(mActivity, result.getMsg());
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

    private void getHistory() {
        if (mActivity==null){
            return;
        }


        String begin_time = itemSatartDate.getText().toString().trim();
        String last_time = itemEndDate.getText().toString().trim();
        Map<String, String> result = new HashMap<String, String>();
        result.put("begin_time", begin_time);
        result.put("last_time", last_time);
        // Type "0" asks for report data to print, not an email.
        result.put("type","0");

        // When print setting 4 is on, the server prints. dailyType encodes the mode pair (full,
        // simple): (0,1)→"2", (1,0)→"0", (1,1)→"3", (2,0)→"1", and (2,1)→"4".
        if (SPUtil.getPrintSetting(4)){


            String dailyType = "";
            switch (checkTypeAll){
                case 0:
                    if (checkTypeSimple > 0){
                        dailyType = "2";
                    }
                    break;
                case 1:
                    dailyType = checkTypeSimple > 0 ? "3" : "0";
                    break;
                case 2:
                    dailyType = checkTypeSimple > 0 ? "4" : "1";
                    break;
            }

            result.put("isprint","1");
            result.put("dailyType",dailyType);
        }

        mReceiveTipsSettingResponse = SPUtil.getReceiveTips();
        if (mReceiveTipsSettingResponse !=null){
            // The content codes come from the persisted settings, for example "1,3".
            result.put("print_daily_content", mReceiveTipsSettingResponse.getPrint_daily_content());
        }
        result.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(new HttpUtil.MethodSelect<List<CashDailyReportResponse>>() {
            @Override
            public Observable<BaseObj<List<CashDailyReportResponse>>> selectM(ApiService api) {
                return api.findCashHistory(result);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<List<CashDailyReportResponse>>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<List<CashDailyReportResponse>> result) {
                L.d("成功返回数据" + result.getData());
                if (result.getCode() >= 1) {
                    // Print setting 4 is read again at response time: if it is on, the server has
                    // printed; otherwise the returned list is printed on the device, and an empty
                    // or null list shows a no-history warning.
                    if (SPUtil.getPrintSetting(4)){
                        ToastUtils.showTipsSuccess(getString(R.string.print_success));
                    }else {
                        List<CashDailyReportResponse> list = result.getData();
                        if (list!=null&&list.size()>0){
                            printSaleShiftReportList(list);
                        }else {
                            ToastUtils.showTipsWarning(BaseApplication.getAppContext(),getString(R.string.no_history));
                        }
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, result.getMsg());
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


    private void printSaleShiftReportList(List<CashDailyReportResponse> reportList){
        if (reportList!=null){
            // Device printing needs the AidlUtil printer connection; without it, only a warning is
            // shown.
            if (!AidlUtil.getInstance().isConnect()){
                ToastUtils.showTipsWarning(getString(R.string.no_dial_model));
                return;
            }

            // The simple report prints first, then the full or detailed one, so both print when
            // both are enabled.
            if (checkTypeSimple > 0){
                AidlUtil.getInstance().printSaleShiftReportListSimple(reportList);
            }
            if (checkTypeAll == 2){
                AidlUtil.getInstance().printSaleShiftReportListAll(reportList);
            }else if (checkTypeAll == 1){
                AidlUtil.getInstance().printSaleShiftReportList(reportList);
            }
        }
    }

    /**
     * EasyPermissions calls this again after the grant for request code 1, which must match the
     * code passed to requestPermissions below.
     */
    @AfterPermissionGranted(1)
    private void requestStoragePermissions() {
        //Manifest中要加入文件读写权限
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mActivity, permissions)) {
            downLoadExcel();
        } else {
            EasyPermissions.requestPermissions(this, "下载表格需要访问存储的权限", 1, permissions);
        }
    }

    /**
     * 下载成绩综合表格
     */
    private void downLoadExcel() {
        // Order matters: the directory, the headers and the rows must exist before the background
        // task reads mFileDir, title and students.
        initFileDir();

        initShiftsReport();
        //初始化测试数据
        students = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            students.add(new Student("小红"+i, "女", "12","1" + i, "一班","85","77","98"));
            students.add(new Student("小明"+i, "男", "14", "2" + i, "二班","65","57","100"));
        }
        // A fresh dialog is made for each download; startLoading shows it only if it is not
        // already showing.
        mCustomLoadingDialog = new LoadingDialog(mActivity, "Downloading...");
        startLoading();
        String excelFileName = "成绩表.xls";
        // curentExcelName is read on the background thread to build the file path.
        curentExcelName = excelFileName;
        exportCreateExcelFromJxl();
    }

    /**
     * 在后台写出表格文件，完成后打开该文件
     */
    private void exportCreateExcelFromJxl() {
        new AsyncTask<String, Void, Integer>(){
            @Override
            protected Integer doInBackground(String... strings) {
                try {

                    // The file goes under the directory from initFileDir, with the name set in
                    // downLoadExcel.
                    fileName = mFileDir.getAbsolutePath() + "/" + curentExcelName;
                    // The header row comes from title, and the data rows from getRecordData, in
                    // the same column order.
                    ExcelUtils.initExcel(fileName, title);
                    Log.d("===",fileName );
                    ExcelUtils.writeObjListToExcel(getRecordData(), fileName, mActivity);
                    return 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }

            @Override
            protected void onPostExecute(Integer resultCount) {
                super.onPostExecute(resultCount);
                if(resultCount == 1){
                    ToastUtils.showTipsSuccess(BaseApplication.getAppContext(),"表格已下载至："+fileName);
                    openExcel();
                }else {
                    ToastUtils.showTipsFail(BaseApplication.getAppContext(),"表格下载失败");
                }
                // The loading dialog is dismissed on both outcomes, after the toast and the open
                // attempt.
                stopLoading();
            }
        }.execute();
    }

    private String curentExcelName = "";
    private void stopLoading() {
        if (mCustomLoadingDialog!=null&&mCustomLoadingDialog.isShowing()){
            mCustomLoadingDialog.dismiss();
        }
    }

    /**
     * This acts only on mCustomLoadingDialog, and only if that dialog exists and is not already showing.
     */
    private void startLoading() {
        if (mCustomLoadingDialog!=null&&!mCustomLoadingDialog.isShowing()){
            mCustomLoadingDialog.show();
        }
    }

    /**
     * 模拟数据
     */
    private ArrayList<ArrayList<String>> getRecordData() {
        // One row per Student, with values in the order of the title headers; students must be
        // filled first, as downLoadExcel does.
        recordList = new ArrayList<>();
        for(int i=0;i<students.size();i++){
            Student student = students.get(i);
            ArrayList<String> beanList = new ArrayList<>();
            beanList.add(student.id);
            beanList.add(student.name);
            beanList.add(student.sex);
            beanList.add(student.age);
            beanList.add(student.classNo);
            beanList.add(student.math);
            beanList.add(student.english);
            beanList.add(student.chinese);
            recordList.add(beanList);
        }
        return recordList;
    }

    private void initFileDir() {
        // createDir supplies the output directory; the path is logged so the file can be found.
        mFileDir = FileUtils.createDir("excel_data");
        //初始化成功后，将文件路径回显
        Log.d("mFileDir","mFileDir==" + mFileDir.getAbsolutePath());
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        //若是在权限弹窗中，用户勾选了’NEVER ASK AGIN‘或者’不在提示‘，且拒绝权限；这时候，开发者需要提示用户，并且引导用户到设置中手动打开权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the results to EasyPermissions, which calls the granted and denied callbacks
        // and the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);		//必须需要！
    }
}
