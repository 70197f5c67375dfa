/*
 * Caches the title and image views of a promotion row and sizes the image to the full screen width
 * at a 8:3 ratio. The constructor reads the display through the adapter's weak fragment reference,
 * so the fragment and its activity must still exist. initViews fills a new holder, not this one,
 * and stores it as the row's tag.
 */
package com.teltalia.customer.ui.promotion;

import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.yx.util.AppLog;
import com.yx.ui.base.widgets.BaseFragment;

import java.lang.ref.WeakReference;

public class PromotionViewHolder{
    View itemView;
	TextView titleView;
	ImageView imageView;
	final PromotionListAdapter adapter;
	Display display;

	public PromotionViewHolder(PromotionListAdapter promotionListAdapter) {
		adapter = promotionListAdapter;
		WeakReference<? extends BaseFragment> ref = adapter.fragmentRef;
		// Throws if the fragment has been collected or detached, because get() or getActivity()
		// then returns null.
		display = ref.get().getActivity().getWindowManager()
						.getDefaultDisplay();
	}
	public void initViews(View itemView){
		// The holder that fills the views is a new instance, and that instance is the one stored
		// as the tag.
		PromotionViewHolder itemHolder = new PromotionViewHolder(adapter);
		itemHolder.itemView = itemView;
		itemHolder.titleView = (TextView) itemView.findViewById(R.id.promotion_list_item_title);
		itemHolder.imageView = (ImageView) itemView.findViewById(R.id.promotion_item_image);
		ViewGroup.LayoutParams layout = itemHolder.imageView.getLayoutParams();
		
		// Height is three eighths of the screen width. For example, a width of 1080 gives 1080*3/8
		// = 405, with integer division dropping any remainder.
		layout.height = display.getWidth()*3 /8;

		layout.width = display.getWidth();
		
		AppLog.debug("PromotionListAdapter","makeView() layout.height = " + layout.height);
		AppLog.debug("PromotionListAdapter","makeView() layout.width = " + layout.width);

		itemHolder.imageView.setLayoutParams(layout);

		// getView depends on this tag. A row inflated without passing through initViews would give
		// a null holder.
		itemView.setTag(itemHolder);
	}
}
