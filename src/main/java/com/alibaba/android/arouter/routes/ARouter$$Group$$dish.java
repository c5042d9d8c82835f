/*
 * Puts three activity routes for group "dish" into the supplied map, covering AddPointActivity,
 * SelectPointDishActivity and PointManagerActivity from the printer package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.printer.AddPointActivity;
import com.alvolio.waiter.activity.printer.PointManagerActivity;
import com.alvolio.waiter.activity.printer.SelectPointDishActivity;

import java.util.Map;

public class ARouter$$Group$$dish implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/dish/add/point/activity", RouteMeta.build(RouteType.ACTIVITY, AddPointActivity.class, "/dish/add/point/activity", "dish", null, -1, Integer.MIN_VALUE));
    // This path and "/dish/add/point/activity" are separate exact keys. The extra "dish" segment
    // here is what selects SelectPointDishActivity instead of AddPointActivity.
    atlas.put("/dish/add/point/dish/activity", RouteMeta.build(RouteType.ACTIVITY, SelectPointDishActivity.class, "/dish/add/point/dish/activity", "dish", null, -1, Integer.MIN_VALUE));
    atlas.put("/dish/point/activity", RouteMeta.build(RouteType.ACTIVITY, PointManagerActivity.class, "/dish/point/activity", "dish", null, -1, Integer.MIN_VALUE));
  }
}
