/*
 * Holds a step counter (current step, total steps and a label), built by a nested Builder whose
 * build() copies the three values into the model through its setters.
 */
package sysdata.it.core.ui.widget.model;

/**
 * A UI model for the application graphic widget that deals with steps.
 * Build it with the Builder pattern.
 *
 * @see StepProgressUiModel
 */
public class StepProgressUiModel {

    private int currentStep;
    private String label;
    private int totalSteps;

    /**
     * No value is checked or clamped. currentStep may exceed totalSteps or be negative, and a
     * Builder with nothing set yields 0 of 0 steps with a null label.
     */
    private StepProgressUiModel(final Builder builder) {
        setLabel(builder.label);
        setTotalSteps(builder.totalSteps);
        setCurrentStep(builder.currentStep);
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public String getLabel() {
        return label;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public static final class Builder {
        private int currentStep;
        private String label;
        private int totalSteps;

        /**
         * Leaves every field at its Java default, so all values come from the chained setters.
         */
        public Builder() {
        }

        public StepProgressUiModel build() {
            return new StepProgressUiModel(this);
        }

        public Builder setCurrentStep(int currentStep) {
            this.currentStep = currentStep;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setTotalSteps(int totalSteps) {
            this.totalSteps = totalSteps;
            return this;
        }
    }
}
