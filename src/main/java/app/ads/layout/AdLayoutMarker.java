package app.ads.layout;

/**
 * [标记接口] 不包含任何方法
 */
public interface AdLayoutMarker {
}
