/*
 * Maps "/complete/order/activity" to CompleteOrderActivity in group "complete". When either the
 * path or the group string is changed, both must stay consistent with the first path segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.order.compelete.CompleteOrderActivity;

import java.util.Map;

public class ARouter$$Group$$complete implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/complete/order/activity", RouteMeta.build(RouteType.ACTIVITY, CompleteOrderActivity.class, "/complete/order/activity", "complete", null, -1, Integer.MIN_VALUE));
  }
}
