package com.dravitro.worker.utils

import com.dravitro.worker.data.network.entities.Result
import com.google.gson.annotations.SerializedName

/** The hostess API's reply: the outcome in result, the data in payload, and an error text in message. */
data class ResponseWithResult<T>(
    @SerializedName("result") val result: Result? = null,
    @SerializedName("payload") val payload: T? = null,
    @SerializedName("message") val message: String? = null
)
