/*
 * Registers the two routes of group "cancel" into the supplied map, one for order cancellation and
 * one for takeaway-order cancellation. Each is keyed by the same string it passes as its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.order.ordering.CandelOrderActivity;
import com.alvolio.waiter.activity.takeaway.CancelTakeAwayOrderActivity;

import java.util.Map;

public class ARouter$$Group$$cancel implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/cancel/order/activity", RouteMeta.build(RouteType.ACTIVITY, CandelOrderActivity.class, "/cancel/order/activity", "cancel", null, -1, Integer.MIN_VALUE));
    // Keys must stay distinct: a second put under "/cancel/order/activity" would overwrite the
    // first entry rather than add a route.
    atlas.put("/cancel/takeaway/order/activity", RouteMeta.build(RouteType.ACTIVITY, CancelTakeAwayOrderActivity.class, "/cancel/takeaway/order/activity", "cancel", null, -1, Integer.MIN_VALUE));
  }
}
