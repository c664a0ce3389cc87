/*
 * Declares an open, empty BaseWrapper subclass; its protected constructor is callable from
 * subclasses.
 */
package app.wrap.open

import app.client.core.wrap.BaseWrapper

open class OpenWrapper protected constructor() : BaseWrapper(null) {
}
