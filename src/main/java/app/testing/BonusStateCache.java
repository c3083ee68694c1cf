package app.testing;

import com.dravitro.worker.data.network.entities.workerapi.BonusStateResponse;

/**
 * Getter and setter pair for the current bonus state response.
 */
public interface BonusStateCache {
    BonusStateResponse getBonusState();

    void setBonusState(BonusStateResponse bonusStateResponse);
}
