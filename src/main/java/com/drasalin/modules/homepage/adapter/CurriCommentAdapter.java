/*
 * Fills a ListView with course comments, one row per SCommentListBean: commenter avatar, name,
 * post time, text and an optional grid of attached photos. getView inflates a row once and caches
 * its views in a HolderView stored as the tag. Each call then rebinds every field, so visibility
 * set for one comment does not carry over into a recycled row. The photo grid gets a new
 * CommentsImageAdapter on each bind, built from the comment's comma-separated image list and
 * sharing the PhotoPagerManager passed to the constructor.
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
import com.drasalin.entity.CurriculumCommentListEntity;
import com.drasalin.modules.reserve_field.adapter.CommentsImageAdapter;
import com.drasalin.util.AlignTextView;
import com.drasalin.util.PhotoPagerManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CurriCommentAdapter extends BaseAdapter {
    /**
     * Holds the row currently being bound; it is reassigned on each getView call and carries no
     * state between rows.
     */
    private HolderView viewHolder;
    private List<CurriculumCommentListEntity.SCommentListBean> datasCurriculum;
    private Context context;
    private final PhotoPagerManager mPhotoPagerManager;
    private LayoutInflater inflater;

    public CurriCommentAdapter(List<CurriculumCommentListEntity.SCommentListBean> datasCurriculum, PhotoPagerManager mPhotoPagerManager, Context context) {
        this.datasCurriculum = datasCurriculum;
        this.context = context;
        this.mPhotoPagerManager = mPhotoPagerManager;
        // The inflater is created once from the constructor's context and reused for every row.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datasCurriculum == null ? 0 : datasCurriculum.size();
    }

    @Override
    public Object getItem(int i) {
        return datasCurriculum.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            viewHolder = new HolderView();
            // Passing the parent with attachToRoot false applies the root's XML layout params
            // without adding the view; the ListView adds it itself.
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
        CurriculumCommentListEntity.SCommentListBean commentListBean = datasCurriculum.get(i);
        String sCommentImage = commentListBean.getCommentImage();
        viewHolder.shopping_comments_name.setText(commentListBean.getUserName());
        // Only the first 19 characters of the add time are shown; a shorter string makes substring
        // throw StringIndexOutOfBoundsException.
        viewHolder.shopping_comments_time.setText(commentListBean.getAddTime().substring(0, 19));
        String sCommentContent = commentListBean.getCommentContent();
        // The text is hidden with GONE, freeing its space, when it is null, empty or the literal
        // string "null".
        if (sCommentContent == null || "".equals(sCommentContent) || "null".equals(sCommentContent)) {
            viewHolder.shopping_comments_context.setVisibility(View.GONE);
        } else {
            viewHolder.shopping_comments_context.setVisibility(View.VISIBLE);
            viewHolder.shopping_comments_context.setText(sCommentContent);
            // ScrollingMovementMethod lets long text scroll inside the view instead of being cut
            // off at its height.
            viewHolder.shopping_comments_context.setMovementMethod(new ScrollingMovementMethod());
        }


        // The avatar path is appended to the user-image base URL, with head_default as the
        // placeholder.
        ImageLoader.getInstance().displayImage("http://user.shop.example/" + commentListBean.getUserHead(), viewHolder.shopping_comments_icon, AppAplication.setDefalutImage(R.mipmap.head_default));
        //图片设置
        if (sCommentImage != null && !"".equals(sCommentImage)) {

            // A value such as "a.jpg,b.jpg,c.jpg,d.jpg,e.jpg" becomes five paths laid out four per
            // row, so the fifth path starts a second row.
            String[] imgUrl = sCommentImage.split(",");
            CommentsImageAdapter commentsImageAdapter = new CommentsImageAdapter(context, imgUrl, mPhotoPagerManager);
            viewHolder.shop_comment_recycImg.setVisibility(View.VISIBLE);
            viewHolder.shop_comment_recycImg.setLayoutManager(new GridLayoutManager(context, 4));
            viewHolder.shop_comment_recycImg.setAdapter(commentsImageAdapter);
        } else viewHolder.shop_comment_recycImg.setVisibility(View.GONE);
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
