package app.network.util

import app.model.RequestResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravitro.worker.utils.ResponseWithResult
import java.lang.reflect.Type
import kotlinx.coroutines.CancellationException
import retrofit2.Call
import retrofit2.Response
import retrofit2.awaitResponse

// Gson instance
private val gson = Gson()

// Type information for error parsing
@PublishedApi
internal val errorResponseType: Type = object : TypeToken<ErrorResponse>() {}.type

/**
 * Safely parses error response body to extract error information
 */
@PublishedApi
internal fun <T> Response<T>.parseErrorBody(): ErrorResponse? {
    // Malformed JSON or a failed body read yields null instead of throwing.
    return try {
        errorBody()?.string()?.let {
            gson.fromJson<ErrorResponse>(it, errorResponseType)
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Safely await a Call and return null if an exception occurs; cancellation still propagates
 */
suspend fun <T> Call<T>.awaitOrNull(): Response<T>? {
    return try {
        awaitResponse()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}

/**
 * Safely await response, returning null on failure; cancellation still propagates
 */
@PublishedApi
internal suspend fun <T> Call<T>.awaitResponseOrNull(): Response<T>? {
    return try {
        awaitResponse()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}

/**
 * Common network call wrapper with standard error handling
 * Use this for API calls with results (success/error/failure)
 */
suspend inline fun <T> Call<T>.awaitResult(): RequestResult<@JvmSuppressWildcards T> {
    // A thrown exception, such as a network failure, becomes InvalidResponse rather than
    // propagating.
    val response = awaitResponseOrNull() ?: return RequestResult.Failure.InvalidResponse()

    // A 2xx status with a null body is reported as EmptyResponse; any other status maps through
    // toFailure with the HTTP status message.
    return when (response.code()) {
        in 200..299 -> response.body()?.let { RequestResult.Success(it) }
            ?: RequestResult.Failure.EmptyResponse()

        else -> {
            response.code().toFailure(response.message())
        }
    }
}

/**
 * Like awaitResult, but also requires the body's result to report success and unwraps its payload
 */
suspend inline fun <T> Call<ResponseWithResult<T>>.awaitResultWithPayload(): RequestResult<@JvmSuppressWildcards T> {
    val response = awaitResponseOrNull() ?: return RequestResult.Failure.InvalidResponse()

    val isCallSuccessful = response.code() in 200..299
    // A missing body or result counts as unsuccessful, so a 2xx response can still yield a
    // failure.
    val isResultSuccessful = response.body()?.result?.isSuccessful == true

    return when {
        isCallSuccessful && isResultSuccessful -> {
            response.body()?.payload?.let { payload -> RequestResult.Success(payload) }
                ?: RequestResult.Failure.EmptyResponse()
        }

        else -> {
            // Prefers the server's body message, which may be present even on 2xx, and falls back
            // to the HTTP status message.
            response.code().toFailure(response.body()?.message ?: response.message())
        }
    }
}

/**
 * Maps a failed HTTP status: 401 means the session is not (or no longer) valid, 403 that the login
 * or password were refused; any other status carries the server's message.
 */
fun <T> Int.toFailure(message: String?): RequestResult<T> = when (this) {
    401 -> RequestResult.Failure.AccessDenied()
    403 -> RequestResult.Failure.Authentication()
    else -> message?.takeIf { it.isNotBlank() }?.let { RequestResult.Failure.Other(it) } ?: RequestResult.Failure.Other()
}
