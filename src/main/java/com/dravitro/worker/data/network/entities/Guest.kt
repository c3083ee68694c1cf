/*
 * Holds a guest's name, email and phone mapped from JSON keys, all nullable, and prints all three
 * in toString.
 */
package com.dravitro.worker.data.network.entities

import com.google.gson.annotations.SerializedName

data class Guest(

    @SerializedName("name")
    var name: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("phone")
    var phone: String? = null

) {
    override fun toString(): String {
        return "Guest(name=$name, email=$email, phone=$phone)"
    }
}
