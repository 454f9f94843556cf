/*
 * Shows top-up amount tiles in a RecyclerView and records which one is chosen through each
 * entity's isChoice flag. Binding colours a tile from that flag. A click sets the flag on the
 * clicked entry only, tells the registered ChoiceInfo which position was picked, then rebinds
 * every row, so after any click exactly one entry is chosen. setChoiceInfo has to be called before
 * the first click, because the click handler calls the listener without a null check.
 */
package com.drasalin.modules.personal_center.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.BalaceEntity;
import com.drasalin.util.Mlog;

import java.util.List;

public class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.MyViewHolder> {
    private Context context;
    private List<BalaceEntity> list;
    /**
     * Receiver of the picked position; it stays null until setChoiceInfo is called.
     */
    private ChoiceInfo choiceInfo;

    public BalanceAdapter(Context context, List<BalaceEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.balance_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A chosen tile uses the chongzhi_xuan background with a white divider and text; other
        // tiles use chongzhi with red_2. Both branches set every colour, because a recycled holder
        // may still carry the other state.
        if (list.get(position).isChoice) {
            holder.balanceItemLayout.setBackgroundResource(R.mipmap.chongzhi_xuan);
            holder.balanceItemView.setBackgroundResource(R.color.white);
            holder.balanceItemChongzhi.setTextColor(context.getResources().getColor(R.color.white));
            holder.balanceItemSymbol.setTextColor(context.getResources().getColor(R.color.white));
            holder.balanceItemMoney.setTextColor(context.getResources().getColor(R.color.white));

        } else {
            holder.balanceItemLayout.setBackgroundResource(R.mipmap.chongzhi);
            holder.balanceItemView.setBackgroundResource(R.color.red_2);
            holder.balanceItemChongzhi.setTextColor(context.getResources().getColor(R.color.red_2));
            holder.balanceItemSymbol.setTextColor(context.getResources().getColor(R.color.red_2));
            holder.balanceItemMoney.setTextColor(context.getResources().getColor(R.color.red_2));
        }
        holder.balanceItemMoney.setText(list.get(position).money);

        holder.balanceItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks only the clicked index. For three entries and a click on position 1, the
                // flags become false, true, false, and each entry's amount and flag are logged.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).isChoice = true;
                    } else {
                        list.get(i).isChoice = false;
                    }
                    Mlog.d("BALANCE", "money:" + list.get(i).money + "   isChoice:" + list.get(i).isChoice);
                }
                // The listener is told before the rebind, so it can read the flags already updated
                // above.
                choiceInfo.choice(position);
                // Rebinds every row rather than just two, so the previously chosen tile also
                // switches back to its red colours.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout balanceItemLayout;
        private TextView balanceItemChongzhi;
        private View balanceItemView;
        private TextView balanceItemSymbol;
        private TextView balanceItemMoney;

        public MyViewHolder(View view) {
            super(view);
            balanceItemLayout = (LinearLayout) view.findViewById(R.id.balance_item_layout);
            balanceItemChongzhi = (TextView) view.findViewById(R.id.balance_item_chongzhi);
            balanceItemView = view.findViewById(R.id.balance_item_view);
            balanceItemSymbol = (TextView) view.findViewById(R.id.balance_item_Symbol);
            balanceItemMoney = (TextView) view.findViewById(R.id.balance_item_money);
        }
    }

    /**
     * Callback through which the host learns the position of the tile just chosen.
     */
    public interface ChoiceInfo {
        void choice(int position);
    }

    public void setChoiceInfo(ChoiceInfo info) {
        this.choiceInfo = info;
    }
}
