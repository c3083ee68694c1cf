/*
 * Holds one canned response for a TestType, with nullable code and body.
 */
package app.testing

internal data class TestResponse(val request: TestType, val responseCode: Int?, val responseJson: String?, val delay: Long, val isUse: Boolean)
