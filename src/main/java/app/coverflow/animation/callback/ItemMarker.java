/*
 * Declares no methods, so implementing it adds no behavior.
 */
package app.coverflow.animation.callback;

public interface ItemMarker {
}
