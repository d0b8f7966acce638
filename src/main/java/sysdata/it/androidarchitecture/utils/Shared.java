/*
 * Holds the latest window insets as static ints, written by the activity's inset listener and
 * readable from anywhere.
 */
package sysdata.it.androidarchitecture.utils;

public final class Shared {

    private Shared() {
    }
    public static final Shared INSTANCE =  new Shared();

    /**
     * Status bar top plus the bottom inset (keyboard, else navigation bar). It stays 0 until first
     * set.
     */
    private static int totalInset = 0;

    private static int topInset = 0;

    public static final int getTopInset() {
        return topInset;
    }

    public static final int getTotalInset() {
        return totalInset;
    }

    public static final void setTopInset(int topInset) {
        Shared.topInset = topInset;
    }

    public static final void setTotalInset(int _totalInset) {
        totalInset = _totalInset;
    }
}
