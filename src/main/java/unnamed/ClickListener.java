package unnamed;

import android.view.View;

/** A binding's click listener: passes the click on with the id of the view's expression. */
public final class ClickListener implements View.OnClickListener {
    private final Listener listener;
    private final int sourceId;

    public ClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // Same as ClickDispatcher apart from the interface it calls. sourceId is passed on
        // unchanged.
        listener._internalCallbackOnClick(sourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
