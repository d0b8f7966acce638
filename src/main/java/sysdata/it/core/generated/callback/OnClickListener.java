/*
 * Turns a view click into a call on a shared Listener. It passes the id fixed at construction, so
 * one listener can serve many views and tell them apart.
 */
package sysdata.it.core.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    final Listener listener;

    final int id;

    public OnClickListener(Listener listener, int id) {
        this.listener = listener;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        this.listener.onItemClick(this.id, view);
    }

    public interface Listener {
        void onItemClick(int sourceId, View view);
    }
}
