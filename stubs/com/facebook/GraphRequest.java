// Stand-in for the Facebook Android SDK core (not served by any registry): the "me" request answers, on the main
// thread, with the profile of the stand-in's own account; nothing leaves the machine.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    /** The stand-in account's profile. */
    static final String NAME = "Facebook User";
    static final String EMAIL = "facebook.user@example.com";
    static final String PICTURE_URL = "";

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public final void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Posts the answer to the main thread: id, name, email and picture.data.url, as asked for by "fields". */
    public final void executeAsync() {
        final JSONObject me = new JSONObject();
        try {
            me.put("id", accessToken == null ? "" : accessToken.getUserId());
            me.put("name", NAME);
            me.put("email", EMAIL);
            me.put("picture", new JSONObject().put("data", new JSONObject().put("url", PICTURE_URL)));
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(me, new GraphResponse());
                }
            }
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
