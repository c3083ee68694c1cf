/*
 * Supplies the app config; the splash treats null as no prompt.
 */
package app.testing

import app.model.AppConfig

interface ConfigProvider {
    suspend fun getConfig(): AppConfig?
}
