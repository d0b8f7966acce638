/*
 * Card for one kit service, inflated through data binding into a vertical LinearLayout. bind
 * stores the model, sets the whole view's opacity from the model's expanded flag and hands the
 * model to the layout. A tap anywhere on the view reports the stored model to the listener given
 * by setListener.
 */
package sysdata.it.kitbase.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutKitServiceBinding;
import sysdata.it.core.ui.widget.model.KitServiceUiModel;

public class KitServiceWidget extends LinearLayout implements View.OnClickListener, KitServiceWidgetInterface {

    private KitServiceListener listener;
    private LayoutKitServiceBinding binding;
    private KitServiceUiModel uiModel;


    public KitServiceWidget(Context context) {
        super(context);
        init(context, null);
    }

    public KitServiceWidget(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.binding = DataBindingUtil.inflate(inflater,R.layout.layout_kit_service,this, true);

        setOrientation(VERTICAL);
        // The whole widget is the click target, not the inner views.
        setOnClickListener(this);
    }

    @Override
    public void bind(KitServiceUiModel uiModel){
        // The model is stored before the null check, so binding null stops later taps from being
        // reported. The view keeps its previous alpha and layout data.
        this.uiModel = uiModel;
        if (uiModel == null) {
            return;
        }
        // An expanded model is fully opaque; otherwise the view is drawn at 0.3 alpha.
        this.setAlpha(uiModel.isExpanded() ? 1.0f : 0.3f);
        binding.setModel(this.uiModel);
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored until both a listener and a model are set.
        if(listener!=null && uiModel!=null){
            listener.onServiceClick(uiModel);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void setListener(KitServiceListener listener) {
        this.listener = listener;
    }

    public interface KitServiceListener {
        void onServiceClick(KitServiceUiModel model);
    }
}
