/*
 * Single-method callback that receives the position that was selected.
 */
package app.video.listener;

public interface PositionListener {
    public void onPositionSelected(int position);
}
