package app.store

import app.client.core.main.AppHolder

class ValueStore {
  // Created from the app holder on first access
  private val lazyHandle = lazy { AppHolder.reference.current().createFactory() }

  private val entriesById = LinkedHashMap<Long, StoreValue>()

  companion object {
    @Volatile private var sharedInstance: ValueStore? = null
  }
}
