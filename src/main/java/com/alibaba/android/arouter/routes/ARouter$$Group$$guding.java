/*
 * Registers "/guding/activity" for GudingActivity as the one route of group "guding". With only
 * two segments, the first is the group and "activity" ends the path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.order.ordering.GudingActivity;

import java.util.Map;

public class ARouter$$Group$$guding implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/guding/activity", RouteMeta.build(RouteType.ACTIVITY, GudingActivity.class, "/guding/activity", "guding", null, -1, Integer.MIN_VALUE));
  }
}
