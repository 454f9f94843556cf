/*
 * Shows product specification names as selectable chips in a RecyclerView and reports taps. A chip
 * is highlighted when its isChioc flag is set or, until the first tap, when it is at position 0. A
 * tap passes the position to SelectClass and, as a string, to the optional click listener.
 */
package com.drasalin.modules.motion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.ShopDetailTypeEntity;

import java.util.List;

public class ShopDeDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<ShopDetailTypeEntity> list;
    public ShopDeDialogAdapter(Context context,List<ShopDetailTypeEntity> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.shop_de_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        myViewHolder.spItem.setText(list.get(position).specName);
        // The item's own flag is checked first. The position-0 default applies only while
        // isFirstClick is still true, and every other row gets the grey style explicitly because
        // holders are recycled.
        if (list.get(position).isChioc){
            myViewHolder.spItem.setTextColor(context.getResources().getColor(R.color.yellow_3));
            myViewHolder.spItem.setBackgroundResource(R.drawable.textview_style_16);
        }else if (isFirstClick&&position==0){//初始第一个选中
            myViewHolder.spItem.setTextColor(context.getResources().getColor(R.color.yellow_3));
            myViewHolder.spItem.setBackgroundResource(R.drawable.textview_style_16);
        }else {//变成未选中状态
            myViewHolder.spItem.setTextColor(context.getResources().getColor(R.color.lightgray_8));
            myViewHolder.spItem.setBackgroundResource(R.drawable.textview_style_17);
        }
        // The tag holds the position as text, for example "2", and that text is what the click
        // listener receives.
        myViewHolder.spItem.setTag(""+position);
        myViewHolder.spItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectClass is called without a null check, so selectClassLisenter must be set
                // before any chip is tapped. isFirstClick is cleared afterwards, so the position-0
                // default stops on later binds; the adapter does not refresh itself here.
                selectClass.selectpositon(position);
                isFirstClick=false;
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(v,(String)v.getTag());
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // The list must be non-null here.
        return list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView spItem;
        public MyViewHolder(View itemView) {
            super(itemView);
            spItem= (TextView) itemView.findViewById(R.id.sp_item);

        }
    }
    private OnRecyclerViewItemClickListener mOnItemClickListener=null;
    /**
     * Starts true so the first chip looks selected before the user has chosen anything.
     */
    private boolean isFirstClick=true;
    //点击事件
    public interface  OnRecyclerViewItemClickListener{
        void onItemClick(View view,String data);
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener=listener;
    }
    private SelectClass selectClass;
    public void selectClassLisenter(SelectClass selectClass){
        this.selectClass=selectClass;
    }
    public interface SelectClass{
        void selectpositon(int position);
    }
}
