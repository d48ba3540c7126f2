package lib.ads.core.config;

/**
 * Holds the installed ad SDK settings.
 */
public class AdConfig {
    public static AdConfigHelper config;

    public static void install(AdConfigHelper helper) {
        config = helper;
    }
}
