/*
 * Adds two "info" group routes to the supplied map, for PersonalInfoActivity and
 * SystemInfoActivity from the setting package, each as an activity route keyed by its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.setting.PersonalInfoActivity;
import com.alvolio.waiter.activity.setting.SystemInfoActivity;

import java.util.Map;

public class ARouter$$Group$$info implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/info/personal/activity", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoActivity.class, "/info/personal/activity", "info", null, -1, Integer.MIN_VALUE));
    // The second segment, "personal" or "system", is the only part of the two paths that differs,
    // and it is what keeps the two entries apart.
    atlas.put("/info/system/activity", RouteMeta.build(RouteType.ACTIVITY, SystemInfoActivity.class, "/info/system/activity", "info", null, -1, Integer.MIN_VALUE));
  }
}
