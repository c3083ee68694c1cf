/*
 * Calls the bonus endpoints of WorkerService directly against the test backend for restaurant 101.
 * The first test reads table 5's loyalty state, then claims and spends its bonuses. It then checks
 * that both actions are no longer available and that a second claim fails with 422 and the code
 * already_claimed. The second test checks that table 5's token gets 401 on table 7.
 */
package com.dravitro.worker.data

import app.network.util.parseErrorBody
import com.dravitro.worker.data.network.services.WorkerService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.TestBackend

@RunWith(RobolectricTestRunner::class)
class BonusApiTest {
    private val service = WorkerService()

    init {
        TestBackend.connect()
    }

    @Test
    fun tableStateClaimAndSpend() = runBlocking {
        val token = "Bearer table-101-5"
        // Each !! fails the test if the response or its body is missing.
        val state = service.getState("101", "5", token)!!.body()!!
        val bonuses = state.loyaltyProgram.bonuses!!
        assertTrue(state.loyaltyProgram.availableState.isAvailable)
        assertEquals("5", bonuses.claimBonuses!!.data!!.refundPercentage)
        assertEquals(350, bonuses.spendBonuses!!.data!!.availableBonusesToSpend)

        assertTrue(service.claim("101", "5", token)!!.isSuccessful)
        // All 350 available bonuses are spent, and the amount comes back as a string.
        assertEquals("350", service.spend("101", "5", token)!!.body()!!.spentAmount)

        val after = service.getState("101", "5", token)!!.body()!!.loyaltyProgram.bonuses!!
        assertFalse(after.claimBonuses!!.availableState!!.isAvailable)
        assertFalse(after.spendBonuses!!.availableState!!.isAvailable)
        val again = service.claim("101", "5", token)!!
        assertEquals(422, again.code())
        // parseErrorBody reads the error code from the 422 body.
        assertEquals("already_claimed", again.parseErrorBody()?.code)
    }

    @Test
    fun anotherTablesTokenIsRefused() = runBlocking {
        val response = service.getState("101", "7", "Bearer table-101-5")!!
        assertEquals(401, response.code())
        assertEquals("unauthorized", response.parseErrorBody()?.code)
    }
}
