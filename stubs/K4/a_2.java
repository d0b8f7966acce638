/*
 * Stand-in for the vendor push SDK (not served anywhere): its result callback, under the name the
 * app uses.
 */
package K4;

public interface a_2<T> {
  void onSuccess(T result);

  void onFailure(Exception e);
}
