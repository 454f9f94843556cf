/*
 * Fills a ListView with post summaries from MotionEntity.DataBean items: author avatar, name,
 * posting time, title, view and comment counts, plus an optional category label and event time and
 * place. getView reuses recycled rows through a HolderView stored in the row's tag, and update
 * swaps in a new list and refreshes the view.
 */
package com.drasalin.modules.motion.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.MotionEntity.DataBean;
import com.drasalin.util.HttpUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MotionAdapter extends BaseAdapter {
	private List<DataBean> list;
	private Context context;
	public MotionAdapter(Context context, List<DataBean> list) {
		this.context=context;
		this.list=list;
	}
	public void update(List<DataBean> list){
		this.list=list;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}
	@Override
	public Object getItem(int i) {
		// Expects a non-null list and an index below getCount.
		return list.get(i);
	}
	@Override
	public long getItemId(int i) {
		return i;
	}
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		HolderView holderView;
		if (view==null){
			holderView=new HolderView();
			// The row is inflated with a null parent, so layout parameters on the XML root are not
			// applied.
			view=LayoutInflater.from(context).inflate(R.layout.motion_item,null);
			holderView.motionItemIcon= (CircleImageView) view.findViewById(R.id.motion_item_icon);
			holderView.motionItemName= (TextView) view.findViewById(R.id.motion_item_name);
			holderView.motionItemTime= (TextView) view.findViewById(R.id.motion_item_time);
			holderView.motionItemType= (TextView) view.findViewById(R.id.motion_item_type);
			holderView.motionItemContext= (TextView) view.findViewById(R.id.motion_item_context);
			holderView.motionItemConTime= (TextView) view.findViewById(R.id.motion_item_con_time);
			holderView.motionItemConAddress= (TextView) view.findViewById(R.id.motion_item_con_address);
			holderView.motionItemLiulan= (TextView) view.findViewById(R.id.motion_item_liulan1);
			holderView.motionItemPinglun= (TextView) view.findViewById(R.id.motion_item_pinglun);
			view.setTag(holderView);
		}else {
			holderView= (HolderView) view.getTag();
		}
		final DataBean entity=list.get(i);
		//复值
		Picasso.with(context).load("http://user.app.example/"+entity.getUserHead()).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).into(holderView.motionItemIcon);
		holderView.motionItemName.setText(entity.getNickName());
		// Start and end times below go through the same parseTime conversion as this posting time.
		holderView.motionItemTime.setText(HttpUtils.parseTime(entity.getAddTime())+" 发表");
		holderView.motionItemContext.setText(entity.getTitle());
		holderView.motionItemConTime.setText("时间: "+ HttpUtils.parseTime(entity.getBeginTime())+" - "+HttpUtils.parseTime(entity.getEndTime()));
		holderView.motionItemConAddress.setText("地点: "+entity.getAddress());
		holderView.motionItemLiulan.setText(entity.getClickNum()+"");
		holderView.motionItemPinglun.setText(entity.getPostcomment()+"");
		holderView.motionItemType.setText(entity.getFieldName());
		// The category label is hidden with INVISIBLE, so it keeps its space, when the field name
		// is empty or postType is "0". Rows are recycled, so each branch must set visibility
		// explicitly.
		if (TextUtils.isEmpty(entity.getFieldName()) || "0".equals(entity.getPostType())){
			holderView.motionItemType.setVisibility(View.INVISIBLE);
		}else {
			holderView.motionItemType.setVisibility(View.VISIBLE);
		}
		// Event time and address appear only for postType "1". Any other value, including null,
		// removes them with GONE so the row shrinks.
		if ("1".equals(entity.getPostType())){
			holderView.motionItemConAddress.setVisibility(View.VISIBLE);
			holderView.motionItemConTime.setVisibility(View.VISIBLE);
		}else {
			holderView.motionItemConAddress.setVisibility(View.GONE);
			holderView.motionItemConTime.setVisibility(View.GONE);
		}
		return view;
	}
	class HolderView{
		private CircleImageView motionItemIcon;
		private TextView motionItemName;
		private TextView motionItemTime;
		private TextView motionItemType;
		private TextView motionItemContext;
		private TextView motionItemConTime;
		private TextView motionItemConAddress;
		private TextView motionItemLiulan;
		private TextView motionItemPinglun;
	}
}
