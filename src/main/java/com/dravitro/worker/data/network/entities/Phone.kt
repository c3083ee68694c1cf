package com.dravitro.worker.data.network.entities

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Holds a single nullable number, which stays null when the key is missing.
 */
data class Phone(
    @FieldAlias("phone")
    val phone: String? = null,
    )
