package app.testing;

import app.model.AppConfig;

import coroutines.Continuation;

/**
 * Loads the app configuration and delivers it through the given continuation.
 */
public interface ConfigProvider {
    Object getConfig(Continuation<? super AppConfig> continuation);
}
