/*
 * User actions for phone verification: submitting the number, resending the code, and edits to
 * either field.
 */
package app.waiter.selectphone

import app.permission.ViewIntent

sealed interface SelectPhoneIntent : ViewIntent {
    data object SendPhoneNumber : SelectPhoneIntent
    data object ResendCode : SelectPhoneIntent
    data class CodeChanged(val code: String) : SelectPhoneIntent
    data class PhoneNumberChanged(val phoneNumber: String) : SelectPhoneIntent

}
