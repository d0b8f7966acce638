/*
 * Stand-in for the vendor push SDK (not served anywhere): reports the delivery metrics of a push
 * message to the push server.
 */
package O4;

public interface i_2 {
  void m(P4.a_2 metrics, K4.a_2<P4.a_2> callback);
}
