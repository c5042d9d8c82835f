/*
 * Registers the single "ewallet" route, keying "/ewallet/activity" to EWalletActivity. The group
 * string is lowercase like the path segment, while the class name uses mixed case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.order.pay.EWalletActivity;

import java.util.Map;

public class ARouter$$Group$$ewallet implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ewallet/activity", RouteMeta.build(RouteType.ACTIVITY, EWalletActivity.class, "/ewallet/activity", "ewallet", null, -1, Integer.MIN_VALUE));
  }
}
