/*
 * Adapts a list of bank card entries to rows of a chooser list, keeping a view holder in each
 * row's tag so recycled rows skip the view lookups. The caller owns the choice state: a row's mark
 * follows isChoice, so changing the selection means updating the entries and then calling setInfo
 * or notifyDataSetChanged.
 */
package com.drasalin.modules.personal_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.BankListEntity;

import java.util.List;

/**
 * The user's bank cards: bank name, last four digits and a mark on the chosen one. A row
 * without a card number (the "use a new card" row) shows its name alone.
 */
public class ChioceBankAdapter extends BaseAdapter {
    private Context context;
    private List<BankListEntity.CartListBean> list;

    public ChioceBankAdapter(Context context, List<BankListEntity.CartListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps in a new list and redraws; the list must not be null, because getCount calls size on
     * it.
     */
    public void setInfo(List<BankListEntity.CartListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions serve as ids, so an id can point at a different card after setInfo.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HolderView holderView;
        if (view == null) {
            holderView = new HolderView();
            // Inflated against the parent without attaching it, so the list applies the row
            // layout's parameters.
            view = LayoutInflater.from(context).inflate(R.layout.choice_bank_item, viewGroup, false);
            holderView.choiceBankItemName = (TextView) view.findViewById(R.id.choice_bank_item_name);
            holderView.choiceBankItemNumber = (TextView) view.findViewById(R.id.choice_bank_item_number);
            holderView.choiceBankItemCheck = (TextView) view.findViewById(R.id.choice_bank_item_check);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        BankListEntity.CartListBean bean = list.get(i);
        holderView.choiceBankItemName.setText(bean.getBackName());
        String cartNo = bean.getCartNo();
        holderView.choiceBankItemNumber.setText(cartNo == null ? ""
                : "尾号 " + cartNo.substring(Math.max(0, cartNo.length() - 4)));
        // INVISIBLE instead of GONE keeps the mark's space, so chosen and unchosen rows line up.
        holderView.choiceBankItemCheck.setVisibility(bean.isChoice() ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    class HolderView {
        private TextView choiceBankItemName;
        private TextView choiceBankItemNumber;
        private TextView choiceBankItemCheck;
    }
}
