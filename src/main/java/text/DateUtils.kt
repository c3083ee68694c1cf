package text

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each call makes its own SimpleDateFormat, because sharing one across threads is not safe.
 */
object DateUtils {
    /** The server's delivery time ("2024-05-01 12:30:00"); a missing or unreadable one is the epoch. */
    fun parseDate(date: String?): Date =
        date?.let { runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(it) }.getOrNull() } ?: Date(0)
}
