/*
 * Callback with no arguments, invoked to signal a user action.
 */
package sysdata.it.kitseggiolino2;

public interface UserActionListener {
  void onUserAction();
}
