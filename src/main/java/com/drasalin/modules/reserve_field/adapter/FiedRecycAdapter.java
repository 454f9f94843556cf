/*
 * RecyclerView adapter that lists CH_seatInfo entries as a time range plus the value from getFied.
 * A tap on a row's layout is sent to one listener together with the row's position. The listener
 * must be registered with setLinLayoutLisenter before any row is tapped, because onClick calls it
 * with no null check.
 */
package com.drasalin.modules.reserve_field.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.fiedview.CH_seatInfo;

import java.util.List;

public class FiedRecycAdapter extends RecyclerView.Adapter<FiedRecycAdapter.MyViewHolder> {
    private Context context;
    private List<CH_seatInfo> list;
    private LinLayoutClickLisenter  linLayoutClickLisenter;

    public FiedRecycAdapter(Context context,List<CH_seatInfo> list){
        this.context=context;
        this.list=list;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false gives the item RecyclerView layout
        // params but leaves adding the view to RecyclerView.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.fied_chioc_item,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Joins getTime and getTimeNext with a hyphen, so values "08:00" and "09:00" show as
        // "08:00-09:00".
        holder.fiedItemTime.setText(list.get(position).getTime()+"-"+list.get(position).getTimeNext());
        holder.fiedItemNumber.setText(list.get(position).getFied());
        // Each bind replaces the row's click listener. The new one captures the position bound
        // here, so a reused holder reports its current row.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linLayoutClickLisenter.Lisenter(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView fiedItemTime;
        private TextView fiedItemNumber;
        private LinearLayout linearLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            fiedItemTime=itemView.findViewById(R.id.fied_item_time);
            fiedItemNumber=itemView.findViewById(R.id.fied_item_number);
            linearLayout=itemView.findViewById(R.id.fied_item_layout);

        }
    }
    /**
     * Receives the adapter position of the tapped row.
     */
    public interface LinLayoutClickLisenter{
        void Lisenter(int i);
    }

    public void setLinLayoutLisenter(LinLayoutClickLisenter Lisenter){
        this.linLayoutClickLisenter=Lisenter;
    }
}
