/*
 * Binds member cards showing name, level, phone and discount, plus a recharge area that is visible
 * only when VIP recharge is enabled and the member is not locked for the current department. The
 * level shown depends on the department read once at construction, while the lock check rereads
 * the current department on each bind. Computing the lock status also writes a "/"-joined list of
 * the member's supported departments back onto the item.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.response.MemberItem;
import com.alvolio.waiter.net.response.SupportDep;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ViewShowUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberListAdapter extends BaseQuickAdapter<MemberItem, BaseViewHolder> {
    private Activity mActivity = null;
    private int depId = -1;

    public MemberListAdapter(Activity mActivity, @Nullable List<MemberItem> data) {
        super(R.layout.layout_item_member_list, data);
        this.mActivity = mActivity;
        // Read once here. getLockStatus reads the current department again on every bind.
        depId = SPUtil.getCurentDept().getDep_ID();
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberItem item) {
        int status = getLockStatus(item);
        String levelName = StringUtils.getStringText(item.getOther_mem_level());
        // Members of the constructor's department show memlevelname; all other members show
        // other_mem_level.
        if (item.getDept_id() == depId) {
            levelName = StringUtils.getStringText(item.getMemlevelname());
        }

        QMUILinearLayout rlParent = helper.getView(R.id.ll_content);
        rlParent.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);


        helper.setText(R.id.item_member_name, StringUtils.getStringText(item.getNick_name()));
        helper.setText(R.id.item_member_level, levelName);
        helper.setText(R.id.item_mobile, StringUtils.getStringText(item.getPhone()));
        helper.setText(R.id.item_member_discount, StringUtils.getStringText(item.getMem_discount()));

        helper.setVisible(R.id.ll_recharge, ViewShowUtils.showVipCharge() && status == 0);
        // Taps on the card and on the recharge area go to the adapter's item-child click listener,
        // which tells them apart by view id.
        helper.addOnClickListener(R.id.ll_content);
        helper.addOnClickListener(R.id.ll_recharge);
    }

    /**
     * Returns 0 for unlocked and 1 for locked. In the member's own department, the stored
     * lock_status is returned as is. In any other department, a nonzero lock_status gives 1. A
     * zero lock_status defers to the supported-department entry for the current department: 0 if
     * its rec_sts is "0", otherwise 1, or 0 when no entry matches. Example: current department 7,
     * member department 5, lock_status 0 and entry {dep_id "7", rec_sts "1"} give 1.
     */
    private int getLockStatus(MemberItem item) {
        int memberDepId = item.getDept_id();
        int curentDep = SPUtil.getCurentDept().getDep_ID();
        boolean isSameDept = memberDepId == curentDep;
        int lockStatus = 0;
        List<SupportDep> supportDepList = new ArrayList<>();
        if (item.getSuit_dep() != null) {
            depData(supportDepList, item);
        }
        if (isSameDept) {
            lockStatus = item.getLock_status();
        } else {
            if (item.getLock_status() == 0) {
                for (SupportDep supportDep : supportDepList) {
                    // dep_id is a string here, so the numeric current department id is turned into
                    // text before comparing.
                    if (supportDep.getDep_id().equals("" + SPUtil.getCurentDept().getDep_ID())) {
                        lockStatus = StringUtils.getStringText(supportDep.getRec_sts()).equals("0") ? 0 : 1;
                        return lockStatus;
                    }
                }
                lockStatus = 0;
            } else {
                lockStatus = 1;
            }
        }
        return lockStatus;
    }

    private void depData(List<SupportDep> supportDepList, MemberItem item) {
        supportDepList.clear();
        supportDepList.addAll(item.getSuit_dep());
        String str = dealDep(supportDepList);
        // An empty result leaves any earlier depStr on the item unchanged.
        if (StringUtils.isNotEmpty(str)) {
            item.setDepStr(str);
        }
    }

    /**
     * Joins with "/" the names of entries whose rec_sts is not "1": entries A ("0"), B ("1") and C
     * ("0") give "A/C".
     */
    private String dealDep(List<SupportDep> supportDepList) {
        StringBuilder stringBuilder = new StringBuilder();

        for (SupportDep supportDep : supportDepList) {
            if (!supportDep.getRec_sts().equals("1")) {
                if (StringUtils.isNotEmpty(stringBuilder.toString())) {
                    stringBuilder.append("/");
                }
                stringBuilder.append(supportDep.getDep_name());
            }

        }

        return stringBuilder.toString();
    }


}
