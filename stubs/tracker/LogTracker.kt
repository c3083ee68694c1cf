package tracker

import timber.log.Timber

/**
 * Stand-in for the remote-log "tracker" the app holds in App.tracker (a library of unknown origin
 * that cannot be had). It keeps the log lines and the user's keys and properties, and sendLogs
 * hands them to the app's log (Timber), as there is no log server to send them to.
 */
class LogTracker {

    class Settings(val messageFormat: String = "plain")

    val settings = Settings()

    private val lines = mutableListOf<String>()
    private val keys = linkedMapOf<String, String>()

    @Synchronized
    fun writeLog(message: String, format: String, important: Boolean) {
        lines += if (important) "[$format] ! $message" else "[$format] $message"
    }

    @Synchronized
    fun setCustomKey(key: String, value: String) {
        keys[key] = value
    }

    @Synchronized
    fun setProperty(key: String, value: String) {
        keys[key] = value
    }

    /** Sends (here: logs) what was collected, then starts a new batch. */
    @Synchronized
    fun sendLogs() {
        Timber.i("Logs of %s:\n%s", keys, lines.joinToString("\n"))
        lines.clear()
    }
}
