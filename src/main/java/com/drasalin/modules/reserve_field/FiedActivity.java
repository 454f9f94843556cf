/*
 * Lets a user pick court hours on one day of a place set and place an order for them. onCreate
 * wires the chosen-hours strip and buttons, then getInfo loads the place set. The first reply
 * builds seven day tabs from the server's time, and every reply redraws the grid. Switching days
 * drops the loaded entity and the chosen hours before reloading. Every change to the chosen list
 * goes through showChosen, which refreshes the strip and the total, and also the grid once entity
 * is loaded. commit sends the chosen hours as court:hour pairs; after a successful reply it clears
 * them and reloads.
 */
package com.drasalin.modules.reserve_field;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.entity.ConfirmOrderEntity;
import com.drasalin.entity.ReserveFieldDetailEntity;
import com.drasalin.fiedview.CH_seatInfo;
import com.drasalin.modules.register_login.LoginActivity;
import com.drasalin.modules.reserve_field.adapter.FiedRecycAdapter;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonAnswer;
import com.drasalin.util.Mlog;
import com.drasalin.util.SharedPreferencesUtils;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cz.msebera.android.httpclient.Header;

/**
 * Booking a place set's courts by the hour (extra placesetid, else the place set of
 * ReserveFieldDetails2Activity): a day of the coming week, then a grid of its hours by court
 * (timeList), priced by the ruleList, with the hours in orderList taken and those gone by
 * systemTime closed. The chosen hours are listed below; commit makes an unpaid venue order and
 * opens ConfirmOrderActivity.
 */
public class FiedActivity extends BaseActivity implements View.OnClickListener {
    private static final String MTAG = "FiedActivity";
    /**
     * Number of day tabs, counting the server's today as the first.
     */
    private static final int DAYS = 7;

    private ImageView titleBack;
    private TextView titleName;
    private LinearLayout fiedDays;
    private LinearLayout fiedGrid;
    private RecyclerView fiedRecyc;
    private TextView fiedTotal;
    private TextView fiedCommit;

    private String placeSetId;
    private ReserveFieldDetailEntity entity;
    /** The day shown, yyyy-MM-dd. */
    private String date;
    /**
     * Tab dates in tab order; showDays matches them to fiedDays' children by index, so setDays
     * rebuilds both together.
     */
    private List<String> days = new ArrayList<String>();
    /**
     * The chosen hours; the strip's adapter is given this same list, so it is only ever changed in
     * place, never replaced.
     */
    private List<CH_seatInfo> list = new ArrayList<CH_seatInfo>();
    private FiedRecycAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fied_activity);
        placeSetId = getIntent().getStringExtra("placesetid");
        if (TextUtils.isEmpty(placeSetId)) {
            // With no extra, the place set id falls back to the static PlaceSetID of the detail
            // screen.
            placeSetId = ReserveFieldDetails2Activity.PlaceSetID;
        }
        titleBack = (ImageView) findViewById(R.id.title_back);
        titleName = (TextView) findViewById(R.id.title_name);
        fiedDays = (LinearLayout) findViewById(R.id.fied_days);
        fiedGrid = (LinearLayout) findViewById(R.id.fied_grid);
        fiedRecyc = (RecyclerView) findViewById(R.id.fied_recyc);
        fiedTotal = (TextView) findViewById(R.id.fied_total);
        fiedCommit = (TextView) findViewById(R.id.fied_commit);
        titleName.setText("选择场次");

        adapter = new FiedRecycAdapter(this, list);
        adapter.setLinLayoutLisenter(new FiedRecycAdapter.LinLayoutClickLisenter() {
            @Override
            public void Lisenter(int i) {
                // Removing from the strip goes through showChosen, so the total and the grid's
                // highlight follow.
                list.remove(i);
                showChosen();
            }
        });
        fiedRecyc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fiedRecyc.setAdapter(adapter);
        titleBack.setOnClickListener(this);
        fiedCommit.setOnClickListener(this);
        // Shows zero chosen hours before anything loads; entity is still null, so no grid is drawn
        // yet.
        showChosen();
        getInfo();
    }

    /** The place set and its hours taken on the day shown (the server's today at first). */
    private void getInfo() {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "getplacesetinfo");
        params.put("placesetid", placeSetId);
        // On the first call date is null, so the server picks the day; after that the day shown is
        // sent.
        if (date != null) {
            params.put("date", date);
        }
        AsyncHttp.get("http://venue-app.example/place/api.html?", params, new JsonAnswer<ReserveFieldDetailEntity>(this, ReserveFieldDetailEntity.class, "获取场次失败") {
            @Override
            public void done(ReserveFieldDetailEntity response) {
                entity = response;
                // Only the first reply builds the tabs, from systemTime's first ten characters.
                // setDays also sets date, which the title below needs.
                if (date == null) {
                    setDays(response.getSystemTime().substring(0, 10));
                }
                titleName.setText(response.getPlaceModel().getPlaceName() + " " + date);
                showGrid();
            }
        });
    }

    /** The coming week from the server's today, one tab a day. */
    private void setDays(String today) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(format.parse(today));
        } catch (ParseException e) {
            // If systemTime's date doesn't parse, the week starts from the device's current date
            // and the failure is only logged.
            Mlog.d(MTAG, "systemTime " + today);
        }
        days.clear();
        fiedDays.removeAllViews();
        for (int i = 0; i < DAYS; i++) {
            final String value = format.format(day.getTime());
            days.add(value);
            TextView tab = new TextView(this);
            // The first tab reads as today; the others show the text after the year.
            tab.setText(i == 0 ? "今天" : value.substring(5));
            tab.setTag(value);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 16, 24, 16);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A day switch drops the old entity and the chosen hours, because chosen hours
                    // belong to one date. With entity null, showChosen draws no grid until getInfo
                    // answers.
                    date = value;
                    entity = null;
                    fiedGrid.removeAllViews();
                    list.clear();
                    showChosen();
                    showDays();
                    getInfo();
                }
            });
            fiedDays.addView(tab);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // date is set once the tabs exist, so showDays can mark the first one.
        date = today;
        showDays();
    }

    private void showDays() {
        for (int i = 0; i < fiedDays.getChildCount(); i++) {
            TextView tab = (TextView) fiedDays.getChildAt(i);
            boolean chosen = days.get(i).equals(date);
            tab.setTextColor(getResources().getColor(chosen ? R.color.white : R.color.balck));
            tab.setBackgroundColor(getResources().getColor(chosen ? R.color.green : R.color.white));
        }
    }

    /**
     * Reads the hour from text like "09:30" or a bare number: "09:30" gives 9 and " 14 " gives 14.
     * Anything that fails to parse, null included, gives 0.
     */
    private static int hour(String time) {
        try {
            return Integer.parseInt(time.contains(":") ? time.substring(0, time.indexOf(':')) : time.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Only called while entity is loaded. An hour is taken when an order matches the court id, the
     * hour of its time section and the day shown.
     */
    private boolean taken(String timeId, int hour) {
        if (entity.getOrderList() != null) {
            for (ReserveFieldDetailEntity.OrderListBean order : entity.getOrderList()) {
                if (timeId.equals(order.getTimeID()) && hour == hour(order.getTimeSection()) && date.equals(order.getTimeDate())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The rule of a court's hour: the court's own before one for every court; or null. */
    private ReserveFieldDetailEntity.RuleListBean rule(String timeId, int hour) {
        ReserveFieldDetailEntity.RuleListBean found = null;
        if (entity.getRuleList() != null) {
            for (ReserveFieldDetailEntity.RuleListBean rule : entity.getRuleList()) {
                // A rule with an empty date applies to its hour on every day; otherwise it applies
                // only on its own date.
                if (hour(rule.getRuleTime()) == hour && (TextUtils.isEmpty(rule.getRuleDate()) || date.equals(rule.getRuleDate()))) {
                    // A court's own rule returns at once. A rule with no court id is only
                    // remembered, so if several match, the last one is returned, and only when no
                    // court rule is found.
                    if (timeId.equals(rule.getTimeID())) {
                        return rule;
                    }
                    if (TextUtils.isEmpty(rule.getTimeID())) {
                        found = rule;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Gives the index of this court and hour in list, or -1; choose toggles, so at most one entry
     * matches.
     */
    private int chosen(String timeId, int hour) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTimeId().equals(timeId) && list.get(i).getSection() == hour) {
                return i;
            }
        }
        return -1;
    }

    /** One row an hour, one cell a court: its price when free, else why it can't be booked. */
    private void showGrid() {
        fiedGrid.removeAllViews();
        List<ReserveFieldDetailEntity.TimeListBean> courts = entity.getTimeList();
        if (courts == null) {
            return;
        }
        LinearLayout head = row();
        head.addView(cell("", R.color.background));
        for (ReserveFieldDetailEntity.TimeListBean court : courts) {
            head.addView(cell(court.getTimeName(), R.color.background));
        }
        fiedGrid.addView(head);
        String systemTime = entity.getSystemTime();
        // today is true when the day shown is systemTime's date. now is the hour in characters
        // 11-12, so a time part of 15:20:00 gives 15.
        boolean today = systemTime.startsWith(date);
        int now = hour(systemTime.substring(11, 13));
        // Rows run from the begin hour up to, but not including, the end hour: begin 8 and end 22
        // give rows 8 to 21.
        for (int hour = hour(entity.getPlaceSetModel().getBeginTime()); hour < hour(entity.getPlaceSetModel().getEndTime()); hour++) {
            LinearLayout line = row();
            line.addView(cell(new CH_seatInfo("", "", hour, 0).getTime(), R.color.background));
            for (final ReserveFieldDetailEntity.TimeListBean court : courts) {
                ReserveFieldDetailEntity.RuleListBean rule = rule(court.getTimeID(), hour);
                TextView cell;
                // The checks run in order: taken, then closed by a rule with CloseStatus "1", then
                // past. An hour that is both taken and past shows as taken. On today the current
                // hour already counts as past, so at 15:20 the 15 row is closed.
                if (taken(court.getTimeID(), hour)) {
                    cell = cell("已预订", R.color.lightgray_6);
                } else if (rule != null && "1".equals(rule.getCloseStatus())) {
                    cell = cell("不开放", R.color.lightgray_6);
                } else if (today && hour <= now) {
                    cell = cell("已过期", R.color.lightgray_6);
                } else {
                    // The hour and price are copied into finals for the click listener.
                    final int section = hour;
                    // A matching rule's price overrides the place set's default price.
                    final double price = Double.parseDouble(rule != null ? rule.getPrice() : entity.getPlaceSetModel().getPrice());
                    // The format "0.##" drops trailing zeros, so 50.0 shows as ￥50 and 50.5 as
                    // ￥50.5. Hours already chosen get the highlight colour.
                    cell = cell("￥" + new DecimalFormat("0.##").format(price), chosen(court.getTimeID(), hour) >= 0 ? R.color.yellow_3 : R.color.white);
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            choose(court, section, price);
                        }
                    });
                }
                // Every cell, bookable or not, is tagged with court id and hour joined by a colon.
                cell.setTag(court.getTimeID() + ":" + hour);
                line.addView(cell);
            }
            fiedGrid.addView(line);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private TextView cell(String text, int color) {
        TextView cell = new TextView(this);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(getResources().getColor(R.color.balck));
        cell.setBackgroundColor(getResources().getColor(color));
        // Width 0 with weight 1 splits the row equally among its cells; the height is 40 scaled by
        // the screen density into pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (40 * getResources().getDisplayMetrics().density), 1);
        params.setMargins(1, 1, 1, 1);
        cell.setLayoutParams(params);
        return cell;
    }

    /** A free hour: chosen, or no longer chosen; at most LimitNum of them. */
    private void choose(ReserveFieldDetailEntity.TimeListBean court, int hour, double price) {
        int at = chosen(court.getTimeID(), hour);
        // Clicking a chosen hour removes it, so each cell toggles.
        if (at >= 0) {
            list.remove(at);
        } else {
            // LimitNum is parsed as a double and truncated, so "4.0" gives 4; empty gives 0, which
            // means no limit. With a limit of 4 and four hours chosen, a fifth is refused with a
            // toast.
            int limit = (int) Double.parseDouble(TextUtils.isEmpty(entity.getPlaceSetModel().getLimitNum()) ? "0" : entity.getPlaceSetModel().getLimitNum());
            if (limit > 0 && list.size() >= limit) {
                Toast.makeText(this, "每次最多预订" + limit + "个场次", Toast.LENGTH_SHORT).show();
                return;
            }
            list.add(new CH_seatInfo(court.getTimeID(), court.getTimeName(), hour, price));
        }
        showChosen();
    }

    private void showChosen() {
        // The adapter shares list, so it is told first. The total sums prices, so 50 and 60.5 give
        // 110.50. The grid is redrawn so highlights match, but only while entity is loaded.
        adapter.notifyDataSetChanged();
        double total = 0;
        for (CH_seatInfo seat : list) {
            total += seat.getPrice();
        }
        fiedTotal.setText("已选" + list.size() + "个场次  合计：￥" + new DecimalFormat("0.00").format(total));
        if (entity != null) {
            showGrid();
        }
    }

    private void commit() {
        // Without a stored user id, the login screen opens and nothing is sent.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getUserId(this))) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (list.isEmpty()) {
            Toast.makeText(this, "请选择场次", Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder times = new StringBuilder();
        for (CH_seatInfo seat : list) {
            // Builds comma-joined id:hour pairs: court A at 9 and court B at 10 give "A:9,B:10".
            times.append(times.length() > 0 ? "," : "").append(seat.getTimeId()).append(":").append(seat.getSection());
        }
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "addplaceorder");
        params.put("userid", SharedPreferencesUtils.getUserId(this));
        params.put("placesetid", placeSetId);
        params.put("date", date);
        params.put("times", times.toString());
        AsyncHttp.post("http://sports-app.example/order/orderapi.html?", params, new JsonAnswer<ConfirmOrderEntity>(this, ConfirmOrderEntity.class, "下单失败") {
            @Override
            public void done(ConfirmOrderEntity response) {
                Intent intent = new Intent(FiedActivity.this, ConfirmOrderActivity.class);
                // ConfirmOrderActivity's loadInfo requests the order by this orderno extra.
                intent.putExtra("orderno", response.getOrderModel().getOrderNo());
                intent.putExtra("UserId", SharedPreferencesUtils.getUserId(FiedActivity.this));
                startActivity(intent);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ConfirmOrderEntity response) {
                // After the parent's handling, the chosen hours are cleared and the day is
                // reloaded from the server, so the grid shows the server's current bookings.
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                list.clear();
                showChosen();
                getInfo();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.fied_commit:
                commit();
                break;
            default:
                break;
        }
    }
}
