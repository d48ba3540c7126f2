// Stand-in for Google Sign-In of play-services-auth (not served by any registry): the sign-in intent carries an
// account of the stand-in's own; sign-out forgets the signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class GoogleSignInClient {

    /** The action of the sign-in intent; the app starts it for result and hands the result data back. */
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options;
    }

    /**
     * Makes the stand-in account (an ID token only when one was requested, the e-mail only when requested) and
     * returns an intent holding it. The account is also kept as the pending sign-in, for a result with no data.
     */
    public Intent getSignInIntent() {
        GoogleSignInAccount account = new GoogleSignInAccount(GoogleSignIn.ACCOUNT_ID,
                options.serverClientId == null ? null : "id-token-" + UUID.randomUUID(),
                options.emailRequested ? GoogleSignIn.ACCOUNT_EMAIL : null,
                GoogleSignIn.ACCOUNT_NAME);
        GoogleSignIn.setPendingAccount(account);
        return GoogleSignIn.putAccount(new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName()), account);
    }

    public Task<Void> signOut() {
        GoogleSignIn.signOut();
        return Tasks.forResult(null);
    }
}
