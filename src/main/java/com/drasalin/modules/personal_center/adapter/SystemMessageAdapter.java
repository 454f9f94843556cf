/*
 * Binds a list of system message entries to list rows, reusing inflated rows through a holder
 * stored as each row's tag. A row's checkbox visibility and checked state come from the entry's
 * isShow and status flags. Taps on the delete area, the row body or the checkbox are passed with
 * the row position to whichever callbacks the owner registered. remove and removeList change the
 * list object the owner passed in, then refresh the view, so the owner and the adapter share the
 * same list.
 */
package com.drasalin.modules.personal_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.SystemMessageEntity;
import com.drasalin.util.Mlog;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {
	private Context context;
	private List<SystemMessageEntity.MessageListBean> list;
	/**
	 * Receives checkbox taps. It is set through checkLisenter.
	 */
	private setCheckBox setCheckBox;
	OnDeleteListener listener;// 删除监听器
	OnContentListener contentListener;// 行点击监听器

	/*
	 * 判断是否选中的接口
	 */
	public interface setCheckBox {
		/**
		 * Called with the row position and the checkbox state right after the user taps the box.
		 */
		public void selectpositon(int position, boolean status);
	}

	public SystemMessageAdapter(
			Context context, List<SystemMessageEntity.MessageListBean> list) {
		super();
		this.context = context;
		this.list = list;
	}

	/**
	 * 删除指定位置的消息
	 */
	public void remove(int position) {
		// Positions after the removed one shift down by one. For example, removing 2 from five
		// entries makes the old entry 3 the new 2, and the refresh rebinds rows so their captured
		// positions match again.
		list.remove(position);
		notifyDataSetChanged();
	}
	
	public void removeList(List<SystemMessageEntity.MessageListBean> infos)
	{
		// removeAll matches entries by equals, so given entries that are not in the list are
		// ignored and every matching occurrence is removed.
		list.removeAll(infos);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// An unset list counts as empty, so the list view shows no rows.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an entry's id changes when entries before it are
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A null convertView means no row is free for reuse, so a new one is inflated and its
		// child views are looked up once and cached in the holder.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.system_message_item, null);
			viewHolder.collection3DeleteLayuot = (LinearLayout) convertView
					.findViewById(R.id.collection_3_delete_layuot);
			viewHolder.collection3DeleteText = (TextView) convertView
					.findViewById(R.id.collection_3_delete_text);
			viewHolder.messageTitle = (TextView) convertView
					.findViewById(R.id.message_title);
			viewHolder.messageTime = (TextView) convertView
					.findViewById(R.id.message_time);
			viewHolder.messageCheck = (CheckBox) convertView
					.findViewById(R.id.message_check);
			viewHolder.msgContent = (TextView) convertView
					.findViewById(R.id.msg_content);

			// This uses the same view id as collection3DeleteLayuot, so both holder fields refer
			// to one layout.
			viewHolder.deletelayout = (LinearLayout) convertView
					.findViewById(R.id.collection_3_delete_layuot);

			viewHolder.content = (LinearLayout) convertView
					.findViewById(R.id.item_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final SystemMessageEntity.MessageListBean info = list.get(position);
		// Listeners are reattached on every bind because a recycled row would otherwise report the
		// position it was first bound to.
		viewHolder.deletelayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					Mlog.w("适配器content", "进来了" + position+"");
					listener.delete(v, position);
				}
			}
		});
		
		viewHolder.content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(contentListener!=null){
				contentListener.click(v, position);
				}
			}
		});

		// Visibility and checked state are set on every bind because a reused row keeps whatever
		// the previous entry left.
		if (list.get(position).isShow) {
			viewHolder.messageCheck.setVisibility(View.VISIBLE);
		} else {
			viewHolder.messageCheck.setVisibility(View.GONE);
		}

		if (list.get(position).status) {
			viewHolder.messageCheck.setChecked(true);
		} else {
			viewHolder.messageCheck.setChecked(false);
		}
		viewHolder.messageCheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The state is read after the click has toggled it, so the callback gets the new
				// checked value.
				setCheckBox.selectpositon(position,
						viewHolder.messageCheck.isChecked());
			}
		});
		// Message type "1" gets the order message title, and any other value gets the balance
		// message title.
		if (info.getMessageType().equals("1")) {
			viewHolder.messageTitle.setText("订单消息");
		} else {
			viewHolder.messageTitle.setText("余额消息");
		}
		viewHolder.msgContent.setText(info.getMessageContent());
		viewHolder.messageTime.setText(info.getAddTime());
		return convertView;
	}

	/*
	 * 这个是判断 那条信息是选中的
	 */
	public void checkLisenter(setCheckBox setCheckBox) {
		// This must be registered before the user taps a checkbox, because the click handler calls
		// it without checking for null.
		this.setCheckBox = setCheckBox;
	}

	/**
	 * Caches a row's child views so a reused row skips the findViewById lookups.
	 */
	class ViewHolder {
		LinearLayout collection3DeleteLayuot;
		TextView collection3DeleteText;
		TextView messageTitle;
		TextView messageTime;
		CheckBox messageCheck;
		TextView msgContent;

		LinearLayout deletelayout;
		LinearLayout content;
	}

	public void setDeleteListerner(OnDeleteListener l) {
		listener = l;
	}

	public void setContentListener(OnContentListener l) {
		contentListener = l;
	}

	public interface OnDeleteListener {
		public void delete(View v, int position);
	}

	public interface OnContentListener {
		public void click(View v, int position);
	}

}
