/*
 * Adds the two "face" group routes, attendance and detection, to the supplied map, each keyed by
 * its own path and built as an activity route in group "face".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvolio.waiter.activity.face.FaceAttendanceActivity;
import com.alvolio.waiter.activity.face.FaceDetectActivity;

import java.util.Map;

public class ARouter$$Group$$face implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/face/attendance/activity", RouteMeta.build(RouteType.ACTIVITY, FaceAttendanceActivity.class, "/face/attendance/activity", "face", null, -1, Integer.MIN_VALUE));
    // Both entries share the group, so a single loadInto call puts both into the map together.
    atlas.put("/face/detect/activity", RouteMeta.build(RouteType.ACTIVITY, FaceDetectActivity.class, "/face/detect/activity", "face", null, -1, Integer.MIN_VALUE));
  }
}
