/*
 * Gson-mapped outcome flag and code, each null when omitted.
 */
package com.dravitro.worker.data.network.entities

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("successful")
    var isSuccessful: Boolean? = null,
    @SerializedName("code")
    var code: Int? = null
)
