package unnamed;

import android.view.View;

/** A click listener that hands each click to its callback with the source id it was made with. */
public class ClickDispatcher implements View.OnClickListener {
    private final ClickCallback callback;
    private final int sourceId;

    public ClickDispatcher(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // One callback can serve many views. sourceId says which dispatcher fired, and the view
        // says which view was clicked.
        callback.onCallbackClick(sourceId, view);
    }

    public interface ClickCallback {
        void onCallbackClick(int sourceId, View callbackArg);
    }
}
