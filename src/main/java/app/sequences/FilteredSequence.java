/*
 * A lazy sequence view that keeps the source items for which the predicate returns false, because
 * sendWhen is set to false here. Filtering happens only as a FilteredIterator is advanced.
 */
package app.sequences;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class FilteredSequence<T> implements Sequence<T> {
    public final boolean sendWhen;
    public final Sequence<T> source;
    public final Function1<T, Boolean> predicate;

    public FilteredSequence(Sequence<T> sequence, Function1<T, Boolean> predicate) {
        this.source = sequence;
        this.sendWhen = false;
        this.predicate = predicate;
    }

    @Override
    public final Iterator<T> iterator() {
        // Each call returns a fresh iterator, so the sequence can be walked again if the source
        // allows it.
        return new FilteredIterator(this);
    }
}
