/*
 * Registers the one route of group "home" as RouteType.FRAGMENT rather than ACTIVITY, so
 * "/home/fragment" resolves to the HomeFragment class instead of an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.fragment.HomeFragment;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/fragment", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/home/fragment", "home", null, -1, Integer.MIN_VALUE));
  }
}
