/*
 * Declares the public side of the image badge binding: a title, an icon, a subtitle and a
 * RelativeLayout container, all non-null and set once, plus a nullable ImageBadgeUiModel that
 * subclasses assign through setModel. Here the RelativeLayout is a public field, whereas the date
 * and text field bindings keep theirs private.
 */
package sysdata.it.core.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LayoutImageBadgeBinding extends androidx.databinding.ViewDataBinding {
    protected LayoutImageBadgeBinding(java.lang.Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.TextView titleText, android.widget.ImageView iconImage, android.widget.TextView subtitleText
        , android.widget.RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
    }
    public abstract void setModel(@Nullable sysdata.it.core.ui.widget.model.ImageBadgeUiModel model);

    @Nullable
    protected sysdata.it.core.ui.widget.model.ImageBadgeUiModel mModel;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
}
