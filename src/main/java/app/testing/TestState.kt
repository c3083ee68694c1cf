/*
 * Holds the test responses and the route testing starts on.
 */
package app.testing

import app.navigation2.Route

internal interface TestState {
    var responses: TestResponses

    var startScreen: Route
}
