/*
 * Adds the two "detail" group routes, for MemberDetailActivity and MemberScoreDetailActivity, to
 * the supplied map, each under the same path string it passes to RouteMeta.build.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.member.MemberDetailActivity;
import com.alvolio.waiter.activity.member.MemberScoreDetailActivity;

import java.util.Map;

public class ARouter$$Group$$detail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/detail/member/activity", RouteMeta.build(RouteType.ACTIVITY, MemberDetailActivity.class, "/detail/member/activity", "detail", null, -1, Integer.MIN_VALUE));
    // This path has four segments while its sibling has three; only the first segment, "detail",
    // decides the group.
    atlas.put("/detail/score/member/activity", RouteMeta.build(RouteType.ACTIVITY, MemberScoreDetailActivity.class, "/detail/score/member/activity", "detail", null, -1, Integer.MIN_VALUE));
  }
}
