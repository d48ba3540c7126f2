/*
 * Base for Facebook ad binders: reports key s_2 and does nothing on reset.
 */
package app.ads.facebook2;

import nativead.view.AdKeyProvider;

public abstract class FacebookAdBase implements AdKeyProvider {

    @Override
    public String getKey() {
        return "s_2";
    }

    public void onReset() {

    }
}
