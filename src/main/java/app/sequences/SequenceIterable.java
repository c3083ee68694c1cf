/*
 * Adapts a Kotlin Sequence to Iterable so it can be used in for-each loops. Each iterator() call
 * asks the sequence for a new iterator.
 */
package app.sequences;

import kotlin.sequences.Sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class SequenceIterable implements Iterable<Object>, KMappedMarker {
    public final Sequence sequence;

    public SequenceIterable(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.sequence.iterator();
    }
}
