/*
 * Declares a final, empty BaseWrapper subclass that passes null to its superclass constructor.
 */
package app.client.core.wrap.fixed

import app.client.core.wrap.BaseWrapper

class SealedWrapper protected constructor() : BaseWrapper(null) {
}
