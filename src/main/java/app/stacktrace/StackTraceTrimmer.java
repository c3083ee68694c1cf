/*
 * Caps a stack trace at 1024 frames by keeping its first and last parts and dropping the middle.
 */
package app.stacktrace;

public final class StackTraceTrimmer implements StackTraceFilter {
    public final int maxFrames = 1024;

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        int max = this.maxFrames;
        if (stackTrace.length <= max) {
            return stackTrace;
        }
        // With max 1024, half is 512 and headSize is 512, and for an odd max the subtraction gives
        // the extra frame to the head. A 3000-frame trace keeps frames 0–511 and 2488–2999.
        int half = max / 2;
        int headSize = max - half;
        StackTraceElement[] trimmed = new StackTraceElement[max];
        System.arraycopy(stackTrace, 0, trimmed, 0, headSize);
        System.arraycopy(stackTrace, stackTrace.length - half, trimmed, headSize, half);
        return trimmed;
    }
}
