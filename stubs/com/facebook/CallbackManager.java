// Stand-in for the Facebook Android SDK core (not served by any registry): the stand-in's login answers on its
// own, so an activity result handed here is accepted and needs no further work.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** Returns whether the result was for the SDK; the stand-in starts no activity, so it never is. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
