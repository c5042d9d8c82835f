/*
 * Registers the single "attention_table" route, mapping "/attention_table/activity" to
 * AttentionTableActivity as an activity route in the supplied map. The group argument repeats the
 * first path segment, underscore included.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.table.AttentionTableActivity;

import java.util.Map;

public class ARouter$$Group$$attention_table implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/attention_table/activity", RouteMeta.build(RouteType.ACTIVITY, AttentionTableActivity.class, "/attention_table/activity", "attention_table", null, -1, Integer.MIN_VALUE));
  }
}
