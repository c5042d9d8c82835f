/*
 * Shows a full-width dialog where the user enters a price reduction amount and picks one reason
 * from a tag list, then reports both to a CustomJianJiaDialogListener. Before showing, the caller
 * sets maxReduce, a starting curentReduce and an optional preset reason. setUiBeforShow attaches a
 * TextWatcher that clamps typed amounts to maxReduce, then builds the tags from the lapse list
 * returned by SPUtil.getDictBean(). The watcher keeps curentReduce in step with the text and
 * positionArray holds the selected tag index. onViewClicked reads both when the confirm view is
 * tapped.
 */
package com.alvolio.waiter.widget;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.DictBean;
import com.alvolio.waiter.base.bean.NoteItemBean;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.interfaces.CustomJianJiaDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import dev.utils.app.ClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义减价理由Dialog
 */
public class CustomJianJiaDialog extends BaseDialog<CustomJianJiaDialog> {

    @BindView(R.id.flow_tagroot)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.et_content)
    InputFromEndDecimalEditText etContent;
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;

    /**
     * Receives onClickSure and onClickCancel; when it is null, the confirm and bottom cancel views
     * only dismiss.
     */
    private CustomJianJiaDialogListener mCustomJianJiaDialogListener = null;

    /**
     * One-element holder for the selected tag index, written by the tag click listener and read by
     * the adapter and the confirm branch. It starts at 0, so the first tag is selected unless the
     * preset reason matches another one.
     */
    private int[] positionArray = null;
    private List<NoteItemBean> tags = null;

    /**
     * Current reduction amount, rewritten by the watcher on every edit and parsed again from the
     * text on confirm; it is 0 while the field is empty.
     */
    private float curentReduce = 0;
    /**
     * Upper bound for curentReduce; if setMaxReduce is never called it stays 0, so any positive
     * entry is clamped to 0.
     */
    private float maxReduce = 0;
    /**
     * Preset reason, used only to preselect a matching tag; choosing a tag does not write back
     * here, so getReason returns the preset.
     */
    private String reason = "";

    private TextWatcher mReduceWatcher = null;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public float getCurentReduce() {
        return curentReduce;
    }

    public void setCurentReduce(float curentReduce) {
        this.curentReduce = curentReduce;
    }

    /**
     * Sends the cap through StringUtils.formatMoneyFloat, the same parser the watcher applies to
     * typed text, so both sides of the comparison in afterTextChanged are parsed the same way.
     */
    public void setMaxReduce(float maxReduce) {
        this.maxReduce = StringUtils.formatMoneyFloat(maxReduce + "");
    }

    public CustomJianJiaDialog(Activity activity) {
        super(activity);
    }

    public CustomJianJiaDialogListener getCustomJianJiaDialogListener() {
        return mCustomJianJiaDialogListener;
    }

    public void setCustomJianJiaDialogListener(CustomJianJiaDialogListener mCustomJianJiaDialogListener) {
        this.mCustomJianJiaDialogListener = mCustomJianJiaDialogListener;
    }

    /**
     * Binds the BindView fields on the inflated layout; setUiBeforShow dereferences them, so it
     * depends on this binding having run. widthScale(1.0f) makes the dialog span the full width.
     */
    @Override
    public View onCreateView() {
        widthScale(1.0f);
        View inflate = View.inflate(mContext, R.layout.dialog_custom_jianjia, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        //自定义QMUI LinearLayout圆角和阴影
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);


        // If a watcher from an earlier call exists it is removed first, so only one clamping
        // watcher stays on etContent.
        if (mReduceWatcher != null) {
            etContent.removeTextChangedListener(mReduceWatcher);
        }
        mReduceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Parses the trimmed text into curentReduce. For example, with maxReduce 20, typing 25
            // sets curentReduce to 20, shows the reduce_tips warning with the cap, and rewrites
            // the field to the formatted cap with the cursor at the end.
            @Override
            public void afterTextChanged(Editable editable) {
                //最多只能减maxReduce
                String content = editable.toString().trim();

                if (content.length() > 0) {
                    curentReduce = StringUtils.formatMoneyFloat(content);

                    if (curentReduce > maxReduce) {
                        curentReduce = maxReduce;
                        ToastUtils.showTipsWarning(BaseApplication.getAppContext(),
                                String.format(getContext().getString(R.string.reduce_tips), StringUtils.formatMoneyNoPre(maxReduce)));

                        // setText re-enters afterTextChanged with the capped text, and once that
                        // text no longer exceeds maxReduce the nested pass leaves it unchanged.
                        String reduceNowNew = StringUtils.formatMoneyNoPre(curentReduce);
                        etContent.setText(reduceNowNew);
                        etContent.setSelection(reduceNowNew.length());
                    }
                } else {
                    // An empty field counts as a reduction of 0 instead of keeping the last value.
                    curentReduce = 0;
                }
            }
        };
        // The watcher is attached before the initial setText below, so the starting amount is
        // clamped too: a preset of 30 with a cap of 20 shows 20 and the warning.
        etContent.addTextChangedListener(mReduceWatcher);

        etContent.setHint("0.00");
        String reduceStr = StringUtils.formatMoneyNoPre(curentReduce);
        etContent.setText(reduceStr);
        etContent.setSelection(reduceStr.length());


        initTagView();
    }

    /**
     * Rebuilds tags and the selection on each call, so the new adapter reflects the current
     * dictionary data and preset reason.
     */
    private void initTagView() {
        tags = new ArrayList<>();
        DictBean dictBean = SPUtil.getDictBean();
        // With no dictionary or no lapse entry, tags stays empty; the flow layout then shows
        // nothing and confirm does nothing.
        if (dictBean != null && dictBean.getLapse() != null) {
            tags.clear();
            tags.addAll(dictBean.getLapse().getList());
        }
        positionArray = new int[1];

        //如果有理由，默认选中
        if (StringUtils.isNotEmpty(reason)) {
            // Matches on exact tag content; with no match, or an empty reason, the selection stays
            // at index 0.
            for (int ii = 0; ii < tags.size(); ii++) {
                if (reason.equals(tags.get(ii).getContent())) {
                    positionArray[0] = ii;
                    break;
                }
            }
        }

        // Each tag is a CheckBox that is checked only at positionArray[0], so one tag shows as
        // selected whenever the list is non-empty.
        final TagAdapter<NoteItemBean> tagAdapter = new TagAdapter<NoteItemBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, NoteItemBean s) {
                CheckBox tagView = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.layout_item_flow, mTagFlowLayout, false);
                tagView.setText(s.getContent());
                tagView.setChecked(positionArray[0] == position);
                return tagView;
            }
        };

        //监听器
        TagFlowLayout.OnTagClickListener onTagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Stores the tapped index and redraws every tag, so the previously chosen one is
                // unchecked.
                positionArray[0] = position;
                tagAdapter.notifyDataChanged();
                return true;
            }
        };


        //组装
        mTagFlowLayout.setAdapter(tagAdapter);
        mTagFlowLayout.setOnTagClickListener(onTagClickListener);
    }

    /**
     * Returns early when ClickUtils flags a repeat click on the same view id within 800 ms, so a
     * fast double tap is ignored.
     */
    @OnClick({R.id.ll_cancel, R.id.ll_sure, R.id.iv_cancel})
    public void onViewClicked(View view) {
        //防抖动
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800L)) {
            return;
        }

        switch (view.getId()) {

            // The top close icon dismisses without notifying the listener, unlike the bottom
            // cancel view.
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.ll_cancel:
                if (mCustomJianJiaDialogListener != null) {
                    mCustomJianJiaDialogListener.onClickCancel();
                }
                dismiss();
                break;
            case R.id.ll_sure:
                if (mCustomJianJiaDialogListener != null) {
                    // With no tags the method returns here without dismissing, so the dialog stays
                    // open.
                    if (tags.size() == 0) return;

                    String contentStr = etContent.getText().toString().trim();
                    // Parses the field again so the reported amount matches the final text.
                    curentReduce = StringUtils.formatMoneyFloat(contentStr);

                    // Reports the selected tag's content together with the amount, then dismisses
                    // below.
                    mCustomJianJiaDialogListener.onClickSure(tags.isEmpty() ? "" : tags.get(positionArray[0]).getContent(), curentReduce);
                }
                dismiss();
                break;
        }
    }
}
