/*
 * Hosts WineDetailIntroFragment for the brand whose BrandInfoAppEntity arrives in the intent, and
 * offers a share icon in the title bar. The entity is held in mEntity and exposed through a
 * getter, a title getter and a setter, so other code can read or replace it.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rallemex.gateway.appBean.BrandInfoAppEntity;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.fragment.WineDetailIntroFragment;

public class WineDetailActivity extends TouchLoadingActivity {
    protected BrandInfoAppEntity mEntity;

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        
    }

    @Override
    public int getId() {
        // The brand id comes from the intent and falls back to 0 when the extra is absent.
        return getIntent().getIntExtra("brand_id_key", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        mEntity = (BrandInfoAppEntity)getIntent().getSerializableExtra("brand_entity_key");
        mTopTitle = new TopTitle(this);
        mTopTitle.centerText.setText(R.string.title_wine_detail);
        mTopTitle.rightImage.setBackgroundResource(R.drawable.ic_share_white);
        mTopTitle.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the entity, so the icon does nothing until one is set.
                if (mEntity != null) {
                    Intent intent = new Intent(WineDetailActivity.this, SharedActivity.class);
                    intent.putExtra("intent_key", 10);
                    intent.putExtra("brand_id_key", mId);
                    intent.putExtra("brand_entity_key", mEntity);
                    startActivity(intent);
                }
            }
        });
        // After recreation the fragment manager restores the fragment itself, so it is added only
        // on a fresh start to avoid a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new WineDetailIntroFragment()).commit();
        }
    }

    public String getTitleName() {
        // Falls back to an empty title when no entity is set.
        return (mEntity == null)?"":mEntity.brandName;
    }

    public BrandInfoAppEntity getBrandEntity() {
        return mEntity;
    }

    public void setBrandEntity(BrandInfoAppEntity entity) {
        mEntity = entity;
    }
}
