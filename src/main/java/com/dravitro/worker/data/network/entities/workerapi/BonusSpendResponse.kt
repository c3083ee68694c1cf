/*
 * Gson-mapped result of a bonus spend, where spentAmount is a string that stays null when absent.
 */
package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName

data class BonusSpendResponse(
    @SerializedName("spentAmount") val spentAmount: String? = null
)
