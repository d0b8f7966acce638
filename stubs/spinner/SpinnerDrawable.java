// Stand-in for the spinner-drawable library's circle style (SpinKit, not served on Maven
// Central), under the alias name the code imports.
package spinner;

import progress.ProgressDrawable;

public class SpinnerDrawable extends ProgressDrawable {
}
