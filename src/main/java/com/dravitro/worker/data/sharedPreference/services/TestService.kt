/*
 * Persists test-mode state for TestState, namely the canned responses and the start route, as JSON
 * under TestKeys. An absent or empty value falls back to an empty response list or the Splash
 * route.
 */
package com.dravitro.worker.data.sharedPreference.services

import app.navigation2.Route
import app.navigation2.ScreenRoute
import app.testing.TestResponses
import app.testing.TestState
import com.google.gson.Gson
import com.dravitro.worker.data.sharedPreference.services.TestKeys.*

internal object TestService: BaseSharedPreferenceService(), TestState {

    override var responses: TestResponses
        get() = Gson().fromJson(getString(REQUESTS, ""), TestResponses::class.java) ?: TestResponses(emptyList())
        set(value) = putObject(REQUESTS, value)

    override var startScreen: Route
        get() = Gson().fromJson(getString(START_SCREEN, ""), Route::class.java) ?: ScreenRoute.Splash
        set(value) = putObject(START_SCREEN, value)
}
