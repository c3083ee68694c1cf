/*
 * Shortens stack traces longer than 1024 frames by applying the given filters in order until the
 * result fits. Anything still too long is then cut by a StackTraceTrimmer.
 */
package app.stacktrace;

public final class StackTraceChain implements StackTraceFilter {
    public final StackTraceFilter[] filters;
    public final StackTraceTrimmer fallbackTrimmer;

    public StackTraceChain(StackTraceFilter... filters) {
        this.filters = filters;
        this.fallbackTrimmer = new StackTraceTrimmer();
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        // A trace of 1024 frames or fewer is returned as the same array, untouched.
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }
        StackTraceElement[] result = stackTrace;
        for (StackTraceFilter f : this.filters) {
            if (result.length <= 1024) {
                break;
            }
            result = f.trim(stackTrace);
        }
        // For example, 3000 frames with no filters stays at 3000 frames, so the trimmer keeps the
        // first 512 and the last 512.
        return result.length > 1024 ? this.fallbackTrimmer.trim(result) : result;
    }
}
