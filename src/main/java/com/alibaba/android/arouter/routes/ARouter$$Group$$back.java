/*
 * Adds the two "back" group routes to the supplied route map, each keyed by its own path: one
 * points to BackDishActivity and one to BackMoneyDetailActivity. Both share group "back", which
 * matches the first segment of their paths, and both have no parameter types, priority -1 and
 * extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.order.ordering.BackDishActivity;
import com.alvolio.waiter.activity.takeaway.BackMoneyDetailActivity;

import java.util.Map;

public class ARouter$$Group$$back implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/back/dish/activity", RouteMeta.build(RouteType.ACTIVITY, BackDishActivity.class, "/back/dish/activity", "back", null, -1, Integer.MIN_VALUE));
    atlas.put("/back/money/detail/activity", RouteMeta.build(RouteType.ACTIVITY, BackMoneyDetailActivity.class, "/back/money/detail/activity", "back", null, -1, Integer.MIN_VALUE));
  }
}
