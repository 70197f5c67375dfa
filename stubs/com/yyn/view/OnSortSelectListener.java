// Stand-in for the expand tab view's sort selection listener.
package com.yyn.view;

/** The same call as OnSelectListener, for the sort list. */
public interface OnSortSelectListener extends OnSelectListener {
}
