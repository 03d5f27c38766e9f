/*
 * Uses plain view binding, not data binding. inflate builds the cell's tree, then bind looks up
 * its five child views by id and throws if any is absent. The root ConstraintLayout fills both
 * rootView and clMonthGridDayRoot, so those two fields always refer to the same view.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.steadywork.R;

/** View binding of calendar_month_grid_day_item, a day cell of the month grid. */
public final class CalendarMonthGridDayItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clDateHeader;
    /**
     * Not looked up by id; bind fills it with the root view itself.
     */
    @NonNull
    public final ConstraintLayout clMonthGridDayRoot;
    @NonNull
    public final LinearLayout llEventPills;
    @NonNull
    public final TextView tvDayNum;
    @NonNull
    public final TextView tvLunar;
    @NonNull
    public final TextView tvWorkRest;

    private CalendarMonthGridDayItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDateHeader,
        @NonNull ConstraintLayout clMonthGridDayRoot, @NonNull LinearLayout llEventPills, @NonNull TextView tvDayNum,
        @NonNull TextView tvLunar, @NonNull TextView tvWorkRest) {
        this.rootView = rootView;
        this.clDateHeader = clDateHeader;
        this.clMonthGridDayRoot = clMonthGridDayRoot;
        this.llEventPills = llEventPills;
        this.tvDayNum = tvDayNum;
        this.tvLunar = tvLunar;
        this.tvWorkRest = tvWorkRest;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarMonthGridDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for its layout parameters but never attaches here; attaching
        // happens below, only when asked. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.calendar_month_grid_day_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarMonthGridDayItemBinding bind(@NonNull View rootView) {
        // Each lookup searches the subtree below the root and takes the first view with that id.
        ConstraintLayout clDateHeader = rootView.findViewById(R.id.clDateHeader);
        LinearLayout llEventPills = rootView.findViewById(R.id.llEventPills);
        TextView tvDayNum = rootView.findViewById(R.id.tvDayNum);
        TextView tvLunar = rootView.findViewById(R.id.tvLunar);
        TextView tvWorkRest = rootView.findViewById(R.id.tvWorkRest);
        // A single absent view throws before construction, so a returned binding never holds a
        // null field.
        if (clDateHeader == null || llEventPills == null || tvDayNum == null || tvLunar == null || tvWorkRest == null) {
            throw new NullPointerException("Missing required view in calendar_month_grid_day_item");
        }
        // The cast requires the root to be a ConstraintLayout; any other root type throws a
        // ClassCastException.
        return new CalendarMonthGridDayItemBinding((ConstraintLayout) rootView, clDateHeader, (ConstraintLayout) rootView,
            llEventPills, tvDayNum, tvLunar, tvWorkRest);
    }
}
