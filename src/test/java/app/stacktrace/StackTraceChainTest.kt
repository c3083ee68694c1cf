/*
 * Checks how StackTraceChain trims long stack traces, both through ThrowableInfo and directly.
 * With no filter, a 1500-frame trace is cut to 1024 frames: the first 512 and the last 512. A
 * filter whose result fits wins over that cut. A trace that is already short comes back as the
 * same array.
 */
package app.stacktrace

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class StackTraceChainTest {

    /**
     * Each frame is a separate object, so assertSame can tell positions apart.
     */
    private fun frames(count: Int) = Array(count) { StackTraceElement("C", "m$it", "C.kt", it) }

    @Test
    fun longTraceKeepsItsHeadAndTail() {
        val original = frames(1500)
        val error = RuntimeException("boom", IllegalStateException()).apply { stackTrace = original }

        val info = ThrowableInfo(error, StackTraceChain())

        assertEquals("boom", info.message)
        assertEquals(1024, info.stackTrace.size)
        assertSame(original[511], info.stackTrace[511])
        // The tail starts at 1500 − 512 = 988 and sits right after the head, at index 512.
        assertSame(original[988], info.stackTrace[512])
        assertSame(original[1499], info.stackTrace[1023])
        // The cause is kept as its own info and is identified by class name.
        assertEquals(IllegalStateException::class.java.name, info.cause.className)
    }

    @Test
    fun aFilterThatFitsWinsOverTheMiddleCut() {
        val original = frames(1500)
        val firstHundred = StackTraceFilter { it.copyOf(100) }

        val trimmed = StackTraceChain(firstHundred).trim(original)

        assertEquals(100, trimmed.size)
        assertSame(original[99], trimmed[99])
        val short = frames(10)
        // A 10-frame trace is under the limit and is returned as the same array, without the
        // filter.
        assertSame(short, StackTraceChain(firstHundred).trim(short))
    }
}
