/*
 * Renders a post's replies in a ListView from BBSInfoEntity.CommentListBean items. Each row shows
 * the author, time, floor number and reply text, and when the reply quotes another comment it adds
 * a block with the quoted author, time and text. getView reuses rows through a ViewHolder kept in
 * the row's tag, so each optional part is shown or hidden again on every bind.
 */
package com.drasalin.modules.motion.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.BBSInfoEntity;
import com.drasalin.util.HttpUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/* *
 * 名称:帖子回复
 */
public class ReleaseDetailsAdapter extends BaseAdapter {
	private Context context;
	private List<BBSInfoEntity.CommentListBean> list;
	public ReleaseDetailsAdapter(Context context,List<BBSInfoEntity.CommentListBean> list) {
		this.context=context;
		this.list=list;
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
		ViewHolder holder;
		if (view==null){
			holder=new ViewHolder();
			view= LayoutInflater.from(context).inflate(R.layout.release_dettails_item,null);
			holder.releaseItemIcon= (CircleImageView) view.findViewById(R.id.release_item_icon);
			holder.releaseItemName= (TextView) view.findViewById(R.id.release_item_name);
			holder.releaseItemTime= (TextView) view.findViewById(R.id.release_item_time);
			holder.releaseItemNumber= (TextView) view.findViewById(R.id.release_item_number);
			holder.releaseItemHuifuname= (TextView) view.findViewById(R.id.release_item_huifuname);
			holder.releaseItemHuifutime= (TextView) view.findViewById(R.id.release_item_huifutime);
			holder.releaseItemHuifucontext= (TextView) view.findViewById(R.id.release_item_huifucontext);
			holder.releaseItemContext= (TextView) view.findViewById(R.id.release_item_context);
			holder.releaseItemHuifu= (TextView) view.findViewById(R.id.release_item_huifu);
			holder.releaseItemLayout= (LinearLayout) view.findViewById(R.id.release_item_layout);
			view.setTag(holder);
		}else {
			holder= (ViewHolder) view.getTag();
		}
		final BBSInfoEntity.CommentListBean entity=list.get(i);
			//克值
		Picasso.with(context).load("http://user.app.example/"+entity.getUserHead()).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).into(holder.releaseItemIcon);
		holder.releaseItemName.setText(entity.getNickName());
		holder.releaseItemTime.setText(HttpUtils.parseTime(entity.getAddTime()));
		// Floor numbers start at one: position 0 shows "1#" and position 4 shows "5#".
		holder.releaseItemNumber.setText((i+1)+"#");
		// The quoted time is set even when the quote block is hidden below.
		holder.releaseItemHuifutime.setText(HttpUtils.parseTime(entity.getTargetContentAddTime()));
		// An empty or null comment hides the text view; otherwise the text is set and the view is
		// made visible again, since a recycled row may have hidden it.
		if (TextUtils.isEmpty(entity.getCommentContent())){
			holder.releaseItemContext.setVisibility(View.GONE);
		}else {
			holder.releaseItemContext.setText(entity.getCommentContent());
			holder.releaseItemContext.setVisibility(View.VISIBLE);
		}
		// Any target ID other than the string "0", including null, counts as a quote and shows the
		// block.
		if (!"0".equals(entity.getTargetPostCommentID())){//代表引用不是被引用了
			holder.releaseItemLayout.setVisibility(View.VISIBLE);
			holder.releaseItemHuifuname.setText(entity.getTargetNickName());
			holder.releaseItemHuifucontext.setText(entity.getTargetContent());
		}else {
			holder.releaseItemLayout.setVisibility(View.GONE);
		}
		return view;
	}
	class ViewHolder{
		CircleImageView releaseItemIcon;
		TextView releaseItemName;
		TextView releaseItemTime;
		TextView releaseItemNumber;
		TextView releaseItemHuifuname;
		TextView releaseItemHuifutime;
		TextView releaseItemHuifucontext;
		TextView releaseItemContext;
		TextView releaseItemHuifu;
		LinearLayout releaseItemLayout;
	}
}
