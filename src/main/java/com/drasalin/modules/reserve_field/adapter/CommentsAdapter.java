/*
 * Builds one list row per comment. getView reuses the HolderView stored in a recycled row's tag
 * and fills in the avatar, nickname, trimmed time and text. It then attaches a fresh four-column
 * image grid built from the comment's comma-separated image string. The PhotoPagerManager given to
 * the constructor is only passed on to each CommentsImageAdapter. The fields holderView, entity,
 * imgUrl and adapter hold only the row being bound and are overwritten on every getView call.
 */
package com.drasalin.modules.reserve_field.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.AppAplication;
import com.drasalin.entity.FiedCommentsEntity;
import com.drasalin.util.PhotoPagerManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentsAdapter extends BaseAdapter {
    private List<FiedCommentsEntity.CommentListBean> list;
    private Context context;
     HolderView holderView;
    private FiedCommentsEntity.CommentListBean entity;
    private CommentsImageAdapter adapter;
    private String[] imgUrl;
    private PhotoPagerManager manager;

    public CommentsAdapter(Context context, List<FiedCommentsEntity.CommentListBean> list,PhotoPagerManager manager) {
        this.context = context;
        this.list = list;
        this.manager=manager;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the list shows empty instead of failing.
        return list!=null?list.size():0 ;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        holderView=new HolderView();
        // Views are found by id only when a row is first inflated; a recycled row brings its
        // holder back through the tag set below.
        if (view==null){
            view=LayoutInflater.from(context).inflate(R.layout.comments_adpter_item,null);
            holderView.commentsItemIcon=view.findViewById(R.id.comments_item_icon);
            holderView.commentsItemName=view.findViewById(R.id.comments_item_name);
            holderView.commentsItemTime=view.findViewById(R.id.comments_item_time);
            holderView.commentsItemContext=view.findViewById(R.id.comments_item_context);
            holderView.recyclerView=view.findViewById(R.id.comments_item_recyc);
            holderView.viewline=view.findViewById(R.id.comments_item_view);
            view.setTag(holderView);
        }else {
            holderView=(HolderView)view.getTag();
        }
        entity=list.get(i);
        // The divider is hidden under the last comment only. The else branch matters because a
        // recycled view that was last may come back as a middle row and must show its divider
        // again.
        if (i==list.size()-1){
            holderView.viewline.setVisibility(View.INVISIBLE);
        }else {
            holderView.viewline.setVisibility(View.VISIBLE);
        }
        // The avatar path is appended to a fixed server prefix and loaded with display options
        // built from the default head drawable.
        ImageLoader.getInstance().displayImage("http://user.venue-app.example/"+entity.getUserHead(),holderView.commentsItemIcon,AppAplication.setDefalutImage(R.mipmap.head_default));
        holderView.commentsItemName.setText(entity.getNickName());
        // Keeps only the first 19 characters of addTime. A value shorter than 19 characters throws
        // StringIndexOutOfBoundsException.
        holderView.commentsItemTime.setText(entity.getAddTime().substring(0,19));
        holderView.commentsItemContext.setText(entity.getCommentContent());
        // For example, "a.jpg,b.jpg" splits into two entries, while a null or empty string leaves
        // imgUrl null.
        if (entity.getCommentImage()!=null&&entity.getCommentImage().length()>0){
            imgUrl=entity.getCommentImage().split(",");
        }else {
            imgUrl=null;
        }
        // A new image adapter and a 4-span grid are set on every bind, so a recycled row never
        // keeps the images of the comment it showed before.
        adapter=new CommentsImageAdapter(context,imgUrl,manager);
        holderView.recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        holderView.recyclerView.setAdapter(adapter);
        return view;
    }
    class HolderView{
        private CircleImageView commentsItemIcon;
        private TextView commentsItemName;
        private TextView commentsItemTime;
        private TextView commentsItemContext;
        private RecyclerView recyclerView;
        private View viewline;
    }
}
