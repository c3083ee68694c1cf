/*
 * Groups a list of TestResponse entries into one value.
 */
package app.testing

internal data class TestResponses(val responses: List<TestResponse>)
