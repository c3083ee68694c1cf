/*
 * Lazily walks the owner's source sequence and yields only items whose predicate result equals the
 * owner's sendWhen flag. hasNext and next share a one-item lookahead: computeNext pulls from the
 * source until it finds a match or runs out, and next hands over the buffered item and resets
 * state so the following call looks ahead again.
 */
package app.sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilteredIterator implements Iterator, KMappedMarker {
    public final FilteredSequence owner;
    public final Iterator sourceIterator;
    public Object nextItem = null;
    // -1: not computed yet, 0: exhausted, 1: next item ready
    public int state = -1;

    public FilteredIterator(FilteredSequence filteredSequence) {
        this.owner = filteredSequence;
        // Each FilteredIterator opens its own source iterator when it is constructed.
        this.sourceIterator = filteredSequence.source.iterator();
    }

    public final void computeNext() {
        while (this.sourceIterator.hasNext()) {
            Object next = this.sourceIterator.next();
            FilteredSequence filteredSequence = this.owner;
            if (((Boolean) filteredSequence.predicate.invoke(next)).booleanValue() == filteredSequence.sendWhen) {
                this.nextItem = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) {
            computeNext();
        }
        // Once state is 0 it stays 0, because only next resets state and next throws before doing
        // so.
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            computeNext();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object obj = this.nextItem;
        // Clearing the slot drops this iterator's reference to the item it returns.
        this.nextItem = null;
        this.state = -1;
        return obj;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
