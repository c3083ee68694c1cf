package app.testing;

/**
 * Exposes a single flag saying whether the device has a network connection.
 */
public interface ConnectivityChecker {
    /**
     * Returns the state at call time and does not notify on changes.
     */
    boolean isConnected();
}
