/*
 * Empty type with no state or behavior of its own.
 */
package map.controls;

public class InfoWindow {
}
