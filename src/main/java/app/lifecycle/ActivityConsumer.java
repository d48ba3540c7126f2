/*
 * Callback that takes one ActivityRecord per call.
 */
package app.lifecycle;

public interface ActivityConsumer {
    void accept(ActivityRecord record);
}
