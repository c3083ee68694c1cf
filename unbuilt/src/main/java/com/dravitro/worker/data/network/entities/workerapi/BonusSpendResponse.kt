package com.dravitro.worker.data.network.entities.workerapi

import v9.FieldAlias

/**
 * Defaults to null, so a reply without spentAmount still builds an instance.
 */
data class BonusSpendResponse(
    @FieldAlias("spentAmount") val spentAmount: String? = null
)
