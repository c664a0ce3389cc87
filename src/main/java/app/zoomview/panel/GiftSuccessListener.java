/*
 * Marker interface that declares no methods, so implementing it adds no behavior.
 */
package app.zoomview.panel;

public interface  GiftSuccessListener {
}
