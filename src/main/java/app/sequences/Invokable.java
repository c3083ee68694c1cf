/*
 * An abstract callback that takes a value and a Kotlin coroutine continuation and returns nothing.
 */
package app.sequences;

import kotlin.coroutines.Continuation;

public abstract class Invokable<T> {
    public abstract void invoke(Object value, Continuation cont);
}
