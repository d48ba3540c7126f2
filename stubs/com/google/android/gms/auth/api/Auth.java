// Stand-in for Google Sign-In of play-services-auth (not served by any registry): the entry point to the sign-in API.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class Auth {

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task.isSuccessful()) {
                return new GoogleSignInResult(task.getResult(), Status.RESULT_SUCCESS);
            }
            Exception e = task.getException();
            Status status = e instanceof ApiException
                    ? new Status(((ApiException) e).getStatusCode()) : Status.RESULT_INTERNAL_ERROR;
            return new GoogleSignInResult(null, status);
        }
    };

    private Auth() {
    }
}
