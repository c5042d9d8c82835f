/*
 * Puts one activity route into the supplied map: "/balance/member/activity" resolves to
 * MemberBalanceActivity in group "balance". That group comes from the first path segment, even
 * though the class lives in the member package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.member.MemberBalanceActivity;

import java.util.Map;

public class ARouter$$Group$$balance implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/balance/member/activity", RouteMeta.build(RouteType.ACTIVITY, MemberBalanceActivity.class, "/balance/member/activity", "balance", null, -1, Integer.MIN_VALUE));
  }
}
