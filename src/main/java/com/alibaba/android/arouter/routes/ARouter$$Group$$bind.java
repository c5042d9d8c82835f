/*
 * Registers the one route of group "bind", keying the map by "/bind/table/code/activity" and
 * pointing it at BindTableCodeActivity, with no declared parameter types, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.table.BindTableCodeActivity;

import java.util.Map;

public class ARouter$$Group$$bind implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bind/table/code/activity", RouteMeta.build(RouteType.ACTIVITY, BindTableCodeActivity.class, "/bind/table/code/activity", "bind", null, -1, Integer.MIN_VALUE));
  }
}
