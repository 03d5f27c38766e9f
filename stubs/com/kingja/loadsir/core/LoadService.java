/*
 * Stand-in for LoadSir's LoadService (com.kingja.loadsir, not served): the load states of one
 * view (loading, error, empty pages over it); here only its success state, which shows the view.
 */
package com.kingja.loadsir.core;

import android.view.View;

public class LoadService<T> {

    private final View target;

    public LoadService(View target) {
        this.target = target;
    }

    /** Shows the view itself (no state page over it). */
    public void showSuccess() {
        target.setVisibility(View.VISIBLE);
    }
}
