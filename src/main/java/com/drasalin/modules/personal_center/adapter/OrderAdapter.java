/*
 * Shows a user's orders as list rows built from the order_item layout. For each row, getView picks
 * one of four content blocks by order class through shopOrder, changciOrder, ticketOrder or
 * courseOrder, and picks the status text and action buttons by order status. The four action
 * buttons share one click listener and carry their row position as a tag. For unpaid class "0"
 * orders, a CountDownUtil per countdown label is kept in txMap. Separately, ShopThread asks
 * handler once a second to decrement each such order's pay time and rebind the rows. start begins
 * that ticking, and cancelAllTimers stops both the timers and the thread.
 */
package com.drasalin.modules.personal_center.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.AppAplication;
import com.drasalin.entity.MyOrderListEntity;
import com.drasalin.util.CountDownUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderAdapter extends BaseAdapter {

    private Context context;
    private List<MyOrderListEntity.DataBean> list;
    /**
     * Overwritten on every getView call with the entry being bound; the helper methods receive the
     * entry as a parameter instead of reading this field.
     */
    private MyOrderListEntity.DataBean entity;
    private HashMap<Integer, LinearLayout> map = new HashMap<>();
    private HashMap<Integer, TextView> m = new HashMap<>();
    private HashMap<Integer, CountDownUtil> map1 = new HashMap<>();
    /**
     * Keyed by the countdown label view, not by order, so a recycled row view owns at most one
     * running timer; the label's tag records which entry that timer was started for.
     */
    private HashMap<TextView, CountDownUtil> txMap = new HashMap<>();
    private View.OnClickListener listener;
    /**
     * Ends the ShopThread loop. handleMessage sets it once every unpaid class "0" order has reached
     * zero, and cancelAllTimers sets it when the list is dropped.
     */
    private volatile boolean isExit = false;
    /**
     * This adapter's ShopThread; start makes a new one when none is running.
     */
    private ShopThread myThread;

    /**
     * The list is kept by reference and must be non-null, because getCount calls size on it
     * directly.
     */
    public OrderAdapter(Context context, List<MyOrderListEntity.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only swaps the reference; handler reads the current list on each tick, so later ticks
     * decrement entries of the new list.
     */
    public void update(List<MyOrderListEntity.DataBean> info) {
        this.list = info;
        notifyDataSetChanged();
    }

    /**
     * Attached to the buttons at bind time, so a listener set after rows are bound reaches them
     * only once they are rebound; the listener can read the row position from the clicked view's
     * tag.
     */
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holder;
        // A recycled row reuses its HolderView from the tag, so every visibility and text below
        // must be set again, or the row keeps what its previous entry showed.
        if (convertView == null) {
            holder = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item, null);
            holder.orderItemAddres = (TextView) convertView.findViewById(R.id.order_item_addres1);//一级标题
            holder.orderItemAddresDetails = (TextView) convertView.findViewById(R.id.order_item_addres_details);//二级标题
            holder.orderItemStatus = (TextView) convertView.findViewById(R.id.order_item_status);//订单的状态
            holder.orderItemImage = (ImageView) convertView.findViewById(R.id.order_item_image);//图片

            holder.orderItemLayoutType = (LinearLayout) convertView.findViewById(R.id.order_item_layout_type);
            holder.orderItemStartTime = (TextView) convertView.findViewById(R.id.order_item_start_time);//开始时间
            holder.orderItemYuyue = (TextView) convertView.findViewById(R.id.order_item_yuyue);//预约时间
            holder.orderItemLayoutType1 = (LinearLayout) convertView.findViewById(R.id.order_item_layout_type_1);
            holder.orderItemYouyongType = (TextView) convertView.findViewById(R.id.order_item_youyong_type);//游泳票
            holder.orderItemLayoutType2 = (RelativeLayout) convertView.findViewById(R.id.order_item_layout_type_2);
            holder.orderItemDanceType = (TextView) convertView.findViewById(R.id.order_item_dance_type);//舞蹈类型
            holder.orderItemDancePrice = (TextView) convertView.findViewById(R.id.order_item_dance_price);//舞蹈价格
            holder.orderItemDuanqi = (TextView) convertView.findViewById(R.id.order_item_duanqi);//节数
            holder.orderItemNianka = (TextView) convertView.findViewById(R.id.order_item_nianka);//年卡
            holder.orderItemNumber = (TextView) convertView.findViewById(R.id.order_item_number);//商品数量
            holder.orderItemChakan = (TextView) convertView.findViewById(R.id.order_item_chakan);//查看
            holder.orderItemCancel = (TextView) convertView.findViewById(R.id.order_item_cancel);//取消订单
            holder.orderItemPingjia = (TextView) convertView.findViewById(R.id.order_item_pingjia);//评价
            holder.orderItemZhifu = (TextView) convertView.findViewById(R.id.order_item_zhifu);//支付

            holder.orderTimeLayout = (LinearLayout) convertView.findViewById(R.id.order_time_layout);

            holder.orderItemLayoutType3 = (RelativeLayout) convertView.findViewById(R.id.order_item_layout_type_3);
            holder.shopName = (TextView) convertView.findViewById(R.id.order_item_shop_type3);
            holder.shopPrice = (TextView) convertView.findViewById(R.id.order_item_shop_price3);
            holder.shopIntro = (TextView) convertView.findViewById(R.id.order_item_shop_intro);
            holder.orderresidualTime = (TextView) convertView.findViewById(R.id.order_item_time);
            holder.orderItemTitle = (TextView) convertView.findViewById(R.id.order_item_title);
            holder.orderItemTitle1 = (TextView) convertView.findViewById(R.id.order_item_title1);
            holder.orderPayMoney = (TextView) convertView.findViewById(R.id.order_item_paymoney);
            holder.shopImage= (ImageView) convertView.findViewById(R.id.order_item_shop_image);//图片
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        entity = list.get(position);
        // Hides all four buttons and the secondary title first; each status branch below turns on
        // only the ones it needs.
        holder.orderItemZhifu.setVisibility(View.GONE);
        holder.orderItemPingjia.setVisibility(View.GONE);
        holder.orderItemChakan.setVisibility(View.GONE);
        holder.orderItemCancel.setVisibility(View.GONE);
        holder.orderItemAddresDetails.setVisibility(View.GONE);
        holder.orderItemAddres.setText(entity.getVenueName());
        holder.orderItemNumber.setText("×" + entity.getCount() + "");
        holder.orderPayMoney.setText("￥" + entity.getOrderPrice() + "");
        // The shared listener tells rows apart by these position tags and tells buttons apart by
        // the view that was clicked.
        holder.orderItemCancel.setTag(position);
        holder.orderItemChakan.setTag(position);
        holder.orderItemPingjia.setTag(position);
        holder.orderItemZhifu.setTag(position);
        holder.orderItemCancel.setOnClickListener(listener);
        holder.orderItemChakan.setOnClickListener(listener);
        holder.orderItemPingjia.setOnClickListener(listener);
        holder.orderItemZhifu.setOnClickListener(listener);
        // Class "3" rows show their picture in shopImage and every other class uses
        // orderItemImage, so exactly one of the two views is visible per row; the stored image
        // path is appended to a fixed host prefix.
        if(entity.getOrderClass().equals("3")){
            holder.shopImage.setVisibility(View.VISIBLE);
            holder.orderItemImage.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage("http://sports-app.example/" + entity.getOrderImage(), holder.shopImage, AppAplication.getImageLoaderOptions(R.mipmap.moren));
        }else{
            holder.shopImage.setVisibility(View.GONE);
            holder.orderItemImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("http://sports-app.example/" + entity.getOrderImage(), holder.orderItemImage, AppAplication.getImageLoaderOptions(R.mipmap.moren));
        }

        // Statuses "6", "7" and any unlisted value add no status text, buttons or content block
        // here; only the fields bound above are updated for them.
        switch (entity.getOrderStatus()) {
            case "0":
                holder.orderItemStatus.setText("未支付");
                holder.orderItemStatus.setTextColor(context.getResources().getColor(R.color.orange));
                holder.orderItemZhifu.setVisibility(View.VISIBLE);
                // Each helper hides the other three blocks and the countdown label, so the label
                // is made visible only after changciOrder has run.
                switch (entity.getOrderClass()) {
                    case "0":
                        changciOrder(holder, entity);
                        holder.orderresidualTime.setVisibility(View.VISIBLE);
                        // Only unpaid class "0" orders get a countdown, and only when this label
                        // has no timer yet or its timer counts another order (a recycled row),
                        // and the pay time is not empty. The pay time is in seconds, e.g. "900"
                        // gives 900000 ms counted down in 1000 ms ticks.
                        if (txMap.get(holder.orderresidualTime) == null || holder.orderresidualTime.getTag() != entity) {
                            // Cancels the label's previous timer before a new one replaces it, so
                            // two timers never write to the same label.
                            if (txMap.containsKey(holder.orderresidualTime)) {
                                txMap.remove(holder.orderresidualTime).cancel();
                            }
                            if (!entity.getUserPaytime().equals("")){
                                // The pay time must be a whole number of seconds; a non-numeric
                                // value makes parseLong throw here.
                                long time = Long.parseLong(entity.getUserPaytime()) * 1000;
                                CountDownUtil cdu = new CountDownUtil(time, 1000, holder.orderresidualTime);
                                txMap.put(holder.orderresidualTime, cdu);
                                // The tag is compared by identity above, and handler changes
                                // entries in place rather than replacing them, so the
                                // once-a-second rebind finds the same object and does not restart
                                // a running timer.
                                holder.orderresidualTime.setTag(entity);
                                cdu.start();
                            }

                        }
                        break;
                    // In unpaid status, classes "1" to "3" get only the pay button and no
                    // countdown.
                    case "1":
                        ticketOrder(holder, entity);
                        break;
                    case "2":
                        courseOrder(holder, entity);
                        break;
                    case "3":
                        shopOrder(holder, entity);
                        break;
                }
                break;
            // Status "1" shows the view button for every class, and the cancel button only for
            // classes "1", "2" and "3".
            case "1":
                holder.orderItemStatus.setText("未使用");
                holder.orderItemStatus.setTextColor(context.getResources().getColor(R.color.orange));
                holder.orderItemChakan.setVisibility(View.VISIBLE);
                switch (entity.getOrderClass()) {
                    case "0":
                        changciOrder(holder, entity);
                        break;
                    case "1":
                        ticketOrder(holder, entity);
                        holder.orderItemCancel.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        courseOrder(holder, entity);
                        holder.orderItemCancel.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        shopOrder(holder, entity);
                        holder.orderItemCancel.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "2":
                holder.orderItemStatus.setText("已过期");
                holder.orderItemStatus.setTextColor(context.getResources().getColor(R.color.orange));
                switch (entity.getOrderClass()) {
                    case "0":
                        changciOrder(holder, entity);
                        break;
                    case "1":

                        ticketOrder(holder, entity);
                        break;
                    case "2":
                        courseOrder(holder, entity);
                        break;
                    case "3":
                        shopOrder(holder, entity);
                        break;
                }
                break;
            // Status "3" shows no action buttons for any class.
            case "3":
                holder.orderItemStatus.setText("已关闭");
                holder.orderItemStatus.setTextColor(context.getResources().getColor(R.color.orange));
                switch (entity.getOrderClass()) {
                    case "0":
                        changciOrder(holder, entity);
                        break;
                    case "1":
                        ticketOrder(holder, entity);
                        holder.orderItemTitle1.setText(entity.getTitle());
                        holder.orderItemYouyongType.setText(entity.getSpec());
                        break;
                    case "2":
                        courseOrder(holder, entity);
                        break;
                    case "3":
                        shopOrder(holder, entity);
                        break;

                }
                break;
            // Status "4" adds the view and cancel buttons only for classes "1" and "2"; classes
            // "0" and "3" show none.
            case "4":
                holder.orderItemStatus.setText("已使用");
                holder.orderItemStatus.setTextColor(context.getResources().getColor(R.color.orange));
                switch (entity.getOrderClass()) {
                    case "0":
                        changciOrder(holder, entity);
                        break;
                    case "1":
                        ticketOrder(holder, entity);
                        holder.orderItemChakan.setVisibility(View.VISIBLE);
                        holder.orderItemCancel.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        courseOrder(holder, entity);
                        holder.orderItemChakan.setVisibility(View.VISIBLE);
                        holder.orderItemCancel.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        shopOrder(holder, entity);
                        break;
                }

                break;
            // Status "5" uses blue status text; the evaluate button reads "已评价" when isComment is
            // "1", "评价" when it is "0", and is hidden for any other value.
            case "5":
                holder.orderItemStatus.setText("已完成");
                holder.orderItemStatus.setTextColor(context.getResources().getColor(R.color.blue));
                holder.orderItemPingjia.setVisibility(View.VISIBLE);
                if (entity.getIsComment().equals("1")) {
                    holder.orderItemPingjia.setText("已评价");
                } else if (entity.getIsComment().equals("0")) {
                    holder.orderItemPingjia.setText("评价");
                }else{
                    holder.orderItemPingjia.setVisibility(View.GONE);
                }
                switch (entity.getOrderClass()) {
                    case "0":
                        changciOrder(holder, entity);
                        break;
                    case "1":
                        ticketOrder(holder, entity);
                        break;
                    case "2":
                        courseOrder(holder, entity);
                        break;
                    case "3":
                        shopOrder(holder, entity);
                        break;
                }


                break;
            case "6":
            case "7":
            default:
                break;
        }
        return convertView;
    }

    /**
     * Shows only block 3 with title, unit price and spec, and puts the business name on the
     * secondary title line.
     */
    public void shopOrder(HolderView holder, MyOrderListEntity.DataBean entity) {
        holder.orderItemLayoutType.setVisibility(View.GONE);
        holder.orderItemLayoutType1.setVisibility(View.GONE);
        holder.orderItemLayoutType2.setVisibility(View.GONE);
        holder.orderItemLayoutType3.setVisibility(View.VISIBLE);
        holder.orderresidualTime.setVisibility(View.GONE);
        holder.shopName.setText(entity.getTitle());
        holder.shopPrice.setText(entity.getSinlgePrice());
        holder.shopIntro.setText(entity.getSpec());
        holder.orderItemAddresDetails.setVisibility(View.VISIBLE);
        holder.orderItemAddresDetails.setText(entity.getBusinessName());
    }

    /**
     * Clears orderTimeLayout before filling it, because a recycled row still holds the previous
     * entry's slots. The time list is split on commas into one TextView per slot; for example
     * "09:00,10:00" gives two views, and an empty string gives one empty view because split
     * returns a single empty element.
     */
    public void changciOrder(HolderView holder, MyOrderListEntity.DataBean entity) {
        holder.orderItemLayoutType.setVisibility(View.VISIBLE);
        holder.orderItemLayoutType1.setVisibility(View.GONE);
        holder.orderItemLayoutType2.setVisibility(View.GONE);
        holder.orderItemLayoutType3.setVisibility(View.GONE);
        holder.orderresidualTime.setVisibility(View.GONE);
        holder.orderTimeLayout.removeAllViews();
        holder.orderItemTitle.setText(entity.getTitle());
        holder.orderItemStartTime.setText(entity.getTimeDate());
        holder.orderItemYuyue.setText(entity.getTimeList());
        String[] timelist = entity.getTimeList().split(",");
        for (int j = 0; j < timelist.length; j++) {
            TextView tx = new TextView(context);
            tx.setText(timelist[j]);
            holder.orderTimeLayout.addView(tx);
        }
    }

    /**
     * Shows only block 1 with the title and spec, and leaves the secondary title hidden.
     */
    public void ticketOrder(HolderView holder, MyOrderListEntity.DataBean entity) {
        holder.orderItemLayoutType.setVisibility(View.GONE);
        holder.orderItemLayoutType1.setVisibility(View.VISIBLE);
        holder.orderItemLayoutType2.setVisibility(View.GONE);
        holder.orderItemLayoutType3.setVisibility(View.GONE);
        holder.orderresidualTime.setVisibility(View.GONE);
        holder.orderItemTitle1.setText(entity.getTitle());
        holder.orderItemYouyongType.setText(entity.getSpec());
    }

    /**
     * Shows only block 2 with unit price, spec, title and unit, and puts the training name on the
     * secondary title line.
     */
    public void courseOrder(HolderView holder, MyOrderListEntity.DataBean entity) {
        holder.orderItemLayoutType.setVisibility(View.GONE);
        holder.orderItemLayoutType1.setVisibility(View.GONE);
        holder.orderItemLayoutType2.setVisibility(View.VISIBLE);
        holder.orderItemLayoutType3.setVisibility(View.GONE);
        holder.orderresidualTime.setVisibility(View.GONE);
        holder.orderItemAddresDetails.setVisibility(View.VISIBLE);
        holder.orderItemDancePrice.setText(entity.getSinlgePrice());
        holder.orderItemDuanqi.setText(entity.getSpec());
        holder.orderItemDanceType.setText(entity.getTitle());
        holder.orderItemNianka.setText(entity.getUnit());
        holder.orderItemAddresDetails.setText(entity.getTrainingName());
    }

    /**
     * Cancels every countdown and empties txMap, so later binds start fresh timers, and ends the
     * ShopThread. An exception from one cancel is swallowed so the remaining timers still get
     * cancelled.
     */
    @SuppressWarnings("TryWithIdenticalCatches")
    public void cancelAllTimers() {
        // Set first so the ShopThread loop ends at its next check, even though the timers below
        // are still being cancelled.
        isExit = true;

        if (!txMap.isEmpty()) {//txMap为存放Map集合的键值对
            Iterator<Map.Entry<TextView, CountDownUtil>> it = txMap.entrySet().iterator();
            while (it.hasNext()) {
                try {

                    it.next().getValue().cancel();
                } catch (NumberFormatException e) {
                } catch (ClassCastException e) {
                } catch (Exception e) {
                }
            }
            txMap.clear();
        }

    }

    /**
     * Only posts a what=1 message about once a second and never touches the list itself, so every
     * change to the entries happens on handler's thread. An interrupt during the sleep is printed
     * and the loop goes on; only isExit ends it.
     */
    public class ShopThread extends Thread {
        @Override
        public void run() {
            while (!isExit) {
                Message msg = Message.obtain();
                msg.what = 1;
                handler.sendMessage(msg);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the adapter. On each tick it decrements the pay time of every unpaid class "0" order that
     * has one and then rebinds all rows.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int num = 0;
            int sum = 0;
            for (int i = 0; i < list.size(); i++) {
                MyOrderListEntity.DataBean entity = list.get(i);
                // Uses the same test as the countdown branch in getView, so these entries are
                // exactly the rows that receive a timer.
                if (entity.getOrderStatus().equals("0") && entity.getOrderClass().equals("0") && !entity.getUserPaytime().equals("")) {
                    sum++;
                    // The value is stored back one second lower, for example "900" becomes "899".
                    // An entry already at "0" goes on to "-1" while any other entry is still above
                    // zero, and it still counts as finished.
                    int time = Integer.parseInt(entity.getUserPaytime()) - 1;
                    if (time <= 0) {
                        num++;
                    }
                    entity.setUserPaytime(time + "");
                }
            }

            // With no qualifying entries both counters stay 0, so the thread is told to stop on
            // the first tick.
            if (num == sum) {
                isExit = true;
            }
            notifyDataSetChanged();
        }
    };

    /**
     * Creates a thread when none is running, and clears isExit before starting it; a running
     * thread just goes on.
     */
    public void start() {
        // Cleared before the check, so a thread that was told to exit but is still sleeping keeps
        // running instead of a second thread being started next to it.
        isExit = false;
        if (myThread == null || !myThread.isAlive()) {
            myThread = new ShopThread();
            myThread.start();
        }
    }

    /**
     * Holds the row's views, looked up once when the row is inflated and reused through the row's
     * tag.
     */
    class HolderView {
        private TextView orderItemAddres, orderItemStatus, orderItemAddresDetails;//一级标题//订单状态//二级标题
        private ImageView orderItemImage,shopImage;

        private LinearLayout orderItemLayoutType;
        private TextView orderItemStartTime, orderItemYuyue, orderItemNumber, orderItemChakan, orderItemCancel, orderItemPingjia, orderItemZhifu;
        // 开始时间//预约时间////商品数量//查看，//取消订单//评价按钮//支付按钮

        private LinearLayout orderItemLayoutType1;
        private TextView orderItemYouyongType;//游泳票

        private RelativeLayout orderItemLayoutType2;
        private TextView orderItemDanceType, orderItemDancePrice, orderItemDuanqi, orderItemNianka;

        private RelativeLayout orderItemLayoutType3;
        private TextView shopName, shopPrice, shopIntro;

        private TextView orderresidualTime, orderPayMoney;//订单时间

        private TextView orderItemTitle, orderItemTitle1;

        private LinearLayout orderTimeLayout;

    }


}
