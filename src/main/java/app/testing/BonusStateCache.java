/*
 * Holds a BonusStateResponse through a getter and setter pair. get and save are default methods
 * that delegate to that pair, so an implementer only has to supply the two.
 */
package app.testing;

import com.dravitro.worker.data.network.entities.workerapi.BonusStateResponse;

public interface BonusStateCache {
    BonusStateResponse getBonusState();

    void setBonusState(BonusStateResponse bonusStateResponse);

    /** The view models' names for the pair. */
    default BonusStateResponse get() {
        return getBonusState();
    }

    default void save(BonusStateResponse bonusStateResponse) {
        setBonusState(bonusStateResponse);
    }
}
