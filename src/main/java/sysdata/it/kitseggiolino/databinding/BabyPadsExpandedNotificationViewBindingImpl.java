package sysdata.it.kitseggiolino.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.e_2;
import androidx.databinding.m_2;

import sysdata.it.kitseggiolino.R;

public class BabyPadsExpandedNotificationViewBindingImpl extends BabyPadsExpandedNotificationViewBinding {

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        // Index 0 is the root, so the array length 3 below covers indices 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.car_seats_container, 2);
    }

    public BabyPadsExpandedNotificationViewBindingImpl(e_2 bindingComponent, View root) {
        this(bindingComponent, root, m_2.w(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private BabyPadsExpandedNotificationViewBindingImpl(e_2 bindingComponent,
                                                        View root, Object[] bindings) {
        // Order must match the base constructor: container [2], root [0], title [1].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
        );
        // rootLayout is a base-class field here, unlike the collapsed variant.
        this.rootLayout.setTag(null);
        D(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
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
        return false;
    }

}
