/*
 * Single-method callback that receives the position when the selection changes.
 */
package app.video.listener;

public interface SelectListener {
    public void onSelectChanged(int position);
}
