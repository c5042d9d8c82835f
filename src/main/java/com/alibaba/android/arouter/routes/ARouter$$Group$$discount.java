/*
 * Registers the one route of group "discount", mapping "/discount/dish/activity" to
 * DiscountDishActivity as an activity route whose group argument matches the first path segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.order.ordering.DiscountDishActivity;

import java.util.Map;

public class ARouter$$Group$$discount implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/discount/dish/activity", RouteMeta.build(RouteType.ACTIVITY, DiscountDishActivity.class, "/discount/dish/activity", "discount", null, -1, Integer.MIN_VALUE));
  }
}
