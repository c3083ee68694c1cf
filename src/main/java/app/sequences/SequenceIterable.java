package app.sequences;

import inputs.InputSequence;

import java.util.Iterator;

import markers.KMappedMarker;

/**
 * Adapts a sequence to Iterable for for-each loops, and each iterator() call delegates to the
 * sequence.
 */
public final class SequenceIterable implements Iterable<Object>, KMappedMarker {
    public final Sequence sequence;

    public SequenceIterable(InputSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.sequence.iterator();
    }
}
