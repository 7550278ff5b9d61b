package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase Instance ID (a push-registration service, not to be had here): the members
 * the app calls. The token is an id made once per process, as the service would hand one out.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public String getId() {
        return token;
    }

    /** The id and token, as a task that has already succeeded. */
    public com.google.android.gms.tasks.Task<InstanceIdResult> getInstanceId() {
        return com.google.android.gms.tasks.Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return token;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
