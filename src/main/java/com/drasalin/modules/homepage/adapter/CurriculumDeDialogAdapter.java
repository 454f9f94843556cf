/*
 * Backs a RecyclerView of course type options, each a single TextView whose colour and background
 * mark it as selected or not. Selection comes from each entity's isChioc flag. Before the first
 * click, position 0 is also drawn as selected. A click reports the position to the SelectClass
 * listener and, if one is set, passes it as a string to OnRecyclerViewItemClickListener. The
 * adapter itself neither changes isChioc nor redraws.
 */
package com.drasalin.modules.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.CurriculumDetailTypeEntity;

import java.util.List;

public class CurriculumDeDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CurriculumDetailTypeEntity> list;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Stays true until any item is clicked; while it is true, position 0 is drawn as selected even
     * when its isChioc is false.
     */
    private boolean isFirstClick = true;
    private SelectClass selectClass;

    public CurriculumDeDialogAdapter(Context context, List<CurriculumDetailTypeEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.shop_de_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        holder.spItem.setText(list.get(position).type);
        if (list.get(position).isChioc) {
            holder.spItem.setTextColor(context.getResources().getColor(R.color.yellow_3));
            holder.spItem.setBackgroundResource(R.drawable.textview_style_16);
        } else {
            // With no flag set, for example on first display, the first option looks chosen. After
            // any click, a rebind of position 0 uses the plain style unless its flag is set.
            if (isFirstClick && position == 0) {
                holder.spItem.setTextColor(context.getResources().getColor(R.color.yellow_3));
                holder.spItem.setBackgroundResource(R.drawable.textview_style_16);
            } else {
                holder.spItem.setTextColor(context.getResources().getColor(R.color.lightgray_8));
                holder.spItem.setBackgroundResource(R.drawable.textview_style_17);
            }
        }
        // The tag holds the position as text, for example "3" for the fourth item, and this is the
        // data onItemClick receives.
        holder.spItem.setTag("" + position);
        holder.spItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectClassLisenter must be called before any item is clicked, since the
                // SelectClass listener is called here without a null check.
                selectClass.selectpositon(position);
                isFirstClick = false;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, (String) view.getTag());
                }
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView spItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            spItem = (TextView) itemView.findViewById(R.id.sp_item);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void selectClassLisenter(SelectClass selectClass) {
        this.selectClass = selectClass;
    }

    public interface SelectClass {
        void selectpositon(int position);
    }
}
