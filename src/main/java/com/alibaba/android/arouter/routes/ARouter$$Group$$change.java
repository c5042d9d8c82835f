/*
 * Adds the lone "change" group route, mapping "/change/discount/activity" to
 * ChangeDiscountActivity. The "discount" group holds a separate path, "/discount/dish/activity",
 * so the two keys differ.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.order.ordering.ChangeDiscountActivity;

import java.util.Map;

public class ARouter$$Group$$change implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/change/discount/activity", RouteMeta.build(RouteType.ACTIVITY, ChangeDiscountActivity.class, "/change/discount/activity", "change", null, -1, Integer.MIN_VALUE));
  }
}
