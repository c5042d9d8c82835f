/*
 * Maps "/blue/tooth/activity" to BluetoothDeviceListActivity in group "blue". The group is taken
 * from the first path segment only, so the remaining "tooth/activity" does not affect which group
 * holds the route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.device.BluetoothDeviceListActivity;

import java.util.Map;

public class ARouter$$Group$$blue implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/blue/tooth/activity", RouteMeta.build(RouteType.ACTIVITY, BluetoothDeviceListActivity.class, "/blue/tooth/activity", "blue", null, -1, Integer.MIN_VALUE));
  }
}
