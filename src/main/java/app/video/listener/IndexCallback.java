/*
 * Single-method callback that receives the new index when it changes.
 */
package app.video.listener;

public interface IndexCallback {
    void onIndexChanged(int index);
}
