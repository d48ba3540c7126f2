/*
 * Lazily created process-wide singleton holding the one ad currently on screen, so full-screen ads
 * can see whether another is already showing.
 */
package app.ad.manager;

public class AdHolder {

    public static AdHolder instance;

    public static AdHolder getInstance() {
        if (instance == null) {
            instance = new AdHolder();
        }
        return instance;
    }

    public Object current;

    public int count = 0;

    public boolean hasCurrent() {
        return current != null;
    }
}
