package com.dravitro.worker.data.network.entities

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Both fields are nullable, so a missing value differs from false or zero.
 */
data class Result(
    @FieldAlias("successful")
    var isSuccessful: Boolean? = null,
    @FieldAlias("code")
    var code: Int? = null
)
