package app.model

/** Version codes from the remote config: below the first an update is required, below the second recommended. */
data class AppConfig(
    val androidForceUpdateCurrentVersionCode: Long,
    val androidRecommendedUpdateCurrentVersionCode: Long
)
