/*
 * Declares the four views and the FaqQuestionUiModel slot of an FAQ question row. A subclass
 * passes the views in through this constructor, which stores them, and implements setModel to fill
 * them.
 */
package sysdata.it.kitseggiolino.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutFaqQuestionItemBinding extends ViewDataBinding  {

    /**
     * Protected so the subclass can store the model in setModel and read it while binding; it may
     * be null.
     */
    protected sysdata.it.core.ui.widget.model.FaqQuestionUiModel model;

    // views for binding
    public final android.widget.LinearLayout container;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView questionText;
    public final android.widget.TextView answerText;

    /**
     * Constructor.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     * @param localFieldCount  the local field count
     */
    protected LayoutFaqQuestionItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout container
        , android.widget.ImageView iconView
        , android.widget.TextView questionText
        , android.widget.TextView answerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.iconView = iconView;
        this.questionText = questionText;
        this.answerText = answerText;
    }

    /**
     * Each concrete binding decides how the question model reaches the four views.
     */
    public abstract void setModel(sysdata.it.core.ui.widget.model.FaqQuestionUiModel model);

}
