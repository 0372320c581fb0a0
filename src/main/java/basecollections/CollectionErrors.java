package basecollections;

/**
 * Errors of the collection helpers.
 */
public final class CollectionErrors {
  private CollectionErrors() {
  }

  public static void throwIndexOverflow() {
    throw new ArithmeticException("Index overflow has happened.");
  }
}
