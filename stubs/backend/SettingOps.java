/* Stand-in for the app's backend, which can't be had: signing out. loginOut ends the session of
 * the token it carries; later calls with that token are refused as not logged in. */
package backend;

import backend.Backend.Reply;

public final class SettingOps {

    private SettingOps() {
    }

    public static void register(Backend backend) {
        backend.op("api/loginOut", call -> {
            call.state.sessions.remove(call.session.token);
            return Reply.ok(null);
        });
    }
}
