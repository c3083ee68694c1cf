/*
 * Tests the hostess calls of RaidenService against the test backend: authentication, active and
 * completed orders, completing an order, calling a guest, call-centre phones, an expired session
 * and a stopped server. Each test first logs in as hostess and stores the returned user in
 * SettingsService, which the later calls then use. Results come back as RequestResult, and each
 * test checks the Success or Failure subtype it expects.
 */
package com.dravitro.worker.data

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.model.RequestResult
import app.model.User
import com.dravitro.worker.data.network.services.ConnectivityService
import com.dravitro.worker.data.network.services.RaidenService
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.TestBackend

@RunWith(RobolectricTestRunner::class)
class HostessApiTest {
    private val raiden = RaidenService()
    private val server = TestBackend.connect()

    @Before
    fun login() = runBlocking {
        val result = raiden.authenticate("hostess", "hostess123")
        // The cast fails setup if the login was not a Success.
        SettingsService.user = (result as RequestResult.Success).data
    }

    /**
     * Maps a Success to its order ids; any failure makes the cast throw.
     */
    private fun ids(result: RequestResult<List<com.dravitro.worker.data.network.entities.Order>>) =
        (result as RequestResult.Success).data.map { it.id }

    @Test
    fun authenticateChecksThePassword() = runBlocking {
        assertEquals(7, SettingsService.user?.id)
        assertTrue(raiden.authenticate("hostess", "wrong") is RequestResult.Failure.Authentication)
    }

    @Test
    fun activeAndCompletedOrdersOfTheRestaurant() = runBlocking {
        val active = ids(raiden.orders(true))
        val completed = ids(raiden.orders(false))
        // 100234 is active and 100199 is completed, while 200001 is in neither list.
        assertTrue("100234" in active && "100199" !in active)
        assertTrue("100199" in completed && "100200" in completed && "100234" !in completed)
        assertFalse("200001" in active + completed)
        val order = (raiden.orders(true) as RequestResult.Success).data.first { it.id == "100234" }
        assertEquals("Анна", order.client?.name)
        assertTrue(order.payment!!.isPaid && order.isDeliveryByVendor())
    }

    @Test
    fun deliveredOrderMovesToHistory() = runBlocking {
        // Completing 100235 moves it from active to completed; a second attempt fails with the
        // server's already-closed message.
        assertTrue(raiden.completeOrder("100235") is RequestResult.Success)
        assertTrue("100235" in ids(raiden.orders(false)))
        assertTrue("100235" !in ids(raiden.orders(true)))
        val again = raiden.completeOrder("100235")
        assertEquals("Заказ уже закрыт", (again as RequestResult.Failure).message)
    }

    @Test
    fun callTheGuest() = runBlocking {
        assertTrue(raiden.callClient("100234") is RequestResult.Success)
        assertTrue("100234" in server.calledOrders)
        // 200001, which is in neither order list, fails with Failure.Other.
        assertTrue(raiden.callClient("200001") is RequestResult.Failure.Other)
    }

    @Test
    fun callCentrePhones() = runBlocking {
        val phones = (raiden.callCenter() as RequestResult.Success).data.map { it.phone }
        assertEquals(listOf("78005553535", "74951234567"), phones)
    }

    @Test
    fun expiredSessionIsAccessDenied() = runBlocking {
        SettingsService.user = User(token = "expired")
        // A token the server does not accept gives AccessDenied, not an authentication failure.
        assertTrue(raiden.orders(true) is RequestResult.Failure.AccessDenied)
    }

    @Test
    fun serverDownGivesTheNoConnectionPath() = runBlocking {
        // With the server stopped, the call fails as InvalidResponse while ConnectivityService
        // still reports a connection; it reports none only after the shadowed ConnectivityManager
        // loses its default network.
        server.stop()
        try {
            assertTrue(raiden.orders(true) is RequestResult.Failure.InvalidResponse)
            assertTrue(ConnectivityService.isConnected())
            val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
            shadowOf(manager).setDefaultNetworkActive(false)
            shadowOf(manager).setActiveNetworkInfo(null)
            assertFalse(ConnectivityService.isConnected())
        } finally {
            // Restarts on the same port in finally, so the server's URL still works even if an
            // assertion fails.
            server.start(server.port)
        }
    }
}
