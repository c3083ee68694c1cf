package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Defaults to null, so a reply without spentAmount still builds an instance.
 */
data class BonusSpendResponse(
    @FieldAlias("spentAmount") val spentAmount: String? = null
)
