/*
 * Shows a full-screen slider of images named in a string-array extra and opens it at the given
 * position. Each image is loaded from a fixed host prefix joined with its entry. Nothing is built
 * when the Intent has no extras, and slide clicks are received but ignored.
 */
package com.drasalin.modules.motion.picture;

import android.os.Bundle;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.MySliderView;
import com.drasalin.R;
import com.drasalin.base.BaseActivity;

public class ViewImageActivity extends BaseActivity implements BaseSliderView.OnSliderClickListener{
    private SliderLayout mSliderLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        
        Bundle extras = getIntent().getExtras();
        
        if(extras!=null){
        	
        	mSliderLayout = (SliderLayout)findViewById(R.id.slider);
            mSliderLayout.setPresetTransformer("Default");
        	String[] array = extras.getStringArray("array");
        	// Defaults to 0 when absent, so the first slide is shown.
        	int position = extras.getInt("position");
        	
        	if(array!=null){
                // Clears any existing slides before adding one per array entry, in array order, so
                // slide indexes match array indexes.
                mSliderLayout.removeAllSliders();

        		for(int i=0;i<array.length;i++){
        			MySliderView sliderView = new MySliderView(this);
                    sliderView
        	    			.image("http://app-host.example/"+array[i])
                            .setOnSliderClickListener(this);
                    
                    mSliderLayout.addSlider(sliderView);
        		}
                mSliderLayout.setCurrentPosition(position);

        	}
        }
        
        
    }
    
    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

}
