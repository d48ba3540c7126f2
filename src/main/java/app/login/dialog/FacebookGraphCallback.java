/*
 * Turns the Graph API profile reply into a FastLogin request. It collects nickname, picture URL,
 * user id and email, then calls LoginManager.fastLogin with the access token and a
 * FacebookLoginCallback that reaches back to the FacebookLogin through this object.
 */
package app.login.dialog;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookGraphCallback implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookLogin facebookLogin;
    public final AccessToken token;

    public FacebookGraphCallback(FacebookLogin facebookLogin, AccessToken token) {
        this.facebookLogin = facebookLogin;
        this.token = token;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        String nickname = "";
        String gId = "";
        String email = "";
        String picture = "";

        try {
            nickname = object.getString("name");
            picture = object.getJSONObject("picture").getJSONObject("data").getString("url");
            // gId comes from the token, yet it is read after the picture, so a reply without a
            // picture leaves both gId and email as empty strings.
            gId = token.getUserId();
            email = object.getString("email");
        } catch (JSONException e) {
            // fields read before the failure are still used
        }

        LoginManager.fastLogin(facebookLogin.platform, nickname, token.getToken(), gId, email, picture, new FacebookLoginCallback(this));
    }
}
