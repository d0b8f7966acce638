/*
 * Vertical compound view that data-binds a TextHeaderUiModel and reports taps on its icon to a
 * TextHeaderListener, along with the last model set. setModel keeps the model for the click
 * callback and forces the bindings to run at once. A static provider builds instances from a
 * Context through BaseClassProvider, without the bundle. The binding is unbound when the view is
 * detached.
 */
package sysdata.it.core.ui.widget.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutTextHeaderBinding;
import sysdata.it.core.ui.widget.model.TextHeaderUiModel;

public class TextHeaderWidget extends LinearLayout  {

    public interface TextHeaderListener {
        void onClick(TextHeaderUiModel model);
    }

    private TextHeaderUiModel model;
    private LayoutTextHeaderBinding binding;
    private TextHeaderListener listener;

    private final String tag = this.getClass().getSimpleName();

    public TextHeaderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public TextHeaderWidget(Context context) {
        super(context);

        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_text_header, this, true);
        setOrientation(LinearLayout.VERTICAL);

        // Only the icon is clickable, not the whole header.
        binding.icon.setOnClickListener( v -> onHeaderClicked(v));
    }

    private void onHeaderClicked(View v) {
        // With no listener the tap is ignored. The model passed is null if setModel has not been
        // called yet.
        if ( listener != null )
            listener.onClick(model);
    }

    private static Object create(Bundle bundle, Context context) {
        return new TextHeaderWidget(context);
    }

    public void setModel(TextHeaderUiModel model) {
        this.model = model;
        binding.setModel(model);
        // Applies the bindings right away instead of on the next frame, so the views already show
        // the model when setModel returns.
        binding.executePendingBindings();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if ( binding != null )
            binding.unbind();
    }

    public void setListener(TextHeaderListener listener) {
        this.listener = listener;
    }

    /**
     * Delegates to create, which uses the Context-only constructor.
     */
    public static BaseClassProvider provider =  (bundle, context) -> create(bundle, context);
}
