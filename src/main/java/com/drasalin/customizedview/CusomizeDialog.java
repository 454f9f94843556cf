/*
 * Builds and shows the app's modal dialogs through static factory methods. A factory creates a new
 * instance, gives it a layout, gravity, animation and dim level, and in most cases shows it and
 * calls a matching setup method. That method finds the layout's views and registers the instance
 * as their click handler. Every factory stores the new instance in a static field, and most store
 * the caller's callbacks in static slots too, so the static getters reach only the most recently
 * built dialog and onClick routes each click by view id to whichever callbacks were stored last.
 * The shop, course and field dialogs also keep a quantity counter and a chosen spec position,
 * which onClick updates and passes on to the callbacks.
 */
package com.drasalin.customizedview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.base.AppAplication;
import com.drasalin.entity.CurriculumDetailTypeEntity;
import com.drasalin.entity.ShopDetailTypeEntity;
import com.drasalin.modules.homepage.ShopDetailsActivity;
import com.drasalin.modules.homepage.adapter.CurriculumDeDialogAdapter;
import com.drasalin.modules.motion.adapter.ShopDeDialogAdapter;
import com.drasalin.modules.reserve_field.adapter.ViewPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One class serves every dialog layout, and onClick switches on view ids from all of them, so a
 * new layout's clickable ids need a case in that switch as well as wiring in its setup method.
 */
public class CusomizeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private static View view;
	/**
	 * Most recently created dialog, overwritten by every factory; the setup methods and static
	 * getters read views through it, so building a second dialog redirects them away from the
	 * first.
	 */
	private static CusomizeDialog dialog;
	/**
	 * Filled only by inputPayPassButton with the field's text at setup time; getPass reads the
	 * live text instead.
	 */
	public static String pass;
	/**
	 * Callback slots shared by every dialog: each setup method overwrites the slots it uses and
	 * onClick picks a slot by the clicked view's id, so a slot's meaning depends on the layout
	 * (slot 1 is release_dia_jianpan in the release dialog but the close icon in the shop dialog).
	 */
	private static OnClickListener mOnClickListener1;
	private static OnClickListener mOnClickListener2;
	private static OnClickListener mOnClickListener3;
	private static OnClickListener mOnClickListener4;
	private static ViewPager viewPager;
	/**
	 * Set by the image dialogs; PhotoViewAttacher gives the single image pinch and double-tap
	 * zoom.
	 */
	private static PhotoViewAttacher mAttacher;
	//版主商品和课程数据源
	private ShopDeDialogAdapter adapter;
	private CurriculumDeDialogAdapter adapterCurriculum;
	/**
	 * Index of the chosen spec kept as text, starting at "0" so that close or commit with no pick
	 * reports the first spec; onClick turns it back into an int with Integer.parseInt.
	 */
	private String clickSpecPosition = "0";//选择规格的数据源中的位置
	/**
	 * Static copies of the spec lists given to the shop and course dialogs; each setup clears and
	 * refills its list, so the item-click and selection handlers always index the latest data.
	 */
	private static List<ShopDetailTypeEntity> specList = new ArrayList<ShopDetailTypeEntity>();
	private static List<CurriculumDetailTypeEntity> specListCurriculum = new ArrayList<CurriculumDetailTypeEntity>();
	/**
	 * General-purpose views whose meaning changes with the setup method, for example textView5 is
	 * the field dialog's count and textView7 its total.
	 */
	private TextView textView1,textView2,textView3,textView4,
	textView5,textView6,textView7,textView8,textView9;
	private Button button1;
	private EditText edit1;
	private RecyclerView recyclerView;
	private ImageView image1,image2, shop_de_image,shop_de_cancel,equipment_de_image,equipment_de_cancel;
	private TextView shop_de_price,shop_de_address,shop_de_type,shop_de_number,shop_de_subtract,shop_de_add,shop_de_commit,
	equipment_de_price,equipment_de_address,equipment_de_type,equipment_de_number,equipment_de_subtract,equipment_de_add,equipment_de_commit;
	/**
	 * Unit price of the field dialog, parsed from text; the shown total is number times this
	 * value.
	 */
	private double mPrice;
	/**
	 * Quantity counter shared by the shop, course and field dialogs; it starts at 1 in each new
	 * instance, the subtract clicks never take it below 1 and the add clicks have no upper limit.
	 */
	private int number = 1;
	private LinearLayout layout1, layout2, layout3;

	
	/**
	 * Every instance uses the custom_progress_diglog style; context is kept for the toasts in
	 * onClick.
	 */
	public CusomizeDialog(Context context) {
		super(context, R.style.custom_progress_diglog);
		this.context = context;
	}

	/**
	 * Builds a new centred, non-cancelable dialog around the given view using this instance's
	 * context, stores it in the static slot and returns it unshown; this instance itself is left
	 * unconfigured.
	 */
	public CusomizeDialog creat(View view) {
		dialog = new CusomizeDialog(context);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setWindowAnimations(R.style.mystyle);
		// The attributes are fetched, changed and written back with setAttributes so the dim level
		// takes effect; 0.2 gives a light shade behind the dialog.
		LayoutParams lp = dialog.getWindow().getAttributes();
		lp.dimAmount = 0.2f;
		dialog.getWindow().setAttributes(lp);
		return dialog;
	}
	
	/*
	 * 发帖按钮对话框
	 */
	public static CusomizeDialog ReleaseDialog(Context context,OnClickListener onClickListener1,OnClickListener onClickListener2,
			OnClickListener onClickListener3, OnClickListener onClickListener4,boolean cancelable,OnCancelListener onCancelListener,WindowManager windowManager)
	{
	
		// Bottom sheet spanning the display width; slots 1 to 4 go to release_dia_jianpan,
		// release_dia_paizhao, release_dia_xiangce and release_dia_cancel in that order.
		dialog = new CusomizeDialog(context);
		dialog.setContentView(R.layout.release_dialog);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(onCancelListener);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.mystyle);
		LayoutParams lp = dialogWindow.getAttributes();//设置属性
		lp.dimAmount = 0.2f;
		// Display.getWidth gives the full screen width in pixels, so the sheet runs edge to edge.
		Display d = windowManager.getDefaultDisplay();
        lp.width = d.getWidth(); 
		dialog.getWindow().setAttributes(lp);
		// The dialog is shown first and wired afterwards; clicks reach callbacks only once
		// setReleaseButton has stored them.
		dialog.show();
		dialog.setReleaseButton(onClickListener1,onClickListener2,onClickListener3,onClickListener4);
		return dialog;
		

	}
	/*
	 *发帖按钮对话框点击事件
	 */
	public void setReleaseButton(OnClickListener onClickListener1,OnClickListener onClickListener2,OnClickListener onClickListener3, OnClickListener onClickListener4)
	{
		
		// Called on the new instance, so findViewById searches the release layout that the factory
		// just set.
		textView1 = (TextView) findViewById(R.id.release_dia_jianpan);
		layout2 = (LinearLayout) findViewById(R.id.release_dia_paizhao);
		layout3 = (LinearLayout) findViewById(R.id.release_dia_xiangce);
		button1 = (Button) findViewById(R.id.release_dia_cancel);
		
		textView1.setOnClickListener(this);
		layout2.setOnClickListener(this);
		layout3.setOnClickListener(this);
		button1.setOnClickListener(this);
		
		mOnClickListener1 = onClickListener1;
		mOnClickListener2 = onClickListener2;
		mOnClickListener3 = onClickListener3;
		mOnClickListener4 = onClickListener4;
	}
	
	/*
	 * 回贴警告对话框
	 */
	public static CusomizeDialog CancelWarnning(Context context,View.OnClickListener onClickListener1,View.OnClickListener onClickListener2)
	{
		// Unlike the other factories, this one puts the caller's View.OnClickListeners straight
		// onto its views, so its clicks bypass onClick and the static slots. The ok view gets the
		// first listener, cancel and cancel_icon share the second, and the dialog is returned
		// unshown.
		dialog = new CusomizeDialog(context);
		dialog.setContentView(R.layout.release_warnning);
		dialog.setCancelable(false);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setWindowAnimations(R.style.mystyle);
		LayoutParams lp = dialog.getWindow().getAttributes();
		lp.dimAmount = 0.5f;
		dialog.getWindow().setAttributes(lp);
		dialog.findViewById(R.id.ok).setOnClickListener(onClickListener1);
		dialog.findViewById(R.id.cancel).setOnClickListener(onClickListener2);
		dialog.findViewById(R.id.cancel_icon).setOnClickListener(onClickListener2);
		return dialog;
	}
	
	/*
	 * 发帖选项对话框
	 */
	public static CusomizeDialog FabieChioc(Context context,OnClickListener onClickListener1,OnClickListener onClickListener2,boolean cancelable)
	{
		// Centred choice dialog; fabie_ctext1 maps to slot 1 and fabie_ctext2 to slot 2.
		dialog = new CusomizeDialog(context);
		dialog.setContentView(R.layout.fabie_choic);
		dialog.setCancelable(cancelable);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setWindowAnimations(R.style.mystyle);
		LayoutParams lp = dialog.getWindow().getAttributes();
		lp.dimAmount = 0.5f;
		dialog.getWindow().setAttributes(lp);
		dialog.show();
		dialog.setFabieButton(onClickListener1, onClickListener2);
		return dialog;
		
	}
	/*
	 * 发帖选项对话框点击事件
	 */
	public void setFabieButton(OnClickListener onClickListener1,OnClickListener onClickListener2)
	{
		textView1 = (TextView) findViewById(R.id.fabie_ctext1);
		textView2 = (TextView) findViewById(R.id.fabie_ctext2);
		
		textView1.setOnClickListener(this);
		textView2.setOnClickListener(this);
		
		mOnClickListener1 = onClickListener1;
		mOnClickListener2 = onClickListener2;
	}
	
	/*
	 * 帖子发布成功提示对话框
	 */
	public static CusomizeDialog FatieSuccess(Context context,boolean cancelable)
	{
		// Registers no callbacks, so closing it depends on cancelable or on the caller keeping the
		// returned dialog.
		dialog = new CusomizeDialog(context);
		dialog.setContentView(R.layout.fatie_success);
		dialog.setCancelable(cancelable);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setWindowAnimations(R.style.mystyle);
		LayoutParams lp = dialog.getWindow().getAttributes();
		lp.dimAmount = 0.2f;
		dialog.getWindow().setAttributes(lp);
		dialog.show();
		return dialog;
		
	}
	
	/*
	 * 收藏时未登录提示对话框
	 */
	public static CusomizeDialog CollectionIfLogin(Context context,OnClickListener onClickListener1,OnClickListener onClickListener2,boolean cancelable
			,WindowManager windowManager)
	{
		  
	
		   // Centred prompt; onClick sends if_login_cancel to the first callback and if_login_ok
		   // to the second.
		   dialog = new CusomizeDialog(context);
		   dialog.setContentView(R.layout.not_login_dialog);
		   dialog.setCancelable(cancelable);
		   dialog.getWindow().setGravity(Gravity.CENTER);
		   dialog.getWindow().setWindowAnimations(R.style.mystyle);
		   LayoutParams alp = dialog.getWindow().getAttributes();
		   alp.dimAmount = 0.4f;
		   dialog.show();
		   dialog.setCollectionIfLoginButton(onClickListener1, onClickListener2);
		   return dialog;
		
	}
	private void setCollectionIfLoginButton(OnClickListener onClickListener1,OnClickListener onClickListener2)
	{
		  // The views are stored on the static dialog, which is this same instance when
		  // CollectionIfLogin calls this.
		  dialog.if_login_ok = (TextView) dialog.findViewById(R.id.if_login_ok);
		  dialog.if_login_cancel = (TextView) dialog.findViewById(R.id.if_login_cancel);
		     
		     dialog.if_login_ok.setOnClickListener(this);
		     dialog.if_login_cancel.setOnClickListener(this);
		     
		     mOnClickListener1 = onClickListener1;
		       mOnClickListener2 = onClickListener2;
	}
	
	
	private TextView if_login_ok,if_login_cancel;
	/*
	 * 份量小店对话框
	 */
	
	public static CusomizeDialog  ShopDetails(Context context,OnClickListener onClickListener1,OnClickListener onClickListener2,
			OnClickListener onClickListener3, OnClickListener onClickListener4,boolean cancelable,WindowManager windowManager,ShopDeDialogAdapter adapter,
			String shop_de_image, String shop_title,String address,List<ShopDetailTypeEntity> specList_shop)
	{
	
		// Full-width bottom sheet for picking a shop item's spec and quantity. Slot 1 is the close
		// icon and slot 4 commit, and both receive the spec position; slots 2 and 3 are subtract
		// and add.
		dialog = new CusomizeDialog(context);
		dialog.setContentView(R.layout.shop_details_dialog);
		dialog.setCancelable(cancelable);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setWindowAnimations(R.style.mystyle);
		LayoutParams lp = dialog.getWindow().getAttributes();//设置属性
		lp.dimAmount = 0.4f;
		Display d = windowManager.getDefaultDisplay();
        lp.width = d.getWidth(); 
		dialog.getWindow().setAttributes(lp);
		dialog.show();
		dialog.setShopDetailsButton(onClickListener1,onClickListener2,onClickListener3,onClickListener4,adapter,shop_de_image,shop_title,address,specList_shop);
		return dialog;
	}
	
	

	/*
	 * 份量小店对话框点击事件
	 */
	public void setShopDetailsButton(OnClickListener onClickListener1,OnClickListener onClickListener2,OnClickListener onClickListener3, 
			OnClickListener onClickListener4,ShopDeDialogAdapter adapter_shop,String shop_de_image, String shop_title,String type,List<ShopDetailTypeEntity> specList_shop)
	{
	
		  // SetType refreshes through this field, so it has to be set before the adapter can
		  // report a selection.
		  adapter = adapter_shop;
		  // Clearing and then copying keeps the same static list object while replacing its
		  // contents; an empty argument leaves it empty, and get(0) below then throws
		  // IndexOutOfBoundsException.
		  specList.clear();
		  specList.addAll(specList_shop);
		
		  dialog.shop_de_image = (ImageView) dialog.findViewById(R.id.shop_de_image);
		  dialog.shop_de_price = (TextView) dialog.findViewById(R.id.shop_de_price);
		  dialog.shop_de_cancel = (ImageView) dialog.findViewById(R.id.shop_de_cancel);
		  dialog.shop_de_address = (TextView) dialog.findViewById(R.id.shop_de_address);
		  dialog.shop_de_type = (TextView) dialog.findViewById(R.id.shop_de_type);
		  dialog.shop_de_subtract = (TextView) dialog.findViewById(R.id.shop_de_subtract);
		  dialog.shop_de_number = (TextView) dialog.findViewById(R.id.shop_de_number);
		  dialog.shop_de_add = (TextView) dialog.findViewById(R.id.shop_de_add);
		  dialog.shop_de_commit = (TextView) dialog.findViewById(R.id.shop_de_commit);
		  
		  //设置RecyclerView的布局管理器
		  dialog.recyclerView = (RecyclerView) dialog.findViewById(R.id.shop_de_recycler);
		  // Three columns with vertical scrolling.
		  dialog.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));
		  
		  // The adapter reports selections to SetType, which flips isChioc on the specList entries
		  // and redraws.
		  adapter.selectClassLisenter(new SetType());
		  dialog.recyclerView.setAdapter(adapter);
		  // The image path is appended to a fixed base address, and R.mipmap.moren serves as the
		  // default image.
		  ImageLoader.getInstance().displayImage("http://app.example/" +shop_de_image, dialog.shop_de_image,
					AppAplication.setDefalutImage(R.mipmap.moren));
		  // The price starts at the first spec, matching clickSpecPosition's default of "0" in a
		  // new instance.
		  dialog.shop_de_price.setText(""+specList_shop.get(0).price);
		  // The type parameter carries the address passed to ShopDetails, while the title goes to
		  // shop_de_type.
		  dialog.shop_de_address.setText(type);
		  dialog.shop_de_type.setText(shop_title);
		 
		  
		  // shop_de_number gets no listener; it only displays the count that onClick keeps
		  // updated.
		  dialog.shop_de_cancel.setOnClickListener(this);
		 
		  dialog.shop_de_subtract.setOnClickListener(this);
		  dialog.shop_de_add.setOnClickListener(this);
		  dialog.shop_de_commit.setOnClickListener(this);
		  
		  mOnClickListener1 = onClickListener1;
		  mOnClickListener2 = onClickListener2;
		  mOnClickListener3 = onClickListener3;
		  mOnClickListener4 = onClickListener4;
		  
		  // Item clicks update the stored position and the price; the highlight is handled
		  // separately through SetType.
		  adapter.setOnItemClickListener(new ShopDeDialogAdapter.OnRecyclerViewItemClickListener()
		  {
			
			@Override
			public void onItemClick(View view, String position) 
			{
				// position is the clicked spec's index as text. It must parse as an int within specList,
				// and it is remembered for the cancel and commit clicks.
				clickSpecPosition = position;
				dialog.shop_de_price.setText(""+specList.get(Integer.parseInt(position)).price);
			}
		});
		  	 
	}
	
	
	 // 份量小店规格选中处理
	class SetType implements ShopDeDialogAdapter.SelectClass {
		/**
		 * Single-selection rule: every entry is cleared, then only the given position is marked,
		 * so exactly one spec is flagged afterwards. A position outside specList throws
		 * IndexOutOfBoundsException before the redraw.
		 */
		@Override
		public void selectpositon(int position) {
			for (int i = 0; i < specList.size(); i++) {
				specList.get(i).isChioc = false;
			}

			specList.get(position).isChioc = true;

			// 刷新数据源
			adapter.notifyDataSetChanged();
		}

	}
	
	// 课程规格选中处理
	class SetTypeCurriculum implements CurriculumDeDialogAdapter.SelectClass {
		/**
		 * Same single-selection rule as SetType, applied to the course list and redrawn through
		 * adapterCurriculum.
		 */
		@Override
		public void selectpositon(int position) {
			for (int i = 0; i < specListCurriculum.size(); i++) {
				specListCurriculum.get(i).isChioc = false;
			}

			specListCurriculum.get(position).isChioc = true;

			// 刷新数据源
			adapterCurriculum.notifyDataSetChanged();
		}

	}
	
	/*
	 * 获取用户添加过后的商品值
	 */
	public static int getShopNumber()
	{
		// Parses the text of shop_de_number on the latest dialog, so that dialog has to be a shop
		// dialog (otherwise the field is null), and text that is not a whole number throws
		// NumberFormatException.
		return Integer.parseInt(dialog.shop_de_number.getText().toString());
	}
	
	/*
	 *   课程详情对话框
	 */
	public static CusomizeDialog  CurriculumDialog(Context context,OnClickListener onClickListener1,OnClickListener onClickListener2,
			OnClickListener onClickListener3, OnClickListener onClickListener4,boolean cancelable,WindowManager windowManager,CurriculumDeDialogAdapter adapter,
			String curriculum_de_image, String curriculum_title,String address,List<CurriculumDetailTypeEntity> specList_curriculum)
	{
	
		// Course version of the shop sheet, built on equipment_dialog and its equipment_de_* views
		// with the same slot meanings: slots 1 and 4 receive the spec position, and slots 2 and 3
		// fire before the count changes.
		dialog = new CusomizeDialog(context);
		dialog.setContentView(R.layout.equipment_dialog);
		dialog.setCancelable(cancelable);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setWindowAnimations(R.style.mystyle);
		LayoutParams lp = dialog.getWindow().getAttributes();//设置属性
		lp.dimAmount = 0.4f;
		Display d = windowManager.getDefaultDisplay();
        lp.width = d.getWidth(); 
		dialog.getWindow().setAttributes(lp);
		dialog.show();
		dialog.setCurriculumDialogButton(onClickListener1,onClickListener2,onClickListener3,onClickListener4,adapter,curriculum_de_image,curriculum_title,address,specList_curriculum);
		return dialog;
	}
	
	

	/*
	 * 课程详情对话框 点击事件
	 */
	public void setCurriculumDialogButton(OnClickListener onClickListener1,OnClickListener onClickListener2,OnClickListener onClickListener3, 
			OnClickListener onClickListener4,CurriculumDeDialogAdapter adapter_curriculum,final String curriculum_de_image,String curriculum_title,String address,List<CurriculumDetailTypeEntity> specList_curriculum)
	{
		
		 // Same clear-and-copy as the shop setup; an empty list makes get(0) further down throw.
		 specListCurriculum.clear();
		 specListCurriculum.addAll(specList_curriculum);
		   adapterCurriculum = adapter_curriculum;
	
		  dialog.equipment_de_image = (ImageView) dialog.findViewById(R.id.equipment_de_image);
		  dialog.equipment_de_price = (TextView) dialog.findViewById(R.id.equipment_de_price);
		  dialog.equipment_de_cancel = (ImageView) dialog.findViewById(R.id.equipment_de_cancel);
		  dialog.equipment_de_address = (TextView) dialog.findViewById(R.id.equipment_de_address);
		  dialog.equipment_de_type = (TextView) dialog.findViewById(R.id.equipment_de_type);
		  dialog.equipment_de_subtract = (TextView) dialog.findViewById(R.id.equipment_de_subtract);
		  dialog.equipment_de_number = (TextView) dialog.findViewById(R.id.equipment_de_number);
		  dialog.equipment_de_add = (TextView) dialog.findViewById(R.id.equipment_de_add);
		  dialog.equipment_de_commit = (TextView) dialog.findViewById(R.id.equipment_de_commit);
		  
		  //设置RecyclerView的布局管理器
		  dialog.recyclerView = (RecyclerView) dialog.findViewById(R.id.equipment_de_recycler);
		  
		  
		  // Four columns here, against three in the shop sheet.
		  dialog.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL));
		  
		  adapterCurriculum.selectClassLisenter(new SetTypeCurriculum());
		  dialog.recyclerView.setAdapter(adapterCurriculum);
		  ImageLoader.getInstance().displayImage("http://app.example/" +curriculum_de_image, dialog.equipment_de_image,
					AppAplication.setDefalutImage(R.mipmap.moren));

		  // The price starts at the first course spec, in line with the default position "0".
		  dialog.equipment_de_price.setText(""+specList_curriculum.get(0).price);
		  dialog.equipment_de_address.setText(address);
		  dialog.equipment_de_type.setText(curriculum_title);
		 
		  dialog.equipment_de_commit.setOnClickListener(this);
		  dialog.equipment_de_cancel.setOnClickListener(this);
		  dialog.equipment_de_subtract.setOnClickListener(this);
		  dialog.equipment_de_add.setOnClickListener(this);
		  
		  mOnClickListener1 = onClickListener1;
		  mOnClickListener2 = onClickListener2;
		  mOnClickListener3 = onClickListener3;
		  mOnClickListener4 = onClickListener4;
		  
		  adapter_curriculum.setOnItemClickListener(new CurriculumDeDialogAdapter.OnRecyclerViewItemClickListener()
		  {
			
			@Override
			public void onItemClick(View view, String position) 
			{
				clickSpecPosition = position;
				dialog.equipment_de_price.setText(""+ specListCurriculum.get(Integer.parseInt(position)).price);
			}
		});
		  		  	 
	}

	
	
	
	
	/*
	 * 获取用户添加过后的课程值
	 */
	public static int getKCNumber()
	{
		// Trims the text before parsing, unlike getShopNumber; the latest dialog has to be a
		// course dialog.
		return Integer.parseInt(dialog.equipment_de_number.getText().toString().trim());
	}
	
	/*
	 *   运动场地对话框
	 */
	public static CusomizeDialog  FiedDetailsDialog(Context context,OnClickListener onClickListener1,OnClickListener onClickListener2,
			OnClickListener onClickListener3, OnClickListener onClickListener4,boolean cancelable,WindowManager windowManager,String field_de_image, 
			String title,String address,String price)
	{
	
			// Field booking sheet; the price arrives as text and is parsed in setup. Slots 1 to 4
			// are close, subtract, add and commit, and each receives 1.
			dialog = new CusomizeDialog(context);
			dialog.setContentView(R.layout.fied_details_dialog);
			dialog.setCancelable(cancelable);
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.getWindow().setWindowAnimations(R.style.mystyle);
			LayoutParams lp = dialog.getWindow().getAttributes();//设置属性
			lp.dimAmount = 0.4f;
			Display d = windowManager.getDefaultDisplay();
	        lp.width = d.getWidth(); 
			dialog.getWindow().setAttributes(lp);
			dialog.show();
			dialog.setFiedDeDialogButton(onClickListener1,onClickListener2,onClickListener3,onClickListener4,field_de_image,title,address,price);
			return dialog;
		
	}
	
	

	/*
	 * 运动场地对话框点击事件
	 */
	private void setFiedDeDialogButton(OnClickListener onClickListener1,OnClickListener onClickListener2,OnClickListener onClickListener3, 
			OnClickListener onClickListener4,final String field_de_image,String title,String address,String price)
	{
		
	
	  dialog.image1 = (ImageView) dialog.findViewById(R.id.fied_de_image);
	  dialog.textView1 = (TextView) dialog.findViewById(R.id.fied_de_title);
	  dialog.textView2 = (TextView) dialog.findViewById(R.id.fied_de_address);
	  dialog.image2 = (ImageView) dialog.findViewById(R.id.fied_de_cancel);
	  dialog.textView3 = (TextView) dialog.findViewById(R.id.fied_de_menpiao);
	  dialog.textView4 = (TextView) dialog.findViewById(R.id.fied_de_subtract);
	  dialog.textView5 = (TextView) dialog.findViewById(R.id.fied_de_number);
	  dialog.textView6 = (TextView) dialog.findViewById(R.id.fied_de_add);
	  dialog.textView7 = (TextView) dialog.findViewById(R.id.fied_de_total);
	  dialog.textView8 = (TextView) dialog.findViewById(R.id.fied_de_commit);
	  dialog.textView9 = (TextView) dialog.findViewById(R.id.fied_de_price);
	 
	  // Example: price "30" gives mPrice 30.0 and, with number at 1, a total of 30.0.
	  // Double.parseDouble throws NumberFormatException on non-numeric text and
	  // NullPointerException on null.
	  mPrice = Double.parseDouble(price);
	  double total = mPrice*number;
	  
	
	
	  // The image string is used as given, with no base address added, unlike the shop and course
	  // dialogs.
	  ImageLoader.getInstance().displayImage(field_de_image,dialog.image1,
				AppAplication.setDefalutImage(R.mipmap.moren));
	  
	
	 
	  dialog.textView1.setText(title);
	  dialog.textView2.setText(address);
	  // Concatenating a double prints its decimal form, so "30" appears as "30.0".
	  dialog.textView9.setText(""+mPrice);
	  dialog.textView7.setText(""+total);

	 

	 
	 
	  // Only close, subtract, add and commit take clicks; textView3 (fied_de_menpiao), the count
	  // and the total are display only.
	  dialog.image2.setOnClickListener(this);
	 
	  dialog.textView4.setOnClickListener(this);
	  dialog.textView6.setOnClickListener(this);
	  dialog.textView8.setOnClickListener(this);
	  
	  mOnClickListener1 = onClickListener1;
	  mOnClickListener2 = onClickListener2;
	  mOnClickListener3 = onClickListener3;
	  mOnClickListener4 = onClickListener4;
	  		  	 
	}
	/*
	 * 获取选择份量
	 */
	public int getNumner()
	{
		// Returns this instance's counter; on the dialog a factory returned, it is the current
		// quantity of the shop, course or field sheet.
		return number;
	}
	
	
	/*
	 *   设置支付密码对话框
	 */
	public static CusomizeDialog  setPaymentPassword(Context context,OnClickListener onClickListener1,OnClickListener onClickListener2,OnClickListener onClickListener3,boolean cancelable)
	{
	
		// Centred dialog at default width; setPayPass_cancel, setPayPass_set and
		// setPayPass_dissmis map to slots 1, 2 and 3.
		dialog = new CusomizeDialog(context);
		dialog.setContentView(R.layout.payment_password_dialog);
		dialog.setCancelable(cancelable);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setWindowAnimations(R.style.mystyle);
		LayoutParams alp = dialog.getWindow().getAttributes();
		alp.dimAmount = 0.4f;
		dialog.show();
		dialog.setPayPassButton(onClickListener1,onClickListener2,onClickListener3);
		return dialog;		
	}
	
	

	/*
	 * 设置支付密码对话框点击事件
	 */
	public void setPayPassButton(OnClickListener onClickListener1,OnClickListener onClickListener2,OnClickListener onClickListener3)
	{
	
		  dialog.image1 = (ImageView) dialog.findViewById(R.id.setPayPass_cancel);
		  dialog.textView1 = (TextView) dialog.findViewById(R.id.setPayPass_set);
		  dialog.textView2 = (TextView) dialog.findViewById(R.id.setPayPass_dissmis);
		  
		  dialog.image1.setOnClickListener(this);
		  dialog.textView1.setOnClickListener(this);
		  dialog.textView2.setOnClickListener(this);
		  

		  
		  mOnClickListener1 = onClickListener1;
		  mOnClickListener2 = onClickListener2;
		  mOnClickListener3 = onClickListener3;
		  		  	 
	}
	
	

	
	/*
	 *   输入支付密码对话框
	 */
	public static CusomizeDialog setInputPayPass (Context context,OnClickListener onClickListener1,OnClickListener onClickListener2,boolean cancelable)
	{
		// Centred password entry; intputPayPass_cancel maps to slot 1 and intputPayPass_commit to
		// slot 2, and the typed text is read later through getPass.
		dialog = new CusomizeDialog(context);
		dialog.setContentView(R.layout.input_pay_pass);
		dialog.setCancelable(cancelable);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setWindowAnimations(R.style.mystyle);
		LayoutParams alp = dialog.getWindow().getAttributes();
		alp.dimAmount = 0.4f;
		dialog.show();
		dialog.inputPayPassButton(onClickListener1,onClickListener2);
		return dialog;
	}
	/*
	 * 输入支付密码对话框点击事件
	 */
	public void inputPayPassButton(OnClickListener onClickListener1,OnClickListener onClickListener2)
	{
	
		  dialog.image1 = (ImageView) dialog.findViewById(R.id.intputPayPass_cancel);
		  dialog.edit1 = (EditText) dialog.findViewById(R.id.intputPayPass_edi);
		  dialog.textView2 = (TextView) dialog.findViewById(R.id.intputPayPass_commit);
		  // This runs right after the layout is set, so pass holds whatever the field contains at
		  // that moment, not what the user types later.
		  pass = dialog.edit1.getText().toString().trim();
		 
		  dialog.image1.setOnClickListener(this);
		  dialog.textView2.setOnClickListener(this);
		 
		  mOnClickListener1 = onClickListener1;
		  mOnClickListener2 = onClickListener2;
		
		  		  	 
	}
	
	/**
	 * Shows or hides intputPayPass_identical on the latest dialog. GONE removes the view from the
	 * layout instead of leaving a gap. The latest dialog has to be the password-entry one, or
	 * findViewById returns null.
	 */
	public static void showIdentical(boolean isShow)
	{
		dialog.textView1  = (TextView) dialog.findViewById(R.id.intputPayPass_identical);
		if(isShow)
		{
			dialog.textView1.setVisibility(View.VISIBLE);
		}else
		{
			dialog.textView1.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Looks the field up again on the latest dialog and returns its current text with surrounding
	 * whitespace trimmed.
	 */
	public static String getPass()
	{
		
		  dialog.edit1 = (EditText) dialog.findViewById(R.id.intputPayPass_edi);
		 return  dialog.edit1.getText().toString().trim();
		 	 
	}
	
	/*
	 * 查看单张图片用的对话框
	 */
	public static CusomizeDialog ImageDialog(Activity context,Drawable drawable,boolean cancelable,DialogInterface.OnCancelListener onCancelListener,WindowManager windowManager)
	{
	
		// Full-width image viewer with no buttons; when cancelable, cancelling calls
		// onCancelListener.
		dialog = new CusomizeDialog(context);
		dialog.setContentView(R.layout.imageview_zoom);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(onCancelListener);
		// Gravity is written straight into the attributes object and applied together with the
		// other fields by setAttributes below.
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.getWindow().setWindowAnimations(R.style.AddressAnimation);
		LayoutParams alp = dialog.getWindow().getAttributes();
		// Full dim blacks out the screen behind the image.
		alp.dimAmount = 1.0f;
		Display d = windowManager.getDefaultDisplay();
        alp.width = d.getWidth(); 
		// The division comes first: a 1920-pixel display gives 1920/8 = 240, times 6 = 1440, and a
		// 1001-pixel display gives 125 * 6 = 750, so the remainder is dropped.
		alp.height = d.getHeight()/8*6;
		dialog.getWindow().setAttributes(alp);
		ImageView mImageView = (ImageView) dialog.findViewById(R.id.iv_photo);
		mImageView.setImageDrawable(drawable);
		// PhotoViewAttacher adds zoom gestures to the plain ImageView; the attacher is kept in a
		// static field.
		mAttacher = new PhotoViewAttacher(mImageView);
		dialog.show();
		return dialog;	
	}
	
	/*
	 * 点击图片缩略图片所出对话框
	 */
	public static CusomizeDialog MoreImageDialog(Activity context,Drawable drawable,boolean cancelable,DialogInterface.OnCancelListener onCancelListener,WindowManager windowManager,FragmentManager fm)
	{
	
		// Same window setup as ImageDialog, but the layout hosts a ViewPager whose pages come from
		// a ViewPagerAdapter built from the fragment list and fm.
		dialog = new CusomizeDialog(context);
		dialog.setContentView(R.layout.more_image_dialog);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(onCancelListener);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.getWindow().setWindowAnimations(R.style.AddressAnimation);
		LayoutParams alp = dialog.getWindow().getAttributes();
		alp.dimAmount = 1.0f;
		Display d = windowManager.getDefaultDisplay();
        alp.width = d.getWidth(); 
		alp.height = d.getHeight()/8*6;
		dialog.getWindow().setAttributes(alp);
		viewPager = (ViewPager) dialog.findViewById(R.id.viewpager);
		context.getLayoutInflater();
		LayoutInflater.from(context).inflate(R.layout.imageview_zoom, null);
	
		List<Fragment> list = new ArrayList<Fragment>();
		for (int i = 0; i < 3; i++) {
		}
		viewPager.setAdapter(new ViewPagerAdapter(context, list, fm));   
		dialog.show();
		return dialog;	
	}
	
	
	/*
	 * 设置用户头像的对话框
	 */
	public static CusomizeDialog setUserIcon(Context context,OnClickListener onClickListener1,OnClickListener onClickListener2,OnClickListener onClickListener3,
			boolean cancelable, WindowManager windowManager)
	{
	
			// Full-width bottom sheet; user_icon_xiangce, user_icon_paizhao and user_icon_cancel
			// map to slots 1, 2 and 3.
			dialog = new CusomizeDialog(context);
			dialog.setContentView(R.layout.user_icon);
			dialog.setCancelable(cancelable);
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.getWindow().setWindowAnimations(R.style.mystyle);
			LayoutParams lp = dialog.getWindow().getAttributes();//设置属性
			lp.dimAmount = 0.5f;
			Display d = windowManager.getDefaultDisplay();
	        lp.width = d.getWidth(); 
			dialog.getWindow().setAttributes(lp);
			dialog.show();
			dialog.setUserIconButton(onClickListener1,onClickListener2,onClickListener3);
			return dialog;
		
	}
	
	

	/*
	 * 设置用户头像的对话框点击事件
	 */
	private void setUserIconButton(OnClickListener onClickListener1,OnClickListener onClickListener2,OnClickListener onClickListener3)
	{
	
		
	  dialog.textView1 = (TextView) dialog.findViewById(R.id.user_icon_xiangce);
	  dialog.textView2 = (TextView) dialog.findViewById(R.id.user_icon_paizhao);
	  dialog.textView3 = (TextView) dialog.findViewById(R.id.user_icon_cancel);
	  
	  dialog.textView1.setOnClickListener(this);
	  dialog.textView2.setOnClickListener(this);
	  dialog.textView3.setOnClickListener(this);
	  
	
	  mOnClickListener1 = onClickListener1;
	  mOnClickListener2 = onClickListener2;
	  mOnClickListener3 = onClickListener3;
	  		  	 
	}
	
	

	/*
	 * 确认取消订单的对话框
	 */
	public static CusomizeDialog  cancelOrder(Context context,OnClickListener onClickListener,OnClickListener onClickListener1,
			OnClickListener onClickListener2, OnClickListener onClickListener3,boolean cancelable)
	{
		// The first argument (onClickListener) fills slot 1 and the others follow in order:
		// setOrderNum_cancel gets slot 1, setOrderNum_sub 2, setOrderNum_add 3 and
		// setOrderNum_sure 4.
		dialog = new CusomizeDialog(context);
		dialog.setContentView(R.layout.cancel_order_dialog);
		dialog.setCancelable(cancelable);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setWindowAnimations(R.style.mystyle);
		LayoutParams alp = dialog.getWindow().getAttributes();
		alp.dimAmount = 0.4f;
		dialog.show();
		dialog.cancelOrder(onClickListener, onClickListener1, onClickListener2, onClickListener3);
		return dialog;	
	}
	
	private void cancelOrder(OnClickListener onClickListener,OnClickListener onClickListener1,
			OnClickListener onClickListener2, OnClickListener onClickListener3)
	{
		
		  dialog.image1 = (ImageView) dialog.findViewById(R.id.setOrderNum_cancel);
		  dialog.textView1 = (TextView) dialog.findViewById(R.id.setOrderNum_sub);
		  dialog.textView2 = (TextView) dialog.findViewById(R.id.setOrderNum_num);
		
		  dialog.image1 = (ImageView) findViewById(R.id.setOrderNum_cancel);
		  dialog.textView1 = (TextView) findViewById(R.id.setOrderNum_sub);
		  dialog.textView2 = (TextView) findViewById(R.id.setOrderNum_num);
		  dialog.textView3 = (TextView) findViewById(R.id.setOrderNum_add);
		  dialog.textView4 = (TextView) findViewById(R.id.setOrderNum_sure);

		  // setOrderNum_num gets no handler; onClick never changes it, so the callbacks manage
		  // that count themselves.
		  dialog.image1.setOnClickListener(this);
		  dialog.textView1.setOnClickListener(this);
		  dialog.textView3.setOnClickListener(this);
		  dialog.textView4.setOnClickListener(this);

		  mOnClickListener1 = onClickListener;
		  mOnClickListener2 = onClickListener1;
		  mOnClickListener3 = onClickListener2;
		  mOnClickListener4 = onClickListener3;
	}
	
	
	/**
	 * Routes each click by view id to a stored slot. The callback receives the static dialog and
	 * an int that is 1 except for the shop and course close and commit views, which pass the
	 * parsed spec position.
	 */
	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
		case R.id.release_dia_jianpan:
			mOnClickListener1.onClick(dialog, 1);
            break;
		
		case R.id.release_dia_paizhao:
			mOnClickListener2.onClick(dialog, 1);
            break;
            
		case R.id.release_dia_xiangce:
			mOnClickListener3.onClick(dialog, 1);
            break;  
            
		case R.id.release_dia_cancel:
			mOnClickListener4.onClick(dialog, 1);
            break; 
            
		case R.id.fabie_ctext1:
			mOnClickListener1.onClick(dialog, 1);
            break; 
            
		case R.id.fabie_ctext2:
			mOnClickListener2.onClick(dialog, 1);
            break;
            
		case R.id.if_login_cancel:
			mOnClickListener1.onClick(dialog, 1);
			break;
		case R.id.if_login_ok:
			mOnClickListener2.onClick(dialog, 1);
			break;
		case R.id.shop_de_cancel:
			
			// Passes the chosen spec index, or 0 when nothing was picked.
			mOnClickListener1.onClick(dialog, Integer.parseInt(clickSpecPosition));
           
			break;
		case R.id.shop_de_subtract:
			// The callback runs before the decrement, so a listener calling getShopNumber sees the
			// old count; at 1 the callback still fires but the count stays 1.
			mOnClickListener2.onClick(dialog, 1);
			if (number > 1)
			{
				number--;
				dialog.shop_de_number.setText(""+ number);
			
			}
			break;
		
		
		case R.id.shop_de_add:
			mOnClickListener3.onClick(dialog, 1);
			// Add has no cap, so each click raises the count by one (1 to 2, 2 to 3, and so on).
			number++;
			dialog.shop_de_number.setText(""+number);
			break;
		
			
		case R.id.shop_de_commit:
			// The guard reads the count back from the view text; a value of 0 or less shows the
			// toast and skips the callback.
			if (getShopNumber()>0) {
				// The callback runs before the count is copied into the static
				// ShopDetailsActivity.goodsNumber, so during the callback goodsNumber still holds
				// its earlier value.
				mOnClickListener4.onClick(dialog, Integer.parseInt(clickSpecPosition));
				//商品份量
				ShopDetailsActivity.goodsNumber = Integer
						.parseInt(shop_de_number.getText().toString().trim());
			} else {
				Toast.makeText(context, "购买数量必须大于0", Toast.LENGTH_SHORT).show();
			}

			break;
		
		case R.id.equipment_de_cancel:
			
			// Same as the shop close: the chosen course spec index, or 0.
			mOnClickListener1.onClick(dialog, Integer.parseInt(clickSpecPosition));
           
			break;
		case R.id.equipment_de_subtract:
			// As with the shop, the callback fires before the count changes, and the count never
			// drops below 1.
			mOnClickListener2.onClick(dialog, 1);
			if (number > 1)
			{
				number--;
				dialog.equipment_de_number.setText(""+ number);
			
			}
			break;
		
		
		case R.id.equipment_de_add:
			mOnClickListener3.onClick(dialog, 1);
			number++;
			dialog.equipment_de_number.setText(""+number);
			break;
		
			
		case R.id.equipment_de_commit:
			
			// The course commit uses the same text-based guard and ordering as the shop commit,
			// with its own toast text.
			if (getKCNumber() > 0) {
				// goodsNumber is updated only after this callback returns.
				mOnClickListener4.onClick(dialog, Integer.parseInt(clickSpecPosition));
				//课程份量
				ShopDetailsActivity.goodsNumber = Integer
						.parseInt(equipment_de_number.getText().toString().trim());
			} else {
				Toast.makeText(context, "预定人数必须大于0", Toast.LENGTH_SHORT).show();
			}
			
			
			break;
		
			case R.id.setPayPass_cancel:
				mOnClickListener1.onClick(dialog, 1);
	            break;
	            
			case R.id.setPayPass_set:
				mOnClickListener2.onClick(dialog, 1);
	            break;
	            
			case R.id.setPayPass_dissmis:
				mOnClickListener3.onClick(dialog, 1);
	            break;
	            
			case R.id.intputPayPass_cancel:
				mOnClickListener1.onClick(dialog, 1);
	            break;
	            
			case R.id.intputPayPass_commit:
				 mOnClickListener2.onClick(dialog, 1);
	             break;
	             
			case R.id.fied_de_cancel:
				mOnClickListener1.onClick(dialog, 1);
				break;
				
			case R.id.fied_de_subtract:
				mOnClickListener2.onClick(dialog, 1);
				// The floor of 1 holds here too, and the callback fires even when the count cannot
				// drop.
				if (number > 1)
				{
					number--;
					dialog.textView5.setText(""+ number);
					// The total is recomputed from the counter: at mPrice 30.0, going from 3 to 2
					// shows 60.0.
					dialog.textView7.setText(""+number*mPrice);
				
				}
				break;
			
			
			case R.id.fied_de_add:
				mOnClickListener3.onClick(dialog, 1);
				number++;
				dialog.textView5.setText(""+number);
				// At mPrice 30.0, going from 2 to 3 shows 90.0.
				dialog.textView7.setText(""+number*mPrice);
				
				break;
			
				
			case R.id.fied_de_commit:
				// The field commit passes 1 rather than a spec position and does no count check.
				mOnClickListener4.onClick(dialog, 1);
	             break;
	             
			case R.id.user_icon_xiangce:
				mOnClickListener1.onClick(dialog, 1);
				break;
			case R.id.user_icon_paizhao:
				mOnClickListener2.onClick(dialog, 1);
				break;
			case R.id.user_icon_cancel:
				mOnClickListener3.onClick(dialog, 1);
				break;
			// The order dialog's slots, wired by cancelOrder; subtract and add only notify, since
			// this class keeps no counter for that dialog.
			case R.id.setOrderNum_cancel:
				mOnClickListener1.onClick(dialog, 1);
				break;
			case R.id.setOrderNum_sub:
				mOnClickListener2.onClick(dialog, 1);
				break;
			case R.id.setOrderNum_add:
				mOnClickListener3.onClick(dialog, 1);
				break;
			case R.id.setOrderNum_sure:
				mOnClickListener4.onClick(dialog, 1);
				break;
	             
		}

		
	}
	
}
