/* Stand-in for the app's backend, which can't be had: uploaded pictures. uploadImage keeps the
 * form's "file" and answers the address it is kept under in msg (code 1), as the app reads it
 * (HttpUtil.uploadImageFile2); other areas read a kept picture back by its address with file(). */
package backend;

import com.alibaba.fastjson.JSONObject;

import backend.Backend.Reply;

public final class UploadOps {

    private UploadOps() {
    }

    public static void register(Backend backend) {
        backend.op("api/uploadImage", call -> {
            String address = call.backend.baseUrl() + "uploads/" + call.state.nextId() + ".png";
            uploads(call.state).put(address, call.files.get("file"));
            return Reply.code(1, address, null);
        });
    }

    /** The bytes uploaded under that address, or null. */
    public static byte[] file(State state, String address) {
        return (byte[]) uploads(state).get(address);
    }

    /** The kept pictures by address (state.data's "uploads", made at the first upload). */
    private static JSONObject uploads(State state) {
        JSONObject uploads = state.data.getJSONObject("uploads");
        if (uploads == null) {
            uploads = new JSONObject();
            state.data.put("uploads", uploads);
        }
        return uploads;
    }
}
