/*
 * Collects the header bar views (background, left image and text, center text, right text and
 * search text) by fixed ids. The Activity constructor also makes the left image finish that
 * activity when clicked. The View constructor attaches no listener. rightImage is looked up as a
 * TextView.
 */
package com.renravia.deminapp.bean;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renravia.deminapp.R;

public class TopTitle {
	
	public RelativeLayout topBg;
	public ImageView leftImage;
	public TextView leftText;
	public TextView centerText;
	public TextView rightImage;
	public TextView rightSearch;
	
	public TopTitle(View root){
		topBg= (RelativeLayout) root.findViewById(R.id.layout_bg);
		leftImage = (ImageView)root.findViewById(R.id.image_left);
		centerText = (TextView)root.findViewById(R.id.text_center);
		rightImage = (TextView)root.findViewById(R.id.text_right);
		leftText = (TextView)root.findViewById(R.id.text_left);
		rightSearch = (TextView) root.findViewById(R.id.text_search);
	}
	
	public TopTitle(Activity activity) {
		topBg = (RelativeLayout) activity.findViewById(R.id.layout_bg);
		leftImage = (ImageView) activity.findViewById(R.id.image_left);
		leftText = (TextView) activity.findViewById(R.id.text_left);
		centerText = (TextView) activity.findViewById(R.id.text_center);
		rightImage = (TextView) activity.findViewById(R.id.text_right);
		rightSearch = (TextView) activity.findViewById(R.id.text_search);
		
		
		// The click handler needs leftImage to be present in the activity's layout. If image_left
		// is missing, findViewById returns null and this call throws.
		leftImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}
}
