/*
 * Maps each ad kind to the one or more string type codes that AdConfig matches.
 */
package app.ads.core2;

public enum AdType {
    BANNER_AD("1", "5"),
    IN_AD("2"),
    VIDEO_AD("3"),
    NATIVE_AD("4", "7", "8"),
    OPEN_APP_AD("9");

    String[] codes;

    AdType(String... codes) {
        this.codes = codes;
    }
}
