package app.sequences;

import kotlin.sequences.Sequence;

/**
 * A sequence that can skip its first n items.
 */
public interface DroppableSequence {
    /**
     * Items are typed as Object, so callers cast what they read.
     */
    Sequence<Object> drop(int n);
}
