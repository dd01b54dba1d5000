package com.garrilix.group.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.group.R;

/** Binding for fragment_nine_lottery: the grid, start, its countdown and close. */
public class FragmentNineLotteryBinding extends PlainBinding {
    @NonNull
    public final View container;
    @NonNull
    public final TextView countDownTv;
    @NonNull
    public final ImageView startIv;
    @NonNull
    public final View bottomIv;
    @NonNull
    public final View closeIv;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * No variables and no rebinding; PlainBinding's empty methods apply.
     */
    public FragmentNineLotteryBinding(DataBindingComponent component, View root) {
        super(component, root);
        container = root.findViewById(R.id.container);
        countDownTv = root.findViewById(R.id.countDownTv);
        startIv = root.findViewById(R.id.startIv);
        bottomIv = root.findViewById(R.id.bottomIv);
        closeIv = root.findViewById(R.id.closeIv);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
