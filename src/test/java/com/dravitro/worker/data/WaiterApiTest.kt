/*
 * Drives the shared WaiterRepository object against TestBackend through the waiter flows: login
 * and token storage, reading and saving the current user, the push subscription that puts a waiter
 * on shift, and the SMS code that confirms a phone change. SettingsService keeps the token between
 * calls. Each test therefore signs in on its own and does not depend on what another test left
 * behind.
 */
package com.dravitro.worker.data

import app.request.ConfirmCodeRequest
import app.request.GetCodeRequest
import app.waiter.WaiterLoginRequest
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.TestBackend
import waiter.repo.WaiterRepository

@RunWith(RobolectricTestRunner::class)
class WaiterApiTest {
    private val server = TestBackend.connect()
    private val repository = WaiterRepository

    /**
     * Yields the access token from the response body, or null when the response or its body is
     * missing, as after a refused password.
     */
    private fun login(login: String, password: String) = runBlocking {
        repository.login(WaiterLoginRequest(login, password))?.body()?.accessToken
    }

    @Test
    fun loginStoresTheTokenAndAWrongPasswordClearsIt() {
        val token = login("waiter", "waiter123")
        assertNotNull(token)
        assertEquals(token, SettingsService.waiterAuthToken)
        // A refused login not only returns null but also wipes the token that the earlier login
        // saved.
        assertNull(login("waiter", "nope"))
        assertNull(SettingsService.waiterAuthToken)
    }

    @Test
    fun currentUserIsSavedWithItsRestaurant() = runBlocking {
        val response = repository.getCurrentUser(login("waiter", "waiter123")!!)!!
        repository.setUserWaiter(response.body()!!)
        val saved = SettingsService.userWaiter!!
        assertEquals("Иван", saved.waiterName)
        assertEquals("101", saved.waiterRestaurantId)
        // A token the backend never issued still gives a response, with code 401, rather than
        // null.
        assertEquals(401, repository.getCurrentUser("forged")?.code())
    }

    @Test
    fun onShiftStateFollowsPushSubscription() = runBlocking {
        val token = login("waiter", "waiter123")
        SettingsService.firebaseToken = "fcm-device-1"
        // checkPushSubscription runs before every getPushStatus, so each asserted status is
        // checked right after the change before it.
        repository.checkPushSubscription(token)
        assertEquals(false, repository.getPushStatus())
        assertEquals(204, repository.changePushStatus(true))
        repository.checkPushSubscription(token)
        assertEquals(true, repository.getPushStatus())
        assertEquals(204, repository.changePushStatus(false))
        repository.checkPushSubscription(token)
        assertEquals(false, repository.getPushStatus())
        // A second unsubscribe finds nothing to remove and is refused with 404.
        assertEquals(404, repository.changePushStatus(false))
    }

    @Test
    fun phoneChangeNeedsTheCodeTheServerSent() = runBlocking {
        val token = login("newbie", "newbie123")!!
        assertEquals("", repository.getCurrentUser(token)!!.body()!!.phone)
        // A five-digit number is rejected with 422 before any code is sent.
        assertEquals(422, repository.getCode(GetCodeRequest("12345"))?.code())
        assertEquals(204, repository.getCode(GetCodeRequest("79995554433"))?.code())
        val code = server.smsCode("79995554433")!!
        // Picks whichever of two fixed codes differs from the one actually sent, so the refusal
        // below is certain.
        val wrong = if (code == "0000") "1111" else "0000"
        val refused = repository.confirmCode(ConfirmCodeRequest("79995554433", wrong))
        assertEquals(404, refused?.code())
        assertFalse(refused!!.isSuccessful)
        assertEquals(204, repository.confirmCode(ConfirmCodeRequest("79995554433", code))?.code())
        assertEquals("79995554433", repository.getCurrentUser(token)!!.body()!!.phone)
        // A code that was already used is rejected with 422 when it is confirmed again.
        assertTrue(repository.confirmCode(ConfirmCodeRequest("79995554433", code))?.code() == 422)
    }
}
