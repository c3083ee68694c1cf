package app.model

/** The update prompt as last answered: the version code it offered and whether it was put off ("Not now"). */
data class UpdateStatus(val versionCode: Long, val skipped: Boolean)
