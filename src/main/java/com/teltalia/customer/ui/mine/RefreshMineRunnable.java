/*
 * Task that re-renders the mine fragment by calling its refreshViews when run.
 */
package com.teltalia.customer.ui.mine;

class RefreshMineRunnable implements Runnable {

    final FragmentMine fragment;

    RefreshMineRunnable(FragmentMine fragmentMine) {
        this.fragment = fragmentMine;
    }

    @Override
    public void run() {
        fragment.refreshViews();
    }
}
