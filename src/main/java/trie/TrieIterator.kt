package trie

import java.util.NoSuchElementException

// Iterator for the elements of PersistentVector
class TrieIterator<E: Any>(
    // the root of the trie
    root: Array<Any?>,
    // the offset to the first returned key index
    index: Int,
    // total array size
    size: Int,
    // the depth of the root trie
    val depth: Int
): IndexedIterator<E>(index, size) {

    // The stack of nodes, whose first position is the root and last is the most recently visited
    // node. By construction the length of this array is equal to the depth of the tree: e.g. for
    // a root at level n, #0, #1, ..., #n-1 are array slots), as prescribed by the trie algorithm.
    var path: Array<Any?> = arrayOfNulls(depth)

    // Signifies if the iterator is finished, i.e. if next won't yield another element.
    // The iterator has been "consumed" iff index == size <==> atEnd == true .
    // This "consumed" property is set on construction and in `next` but not in `previous`,
    // but will be reset if we call `previous`, i.e. one can undo the "consumed".
    var atEnd = (index == size)

    // initialize first cache position with root (index 0)
    init {
        // The cast needs no suppression; path is Array<Any?> and root is stored as is.
        @Suppress("UNCHECKED_CAST")
        path[0] = root
        // When the iterator starts at the end there is no element at index, so the path is built
        // for the last element, index - 1; seeking from level 1 fills every slot below the root.
        seek(index - if (atEnd) 1 else 0, 1)
    }

    /**
     * Yield the currently rendered element in the iterator.
     */
    fun current(): E {
        // Each leaf holds 32 elements, so the low five bits select the slot in the leaf at
        // path[depth - 1].
        val index = index and 0x1f // take five (bits)
        @Suppress("UNCHECKED_CAST")
        return (path[depth - 1] as Array<E>)[index]
    }

    /**
     * Yields this element and moves the iterator on to the succeeding element.
     */
    @Suppress("NAME_SHADOWING")
    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        // this is the one we'll return
        val result = current()
        // Reaching size marks the end without seeking, so the path keeps pointing at the last leaf
        // for a later previous().
        if (++index == size) {
                atEnd = true
                return result
        }

        // check whether we need to recalc the path
        var levelsUp = 0
        // find the correct position inside the leaf (will usually be 0)
        var leafIndex = index
        var bitMask = 0x1f
        // Counts how many trailing five-bit groups are zero; e.g. index 32 gives levelsUp 5, index
        // 1024 gives 10. The loop ends because index is nonzero here.
        while (((leafIndex shr levelsUp) and bitMask) == 0) {
            levelsUp += 5
        }
        // Only a crossing into a new leaf changes the path; seek restarts from the deepest level
        // whose child index changed.
        if (levelsUp > 0) {
            // the index moved into another leaf; recalculate the path below the shared levels
            seek(index, depth - 1 - levelsUp / 5 + 1)
        }
        return result
    }

    /**
     * Move the iterator to the preceding element.
     */
    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        // we already point to the next element to be rendered,
        // now we also have a current() element, so:
        this.index--

        if (!atEnd) {
            // we need to check whether we need to recalculate the path.
            var levelDown = 0
            // inspect the relevant bit parts
            var bitMask = 0x1f
            // find the correct position inside the leaf (will usually be 0x1F)
            var leafIndex = index
            // Mirror of next(): trailing groups that are all ones mean index stepped back across a
            // leaf boundary, e.g. 31 gives 5.
            while (((leafIndex shr levelDown) and bitMask) == bitMask) {
                levelDown += 5
            }
            // With depth 3 and index 31, levelDown is 5, so seek refreshes only path[2].
            if (levelDown > 0) seek(index, depth - 1 - levelDown / 5 + 1)
        } else {
            // the path still points to the last leaf; only the end flag has to be cleared
            atEnd = false
        }
        // The element at the decremented index is returned, so previous() after next() yields the
        // same element again.
        return current()
    }

    /**
     * To create a valid iterator state we need to set the path
     * to point to the correct leaf according to the current index.
     */
    fun seek(index: Int, until: Int) {
        // Shift for the child index at level until; with depth 3 and until 1 it is 10, then 5 for
        // the leaf level.
        var init = (depth - until) * 5
        var until = until
        while (until < depth) {
            // Each level is read from its parent already in path, so path[until - 1] must be valid
            // before the call.
            path[until] = (path[until - 1] as Array<Any?>)[index shr init and 0x1f]
            init -= 5
            until++
        }
    }
}
