package app.testing;

import com.dravitro.worker.data.network.entities.AnalyticEvents;

/**
 * Receives analytics events one at a time through pushEvent.
 */
public interface AnalyticsLogger {
    void pushEvent(AnalyticEvents event);
}
