package app.storage

import app.testing.BonusStateCache
import com.dravitro.worker.data.network.entities.workerapi.BonusStateResponse

/**
 * The checked table's bonus state, kept in memory: the table step (bonus2) saves it and the
 * actions step (bonuses) reads it back.
 */
object BonusStateStorage : BonusStateCache {
    /**
     * Kept only in memory, so it is gone after the process restarts. Null means nothing is saved
     * or it was cleared.
     */
    private var bonusState: BonusStateResponse? = null

    override fun getBonusState(): BonusStateResponse? = bonusState

    override fun setBonusState(bonusStateResponse: BonusStateResponse?) {
        bonusState = bonusStateResponse
    }
}
