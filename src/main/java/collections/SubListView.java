/*
 * Read-only window over a range of an IndexedList that stores the source, a start offset and a
 * length instead of copying elements, and maps each index onto the source by adding the offset.
 */
package collections;

import java.util.List;

public final class SubListView extends kotlin.collections.AbstractList implements IndexedList {

    public final IndexedList source;
    public final int offset;
    public final int size;

    public SubListView(IndexedList list, int from, int to) {
        source = list;
        offset = from;

        // Bounds come from the source's size, so list must also be an AbstractCollection or the cast
        // fails.
        checks.IndexChecks.checkRange(from, to, ((kotlin.collections.AbstractCollection) list).getSize());
        size = to - from;
    }

    @Override
    public final int getSize() {
        return size;
    }

    @Override
    public final Object get(int idx) {
        int size = this.size;

        checks.IndexChecks.checkElementIndex(idx, size);

        // With offset 3, index 2 reads source element 5.
        return source.get(offset + idx);
    }

    @Override
    public final List subList(int from, int to) {
        int size = this.size;
        checks.IndexChecks.checkRange(from, to, size);

        int offset = this.offset;
        // Offsets are added so nested views point straight at the original source: a view at
        // offset 3 asked for subList(1, 2) covers source range 4 to 5.
        return new SubListView(source, from + offset, to + offset);
    }
}
