/*
 * Feeds a ListView with balance transaction records, one row per entry, each holding a title, a
 * remark, a signed amount and a time. The title comes from the entry's transType, and the sign and
 * colour of the amount come from its payType. The remark and time are copied as the entity gives
 * them. The list is passed to the constructor and can be replaced through setInfo, which also
 * refreshes the rows; it must not be null by the time the ListView asks for a count.
 */
package com.drasalin.modules.personal_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.MoneyDetailEntity;

import java.util.List;

public class DetailedAdapter extends BaseAdapter {
    private Context context;
    /**
     * Package-visible list of records; getCount reads its size directly, so it has to be non-null.
     */
    List<MoneyDetailEntity.PageBean.ListBean> info;

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void setInfo(List<MoneyDetailEntity.PageBean.ListBean> info) {
        this.info = info;
        notifyDataSetChanged();
    }

    public DetailedAdapter(Context context, List<MoneyDetailEntity.PageBean.ListBean> info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int i) {
        return info.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HolderView holderView;
        // A new row inflates detailed_item and finds its four text views once; a recycled row
        // takes them back from its tag.
        if (view == null) {
            holderView = new HolderView();
            view = LayoutInflater.from(context).inflate(R.layout.detailed_item, null);
            holderView.detailedItemTitle = (TextView) view.findViewById(R.id.detailed_item_title);
            holderView.detailedItemResult = (TextView) view.findViewById(R.id.detailed_item_result);
            holderView.detailedItemTime = (TextView) view.findViewById(R.id.detailed_item_time);
            holderView.detailedItemMoney = (TextView) view.findViewById(R.id.detailed_item_money);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        MoneyDetailEntity.PageBean.ListBean bean = info.get(i);
        // Picks the title by transType: "1", "2" and "3" show 提现, "4" shows 充值, "5" and "6" show
        // 订单退款, and "7" shows 充值中. Any other value matches no case, so none of the four views is
        // set in this call.
        switch (bean.getTransType()) {
            case "1":
                holderView.detailedItemTitle.setText("提现");
                holderView.detailedItemResult.setText(bean.getMoneyRemark());
                // A payType of "1" shows the amount with a minus sign in green_1; any other
                // payType shows a plus sign in red_3. For example, payType "2" with money "50"
                // gives the text "+ 50".
                if (bean.getPayType().equals("1")) {
                    holderView.detailedItemMoney.setText("- " + bean.getMoney());
                    holderView.detailedItemMoney.setTextColor(context.getResources().getColor(R.color.green_1));
                } else {
                    holderView.detailedItemMoney.setText("+ " + bean.getMoney());
                    holderView.detailedItemMoney.setTextColor(context.getResources().getColor(R.color.red_3));
                }
                // The add time is shown as the raw string, with no parsing.
                holderView.detailedItemTime.setText(bean.getAddTime());
                break;
            // Cases "2" and "3" repeat case "1" exactly, including the title.
            case "2":
                holderView.detailedItemTitle.setText("提现");
                holderView.detailedItemResult.setText(bean.getMoneyRemark());
                if (bean.getPayType().equals("1")) {
                    holderView.detailedItemMoney.setText("- " + bean.getMoney());
                    holderView.detailedItemMoney.setTextColor(context.getResources().getColor(R.color.green_1));
                } else {
                    holderView.detailedItemMoney.setText("+ " + bean.getMoney());
                    holderView.detailedItemMoney.setTextColor(context.getResources().getColor(R.color.red_3));
                }
                holderView.detailedItemTime.setText(bean.getAddTime());
                break;
            case "3":
                holderView.detailedItemTitle.setText("提现");
                holderView.detailedItemResult.setText(bean.getMoneyRemark());
                if (bean.getPayType().equals("1")) {
                    holderView.detailedItemMoney.setText("- " + bean.getMoney());
                    holderView.detailedItemMoney.setTextColor(context.getResources().getColor(R.color.green_1));
                } else {
                    holderView.detailedItemMoney.setText("+ " + bean.getMoney());
                    holderView.detailedItemMoney.setTextColor(context.getResources().getColor(R.color.red_3));
                }
                holderView.detailedItemTime.setText(bean.getAddTime());
                break;
            // Only the title differs from the cases above; the remark, signed amount and time are
            // filled in the same way.
            case "4":
                holderView.detailedItemTitle.setText("充值");
                holderView.detailedItemResult.setText(bean.getMoneyRemark());
                if (bean.getPayType().equals("1")) {
                    holderView.detailedItemMoney.setText("- " + bean.getMoney());
                    holderView.detailedItemMoney.setTextColor(context.getResources().getColor(R.color.green_1));
                } else {
                    holderView.detailedItemMoney.setText("+ " + bean.getMoney());
                    holderView.detailedItemMoney.setTextColor(context.getResources().getColor(R.color.red_3));
                }
                holderView.detailedItemTime.setText(bean.getAddTime());
                break;
            // Cases "5" and "6" share the 订单退款 title and the same payType rule for the amount.
            case "5":
                holderView.detailedItemTitle.setText("订单退款");
                holderView.detailedItemResult.setText(bean.getMoneyRemark());
                if (bean.getPayType().equals("1")) {
                    holderView.detailedItemMoney.setText("- " + bean.getMoney());
                    holderView.detailedItemMoney.setTextColor(context.getResources().getColor(R.color.green_1));
                } else {
                    holderView.detailedItemMoney.setText("+ " + bean.getMoney());
                    holderView.detailedItemMoney.setTextColor(context.getResources().getColor(R.color.red_3));
                }
                holderView.detailedItemTime.setText(bean.getAddTime());
                break;
            case "6":
                holderView.detailedItemTitle.setText("订单退款");
                holderView.detailedItemResult.setText(bean.getMoneyRemark());
                if (bean.getPayType().equals("1")) {
                    holderView.detailedItemMoney.setText("- " + bean.getMoney());
                    holderView.detailedItemMoney.setTextColor(context.getResources().getColor(R.color.green_1));
                } else {
                    holderView.detailedItemMoney.setText("+ " + bean.getMoney());
                    holderView.detailedItemMoney.setTextColor(context.getResources().getColor(R.color.red_3));
                }
                holderView.detailedItemTime.setText(bean.getAddTime());
                break;
            // "7" is the last handled value, and its amount follows the same payType rule.
            case "7":
                holderView.detailedItemTitle.setText("充值中");
                holderView.detailedItemResult.setText(bean.getMoneyRemark());
                if (bean.getPayType().equals("1")) {
                    holderView.detailedItemMoney.setText("- " + bean.getMoney());
                    holderView.detailedItemMoney.setTextColor(context.getResources().getColor(R.color.green_1));
                } else {
                    holderView.detailedItemMoney.setText("+ " + bean.getMoney());
                    holderView.detailedItemMoney.setTextColor(context.getResources().getColor(R.color.red_3));
                }
                holderView.detailedItemTime.setText(bean.getAddTime());
                break;
        }
        // The same view object is returned whether it was just inflated or recycled.
        return view;
    }

    /**
     * Cached view lookups for one row, stored as the row view's tag.
     */
    class HolderView {
        private TextView detailedItemTitle;
        private TextView detailedItemResult;
        private TextView detailedItemTime;
        private TextView detailedItemMoney;
    }
}
