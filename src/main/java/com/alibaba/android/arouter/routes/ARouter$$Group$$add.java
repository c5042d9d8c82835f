/*
 * Registers the five routes of group "add" by putting one RouteMeta per path into the map passed
 * to loadInto, so that navigating to any "/add/..." path can resolve its target activity class.
 * For each entry, the map key, the path argument and the leading path segment agree, and every
 * entry passes "add" as its group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.credit.AddCreditActivity;
import com.alvolio.waiter.activity.member.AddMemberActivity;
import com.alvolio.waiter.activity.order.tempdish.AddTempDishActivity;
import com.alvolio.waiter.activity.printer.AddCashPointActivity;
import com.alvolio.waiter.activity.shift.AddShiftActivity;

import java.util.Map;

public class ARouter$$Group$$add implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each RouteMeta.build call takes the route type, destination class, path, group, a null
    // parameter-type map, priority -1 and extra Integer.MIN_VALUE. Putting a path already present
    // in atlas would replace the earlier entry rather than add a second one.
    atlas.put("/add/cash/point/activity", RouteMeta.build(RouteType.ACTIVITY, AddCashPointActivity.class, "/add/cash/point/activity", "add", null, -1, Integer.MIN_VALUE));
    atlas.put("/add/credit/activity", RouteMeta.build(RouteType.ACTIVITY, AddCreditActivity.class, "/add/credit/activity", "add", null, -1, Integer.MIN_VALUE));
    atlas.put("/add/member/activity", RouteMeta.build(RouteType.ACTIVITY, AddMemberActivity.class, "/add/member/activity", "add", null, -1, Integer.MIN_VALUE));
    atlas.put("/add/shift/activity", RouteMeta.build(RouteType.ACTIVITY, AddShiftActivity.class, "/add/shift/activity", "add", null, -1, Integer.MIN_VALUE));
    atlas.put("/add/temp/dish/activity", RouteMeta.build(RouteType.ACTIVITY, AddTempDishActivity.class, "/add/temp/dish/activity", "add", null, -1, Integer.MIN_VALUE));
  }
}
