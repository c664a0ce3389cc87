/*
 * Declares an empty class with no fields, methods or state.
 */
package app.location.gnss;

public class Placeholder {
}
