/*
 * Keeps activity records in a doubly linked list with the most recently pushed record at head. It
 * also keeps an ArrayList snapshot of that order, rebuilt only when the links have changed.
 */
package app.lifecycle;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    public ActivityRecord head;
    public List<ActivityRecord> records = new ArrayList<>();
    /**
     * Every push and removal sets this flag, and updateList clears it when it rebuilds records.
     */
    public boolean dirty = false;

    public ActivityRecord findRecord(Activity activity) {
        ActivityRecord current = head;
        while(current != null) {
            // Records are matched by reference, not by equals.
            if(current.activity == activity) {
                return current;
            }

            current = current.next;
        }
        return null;
    }

    public final void updateList() {
        if(dirty) {
            dirty = false;
            records.clear();
            ActivityRecord current = head;
            // The walk starts at head, so records.get(0) is the newest push. Reading records
            // without calling updateList first can give a stale order.
            while(current != null) {

                records.add(current);

                current = current.next;
            }
        }
    }

    public void pushRecord(ActivityRecord record) {
        ActivityRecord current = head;

        record.previous = null;
        if(current == null) {
            record.next = null;
        } else {
            record.next = current;
            current.previous = record;
        }

        head = record;

        dirty = true;
    }

    public void removeRecord(ActivityRecord record) {
        if(record.previous != null) {
            record.previous.next = record.next;
        }

        if(record.next != null) {
            record.next.previous = record.previous;
        }

        // Removing the head moves head to its successor, or to null if it was the only record.
        if(head == record) {
            head = record.next;
        }

        record.next = null;
        record.previous = null;
        dirty = true;
    }
}
