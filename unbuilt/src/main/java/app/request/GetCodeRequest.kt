package app.request

import v9.b_2

/**
 * Request body holding only the phone; the field annotation names its key.
 */
data class GetCodeRequest(@field:b_2("phone") private val phone: String)
