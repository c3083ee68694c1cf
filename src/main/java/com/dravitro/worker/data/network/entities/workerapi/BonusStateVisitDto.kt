/*
 * Visit that the bonus state refers to, with a non-null id and status string.
 */
package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName

data class BonusStateVisitDto(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: String
)
