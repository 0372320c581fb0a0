/*
 * Holds one Android resource identifier as a public static int.
 */
package coil.base;

public final class R$id {
  public static int coil_request_manager = 2131230828;

  private R$id() {
  }
}
