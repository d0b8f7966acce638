// Stand-in for the spinner-drawable library's default style (SpinKit, not served on Maven
// Central), under the alias name the code imports.
package loaderstyle;

import loader.LoaderDrawable;

public class DefaultLoaderDrawable extends LoaderDrawable {
}
