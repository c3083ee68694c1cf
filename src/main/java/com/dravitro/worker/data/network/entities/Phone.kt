/*
 * Gson-mapped phone entry whose single field stays null when absent.
 */
package com.dravitro.worker.data.network.entities

import com.google.gson.annotations.SerializedName

data class Phone(
    @SerializedName("phone")
    val phone: String? = null,
    )
