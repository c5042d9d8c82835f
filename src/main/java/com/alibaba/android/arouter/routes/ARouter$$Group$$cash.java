/*
 * Loads the three routes of group "cash" into the map handed to loadInto, pointing paths at
 * CashBackMoneyActivity, CashAndDayReceiveActivity and CashPayActivity. The destinations come from
 * three different packages, and only the shared first path segment "cash" ties them to this group.
 * Insertion order does not matter, since each entry goes in under its own path key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.cashreceive.CashAndDayReceiveActivity;
import com.alvolio.waiter.activity.order.compelete.CashBackMoneyActivity;
import com.alvolio.waiter.activity.order.pay.CashPayActivity;

import java.util.Map;

public class ARouter$$Group$$cash implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/cash/back/money/activity", RouteMeta.build(RouteType.ACTIVITY, CashBackMoneyActivity.class, "/cash/back/money/activity", "cash", null, -1, Integer.MIN_VALUE));
    atlas.put("/cash/day/receive/activity", RouteMeta.build(RouteType.ACTIVITY, CashAndDayReceiveActivity.class, "/cash/day/receive/activity", "cash", null, -1, Integer.MIN_VALUE));
    atlas.put("/cash/pay/activity", RouteMeta.build(RouteType.ACTIVITY, CashPayActivity.class, "/cash/pay/activity", "cash", null, -1, Integer.MIN_VALUE));
  }
}
