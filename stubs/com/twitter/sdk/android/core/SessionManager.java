// Stand-in for Twitter Kit core (not served by any registry): keeps the active session.
package com.twitter.sdk.android.core;

public interface SessionManager<T extends Session<?>> {

    T getActiveSession();

    void setActiveSession(T session);

    void clearSession(long id);
}
