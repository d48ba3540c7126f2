/*
 * Checked exception that a page stores as its error when loading fails.
 */
package app.ads.core2;

public class LoadException extends Exception {

    public LoadException(int error, String msg) {
        super(msg);
    }
}
