/*
 * Declares a final, empty BaseWrapper subclass that passes null to its superclass constructor.
 */
package app.wrap.locked

import app.client.core.wrap.BaseWrapper

class LockedWrapper protected constructor() : BaseWrapper(null) {
}
