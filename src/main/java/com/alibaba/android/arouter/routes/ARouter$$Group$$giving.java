/*
 * Registers "/giving/dish/activity" for GivingDishActivity as the only route of group "giving",
 * passing the same path string both as map key and to RouteMeta.build.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.order.ordering.GivingDishActivity;

import java.util.Map;

public class ARouter$$Group$$giving implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/giving/dish/activity", RouteMeta.build(RouteType.ACTIVITY, GivingDishActivity.class, "/giving/dish/activity", "giving", null, -1, Integer.MIN_VALUE));
  }
}
