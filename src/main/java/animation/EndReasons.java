package animation;

/**
 * Why an animation ended, by code.
 */
public final class EndReasons {
  private EndReasons() {
  }

  public static String nameOf(int code) {
    // Only 0 reads "BoundReached". Every other code, negatives included, reads "Finished".
    return code == 0 ? "BoundReached" : "Finished";
  }
}
