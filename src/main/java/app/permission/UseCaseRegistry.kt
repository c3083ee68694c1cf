/*
 * Caches one UseCase per string key and calls the factory only when the key has no entry yet.
 * Later calls with the same key return the cached instance. Because the cast to T is unchecked,
 * reusing a key for a different UseCase type fails at the caller.
 */
package app.permission

import timber.log.Timber

object UseCaseRegistry {

    private val useCases = hashMapOf<String, UseCase<*, *>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : UseCase<*, *>> getOrCreate(
        key: String,
        factory: () -> T
    ): T {

        val existed = useCases[key]

        return if (existed != null) {
            existed as T
        } else {
            val newUC = factory()
            val old = useCases.put(key, newUC)
            old?.clear()
            logUseCases()
            newUC
        }
    }

    /**
     * Sorts the keys by length and marks the last one with a bracket, so keys "a" and "bb" log
     * "a," then "bb]".
     */
    private fun logUseCases() {
        Timber.d("Usecases - [")
        val lastIndex = useCases.keys.size - 1
        useCases.keys
            .sortedBy { it.length }
            .forEachIndexed { index, ucKey ->
                when (index) {
                    lastIndex -> Timber.d("$ucKey]")
                    else -> Timber.d("$ucKey,")
                }
            }
    }
}

fun <T : UseCase<*, *>> getOrCreate(tag: String, factory: () -> T): T = UseCaseRegistry.getOrCreate(tag, factory)
