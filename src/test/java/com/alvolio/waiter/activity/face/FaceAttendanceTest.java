/*
 * Exercises face attendance through the app's screens against the backend state. A waiter logs in,
 * opens the attendance screen from Me, and the detect screen is fed a bitmap built from a staff
 * member's enrolled face code. Each test then checks the backend's records for store 11 today,
 * along with the texts and toasts shown. Every test starts on a device with a camera. Permissions
 * are granted through the Robolectric shadows, either before the button is pressed or by answering
 * the recorded request by hand.
 */
package com.alvolio.waiter.activity.face;

import static com.alvolio.waiter.support.WaiterApp.texts;
import static com.alvolio.waiter.support.WaiterApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.support.WaiterApp;
import com.baidu.aip.face.TexturePreviewView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class FaceAttendanceTest {

    /**
     * The clock buttons must request exactly these two permissions, in this order, because the
     * request is compared as a list.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Rule
    public final WaiterApp app = new WaiterApp();

    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void aDeviceWithACamera() {
        // Each test starts on a device reporting a camera; the no-camera test switches the feature
        // off itself.
        shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
    }

    /** Ana (store 11) opens the face attendance screen from the Me tab. */
    private FaceAttendanceActivity openFaceAttendance() {
        MainActivity main = app.login("0811000001", "ana123");
        View screen = main.getWindow().getDecorView();
        app.tap(screen, "Me");
        app.tap(screen, "Face Attendance");
        return app.next();
    }

    /** A face the camera captures: the staff member's enrolled face (its 8 x 8 light and dark cells). */
    private Bitmap face(int waiterId) {
        // Each waiter id maps to a hex string in the backend state. It is parsed as unsigned so
        // that a code whose top bit is set still fits in a long.
        long bits = Long.parseUnsignedLong(attendance().getJSONObject("faces").getString(String.valueOf(waiterId)), 16);
        int[] pixels = new int[160 * 160];
        for (int i = 0; i < pixels.length; i++) {
            // The 160 by 160 image is split into 8 by 8 cells of 20 pixels, and the top-left cell
            // reads the highest bit. For example, i = 160*45 + 130 is row 45, column 130, which
            // gives cell row 2 and cell column 6, cell index 22, and so bit 63 - 22 = 41.
            boolean light = (bits >>> (63 - (i / 160 / 20 * 8 + i % 160 / 20)) & 1) == 1;
            pixels[i] = light ? Color.rgb(230, 200, 180) : Color.rgb(60, 40, 30);
        }
        // Each 20 by 20 cell is one flat colour, so every cell carries exactly one bit of the face
        // code.
        return Bitmap.createBitmap(pixels, 160, 160, Bitmap.Config.ARGB_8888);
    }

    private JSONObject attendance() {
        return app.state().data.getJSONObject("attendance");
    }

    /** The backend's records of today in store 11 for that waiter. */
    private List<JSONObject> today(int waiterId) {
        List<JSONObject> found = new ArrayList<>();
        JSONArray records = attendance().getJSONArray("records");
        for (int i = 0; i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            // A record counts only if it is for store 11, for this waiter, and its date equals the
            // first ten characters of State.now().
            if (record.getIntValue("dep_id") == 11 && record.getIntValue("waiter_id") == waiterId
                    && State.now().substring(0, 10).equals(record.getString("date"))) {
                found.add(record);
            }
        }
        return found;
    }

    /** Holds the face to the camera of the shown detect screen. */
    private void show(Bitmap face) {
        // The face is queued on the preview view, and settle() runs the pending work so that the
        // caller's assertions see the outcome.
        TexturePreviewView.setNextFace(face);
        app.settle();
    }

    @Test
    public void staffClockInAndOutByFace() {
        FaceAttendanceActivity attendance = openFaceAttendance();
        attendance.findViewById(R.id.item_face_in).performClick();
        // the app asks for the camera and storage; the waiter allows both
        ShadowActivity.PermissionsRequest request = shadowOf(attendance).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        shadowOf(application).grantPermissions(PERMISSIONS);
        // Both results are 0, PackageManager.PERMISSION_GRANTED, matching the grant just made on
        // the shadow application, so the activity goes on to the detect screen.
        attendance.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[]{0, 0});
        FaceDetectActivity detect = app.next();
        show(face(2));

        List<JSONObject> ben = today(2);
        // Exactly one record is expected; a duplicate clock-in would show up as two.
        assertEquals(1, ben.size());
        String timeIn = ben.get(0).getString("time_in");
        assertTrue(timeIn, timeIn.startsWith(State.now().substring(0, 10)));
        View screen = detect.getWindow().getDecorView();
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("Ben Tan", "Clocked in at " + timeIn)));
        // containsAll checks that the image upload and the attendance call both happened, not
        // their order.
        assertTrue(app.backend().calls().containsAll(Arrays.asList("api/uploadImage", "api/faceAttendance")));
        // The result stays up until two seconds are let pass, after which the detect screen is
        // finishing.
        app.later(2000);
        assertTrue(detect.isFinishing());

        app.settle();
        attendance.findViewById(R.id.item_face_out).performClick();
        // No prompt appears this time because the permissions were already granted, so the out
        // button opens the detect screen directly.
        detect = app.next();
        show(face(2));

        // Clocking out fills time_out on the same record instead of adding one, and leaves time_in
        // untouched.
        ben = today(2);
        assertEquals(1, ben.size());
        assertEquals(timeIn, ben.get(0).getString("time_in"));
        String timeOut = ben.get(0).getString("time_out");
        assertFalse(timeOut.isEmpty());
        assertNotNull(withText(detect.getWindow().getDecorView(), "Clocked out at " + timeOut));
    }

    @Test
    public void theAttendanceRecordListsTheStoresDaysNewestFirst() {
        FaceAttendanceActivity attendance = openFaceAttendance();
        app.tap(attendance.getWindow().getDecorView(), "Attendance Records");
        Activity records = app.next();

        List<String> shown = texts(records.getWindow().getDecorView());
        // indexOfSubList needs these twelve texts as one contiguous run in this exact order. The
        // newest day comes first, and within 2024-05-01 Ana's earlier clock-in comes before Ben's.
        assertTrue(shown.toString(), Collections.indexOfSubList(shown, Arrays.asList(
                "Ana Lim", "Manager", "2024-05-02 09:03:00", "- -:- -",
                "Ana Lim", "Manager", "2024-05-01 08:55:00", "2024-05-01 17:02:00",
                "Ben Tan", "Waiter", "2024-05-01 10:58:00", "2024-05-01 19:05:00")) >= 0);
        // store 12's staff are not in store 11's record
        assertFalse(shown.contains("Cai Wong"));
    }

    @Test
    public void aFaceTheStoreDoesNotKnowIsRefusedAndTheCameraFilmsAgain() {
        // Because permissions are granted before the button is pressed, app.next() is already the
        // detect screen.
        shadowOf(application).grantPermissions(PERMISSIONS);
        FaceAttendanceActivity attendance = openFaceAttendance();
        attendance.findViewById(R.id.item_face_in).performClick();
        FaceDetectActivity detect = app.next();
        // Cai works in store 12, not here
        show(face(3));

        // An unknown face is refused without closing the screen, showing the name or writing a
        // record, and the same screen then accepts Ana's face (waiter 1).
        assertEquals("Face not recognised", ShadowToast.getTextOfLatestToast());
        assertFalse(detect.isFinishing());
        assertNull(withText(detect.getWindow().getDecorView(), "Cai Wong"));
        assertTrue(today(3).isEmpty());

        show(face(1));
        assertNotNull(withText(detect.getWindow().getDecorView(), "Ana Lim"));
        assertEquals(1, today(1).size());
    }

    @Test
    public void clockingNeedsACameraAndItsPermissions() {
        FaceAttendanceActivity attendance = openFaceAttendance();
        // The camera is switched off after the screen opened, so the entry is visible but the
        // button has to stop before requesting permissions.
        shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false);
        attendance.findViewById(R.id.item_face_in).performClick();
        app.settle();
        assertEquals("This device has no camera", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(attendance).getLastRequestedPermission());

        shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        app.settle();
        attendance.findViewById(R.id.item_face_out).performClick();
        // the waiter refuses for good: the app offers its settings page instead
        attendance.onRequestPermissionsResult(6, PERMISSIONS, new int[]{-1, -1});
        app.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // only the platform's permission prompts opened, no face screen
        for (Intent started; (started = shadowOf(application).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
    }

    @Test
    public void onlyStaffWithTheFaceAttendanceRoleSeeTheEntry() {
        // Cai lacks the face attendance role, so the Me tab must not list the entry.
        MainActivity main = app.login("0811000003", "cai123");
        View screen = main.getWindow().getDecorView();
        app.tap(screen, "Me");

        assertNull(withText(screen, "Face Attendance"));
    }
}
