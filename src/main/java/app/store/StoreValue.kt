/*
 * Declares an empty abstract type, the value type that ValueStore keeps keyed by Long id.
 */
package app.store

abstract class StoreValue {
}
