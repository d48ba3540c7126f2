// Stand-in for Twitter Kit core (not served by any registry): the session manager, kept in memory.
package com.twitter.sdk.android.core;

public class TwitterCore {

    private static TwitterCore instance;

    private final SessionManager<TwitterSession> sessionManager = new SessionManager<TwitterSession>() {
        private TwitterSession activeSession;

        @Override
        public synchronized TwitterSession getActiveSession() {
            return activeSession;
        }

        @Override
        public synchronized void setActiveSession(TwitterSession session) {
            activeSession = session;
        }

        @Override
        public synchronized void clearSession(long id) {
            if (activeSession != null && activeSession.getId() == id) {
                activeSession = null;
            }
        }
    };

    private TwitterCore() {
    }

    /**
     * Works even before Twitter.initialize has run, unlike Twitter Kit, whose getInstance throws
     * IllegalStateException until Twitter is initialized.
     */
    public static synchronized TwitterCore getInstance() {
        if (instance == null) {
            instance = new TwitterCore();
        }
        return instance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }
}
