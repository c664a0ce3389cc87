/*
 * Declares an open, empty BaseWrapper subclass; its protected constructor is callable from
 * subclasses.
 */
package app.wrap.standard

import app.client.core.wrap.BaseWrapper

open class StandardWrapper protected constructor() : BaseWrapper(null) {
}
