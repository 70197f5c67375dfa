/*
 * Click listener that holds the mine fragment. Its onClick body is empty, so clicks do nothing.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;

class EmptyMineClickListener implements View.OnClickListener {

    final FragmentMine fragment;

    EmptyMineClickListener(FragmentMine fragmentMine) {
        this.fragment = fragmentMine;
    }

    @Override
    public void onClick(View v) {
    }
}
