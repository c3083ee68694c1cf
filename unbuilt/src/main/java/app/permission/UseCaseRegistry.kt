package app.permission

import logging.AppLogger

object UseCaseRegistry {

    private val useCases = hashMapOf<String, UseCase<*, *>>()

    /**
     * Returns the stored use case for key and calls factory only when none is stored.
     */
    fun getOrCreate(
        key: String,
        factory: () -> UseCase<*, *>
    ): UseCase<*, *> {

        val existed = useCases[key]

        return if (existed != null) {
            existed
        } else {
            val newUC = factory()
            val old = useCases.put(key, newUC)
            // put replaces an existing entry, so the replaced use case is cleared before being
            // dropped.
            old?.clear()
            logUseCases()
            newUC
        }
    }

    private fun logUseCases() {
        AppLogger.log("Usecases - [")
        // With keys sorted by length, the last one gets "]" in place of ",".
        val lastIndex = useCases.keys.size - 1
        useCases.keys
            .sortedBy { it.length }
            .forEachIndexed { index, ucKey ->
                when (index) {
                    lastIndex -> AppLogger.log("$ucKey]")
                    else -> AppLogger.log("$ucKey,")
                }
            }
    }
}
