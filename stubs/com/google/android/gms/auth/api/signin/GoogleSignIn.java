// Stand-in for Google Sign-In of play-services-auth (not served by any registry): plain sign-in that answers with an
// account of its own, kept in memory as the last signed-in account until sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    /** The stand-in account. */
    static final String ACCOUNT_ID = "100000000000000000001";
    static final String ACCOUNT_NAME = "Google User";
    static final String ACCOUNT_EMAIL = "google.user@example.com";

    private static final String EXTRA_ID = "signin.id";
    private static final String EXTRA_ID_TOKEN = "signin.idToken";
    private static final String EXTRA_EMAIL = "signin.email";
    private static final String EXTRA_DISPLAY_NAME = "signin.displayName";

    private static GoogleSignInAccount lastAccount;
    private static GoogleSignInAccount pendingAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    /**
     * Reads the account from the result data of the sign-in intent; with no account in it (null or empty data)
     * takes the pending sign-in. The account read becomes the last signed-in one. With neither, the sign-in was
     * cancelled.
     */
    public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : readAccount(data);
        if (account == null) {
            account = pendingAccount;
        }
        pendingAccount = null;
        if (account == null) {
            return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        }
        lastAccount = account;
        return Tasks.forResult(account);
    }

    static synchronized void setPendingAccount(GoogleSignInAccount account) {
        pendingAccount = account;
    }

    static synchronized void signOut() {
        lastAccount = null;
        pendingAccount = null;
    }

    static Intent putAccount(Intent intent, GoogleSignInAccount account) {
        return intent.putExtra(EXTRA_ID, account.getId())
                .putExtra(EXTRA_ID_TOKEN, account.getIdToken())
                .putExtra(EXTRA_EMAIL, account.getEmail())
                .putExtra(EXTRA_DISPLAY_NAME, account.getDisplayName());
    }

    private static GoogleSignInAccount readAccount(Intent data) {
        String id = data.getStringExtra(EXTRA_ID);
        if (id == null) {
            return null;
        }
        return new GoogleSignInAccount(id, data.getStringExtra(EXTRA_ID_TOKEN), data.getStringExtra(EXTRA_EMAIL),
                data.getStringExtra(EXTRA_DISPLAY_NAME));
    }
}
