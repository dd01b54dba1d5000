package com.garrilix.group.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrilix.group.R;

/** Bindings of the layouts fragment_chat_group includes: balance, withdraw progress and input bar. */
public class ChatGroupIncludeBindings {
    /** chat_group_money_region. */
    public static class MoneyRegion extends PlainBinding {
        public MoneyRegion(View root) {
            // No binding component is used; this binding holds only the root.
            super(null, root);
        }
    }

    /** chat_group_withdraw_progress: the videos watched of those the extra withdrawal needs. */
    public static class WithdrawProgress extends PlainBinding {
        @NonNull
        public final ProgressBar progressBar;
        @NonNull
        public final TextView tvProgress;

        public WithdrawProgress(View root) {
            super(null, root);
            // Both views are looked up by id in the included root, so the layout must contain
            // these ids.
            progressBar = root.findViewById(R.id.progressBar);
            tvProgress = root.findViewById(R.id.tvProgress);
        }
    }

    /** chat_group_input: the input bar and its send button. */
    public static class Input extends PlainBinding {
        @NonNull
        public final ImageView ivSend;

        public Input(View root) {
            super(null, root);
            // Looked up by id in the included root; the layout must contain ivSend.
            ivSend = root.findViewById(R.id.ivSend);
        }
    }
}
