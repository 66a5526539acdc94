// Aliyun device-risk SDK stand-in: init makes a session token from the app key and a random id.
package net.security.device.api;

import android.content.Context;

import java.util.UUID;

public class SecurityDevice {
    private static final SecurityDevice INSTANCE = new SecurityDevice();
    private final Session session = new Session();

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, Object listener) {
        session.session = appKey + "-" + UUID.randomUUID();
    }

    public Session getSession() {
        return session;
    }

    public static class Session {
        public String session;
    }
}
