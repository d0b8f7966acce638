/*
 * Vertical compound view that hands a StepProgressUiModel to its data-bound layout. It also offers
 * a static helper that turns a model's current and total step counts into a 0 to 100 value on a
 * ProgressBar. The static provider lets a BaseClassProvider consumer build instances from a Bundle
 * and a Context by way of the private create method. The binding is unbound when the view leaves
 * the window.
 */
package sysdata.it.core.ui.widget.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutStepProgressBinding;
import sysdata.it.core.ui.widget.model.StepProgressUiModel;

public class StepProgressWidget extends LinearLayout {

    private LayoutStepProgressBinding binding;

    public StepProgressWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public StepProgressWidget(Context context) {
        super(context);

        init(context, null);
    }

    /**
     * Builds the view the same way as the Context-only constructor; the bundle is not passed to
     * init.
     */
    public StepProgressWidget(Context context, Bundle bundle) {
        super(context);

        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_step_progress, this, true);
        setOrientation(LinearLayout.VERTICAL);
    }

    private static Object create(Bundle bundle, Context context) {
        return new StepProgressWidget(context, bundle);
    }

    public void setModel(StepProgressUiModel model) {
        // Layout expressions in the bound layout render the model, so the widget keeps no copy of
        // it.
        binding.setModel(model);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if ( binding != null )
            binding.unbind();
    }

    /**
     * A null model returns at once and leaves the bar's visibility and progress as they were.
     */
    public static void updateProgress(ProgressBar progressBar, StepProgressUiModel model) {
        if ( model == null )
            return;

        int totalSteps = model.getTotalSteps();
        int currentStep = model.getCurrentStep();

        // Zero total and zero current hides the bar; any other model makes it visible again.
        if ( totalSteps == 0 && currentStep == 0) {
            progressBar.setVisibility(INVISIBLE);
            return;
        }
        progressBar.setVisibility(VISIBLE);

        // Covers a current step past the total, for example 5 of 4 gives 100. It also covers a
        // total of 0 with a current step above 0, so the division below never sees a zero total
        // for non-negative counts.
        if ( currentStep >= totalSteps  ) {
            progressBar.setProgress(100);
            return;
        }

        // Multiplication happens before division: 3 steps at step 2 gives (100*2)/3 = 66.
        progressBar.setProgress((int) ((100L * currentStep) / totalSteps));
    }

    /**
     * Delegates to create, which uses the Bundle constructor.
     */
    public static BaseClassProvider provider =  (bundle, context) -> create(bundle, context);
}
