/*
 * Shows the user's avatar full screen and closes on any touch. The picture follows the same
 * priority as FragmentMine.refreshViews: the bitmap cached after an upload, then the stored image
 * path, then the default drawable when that path is null.
 */
package com.teltalia.customer.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.teltalia.customer.R;
import com.yx.image.loader.ImageLoader;

/**
 * 显示用户头像的Activity，触摸屏幕后关闭
 */
public class HeaderImageShower extends Activity {
	
	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_show_header_image);
		
		
		imageView = (ImageView) findViewById(R.id.imgView_show_header_image);
		if (FragmentMine.isHeaderUpdated()) {
			imageView.setImageBitmap(FragmentMine.getHeaderBitmap());
		} else {
			if (FragmentMine.getImage()==null) {
				imageView.setImageResource(R.drawable.icon_account_header_default);
			} else {
				ImageLoader.getInstance().displayImage(FragmentMine.getImage(), imageView);
			}
		}
		
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch event, starting with the first down, finishes the activity and is reported as
		// consumed.
		finish();
		return true;
	}
}
