package app.ads.group;

/**
 * 开屏选配项
 */
public interface SplashMarker {
}
