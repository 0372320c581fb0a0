package basecollections;

import java.util.Collection;

/**
 * Sizes for collections built from another.
 */
public final class CollectionSizes {
  private CollectionSizes() {
  }

  /** The source's size when it is a collection, else 10. */
  public static int initialCapacity(Iterable source) {
    return source instanceof Collection ? ((Collection) source).size() : 10;
  }
}
