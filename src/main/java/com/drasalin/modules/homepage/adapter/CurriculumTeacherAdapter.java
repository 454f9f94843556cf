/*
 * Fills a ListView with the teachers of a course detail, one row per TeacherListBean showing
 * portrait, name, position and introduction. A null list counts as empty. Each row is inflated
 * once and its views are cached in a HolderView tag. Each getView call rebinds all four views from
 * the bean at that position.
 */
package com.drasalin.modules.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.AppAplication;
import com.drasalin.entity.CurriculumRealDetailEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CurriculumTeacherAdapter extends BaseAdapter {
    /**
     * Holds the row being bound; it is reassigned on each getView call.
     */
    private HolderView viewHolder;
    private List<CurriculumRealDetailEntity.TeacherListBean> datas;
    private LayoutInflater inflater;

    public CurriculumTeacherAdapter(List<CurriculumRealDetailEntity.TeacherListBean> datas, Context context) {
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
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
        // For a recycled row, this new holder is dropped in favour of the one kept in the view's
        // tag.
        viewHolder = new HolderView();
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the row layout's XML params; the
            // ListView attaches the view itself.
            convertView = inflater.inflate(R.layout.curriculum_detail_teacher, viewGroup, false);
            viewHolder.curriculum_teacher_image = (ImageView) convertView.findViewById(R.id.curriculum_teacher_image);
            viewHolder.curriculum_teacher_title = (TextView) convertView.findViewById(R.id.curriculum_teacher_title);
            viewHolder.curriculum_teacher_jiaoyu = (TextView) convertView.findViewById(R.id.curriculum_teacher_jiaoyu);
            viewHolder.curriculum_teacher_context = (TextView) convertView.findViewById(R.id.curriculum_teacher_context);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HolderView) convertView.getTag();
        }
        CurriculumRealDetailEntity.TeacherListBean teacherListBean = datas.get(i);
        // The head path is appended to a fixed base URL; moren is the placeholder shown while
        // loading or on failure.
        ImageLoader.getInstance().displayImage("http://shop.example/" + teacherListBean.getHead(), viewHolder.curriculum_teacher_image, AppAplication.setDefalutImage(R.mipmap.moren));
        viewHolder.curriculum_teacher_title.setText(teacherListBean.getName());
        viewHolder.curriculum_teacher_jiaoyu.setText(teacherListBean.getPosition());
        viewHolder.curriculum_teacher_context.setText(teacherListBean.getIntro());
        return convertView;
    }

    class HolderView {
        ImageView curriculum_teacher_image;//人物图片
        TextView curriculum_teacher_title;//标题
        TextView curriculum_teacher_jiaoyu;//教育
        TextView curriculum_teacher_context;//内容
    }
}
