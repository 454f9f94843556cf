/*
 * Lets the user pick a photo from an album grid or take a new one with the camera, and hands the
 * choice back to the activity that started it. onCreate loads the album buckets through
 * AlbumHelper into a grid. Tapping a bucket opens ImageGridActivity for a result, while the
 * title's right button starts the camera with an output file in external storage. onActivityResult
 * then finishes with RESULT_OK, either forwarding the grid's result intent or building one that
 * carries the camera file path under selectedImagePath. capturePath links starting the camera to
 * reading its result, so it is also saved and restored when the activity is recreated.
 */
package com.drasalin.modules.motion;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.modules.motion.picture.AlbumHelper;
import com.drasalin.modules.motion.picture.ImageBucket;
import com.drasalin.modules.motion.picture.ImageBucketAdapter;
import com.drasalin.modules.motion.picture.ImageGridActivity;
import com.drasalin.util.Mlog;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**专辑照片选择*/
public class SelectPictureActivity extends BaseActivity implements View.OnClickListener {

	public static final String EXTRA_IMAGE_LIST = "imagelist";
	/**
	 * Boolean extra read from the starting intent, defaulting to false when absent, and passed on
	 * unchanged to ImageGridActivity.
	 */
	public static final String EXTRA_MULTI_SELECTION = "multi_selection";
	public static Bitmap bimap ;
	private ImageView title1Back;
	private TextView title1Right;
	private List<ImageBucket> dataList;
	private AlbumHelper helper;
	private boolean isMultiSel;
	private static final String TAG = "SelectPictureActivity";
	/**
	 * Request codes that let onActivityResult tell a camera result (capturePic) from an album
	 * result (choosePic).
	 */
	private static final int capturePic = 1002;
	private static final int choosePic = 1003;
	private String capturePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_picture);
		isMultiSel = getIntent().getBooleanExtra(EXTRA_MULTI_SELECTION, false);
		// The activity can be destroyed while the camera app runs, so restoring capturePath here
		// keeps the file path available when the result arrives.
		if (savedInstanceState != null) {
			capturePath = savedInstanceState.getString("capturePath");
		}
		// The helper must be initialised before initView, which reads the bucket list from it.
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		initView();
		setLisenter();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("capturePath", capturePath);
	}

	private void initView() {
		// 标题栏
		title1Back = (ImageView) findViewById(R.id.title_1_back);
		TextView title1Name = (TextView) findViewById(R.id.title_1_name);
		title1Right = (TextView) findViewById(R.id.title_1_right);
		//内容
		GridView  gridview = (GridView) findViewById(R.id.gridview);

		// 数据适配
		title1Name.setText("相册");		
		dataList = helper.getImagesBucketList(false);
		bimap = BitmapFactory.decodeResource(getResources(),R.mipmap.icon_addpic_unfocused);
		gridview.setAdapter(new ImageBucketAdapter(SelectPictureActivity.this,dataList));
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(SelectPictureActivity.this,ImageGridActivity.class);
				// Only the tapped bucket's image list is sent, cast to Serializable, so its
				// runtime type must be serializable for the extra to be written.
				intent.putExtra(EXTRA_IMAGE_LIST, (Serializable) dataList.get(position).imageList);
				intent.putExtra(EXTRA_MULTI_SELECTION, isMultiSel);
				startActivityForResult(intent,choosePic);			
			}
		});
	}

	//lisenter
	private void setLisenter(){
		title1Back.setOnClickListener(this);
		title1Right.setOnClickListener(this);
	}

	//打开相机
	protected void getImageFromCamera() {
		String state = Environment.getExternalStorageState();
		// When external storage is not mounted the method returns without starting the camera, so
		// the button tap has no effect.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
			File dir=new File(getSDPath());
			if (!dir.exists()) {
				dir.mkdirs();// 创建照片的存储目录
			}
			// The file is named by the current milliseconds, as "<millis>.jpg". The path is kept
			// in a field, and in the saved state, because onActivityResult returns it rather than
			// reading it from the result intent.
			capturePath=getSDPath()+"/"+System.currentTimeMillis()+".jpg";
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
			getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,1);
			startActivityForResult(getImageByCamera, capturePic);
		}
	}

	/** 得到SD卡路径 */
	public static String getSDPath(){
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist){
			sdDir = Environment.getExternalStorageDirectory();
		}
		return sdDir.toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_1_back:
			finish();
			break;
		case R.id.title_1_right:
			getImageFromCamera();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Mlog.d(TAG,"onActivityResult requestCode:"+requestCode,"  resultCode:"+resultCode,"  data:"+data);
		// Any result other than RESULT_OK, for example the user backing out of the camera, is
		// ignored and leaves this activity open with no result set.
		if (resultCode == RESULT_OK) {			
			switch (requestCode) {			
			case capturePic://拍照
				// Both branches return capturePath, so the result is the same whether or not the
				// camera sent back an intent.
				if (null == data) {
					Intent intent = new Intent();
					intent.putExtra("selectedImagePath", capturePath);
					setResult(RESULT_OK,intent);
					finish();
				}else {
					Intent intent = new Intent();
					intent.putExtra("selectedImagePath", capturePath);
					setResult(RESULT_OK,intent);
					finish();
				}
				break;			
			case choosePic://相册返回		
				// The grid's result intent becomes this activity's result unchanged; a null intent
				// leaves the activity open.
				if (data!=null) {
					setResult(RESULT_OK,data);
					finish();
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
