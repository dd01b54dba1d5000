package unnamed;

import android.view.View;

/** A click listener for generated bindings: hands each click to the binding with its source id. */
public class ViewClickListener implements View.OnClickListener {
    private final ClickHandler handler;
    private final int sourceId;

    public ViewClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // One handler can serve many listeners. The sourceId, fixed at construction, tells it
        // which one fired.
        handler.onClick(sourceId, view);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }
}
