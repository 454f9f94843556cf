/*
 * Lists the current user's replies; each row shows the reply text, the title replied to, the reply
 * time, and the user's own avatar and display name. The avatar path and name are read once from
 * the "user" shared preferences in the constructor, so later changes to them only show up in a new
 * adapter. Data arrives through update, and rows are reused with the same holder-in-tag pattern.
 */
package com.drasalin.modules.personal_center.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.MyBBSReplyEntity;
import com.drasalin.util.HttpUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyMotionReplyAdapter extends BaseAdapter {

    private Context context;
    private List<MyBBSReplyEntity.DataBean> list;
    //用户头像
    private String userHead;
    //用户昵称
    private String userName;

    public MyMotionReplyAdapter(Context context) {
        this.context = context;

        SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // A null default lets the isEmpty check in getView skip loading when no avatar path is
        // stored.
        userHead = preferences.getString("UserHead", null);
        // The nickname is preferred; an empty or missing one falls back to UserName, and with
        // neither stored the name ends as "", never null.
        userName = preferences.getString("NickName", "");
        if (TextUtils.isEmpty(userName)) {
            userName = preferences.getString("UserName", "");
        }
    }

    public void update(List<MyBBSReplyEntity.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        HolderView holderView = null;
        if (view == null) {
            holderView = new HolderView();
            view = LayoutInflater.from(context).inflate(R.layout.my_motion_item_1, null);

            //用户头像
            holderView.myMotionItem1Icon = (CircleImageView) view.findViewById(R.id.my_motion_item_1_icon);
            //用户名称

            holderView.myMotionItem1Name = (TextView) view.findViewById(R.id.my_motion_item_1_name);

            //标题id

            holderView.myMotionItem1Titlecontext = (TextView) view.findViewById(R.id.my_motion_item_1_titlecontext);

            //内容

            holderView.myMotionItem1Context = (TextView) view.findViewById(R.id.my_motion_item_1_context);

            //时间

            holderView.myMotionItem1Time = (TextView) view.findViewById(R.id.my_motion_item_1_time);

            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }

        MyBBSReplyEntity.DataBean entity = list.get(i);

        holderView.myMotionItem1Context.setText(entity.getCommentContent());

        holderView.myMotionItem1Titlecontext.setText(entity.getTitle());

        holderView.myMotionItem1Time.setText(HttpUtils.parseTime(entity.getAddTime()));

        //获取本地缓存的头像地址
        if (!TextUtils.isEmpty(userHead)) {
            Picasso.with(context).load(("http://user.app.example/" + userHead)).
                    placeholder(R.mipmap.head_default).
                    error(R.mipmap.head_default)
                    .into(holderView.myMotionItem1Icon);
        }

        //设置提交的昵称
        holderView.myMotionItem1Name.setText(userName);

        return view;
    }

    /**
     * Caches the row's five views so a recycled row skips findViewById.
     */
    class HolderView {

        private TextView myMotionItem1Context, myMotionItem1Time, myMotionItem1Name, myMotionItem1Titlecontext;

        private CircleImageView myMotionItem1Icon;

    }


}
