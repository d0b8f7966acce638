/*
 * Renders one kit service tile from a data-bound layout and reports taps to a listener type
 * defined in the kit base module. The section passed at construction shapes the tile. For HOME,
 * the container gravity is changed and the tile is measured with the width spec on both axes;
 * other sections measure normally. Callers bind a model and set the listener in separate calls. A
 * tap on the widget forwards the current model only when both are present.
 */
package sysdata.it.kitseggiolino.ui.widget.view;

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
import sysdata.it.kitbase.ui.widget.model.KitSection;
import sysdata.it.kitbase.ui.widget.view.KitServiceWidgetInterface;

public class KitServiceWidget
      extends LinearLayout
      implements View.OnClickListener, KitServiceWidgetInterface {


      @Nullable
      private KitServiceUiModel model;
      @Nullable
      private sysdata.it.kitbase.ui.widget.view.KitServiceWidget.KitServiceListener listener;

      @Nullable
      private LayoutKitServiceBinding binding;

      /**
       * Fixed at construction. It is read by initView and by every onMeasure pass.
       */
      private KitSection section;


      public KitServiceWidget(Context context,KitSection section) {
        super(context);

        this.initView(context,section,null);
      }


      private void initView(Context context,KitSection section, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
          this.binding = DataBindingUtil.inflate(inflater, R.layout.layout_kit_service, this, true);
        }

        this.setOrientation(LinearLayout.VERTICAL);
        this.section = section;

        if(section == KitSection.HOME)
        {
          this.binding.container.setGravity(17);
        }
        // The listener sits on this LinearLayout itself, so children that consume clicks keep taps
        // from reaching it.
        this.setOnClickListener(this);
      }


      @Override
      public void bind(KitServiceUiModel kitServiceModel) {
        this.model = kitServiceModel;

        // A null model clears the stored one, so onClick stops firing, while the binding keeps
        // showing the previous model.
        if (this.model == null) return;

        //noinspection ConstantConditions
        this.binding.setModel(this.model);
      }

      @Override
      public void onClick(View view) {
        if (this.listener != null && this.model != null) {
          this.listener.onServiceClick(this.model);
        }
      }


      @Override
      protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.binding != null) this.binding.unbind();
      }

      @Override
      protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(this.section == KitSection.HOME) {
          // size equals widthMeasureSpec. Passing it as the height spec too ties the height
          // constraint to the width. For example, an EXACTLY 300px width spec gives a 300x300
          // tile.
          int size = Math.max(widthMeasureSpec, widthMeasureSpec);
          super.onMeasure(size, size);
        } else {
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
      }

      @Override
      public void setListener(sysdata.it.kitbase.ui.widget.view.KitServiceWidget.KitServiceListener listener) {
        this.listener = listener;
      }
}
