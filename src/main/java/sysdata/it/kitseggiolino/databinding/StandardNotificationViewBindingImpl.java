/*
 * Binding for the notification layout that only locates views: slot 0 is the root LinearLayout and
 * slot 1 is the view found through R.id.title. It has no variables and no observed fields.
 * dirtyFlags only moves between 1, set by invalidateAll, and 0, set by executeBindings, which
 * writes nothing to the views.
 */
package sysdata.it.kitseggiolino.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sysdata.it.kitseggiolino.R;

public class StandardNotificationViewBindingImpl extends StandardNotificationViewBinding  {

    private long dirtyFlags;

	private final LinearLayout rootLayout;
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // The value 1 is the index in the bindings array where mapBindings stores the title view,
        // which the constructor passes to the base class.
        viewIdMap.put(R.id.title, 1);
    }
    
    public StandardNotificationViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

	 private StandardNotificationViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
          // The 0 here means no observed fields, which is why onFieldChange always returns false.
          super(bindingComponent, root, 0, (TextView) bindings[1]);
          // invalidateAll overwrites this -1 with 1 a few lines below.
          this.dirtyFlags = -1;
          
          this.rootLayout = (LinearLayout) bindings[0];
          this.rootLayout.setTag(null);
          
          this.setRootTag(root);
          this.invalidateAll();
          
      }


    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the pending state that hasPendingBindings
            // reports.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int field, Object value, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}
