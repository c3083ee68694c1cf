/*
 * Captures a throwable's class name, localized message and filtered stack trace. It recurses into
 * the cause chain so that each cause gets its own ThrowableInfo, trimmed by the same filter.
 */
package app.stacktrace;

public final class ThrowableInfo {
    public final ThrowableInfo cause;
    public final String className;
    public final String message;
    public final StackTraceElement[] stackTrace;

    public ThrowableInfo(Throwable throwable, StackTraceFilter filter) {
        // The message is null when the throwable carries none.
        this.message = throwable.getLocalizedMessage();
        this.className = throwable.getClass().getName();
        this.stackTrace = filter.trim(throwable.getStackTrace());
        Throwable cause = throwable.getCause();
        this.cause = cause != null ? new ThrowableInfo(cause, filter) : null;
    }
}
