// Stand-in for the spinner-drawable library's base drawable (SpinKit's Sprite, not served on
// Maven Central), under the second alias name the code imports.
package loader;

import progress.ProgressDrawable;

public abstract class LoaderDrawable extends ProgressDrawable {
}
