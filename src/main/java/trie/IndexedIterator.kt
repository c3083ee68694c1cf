package trie

/**
 * A list iterator over [size] elements whose position is [index].
 */
abstract class IndexedIterator<out E>(var index: Int, var size: Int) : ListIterator<E> {
    /**
     * hasNext and hasPrevious assume 0 <= index <= size.
     */
    override fun hasNext(): Boolean = index < size

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1
}
