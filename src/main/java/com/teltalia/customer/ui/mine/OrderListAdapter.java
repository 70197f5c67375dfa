/*
 * Binds OrdersItem entries to rows inflated from my_order, through an OrderViewHolder stored as
 * each row's tag. Besides the text, each bind draws a QR code for the order, sized from the
 * qrcode_width and qrcode_height dimensions read in the constructor. Taps on a row's bottom layout
 * go to an OrderDetailClickListener given this adapter and the row position. setOrders must run
 * before the list queries the adapter.
 */
package com.teltalia.customer.ui.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltalia.customer.R;
import com.teltalia.customer.db.OrdersItem;
import com.teltalia.customer.zxing.encode.QrCodeEncoder;
import com.yx.util.AppLog;

import java.util.List;

class OrderListAdapter extends BaseAdapter {
	
	private final String type="order";
	
	private List<OrdersItem> orders;

	Context context;
	
	/**
	 * These defaults hold only until initImageSize replaces both with dimension resources in the
	 * constructor.
	 */
	private int imageWidth=240;
	private int imageHeight=320;
	
	String logTag="MyOrderListAdapter";

	public OrderListAdapter(Context context) {
		super();
		this.context = context;
		initImageSize(context);
	}

	private void initImageSize(Context context)
	{
		imageWidth=context.getResources().getDimensionPixelSize(R.dimen.qrcode_width);
		imageHeight=context.getResources().getDimensionPixelSize(R.dimen.qrcode_height);
	}
	public OrdersItem getOrder(int position) {
		return orders.get(position);
	}

	public void setOrders(List<OrdersItem> orders) {
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		OrderViewHolder holder = null;
		if (view == null) {
			view = View.inflate(context, R.layout.my_order, null);

			// the holder attaches itself to the view as its tag
			holder = new OrderViewHolder(this, view);
		}

		holder = (OrderViewHolder) view.getTag();
		holder.titleView.setText(getOrder(position).getTitle());
		holder.dateView.setText(getOrder(position)
                .getDate());
		// A null price clears the recycled row's previous text in priceView.
		if(getOrder(position).getPrice()!=null){
			holder.priceView.setText(getOrder(position).getPrice());
		}else{
			holder.priceView.setText("");
		}
		if(getOrder(position).getState()==0){
			holder.statusView.setText(R.string.un_consume);
		}else if(getOrder(position).getState()==1){
			holder.statusView.setText(R.string.un_consume);
		}else if(getOrder(position).getState()==10){
			holder.statusView.setText(R.string.consumed);
		}
		
		// The bitmap is generated again on every bind, recycled rows included, from a URL that
		// ends with the order id.
		String url="http://app.shop.example/v1.0/companyuser/order?id="+getOrder(position).getId();
		Bitmap bm=QrCodeEncoder.createBitmap(url, imageWidth, imageHeight);
		holder.iconView.setImageBitmap(bm);
		
		holder.addressView.setText(getOrder(position)
                .getText());
		AppLog.d(logTag,"mQrcodeImage size=("+imageWidth+" "+imageHeight+")");
		if(getOrder(position).getText()!=null){
			holder.remarkView.setText(getOrder(position).getText());
		}
		
		
        // A new listener is set on every bind, replacing the old one, so a recycled row's click
        // always targets its current position.
        holder.bottomLayout.setOnClickListener(
                new OrderDetailClickListener(this, position));
		
		return view;
	}

}
