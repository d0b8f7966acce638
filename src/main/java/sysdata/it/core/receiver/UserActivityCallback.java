/*
 * A single no-argument callback that implementers receive to hear of user activity.
 */
package sysdata.it.core.receiver;

public interface UserActivityCallback {

    void onUserActivity();

}
