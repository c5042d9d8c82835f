/* Stand-in for the app's backend, which can't be had: staff attendance by face (the seed's
 * "attendance": faces, the enrolled face of each staff member by waiter id, and records, one per
 * staff member, department and day: dep_id, waiter_id, date, time_in, time_out).
 * faceAttendance finds whose face the uploaded picture (face_url, from uploadImage) shows among
 * the staff of the session's department and clocks them in (type 0: the day's first clock-in
 * counts) or out (type 1: the last clock-out counts) for today; it answers that day's record.
 * getAttendanceList answers a page (page_num from 0, page_size) of the department's records,
 * newest day first, with the number of all as count.
 * The real backend recognises faces with a face SDK; here a face is its average hash: the
 * picture shrunk to 8 x 8 grey cells, a bit for each cell brighter than their mean (row by row,
 * the first cell as the highest bit), enrolled as 16 hex digits. The nearest enrolled face within
 * MAX_DISTANCE differing bits is the one. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend.Reply;

public final class AttendanceOps {

    /** The most bits a picture's hash may differ in from an enrolled face to count as it. */
    static final int MAX_DISTANCE = 8;

    private AttendanceOps() {
    }

    public static void register(Backend backend) {
        backend.op("api/faceAttendance", call -> {
            JSONObject waiter = recognise(call.state, call.session.depId,
                    UploadOps.file(call.state, call.body.getString("face_url")));
            if (waiter == null) {
                return Reply.fail("Face not recognised");
            }
            String now = State.now();
            JSONObject record = today(call.state, call.session.depId, waiter.getIntValue("id"), now.substring(0, 10));
            if (call.body.getIntValue("type") == 0) {
                if (record.getString("time_in").isEmpty()) {
                    record.put("time_in", now);
                }
            } else {
                record.put("time_out", now);
            }
            return Reply.ok(row(call.state, record));
        });
        backend.op("api/getAttendanceList", call -> {
            List<JSONObject> records = new ArrayList<>();
            JSONArray all = attendance(call.state).getJSONArray("records");
            for (int i = 0; i < all.size(); i++) {
                if (all.getJSONObject(i).getIntValue("dep_id") == call.session.depId) {
                    records.add(all.getJSONObject(i));
                }
            }
            records.sort(Comparator.comparing((JSONObject r) -> r.getString("date")).reversed()
                    .thenComparing(r -> r.getString("time_in")));
            JSONArray page = new JSONArray();
            int size = call.body.getIntValue("page_size");
            for (JSONObject record : State.page(records, call.body.getIntValue("page_num"), size)) {
                page.add(row(call.state, record));
            }
            JSONObject data = new JSONObject();
            data.put("list", page);
            return Reply.ok(data).count(records.size());
        });
    }

    private static JSONObject attendance(State state) {
        return state.data.getJSONObject("attendance");
    }

    /** The staff member of the department whose enrolled face the picture shows, or null. */
    private static JSONObject recognise(State state, int depId, byte[] picture) {
        long hash;
        try {
            BufferedImage image = picture == null ? null : ImageIO.read(new ByteArrayInputStream(picture));
            if (image == null) {
                return null;
            }
            hash = averageHash(image);
        } catch (IOException e) {
            return null;
        }
        JSONObject faces = attendance(state).getJSONObject("faces");
        JSONObject found = null;
        int nearest = MAX_DISTANCE + 1;
        for (String id : faces.keySet()) {
            JSONObject waiter = state.waiter(Integer.parseInt(id));
            int distance = Long.bitCount(hash ^ Long.parseUnsignedLong(faces.getString(id), 16));
            if (distance < nearest && waiter.getJSONObject("depts").containsKey(String.valueOf(depId))) {
                nearest = distance;
                found = waiter;
            }
        }
        return found;
    }

    /** The 64-bit average hash of a picture (see the top comment). */
    static long averageHash(BufferedImage image) {
        double[] cells = new double[64];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                double grey = 0.299 * (rgb >> 16 & 0xff) + 0.587 * (rgb >> 8 & 0xff) + 0.114 * (rgb & 0xff);
                cells[y * 8 / image.getHeight() * 8 + x * 8 / image.getWidth()] += grey;
            }
        }
        double mean = 0;
        for (double cell : cells) {
            mean += cell / 64;
        }
        long hash = 0;
        for (double cell : cells) {
            hash = hash << 1 | (cell > mean ? 1 : 0);
        }
        return hash;
    }

    /** The staff member's record of the day in the department, added empty when there is none. */
    private static JSONObject today(State state, int depId, int waiterId, String date) {
        JSONArray records = attendance(state).getJSONArray("records");
        for (int i = 0; i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            if (record.getIntValue("dep_id") == depId && record.getIntValue("waiter_id") == waiterId
                    && date.equals(record.getString("date"))) {
                return record;
            }
        }
        JSONObject record = new JSONObject();
        record.put("dep_id", depId);
        record.put("waiter_id", waiterId);
        record.put("date", date);
        record.put("time_in", "");
        record.put("time_out", "");
        records.add(record);
        return record;
    }

    /** A record as the app reads it (AttendanceInfoResponse). */
    private static JSONObject row(State state, JSONObject record) {
        JSONObject waiter = state.waiter(record.getIntValue("waiter_id"));
        JSONObject row = new JSONObject();
        row.put("name", waiter.get("name"));
        row.put("class_name", waiter.get("class_name"));
        row.put("time_in", record.get("time_in"));
        row.put("time_out", record.get("time_out"));
        return row;
    }
}
