package app.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Request body holding only the phone; the field annotation names its key.
 */
data class GetCodeRequest(@field:b_2("phone") private val phone: String)
