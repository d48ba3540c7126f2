/*
 * Lifecycle states a record can hold, and records start at NONE.
 */
package app.lifecycle;

public enum LifecycleState {
    NONE,
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED,
}
