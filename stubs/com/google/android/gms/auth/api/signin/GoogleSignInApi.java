// Stand-in for Google Sign-In of play-services-auth (not served by any registry): reads a sign-in activity result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public interface GoogleSignInApi {

    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
