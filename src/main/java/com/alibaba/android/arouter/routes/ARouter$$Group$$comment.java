/*
 * Registers "/comment/detail/activity" for CommentDetailActivity under group "comment", as an
 * activity route with a null parameter-type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.takeaway.CommentDetailActivity;

import java.util.Map;

public class ARouter$$Group$$comment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/comment/detail/activity", RouteMeta.build(RouteType.ACTIVITY, CommentDetailActivity.class, "/comment/detail/activity", "comment", null, -1, Integer.MIN_VALUE));
  }
}
