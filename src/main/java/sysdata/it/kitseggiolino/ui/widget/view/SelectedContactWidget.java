/*
 * Shows a chosen contact with a remove button and reports presses of that button to a listener.
 * Callers bind a model plus listener, and can hide the button with setDeletionEnabled. Only the
 * button triggers the callback, not the rest of the row, and it passes the currently bound model.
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
import sysdata.it.kitseggiolino.databinding.LayoutSelectedContactItemBinding;
import sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel;

public class SelectedContactWidget
    extends LinearLayout {

  @Nullable
  private SelectedContactListener listener;


  public interface SelectedContactListener {
    void onContactSelected(ContactUiModel model);
  }


  @Nullable
  private ContactUiModel contactModel;

  @Nullable
  private LayoutSelectedContactItemBinding binding;


  public SelectedContactWidget(Context context) {
    super(context);

    this.initView(context, null);
  }


  private void initView(Context context, AttributeSet attrs) {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater != null) {
      this.binding = DataBindingUtil.inflate(inflater, R.layout.layout_selected_contact_item, this, true);

      this.binding.removeButton.setOnClickListener(view -> onItemClicked(view));
    }
  }


  /**
   * Needs both fields. After a bind with a null model this does nothing, even if a listener
   * remains from before.
   */
  private void onItemClicked(View view) {
    if (this.listener != null && this.contactModel != null) {
      this.listener.onContactSelected(this.contactModel);
    }
  }


  public void bind(ContactUiModel contactModel, @Nullable SelectedContactListener listener) {
    this.contactModel = contactModel;

    // Returning early keeps the previous listener and binding content; only the stored model is
    // cleared.
    if (this.contactModel == null) return;

    //noinspection ConstantConditions
    this.binding.setModel(this.contactModel);

    this.listener = listener;
  }


  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (this.binding != null) this.binding.unbind();
  }


  public void setDeletionEnabled(boolean enabled) {
    // GONE removes the button from layout so the row reflows around it, whereas INVISIBLE would
    // keep its space.
    this.binding.removeButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
  }
}
