/*
 * Maps "/edit/other/activity" to EditOtherActivity under group "edit" in the supplied route map,
 * with no parameter types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.member.EditOtherActivity;

import java.util.Map;

public class ARouter$$Group$$edit implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/edit/other/activity", RouteMeta.build(RouteType.ACTIVITY, EditOtherActivity.class, "/edit/other/activity", "edit", null, -1, Integer.MIN_VALUE));
  }
}
