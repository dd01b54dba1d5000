package unnamed;

import android.widget.RadioGroup;

/** A binding's RadioGroup listener: passes the change on with the id of the group's expression. */
public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final Listener listener;
    private final int sourceId;

    /**
     * sourceId is whatever the binding assigns to this group's expression, and it is passed on
     * unchanged.
     */
    public CheckedChangeListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // One Listener can serve several groups; sourceId tells them apart.
        listener._internalCallbackOnCheckedChanged(sourceId, group, checkedId);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, RadioGroup group, int checkedId);
    }
}
