package app.testing;

/**
 * Exposes a single flag saying whether the session is connected.
 */
public interface AuthSettings {
    boolean isConnected();
}
