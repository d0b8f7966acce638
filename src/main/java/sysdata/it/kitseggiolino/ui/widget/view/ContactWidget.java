/*
 * Shows one contact row by inflating a data-bound layout into itself and passing taps on to a
 * listener. A caller builds the widget, then calls bind with a model and listener. The binding
 * renders the model, and a tap on the inflated root reports the last bound model. Detaching from
 * the window unbinds the layout.
 */
package sysdata.it.kitseggiolino.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.databinding.LayoutContactItemBinding;
import sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel;

public class ContactWidget
    extends LinearLayout
    implements View.OnClickListener {

  /**
   * Only called when a model is also bound. A later bind with a null model leaves an earlier
   * listener stored, but onClick then does nothing.
   */
  @Nullable
  private ContactListener listener;


  public interface ContactListener {
    void onContactClicked(ContactUiModel model);
  }


  @Nullable
  private ContactUiModel contactModel;

  @Nullable
  private LayoutContactItemBinding binding;


  public ContactWidget(Context context) {
    super(context);

    this.initView(context, null);
  }


  private void initView(Context context, AttributeSet attrs) {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater != null) {
      // The true argument attaches the inflated root as a child of this LinearLayout. Clicks are
      // taken on that root, with this widget as the handler.
      this.binding = DataBindingUtil.inflate(inflater, R.layout.layout_contact_item, this, true);
      this.binding.root.setOnClickListener(this);
    }

  }


  public void bind(ContactUiModel contactModel, @Nullable ContactListener listener) {
    this.contactModel = contactModel;

    // A null model clears the stored one, which silences onClick, but the binding keeps showing
    // the previous model.
    if (this.contactModel == null) return;

    //noinspection ConstantConditions
    this.binding.setModel(this.contactModel);

    this.listener = listener;
  }


  @Override
  public void onClick(View view) {
    if (this.listener != null && this.contactModel != null) {
      this.listener.onContactClicked(this.contactModel);
    }
  }


  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (this.binding != null) this.binding.unbind();
  }
}
