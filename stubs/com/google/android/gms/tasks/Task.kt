package com.google.android.gms.tasks

/**
 * Stand-in for Play services' Task (not served by Maven Central), for the stand-ins in stubs/:
 * a task that is already complete, with a result or an exception.
 */
class Task<T> private constructor(private val result: T?, val exception: Exception?) {

    val isSuccessful: Boolean
        get() = exception == null

    @Suppress("UNCHECKED_CAST")
    fun addOnSuccessListener(listener: (T) -> Unit): Task<T> {
        // Runs inline here; Play services calls listeners on the main thread.
        if (exception == null) listener(result as T)
        return this
    }

    fun addOnFailureListener(listener: (Exception) -> Unit): Task<T> {
        exception?.let(listener)
        return this
    }

    fun addOnCompleteListener(listener: (Task<T>) -> Unit): Task<T> {
        listener(this)
        return this
    }

    companion object {
        fun <T> forResult(result: T) = Task(result, null)

        fun <T> forException(exception: Exception) = Task<T>(null, exception)
    }
}
