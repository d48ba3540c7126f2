/*
 * Exposes the Android View that PageHolder watches for window attach and detach.
 */
package app.ads.core2;

import android.view.View;

/**
 * @see PageLoad
 */
public interface ViewProvider {

    View getView();

}
