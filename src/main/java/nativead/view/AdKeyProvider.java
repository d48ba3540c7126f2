/*
 * Gives the key under which NativeAdConfigBuilder stores an adapter.
 */
package nativead.view;

public interface AdKeyProvider {
    String getKey();
}
