/*
 * A shared sequence with no elements. Iterating it yields Kotlin's empty iterator, and dropping
 * any count, negative included, returns the same singleton.
 */
package app.sequences;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class EmptySequence implements Sequence<Object>, DroppableSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public final Iterator<Object> iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final Sequence<Object> drop(int n) {
        return EMPTY;
    }
}
