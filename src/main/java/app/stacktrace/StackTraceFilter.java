/*
 * A contract for shortening a stack-trace array. The shown implementations return the input itself
 * when it is short enough.
 */
package app.stacktrace;

public interface StackTraceFilter {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
