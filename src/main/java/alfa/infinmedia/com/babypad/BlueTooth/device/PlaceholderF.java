/*
 * Declares an empty final class with no fields or methods.
 */
package alfa.infinmedia.com.babypad.BlueTooth.device;

public final class PlaceholderF {
}
