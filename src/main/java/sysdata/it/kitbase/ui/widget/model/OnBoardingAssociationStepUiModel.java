/*
 * A plain holder for one onboarding step's title, icon resource and index, filled through setters
 * with no builder. Unset fields stay null or 0.
 */
package sysdata.it.kitbase.ui.widget.model;

public class OnBoardingAssociationStepUiModel {
    private String title;
    private int iconRes;
    private int stepIndex;

    public int getStepIndex() {
        return stepIndex;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
