/*
 * Shows a discount dialog where the user picks a discount option from a list, types a discount
 * rate of at most two digits and picks a reason tag, then reports the choice to a listener.
 * Callers set the title, reason, current rate, checked index, member-only flag and option list
 * before the dialog is shown, because setUiBeforShow reads them once to fill the views. Three
 * kinds of input update shared fields. Clicks in the option list update checkedIndex and toggle
 * the rate input row, the text watcher keeps curentDiscount in step with the input, and tag clicks
 * update positionArray. The confirm click then checks these three values and sends them.
 */
package com.alvolio.waiter.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.DiscountAdapter;
import com.alvolio.waiter.base.bean.DictBean;
import com.alvolio.waiter.base.bean.NoteItemBean;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.interfaces.CustomDaZheDialogListener;
import com.alvolio.waiter.interfaces.OnDiscountAdapterClickListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.response.AllDiscountItemBean;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.DensityUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields annotated with BindView are filled by ButterKnife.bind in onCreateView, so they are null
 * until that call.
 */
public class CustomDaZheDialog extends BaseDialog<CustomDaZheDialog> {
    @BindView(R.id.ll_checks)
    LinearLayout llChecks;
    @BindView(R.id.item_block)
    View itemBlock;
    @BindView(R.id.ll_zhekou)
    LinearLayout llZhekou;
    @BindView(R.id.item_question_tips)
    ImageView itemTips;
    @BindView(R.id.item_descrip)
    TextView itemDescrip;
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.item_dialog_title)
    TextView itemDialogTitle;
    @BindView(R.id.item_recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.item_cancel)
    TextView itemCancel;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.item_sure)
    TextView itemSure;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;
    @BindView(R.id.flow_tagroot)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.et_content)
    EditText etContent;

    private QMUIPopup mPopup = null;
    private TextView mTipsTextView = null;
    /**
     * Single slot holding the index of the selected reason tag, read by the tag adapter's getView
     * and the confirm handler and written by the tag click listener.
     */
    private int[] positionArray = null;
    private List<NoteItemBean> tags = null;
    private String reason = "";
    /**
     * Discount rate typed by the user, limited to 0 to 99 by the two-digit input; -1 means the
     * field is empty, and setUiBeforShow shows an empty field for any negative value.
     */
    private int curentDiscount = 0;
    private String title = "";
    /**
     * Position of the selected discount option; the last position of mDiscountList is the option
     * that needs a typed rate.
     */
    private int checkedIndex = 0;
    /**
     * When true, the rate row is hidden at show time and confirm skips the empty-rate check.
     */
    private boolean isMemberOnly = false;
    private List<AllDiscountItemBean> mDiscountList = new ArrayList<>();
    /**
     * Used as the context for the option adapter, the tip strings and the popup.
     */
    private BaseVcActivity mActivity = null;
    private DiscountAdapter mAdapter = null;

    public CustomDaZheDialog(BaseVcActivity activity) {
        super(activity);
        this.mActivity = activity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }

    public boolean isMemberOnly() {
        return isMemberOnly;
    }

    public void setMemberOnly(boolean memberOnly) {
        isMemberOnly = memberOnly;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getCurentDiscount() {
        return curentDiscount;
    }

    public void setCurentDiscount(int curentDiscount) {
        this.curentDiscount = curentDiscount;
    }

    public List<AllDiscountItemBean> getDiscountList() {
        return mDiscountList;
    }

    public void setDiscountList(List<AllDiscountItemBean> discountList) {
        // An empty list hides the option list at show time and leaves only the rate input.
        this.mDiscountList = discountList;
    }


    // 点击监听事件
    private CustomDaZheDialogListener mCustomDaZheDialogListener = null;

    public CustomDaZheDialogListener getCustomDaZheDialogListener() {
        return mCustomDaZheDialogListener;
    }

    public void setCustomDaZheDialogListener(CustomDaZheDialogListener mCustomDaZheDialogListener) {
        this.mCustomDaZheDialogListener = mCustomDaZheDialogListener;
    }


    @Override
    public View onCreateView() {

        // Makes the dialog span the full screen width.
        widthScale(1.0f);
        View inflate = View.inflate(mContext, R.layout.dialog_custom_dazhe, null);
        // Binding must happen here, before setUiBeforShow runs, because that method uses the bound
        // views.
        ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "123" shows a warning and cuts the text to "12". That setText
                // fires this watcher again, which then takes the else branch and stores 12.
                String inputInfo = s.toString().trim();
                if (inputInfo.length() > 0) {
                    if (inputInfo.length() > 2) {
                        ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getContext().getString(R.string.discount_tips));
                        String tempinfo = inputInfo.substring(0, 2);
                        etContent.setText(tempinfo);
                        etContent.setSelection(tempinfo.length());
                    } else {
                        curentDiscount = Integer.valueOf(inputInfo);
                    }
                } else  {
                    // -1 marks an empty field, which confirm rejects when the last option is
                    // checked.
                    curentDiscount = -1;
                }
            }
        });

        // The prefill runs after the watcher is attached, so setText also passes through it and
        // stores the value back into curentDiscount.
        if (curentDiscount >= 0) {
            etContent.setText(curentDiscount + "");
            etContent.setSelection((curentDiscount + "").length());
        } else {
            etContent.setText("");
        }

        if (StringUtils.isNotEmpty(title)) {
            itemDialogTitle.setText(title);
        }

        initTagView();

        // With options, the rate row is shown only when the last option is pre-checked and the
        // dialog is not member-only; otherwise it keeps the layout's own visibility. Without
        // options, only the rate row is shown.
        if (mDiscountList.size() > 0) {
            initRecycleView();

            if (isMemberOnly) {
                llZhekou.setVisibility(View.GONE);
            } else {
                if (checkedIndex == (mDiscountList.size() - 1)) {
                    llZhekou.setVisibility(View.VISIBLE);
                    itemBlock.setVisibility(View.VISIBLE);
                }
            }

        } else {
            llChecks.setVisibility(View.GONE);
            llZhekou.setVisibility(View.VISIBLE);
            itemBlock.setVisibility(View.GONE);
        }

        // The question icon opens the rate tip in a popup anchored below it.
        itemTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsPopuWindow(mActivity.getString(R.string.discount_rate_tips), v);
            }
        });
    }

    /**
     * Builds the option list with checkedIndex preselected and turns off the list's nested
     * scrolling.
     */
    private void initRecycleView() {

        mAdapter = new DiscountAdapter(mActivity, mDiscountList, checkedIndex);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);


        mAdapter.setOnDiscountAdapterClickListener(new OnDiscountAdapterClickListener() {
            @Override
            public void onItemClick(int index, int discoutRate) {
                checkedIndex = index;

                // The adapter reports rate -1 for the option that needs a typed rate, which shows
                // the input row; any other rate hides it. itemBlock stays visible either way.
                if (discoutRate == -1) {
                    llZhekou.setVisibility(View.VISIBLE);
                    itemBlock.setVisibility(View.VISIBLE);
                } else {
                    llZhekou.setVisibility(View.GONE);
                    itemBlock.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Loads reason tags from the stored dictionary, or keeps an empty list when none is stored,
     * then builds a single-choice tag group.
     */
    private void initTagView() {

        tags = new ArrayList<>();

        DictBean dictBean = SPUtil.getDictBean();
        if (dictBean != null && dictBean.getDiscount() != null) {
            tags.clear();
            tags.addAll(dictBean.getDiscount().getList());
        }

        positionArray = new int[1];   // 默认选中第一项
        // Only the first tag whose content equals reason is selected; when reason is empty or
        // matches nothing, the index stays 0.
        if (StringUtils.isNotEmpty(reason)) {
            for (int i = 0; i < tags.size(); i++) {
                String str = tags.get(i).getContent();
                if (reason.equals(str)) {
                    positionArray[0] = i;
                    break;
                }
            }
        }

        final TagAdapter tagAdapter = new TagAdapter<NoteItemBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, NoteItemBean obj) {
                CheckBox itemview = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.layout_item_flow, mTagFlowLayout, false);
                itemview.setText(obj.getContent());
                // Each tag is checked only when its position equals the stored one, so at most one
                // tag shows as checked.
                itemview.setChecked(positionArray[0] == position);
                return itemview;
            }
        };

        TagFlowLayout.OnTagClickListener onTagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                positionArray[0] = position;
                // Redraws every tag so the previous selection becomes unchecked.
                tagAdapter.notifyDataChanged();
                return true;
            }
        };

        mTagFlowLayout.setAdapter(tagAdapter);
        mTagFlowLayout.setOnTagClickListener(onTagClickListener);
    }

    @OnClick({R.id.iv_cancel, R.id.ll_sure, R.id.ll_cancel})
    public void onViewClicked(View view) {

        // Ignores a tap that ClickUtil judges a repeat on the same view.
        if (ClickUtil.getInstance().isDoubleClick(view)) {
            return;
        }

        switch (view.getId()) {

            // The close icon dismisses without telling the listener, unlike the cancel row.
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.ll_cancel:     //取消
                if (mCustomDaZheDialogListener != null) {
                    mCustomDaZheDialogListener.onClickCancel();
                }
                dismiss();
                break;
            case R.id.ll_sure:      //确定
                if (isMemberOnly == false) {
                    // Example: with 3 options, checkedIndex 2 and an empty field, a warning is
                    // shown and the dialog stays open.
                    if (curentDiscount == -1 && checkedIndex == (mDiscountList.size() - 1)) {
                        ToastUtils.showTipsWarning(mContext.getString(R.string.input_discount_rate));
                        return;
                    }
                }

                if (mCustomDaZheDialogListener != null) {
                    // Sends the selected tag's content, or an empty string when no tags were
                    // loaded, together with the rate and the option index.
                    mCustomDaZheDialogListener.onClickSure(tags.isEmpty() ? "" : tags.get(positionArray[0]).getContent(), curentDiscount, checkedIndex);
                }
                dismiss();
                break;
        }
    }

    /**
     * Creates the popup on first use, then updates its text and shows it below the given view
     * unless it is already showing.
     */
    public void showTipsPopuWindow(String tips, View view) {
        if (mPopup == null || mTipsTextView == null) {
            initTipsPopuWindow();
        }
        mTipsTextView.setText(tips);
        if (!mPopup.isShowing()) {
            mPopup.show(view);
        }
    }

    protected void initTipsPopuWindow() {
        mPopup = new QMUIPopup(mActivity, QMUIPopup.DIRECTION_BOTTOM);
        View tipsView = View.inflate(mActivity, R.layout.layout_business_setting_tip, null);
        mTipsTextView = (TextView) tipsView.findViewById(R.id.item_text);
        mTipsTextView.setText("");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtils.dip2px(mActivity, 5f);
        tipsView.setLayoutParams(params);
        mPopup.setContentView(tipsView);
        // Offsets given in dp are converted to pixels for the screen density.
        mPopup.setPositionOffsetYWhenBottom(DensityUtils.dip2px(mActivity, -55f));
        mPopup.setPositionOffsetX(DensityUtils.dip2px(mActivity, -7f));
        mPopup.setAnimStyle(3);
        mPopup.setPreferredDirection(QMUIPopup.DIRECTION_BOTTOM);
    }

}
