/*
 * Maps "/google/map/activity" to GoogleMapActivity in group "google", the path's first segment, as
 * an activity route with a null parameter-type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.common.GoogleMapActivity;

import java.util.Map;

public class ARouter$$Group$$google implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/google/map/activity", RouteMeta.build(RouteType.ACTIVITY, GoogleMapActivity.class, "/google/map/activity", "google", null, -1, Integer.MIN_VALUE));
  }
}
