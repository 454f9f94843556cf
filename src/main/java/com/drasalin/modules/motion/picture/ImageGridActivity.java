/*
 * Shows a grid of images passed in as a serialized list and returns the user's pick to the caller.
 * onCreate reads the extras, and initView hands the list and the multi-selection flag to the grid
 * adapter, which keeps the selection state that onClick later reads. The title's right button
 * returns either a list of paths (multi mode) or one path (single mode) through setResult and then
 * finishes. The back button finishes without setting a result.
 */
package com.drasalin.modules.motion.picture;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.AppAplication;
import com.drasalin.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示相册里面的图片
 */
public class ImageGridActivity extends BaseActivity implements View.OnClickListener {
	
	public static final String EXTRA_IMAGE_LIST="imagelist";
	
	private ImageView title1Back;
	private TextView title1Name;
	private TextView title1Right;
	private GridView gridviewImage;
	private boolean isMultiSel;

	
	List<ImageItem> dataList;
	AlbumHelper helper;
	AppAplication aplication;
	ImageGridAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_grid);
		
		// Defaults to single selection when the caller omits the flag.
		isMultiSel=getIntent().getBooleanExtra("multi_selection",false);
		aplication=(AppAplication) getApplication();
		// Unchecked cast, so the caller must put a List of ImageItem under EXTRA_IMAGE_LIST.
		dataList = (List<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		
		initView();
		setLisenter();
	}
	
	private void initView() {
		
		title1Back = (ImageView) findViewById(R.id.title_1_back);
		title1Name = (TextView) findViewById(R.id.title_1_name);
		title1Right = (TextView) findViewById(R.id.title_1_right);
		gridviewImage = (GridView) findViewById(R.id.gridview_image);
		
		title1Name.setText("相册");
		
		
		gridviewImage.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapter(this, dataList);
		adapter.setMultiSel(isMultiSel);
		
		gridviewImage.setAdapter(adapter);

	}
	

	private void setLisenter() {
		
		title1Back.setOnClickListener(this);
		title1Right.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_1_back:
			
			finish();
			break;
			
		case R.id.title_1_right:

			// In multi mode selectedPos holds indexes into the adapter's dataList, and each index
			// is mapped to its imagePath. For example, positions 0 and 3 give a result with two
			// paths, in the order the set iterates.
			if(isMultiSel&&adapter.selectedPos.size()>0){
				ArrayList<String> selectedImagePath = new ArrayList<String>();
				for(Integer i : adapter.selectedPos) {
					ImageItem item = adapter.dataList.get(i);
					selectedImagePath.add(item.imagePath);
				}
				// The launching Intent is reused as the result, so the caller's original extras
				// come back alongside selectedImagePath.
				Intent data = getIntent();
				data.putExtra("selectedImagePath", selectedImagePath);
				setResult(RESULT_OK, data);
			}else if(!isMultiSel&&adapter.path!=null){
				Intent data = getIntent();
				data.putExtra("selectedImagePath", adapter.path);
				setResult(RESULT_OK, data);
			}
			
			finish();
			
			break;

		default:
			break;
		}
	}
	
}
