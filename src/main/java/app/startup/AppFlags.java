package app.startup;

/**
 * ready starts as true, and UploadFinishedTask also sets it to true.
 */
public class AppFlags {

    public static boolean ready = true;
}
