/*
 * Fills a ListView with equipment comments, one row per SCommentListBean: avatar, name, post time,
 * text and an optional photo grid. Rows use the same layout as the course comment list and are
 * filled the same way: each is inflated once, its views are cached in a HolderView tag, and every
 * field is rebound on each getView call. The photo grid takes a new CommentsImageAdapter on each
 * bind, built from the comma-separated image field and the PhotoPagerManager given to the
 * constructor.
 */
package com.drasalin.modules.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.AppAplication;
import com.drasalin.entity.EquipmentCommentListEntity;
import com.drasalin.modules.reserve_field.adapter.CommentsImageAdapter;
import com.drasalin.util.AlignTextView;
import com.drasalin.util.PhotoPagerManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class EquipCommentAdapter extends BaseAdapter {
    private List<EquipmentCommentListEntity.SCommentListBean> datas;
    private Context context;
    private final PhotoPagerManager mPhotoPagerManager;
    private LayoutInflater inflater;

    public EquipCommentAdapter(List<EquipmentCommentListEntity.SCommentListBean> datas, PhotoPagerManager mPhotoPagerManager, Context context) {
        this.datas = datas;
        this.context = context;
        this.mPhotoPagerManager = mPhotoPagerManager;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Kept local, so each call works only on the holder of the view it returns.
        HolderView viewHolder;
        if (convertView == null) {
            viewHolder = new HolderView();
            convertView = inflater.inflate(R.layout.shopping_comment_item, viewGroup, false);
            viewHolder.shop_comment_recycImg = ((RecyclerView) convertView.findViewById(R.id.shop_comment_recycImg));
            viewHolder.shopping_comments_icon = ((CircleImageView) convertView.findViewById(R.id.shopping_comments_icon));
            viewHolder.shopping_comments_name = ((TextView) convertView.findViewById(R.id.shopping_comments_name));
            viewHolder.shopping_comments_time = ((TextView) convertView.findViewById(R.id.shopping_comments_time));
            viewHolder.shopping_comments_context = ((AlignTextView) convertView.findViewById(R.id.shopping_comments_context));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HolderView) convertView.getTag();
        }
        EquipmentCommentListEntity.SCommentListBean commentListBean = datas.get(i);
        String sCommentImage = commentListBean.getCommentImage();
        viewHolder.shopping_comments_name.setText(commentListBean.getUserName());
        // Only the first 19 characters of the add time are shown; a shorter string makes substring
        // throw StringIndexOutOfBoundsException.
        viewHolder.shopping_comments_time.setText(commentListBean.getAddTime().substring(0, 19));
        String sCommentContent = commentListBean.getCommentContent();
        // Null, empty or the literal "null" hides the text with GONE. Otherwise the view is set
        // VISIBLE again, because a recycled row may have been hidden by an earlier comment.
        if (sCommentContent == null || "".equals(sCommentContent) || "null".equals(sCommentContent)) {
            viewHolder.shopping_comments_context.setVisibility(View.GONE);
        } else {
            viewHolder.shopping_comments_context.setVisibility(View.VISIBLE);
            viewHolder.shopping_comments_context.setText(sCommentContent);
            // ScrollingMovementMethod lets long comment text scroll inside the view rather than
            // being cut off at its height.
            viewHolder.shopping_comments_context.setMovementMethod(new ScrollingMovementMethod());
        }


        // The avatar path is appended to the user-image base URL, with head_default as the
        // placeholder.
        ImageLoader.getInstance().displayImage("http://user.shop.example/" + commentListBean.getUserHead(), viewHolder.shopping_comments_icon, AppAplication.setDefalutImage(R.mipmap.head_default));
        //图片设置
        if (sCommentImage == null || "".equals(sCommentImage)) {
            // A missing or empty image field hides the grid with GONE, so the row collapses to the
            // text above it.
            viewHolder.shop_comment_recycImg.setVisibility(View.GONE);
        } else {
            // Splitting "x,y,z" yields three paths in one row of the four-column grid. split drops
            // trailing empty strings, so "x,y," yields two.
            String[] imgUrl = sCommentImage.split(",");
            CommentsImageAdapter commentsImageAdapter = new CommentsImageAdapter(context, imgUrl, mPhotoPagerManager);
            viewHolder.shop_comment_recycImg.setVisibility(View.VISIBLE);
            // A new GridLayoutManager on each bind replaces any manager a recycled row already
            // had.
            viewHolder.shop_comment_recycImg.setLayoutManager(new GridLayoutManager(context, 4));
            viewHolder.shop_comment_recycImg.setAdapter(commentsImageAdapter);
        }
        return convertView;
    }

    class HolderView {
        // 头像位置
        private CircleImageView shopping_comments_icon;
        //图片
        private RecyclerView shop_comment_recycImg;
        //实现对齐的textview
        private AlignTextView shopping_comments_context;
        //姓名
        private TextView shopping_comments_name;
        //时间
        private TextView shopping_comments_time;
    }
}
