package com.dravitro.worker.data.network.entities

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are nullable or defaulted, so a payload missing keys still parses; asap defaults to
 * true.
 */
data class Delivery(

    @b_2("address")
    var address: String? = null,
    @b_2("datetime")
    var datetime: String? = null,

    @b_2("is_asap")
    var asap: Boolean = true,

    @b_2("lat")
    val lat: String? = null,

    @b_2("lon")
    val lon: String? = null

)
