/*
 * Registers the seven routes of group "credit" by putting one activity RouteMeta per path into the
 * supplied map. The routes cover the credit list, detail, pay, confirm, success, record and search
 * screens. Every path starts with "/credit/" and every entry passes "credit" as its group, which
 * keeps all seven reachable through this one group. The pay, pay/confirm and pay/success paths are
 * independent keys, so nothing here enforces an order between those screens.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.credit.CreditActivity;
import com.alvolio.waiter.activity.credit.CreditDetailActivity;
import com.alvolio.waiter.activity.credit.CreditPayActivity;
import com.alvolio.waiter.activity.credit.CreditPayConfirmActivity;
import com.alvolio.waiter.activity.credit.CreditPaySuccessActivity;
import com.alvolio.waiter.activity.credit.CreditRecordActivity;
import com.alvolio.waiter.activity.credit.CreditSearchActivity;

import java.util.Map;

public class ARouter$$Group$$credit implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The root path "/credit/activity" is a key of its own and does not prefix-match the deeper
    // "/credit/.../activity" paths below it.
    atlas.put("/credit/activity", RouteMeta.build(RouteType.ACTIVITY, CreditActivity.class, "/credit/activity", "credit", null, -1, Integer.MIN_VALUE));
    atlas.put("/credit/detail/activity", RouteMeta.build(RouteType.ACTIVITY, CreditDetailActivity.class, "/credit/detail/activity", "credit", null, -1, Integer.MIN_VALUE));
    atlas.put("/credit/pay/activity", RouteMeta.build(RouteType.ACTIVITY, CreditPayActivity.class, "/credit/pay/activity", "credit", null, -1, Integer.MIN_VALUE));
    atlas.put("/credit/pay/confirm/activity", RouteMeta.build(RouteType.ACTIVITY, CreditPayConfirmActivity.class, "/credit/pay/confirm/activity", "credit", null, -1, Integer.MIN_VALUE));
    atlas.put("/credit/pay/success/activity", RouteMeta.build(RouteType.ACTIVITY, CreditPaySuccessActivity.class, "/credit/pay/success/activity", "credit", null, -1, Integer.MIN_VALUE));
    atlas.put("/credit/record/activity", RouteMeta.build(RouteType.ACTIVITY, CreditRecordActivity.class, "/credit/record/activity", "credit", null, -1, Integer.MIN_VALUE));
    atlas.put("/credit/search/activity", RouteMeta.build(RouteType.ACTIVITY, CreditSearchActivity.class, "/credit/search/activity", "credit", null, -1, Integer.MIN_VALUE));
  }
}
