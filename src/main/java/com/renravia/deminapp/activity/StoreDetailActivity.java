/*
 * Hosts a store detail fragment under a title bar and keeps the StoreEntity passed in the intent.
 * The title bar's right image opens StoreMapActivity with mId and the entity, and does nothing
 * while the entity is null; getStoreEntity and setStoreEntity let other code read or replace that
 * entity.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.rallemex.gateway.appBean.StoreEntity;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.fragment.StoreDetailIntroFragment;

public class StoreDetailActivity extends TouchLoadingActivity{
	
	protected StoreEntity mEntity;
	
	@Override
	public int getId() {
		// Store id comes from the store_id_key extra, 0 when absent.
		return getIntent().getIntExtra("store_id_key", 0);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);
		
		mEntity = (StoreEntity)getIntent().getSerializableExtra("store_entity_key");
		mTopTitle = new TopTitle(this);
		mTopTitle.centerText.setText(R.string.title_store_detail);

		mTopTitle.rightImage.setBackgroundResource(R.drawable.ic_distance_white);
		mTopTitle.rightImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mEntity!=null)
				{
					Intent intent = new Intent(StoreDetailActivity.this,StoreMapActivity.class);
					intent.putExtra("store_id_key", mId);
					intent.putExtra("store_entity_key", mEntity);
					startActivity(intent);
				}
			}
		});
		
		// Added only on first creation; after recreation the fragment manager restores the
		// existing fragment, so adding again would stack a second one.
		if(savedInstanceState == null)
		getSupportFragmentManager().beginTransaction()
		.add(R.id.fragment_container, new StoreDetailIntroFragment())
		.commit();
	}
	
	public String getTitleName()
	{
		// Returns an empty string rather than null when no entity is set.
		return mEntity==null?"":mEntity.storeName;
	}
	
	public StoreEntity getStoreEntity(){
		return mEntity;
	}
	
	public void setStoreEntity(StoreEntity entity){
		mEntity = entity;
	}
}
