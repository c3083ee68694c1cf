package app.network.util

// Error body returned by the server
data class ErrorResponse(
    val code: String? = null,
    val message: String? = null
)
