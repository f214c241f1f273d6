package tv.solrozo.base.screen

import androidx.lifecycle.ViewModel
import java.util.UUID

/**
 * Activity-wide store of scoped data: each scope (a screen class's current instance) has an id,
 * and under it one BaseScopedData per model class, created on first use.
 */
class ScopedDataStoreManager : ViewModel() {

    class ScopeRegistry {
        private val ids = HashMap<Class<*>, String>()

        fun createScopeId(scope: Class<*>): String {
            val id = "${scope.name}#${UUID.randomUUID()}"
            ids[scope] = id
            return id
        }

        fun findScopeId(scope: Class<*>): String? = ids[scope]

        fun remove(scopeId: String) {
            ids.entries.removeAll { it.value == scopeId }
        }
    }

    private val registry = ScopeRegistry()
    private val stores = HashMap<String, HashMap<Class<*>, BaseScopedData>>()

    fun scopeRegistry(): ScopeRegistry = registry

    @Synchronized
    fun getScopedData(scopeId: String, modelClass: Class<*>): BaseScopedData {
        val store = stores.getOrPut(scopeId) { HashMap() }
        return store.getOrPut(modelClass) { modelClass.getDeclaredConstructor().newInstance() as BaseScopedData }
    }

    @Synchronized
    fun clearScope(scopeId: String) {
        stores.remove(scopeId)?.values?.forEach { it.onClear() }
        registry.remove(scopeId)
    }

    override fun onCleared() {
        stores.values.forEach { store -> store.values.forEach { it.onClear() } }
        stores.clear()
    }
}
