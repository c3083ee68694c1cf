package com.dravitro.worker.data.network.entities

import serialization.FieldAlias

/**
 * Holds a single nullable number, which stays null when the key is missing.
 */
data class Phone(
    @FieldAlias("phone")
    val phone: String? = null,
    )
