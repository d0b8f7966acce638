/*
 * Declares an empty final class with no fields or methods.
 */
package alfa.infinmedia.com.babypad.BlueTooth;

public final class UnusedHelperV {
}
