package sysdata.it.kitseggiolino.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.e_2;
import androidx.databinding.m_2;

public class ActivityAlarmBindingImpl extends ActivityAlarmBinding {

    /**
     * No extra view ids, so the array below holds just the root at index 0.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1L starts with every bit set, so t() reports pending work before the first m().
     */
    private long mDirtyFlags = -1L;


    public ActivityAlarmBindingImpl(e_2 bindingComponent, View root) {
        this(bindingComponent, root, m_2.w(bindingComponent, root, 1, null, sViewsWithIds));
    }


    private ActivityAlarmBindingImpl(e_2 bindingComponent,
                                     View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        D(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            // Single bit; this layout binds no model.
            mDirtyFlags = 1L;
        }
        C();
    }

    @Override
    protected void m() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean t() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean y(int localFieldIndex, Object object, int fieldId) {
        // Always false.
        return false;
    }

}
