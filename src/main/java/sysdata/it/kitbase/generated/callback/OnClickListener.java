/*
 * Adapts the platform click listener: each instance keeps a fixed view index and forwards every
 * click, with the clicked view, to the shared listener's onViewClick.
 */
package sysdata.it.kitbase.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener{
    final Listener listener;
    final int viewIndex;
    public OnClickListener(Listener listener, int viewIndex) {
        this.listener = listener;
        this.viewIndex = viewIndex;
    }
    @Override
    public void onClick(android.view.View view) {
        this.listener.onViewClick(viewIndex, view);
    }
    public interface Listener {
        public void onViewClick(int viewIndex, android.view.View view);
    }
}
