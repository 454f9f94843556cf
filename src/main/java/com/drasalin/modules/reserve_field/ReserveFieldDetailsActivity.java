/*
 * Builds a venue-detail screen and routes its taps. onCreate sets the content layout, then
 * initView inflates a top layout whose ListView gets an adapter and a header view holding most
 * widgets, and adds that top layout to the content frame. setLisenter must run after initView,
 * because it attaches this activity as click listener to views found there. onClick then closes
 * the screen or starts one of two other activities, depending on the tapped view's id.
 */
package com.drasalin.modules.reserve_field;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.modules.reserve_field.adapter.ReserveAdapter;
import com.drasalin.modules.reserve_field.adapter.ReserveDetailedAdatper;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReserveFieldDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ListView reserveFdTopListview;
    private FrameLayout reserveFdTopFrame;
    private ImageView reserveFdTopBg;
    private ImageView reserveFdTopBack;
    private LinearLayout reserveFdTopAddresslayout;
    private TextView reserveFdTopAddress;
    private TextView reserveFdTopAddressDetail;
    private ImageView reserveFdTopCall;
    private CircleImageView reserveFdTopIcon;
    private TextView reserveFdTopName;
    private TextView reserveFdTopTime;
    private TextView reserveFdTopContext;
    private ImageView reserveFdTopImage1;
    private ImageView reserveFdTopImage2;
    private ImageView reserveFdTopImage3;
    private TextView reserveFdTopAll;
    private RecyclerView reserveFdTopList;
    private View topView;
    private View bottomView;
    private TextView reserveFdShoucang;
    private TextView reserveFdFengxiang;
    private TextView reserveFdLiji;
    private ReserveDetailedAdatper recyclerAdapter;
    private View headView;
    /**
     * Reused by each navigating click, so it only ever holds the most recently started Intent.
     */
    Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reserve_field_details);

        // Must come before setLisenter, since the listener targets are null until these lookups
        // run.
        initView();
        setLisenter();

    }

    private void initView() {
        // Only these three come from the content layout. Every other widget is looked up in an
        // inflated view; the list, with its header, then goes into the content layout's frame.
        reserveFdShoucang = (TextView) findViewById(R.id.reserve_fd_shoucang);
        reserveFdFengxiang = (TextView) findViewById(R.id.reserve_fd_fengxiang);
        reserveFdLiji = (TextView) findViewById(R.id.reserve_fd_liji);


        // Inflated with a null parent, so the root's layout_* attributes from the XML are not
        // applied here; the view gets parameters only when it is added to a parent.
        topView = LayoutInflater.from(this).inflate(R.layout.reserve_fd_topview, null);
        bottomView = LayoutInflater.from(this).inflate(R.layout.reserve_fd_botomview, null);
        headView = LayoutInflater.from(this).inflate(R.layout.reserve_fd_headerview, null);
        reserveFdTopListview = (ListView) topView.findViewById(R.id.reserve_fd_top_listview);
        reserveFdTopListview.setAdapter(new ReserveAdapter());

        // These ids are resolved on headView, not the activity, since headView is not yet part of
        // the content view and Activity.findViewById would not reach it.
        reserveFdTopFrame = (FrameLayout) headView.findViewById(R.id.reserve_fd_top_frame);
        reserveFdTopBg = (ImageView) headView.findViewById(R.id.reserve_fd_top_bg);
        reserveFdTopBack = (ImageView) headView.findViewById(R.id.reserve_fd_top_back);
        reserveFdTopAddresslayout = (LinearLayout) headView.findViewById(R.id.reserve_fd_top_addresslayout);
        reserveFdTopAddress = (TextView) headView.findViewById(R.id.reserve_fd_top_address);
        reserveFdTopAddressDetail = (TextView) headView.findViewById(R.id.reserve_fd_top_addressDetail);
        reserveFdTopCall = (ImageView) headView.findViewById(R.id.reserve_fd_top_call);
        reserveFdTopIcon = (CircleImageView) headView.findViewById(R.id.reserve_fd_top_icon);
        reserveFdTopName = (TextView) headView.findViewById(R.id.reserve_fd_top_name);
        reserveFdTopTime = (TextView) headView.findViewById(R.id.reserve_fd_top_time);
        reserveFdTopContext = (TextView) headView.findViewById(R.id.reserve_fd_top_context);
        reserveFdTopAll = (TextView) headView.findViewById(R.id.reserve_fd_top_all);
        reserveFdTopList = (RecyclerView) headView.findViewById(R.id.reserve_fd_top_list);
        // Puts the whole inflated header, with all the widgets looked up above, at the top of the
        // list, so it scrolls together with the list rows.
        reserveFdTopListview.addHeaderView(headView);
        ((FrameLayout) findViewById(R.id.reserve_fd_content)).addView(topView);


    }

    private void setLisenter() {
        // All three views share this activity as listener; onClick tells them apart by view id.
        reserveFdTopBack.setOnClickListener(this);
        reserveFdTopAll.setOnClickListener(this);
        reserveFdLiji.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case is a resource id from the layouts used in initView; a click from any other
        // view falls through to default and does nothing.
        switch (view.getId()) {
            case R.id.reserve_fd_top_back:
                // Ends this activity, so the user returns to whatever screen started it.
                finish();
                break;
            case R.id.reserve_fd_top_all:
                // Explicit intent with no extras, so DetailsAndComments receives nothing from this
                // screen about which entry was shown.
                intent = new Intent(this, DetailsAndComments.class);
                startActivity(intent);
                break;
            case R.id.reserve_fd_liji:
                // Like the case above, this starts FiedActivity with a bare intent and leaves this
                // screen on the back stack.
                intent = new Intent(this, FiedActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
