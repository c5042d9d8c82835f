/*
 * Dialog where the user enters how many points to spend. It shows the available total, the limit,
 * the conversion rate and the maximum discount ratio, all supplied by the caller through setters.
 * setUiBeforShow attaches a watcher that keeps curentScore in step with the edit box, with -1
 * meaning empty, and then fills the box and the two info texts. onViewClicked reports the result
 * through CustomScoreDiscountDialogListener, passing the entered value together with the rate, the
 * total and the limit. It then hides the keyboard and closes the dialog.
 */
package com.alvolio.waiter.widget;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomScoreDiscountDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.KeyboardUtils;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;

public class CustomScoreDiscountDialog extends BaseDialog<CustomScoreDiscountDialog> {
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.item_cancel)
    TextView itemCancel;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.item_sure)
    TextView itemSure;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.total_score)
    TextView itemTotalScore;
    @BindView(R.id.score_tips)
    TextView scoreTips;
    /**
     * The watcher stores -1 here when the box is empty, and the confirm row refuses that value; 0
     * is a valid entry.
     */
    private int curentScore = 0;//输入使用的积分
    private int totalScore = 0;//总共有的积分
    private int maxScore = 0;//限制的积分
    private int oneScoreChange = 100;//多少积分 = 1 RM
    private float maxRate = 0;//最大优惠比例

    /**
     * Hides the base class's mContext with the Activity given to the constructor. Inflation,
     * string lookups and KeyboardUtils.hideSoftInput use this field.
     */
    private Activity mContext;

    public int getCurentScore() {
        return curentScore;
    }

    public void setCurentScore(int curentScore) {
        this.curentScore = curentScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public int getOneScoreChange() {
        return oneScoreChange;
    }

    public void setOneScoreChange(int oneScoreChange) {
        this.oneScoreChange = oneScoreChange;
    }

    public float getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(float maxRate) {
        this.maxRate = maxRate;
    }

    public CustomScoreDiscountDialog(Activity context) {
        super(context);
        this.mContext = context;
    }

    private CustomScoreDiscountDialogListener customScoreDiscountDialogListener = null;

    public CustomScoreDiscountDialogListener getCustomScoreDiscountDialogListener() {
        return customScoreDiscountDialogListener;
    }

    public void setCustomScoreDiscountDialogListener(CustomScoreDiscountDialogListener customScoreDiscountDialogListener) {
        this.customScoreDiscountDialogListener = customScoreDiscountDialogListener;
    }

    @Override
    public View onCreateView() {
        // Stretches the dialog to the full width of the screen.
        widthScale(1.0f);
        View inflate = View.inflate(mContext, R.layout.dialog_custom_score_discount, null);
        // Binding must happen here, before setUiBeforShow, because that method uses the bound
        // fields.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        // The watcher is attached before the text is set, so the setText below passes through it
        // and keeps curentScore in step with the box. A value of 50 becomes "50" and stays 50,
        // while a negative value clears the box and is stored as -1.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String trim = editable.toString().trim();
                if (StringUtils.isNotEmpty(trim)) {
                    // Parses the trimmed text as a whole number of points.
                    curentScore = Integer.valueOf(trim);
                } else {
                    curentScore = -1;
                }
            }
        });

        if (curentScore >= 0) {
            etContent.setText(curentScore + "");
            etContent.setSelection((curentScore + "").length());
        } else {
            etContent.setText("");
        }

        // The resource pattern takes the total first and the limit second, for example 500 and
        // 200.
        itemTotalScore.setText(String.format(mContext.getString(R.string.total_score_model), totalScore, maxScore));

        String scoreStrDesc = "";
        // The first line uses a fixed English pattern, so 100 gives "100 Points = 1 RM". The
        // second line inserts maxRate's float text, such as "0.5", into a resource pattern.
        scoreStrDesc += String.format("%d Points = 1 RM", oneScoreChange);
        scoreStrDesc += "\n";
        scoreStrDesc += String.format(mContext.getString(R.string.tips_score_model), maxRate + "");
        scoreTips.setText(scoreStrDesc);
    }

    @OnClick({R.id.iv_cancel, R.id.ll_cancel, R.id.ll_sure})
    public void onViewClicked(View view) {
        // Taps that ClickUtil reports as repeats are ignored.
        if (ClickUtil.getInstance().isDoubleClick(view)) {
            return;
        }

        switch (view.getId()) {
            // The close icon only notifies onClickCancel.
            case R.id.iv_cancel:
                if (null != customScoreDiscountDialogListener) {
                    customScoreDiscountDialogListener.onClickCancel();
                }
                KeyboardUtils.hideSoftInput(mContext);
                dismiss();
                break;
            case R.id.ll_cancel:
                // The cancel row reports through onClickSure instead, with -1 as the points,
                // followed by the rate, the total and the limit.
                if (null != customScoreDiscountDialogListener) {
                    customScoreDiscountDialogListener.onClickSure(-1, oneScoreChange, totalScore, maxScore);
                }
                KeyboardUtils.hideSoftInput(mContext);
                dismiss();
                break;
            case R.id.ll_sure:
                // An empty box shows a warning and keeps the dialog open without notifying the
                // listener.
                if (curentScore == -1) {
                    ToastUtils.showTipsWarning(mContext.getString(R.string.input_discount_score));
                    return;
                }
                if (null != customScoreDiscountDialogListener) {
                    customScoreDiscountDialogListener.onClickSure(curentScore, oneScoreChange, totalScore, maxScore);
                }
                // The keyboard is hidden before the dialog closes, using the Activity held in
                // mContext.
                KeyboardUtils.hideSoftInput(mContext);
                dismiss();
                break;
        }
    }
}
