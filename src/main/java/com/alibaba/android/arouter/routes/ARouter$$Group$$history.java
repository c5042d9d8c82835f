/*
 * Maps "/history/day/receive/activity" to DayReceiveHistoryActivity in group "history". The
 * related CashAndDayReceiveActivity sits in group "cash", so the two screens are loaded through
 * different groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.cashreceive.DayReceiveHistoryActivity;

import java.util.Map;

public class ARouter$$Group$$history implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/history/day/receive/activity", RouteMeta.build(RouteType.ACTIVITY, DayReceiveHistoryActivity.class, "/history/day/receive/activity", "history", null, -1, Integer.MIN_VALUE));
  }
}
