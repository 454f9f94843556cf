/*
 * Shows one place set's detail screen. onCreate reads the extras into fields and statics, builds
 * the views and their listeners, and then getInfo fetches the place set; its answer reaches
 * showInfo, which fills the header, shows or hides the ticket button, and loads the horizontal
 * goods list. PlaceIntro and imgStr are set to null on each create and filled only when the answer
 * arrives, so details, comments, share or tickets opened before then get no text or picture. Taps
 * go through onClick. Buying tickets needs the loaded entity and a stored user id, then posts an
 * order and opens its confirmation.
 */
package com.drasalin.modules.reserve_field;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.drasalin.R;
import com.drasalin.base.AppAplication;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CusomizeDialog;
import com.drasalin.entity.ConfirmOrderEntity;
import com.drasalin.entity.ReserveFieldDetailEntity;
import com.drasalin.modules.homepage.ShopDetailsActivity;
import com.drasalin.modules.register_login.LoginActivity;
import com.drasalin.modules.reserve_field.adapter.ReserveDetailedAdatper;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonAnswer;
import com.drasalin.util.Mlog;
import com.drasalin.util.SharedPreferencesUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A place set's detail (extras venueid, placesetid, ChoiceAddress): its pictures, venue, address,
 * intro and the venue's goods; its details and comments (FiedDetailsActivity,
 * FiedCommentsActivity, whose 立即预定 comes back as RESULT_OK), booking its courts
 * (FiedActivity) and buying tickets. The statics are what the details and comments screens read.
 */
public class ReserveFieldDetails2Activity extends BaseActivity implements View.OnClickListener {
    private static final String MTAG = "ReserveFieldDetails2Activity";
    /**
     * One request code serves both the details and the comments screens, and onActivityResult
     * checks only this code and RESULT_OK, so an OK from either screen leads to book.
     */
    private static final int REQUEST_DETAILS = 1;

    /**
     * These statics are overwritten in every onCreate, so if two instances of this screen are on
     * the back stack, the later one's values hold for both.
     */
    public static String PlaceSetID;
    public static String ChoiceAddress;
    public static String PlaceIntro;
    public static String imgStr;

    private ImageView reserveFdTopBg;
    private ImageView reserveFdTopBack;
    private TextView reserveFdTopAddress;
    private TextView reserveFdTopAddressDetail;
    private ImageView reserveFdTopCall;
    private CircleImageView reserveFdTopIcon;
    private TextView reserveFdTopName;
    private TextView reserveFdTopTime;
    private TextView reserveFdTopContext;
    private TextView reserveFdTopAll;
    private TextView reserveFdTopComments;
    private RecyclerView reserveFdTopList;
    private TextView reserveFdFengxiang;
    private TextView reserveFdMenpiao;
    private TextView reserveFdLiji;

    private ReserveDetailedAdatper recyclerAdapter;
    private List<ReserveFieldDetailEntity.GoodsListBean> goodsList = new ArrayList<ReserveFieldDetailEntity.GoodsListBean>();
    /**
     * Null until getInfo's answer arrives; the call button, tickets and showInfo all depend on it
     * being set.
     */
    private ReserveFieldDetailEntity entity;
    private CusomizeDialog ticketDialog;
    /**
     * Sent only with the info request, and not shared with other screens like the statics are.
     */
    private String venueId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reserve_field_details2);
        ShareSDK.initSDK(this);
        venueId = getIntent().getStringExtra("venueid");
        PlaceSetID = getIntent().getStringExtra("placesetid");
        ChoiceAddress = getIntent().getStringExtra("ChoiceAddress");
        // Cleared so that a previously opened place set's intro and pictures are not passed on
        // before this one's answer arrives.
        PlaceIntro = null;
        imgStr = null;
        // initView has to run first: setLisenter needs the views, and the answer from getInfo uses
        // recyclerAdapter.
        initView();
        setLisenter();
        getInfo();
    }

    private void initView() {
        reserveFdTopBg = (ImageView) findViewById(R.id.reserve_fd_top_bg);
        reserveFdTopBack = (ImageView) findViewById(R.id.reserve_fd_top_back);
        reserveFdTopAddress = (TextView) findViewById(R.id.reserve_fd_top_address);
        reserveFdTopAddressDetail = (TextView) findViewById(R.id.reserve_fd_top_addressDetail);
        reserveFdTopCall = (ImageView) findViewById(R.id.reserve_fd_top_call);
        reserveFdTopIcon = (CircleImageView) findViewById(R.id.reserve_fd_top_icon);
        reserveFdTopName = (TextView) findViewById(R.id.reserve_fd_top_name);
        reserveFdTopTime = (TextView) findViewById(R.id.reserve_fd_top_time);
        reserveFdTopContext = (TextView) findViewById(R.id.reserve_fd_top_context);
        reserveFdTopAll = (TextView) findViewById(R.id.reserve_fd_top_all);
        reserveFdTopComments = (TextView) findViewById(R.id.reserve_fd_top_comments);
        reserveFdTopList = (RecyclerView) findViewById(R.id.reserve_fd_top_list);
        reserveFdFengxiang = (TextView) findViewById(R.id.reserve_fd_fengxiang);
        reserveFdMenpiao = (TextView) findViewById(R.id.reserve_fd_menpiao);
        reserveFdLiji = (TextView) findViewById(R.id.reserve_fd_liji);

        // Shows the address from the extra right away; showInfo puts the venue name here if the
        // extra was empty.
        reserveFdTopAddress.setText(ChoiceAddress);
        recyclerAdapter = new ReserveDetailedAdatper(this, goodsList);
        // The position indexes goodsList, the same list instance the adapter holds, so it matches
        // the rows showInfo loads.
        recyclerAdapter.setLisenter(new ReserveDetailedAdatper.setOnItemLisenter() {
            @Override
            public void itemLisneterPositon(int i) {
                Intent intent = new Intent(ReserveFieldDetails2Activity.this, ShopDetailsActivity.class);
                intent.putExtra("GoodsID", goodsList.get(i).getGoodsID());
                startActivity(intent);
            }
        });
        reserveFdTopList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        reserveFdTopList.setAdapter(recyclerAdapter);
    }

    private void setLisenter() {
        reserveFdTopBack.setOnClickListener(this);
        reserveFdTopCall.setOnClickListener(this);
        reserveFdTopAll.setOnClickListener(this);
        reserveFdTopComments.setOnClickListener(this);
        reserveFdFengxiang.setOnClickListener(this);
        reserveFdMenpiao.setOnClickListener(this);
        reserveFdLiji.setOnClickListener(this);
    }

    private void getInfo() {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "getplacesetinfo");
        params.put("placesetid", PlaceSetID);
        params.put("venueid", venueId);
        Mlog.d(MTAG, "url:   http://venue-app.example/place/api.html?" + params.toString());
        // AsyncHttp resolves the URL through Configuration.serverUrl. JsonAnswer calls done only
        // when the code is 1 and the body parsed; otherwise it shows a toast.
        AsyncHttp.get("http://venue-app.example/place/api.html?", params, new JsonAnswer<ReserveFieldDetailEntity>(this, ReserveFieldDetailEntity.class, "获取场地详情失败") {
            @Override
            public void done(ReserveFieldDetailEntity response) {
                // Stored before showInfo runs, so later taps can find the entity.
                entity = response;
                showInfo();
            }
        });
    }

    private void showInfo() {
        ReserveFieldDetailEntity.PlaceSetModelBean placeSet = entity.getPlaceSetModel();
        ReserveFieldDetailEntity.VenueModelBean venue = entity.getVenueModel();
        PlaceIntro = placeSet.getPlaceIntro();
        imgStr = entity.getImgStr();
        // Example: with no ChoiceAddress extra, the top address shows the venue's name instead.
        if (TextUtils.isEmpty(ChoiceAddress)) {
            ChoiceAddress = venue.getVenueName();
        }
        ImageLoader.getInstance().displayImage(imageUrl(), reserveFdTopBg, AppAplication.setDefalutImage(R.mipmap.moren));
        ImageLoader.getInstance().displayImage("http://venue-app.example/" + entity.getPlaceModel().getAppLogo(), reserveFdTopIcon,
                AppAplication.setDefalutImage(R.mipmap.moren));
        reserveFdTopAddress.setText(ChoiceAddress);
        reserveFdTopAddressDetail.setText(venue.getAddress());
        // Example: venue "East" and place "Court" give the name "East Court".
        reserveFdTopName.setText(venue.getVenueName() + " " + entity.getPlaceModel().getPlaceName());
        // Example: begin "09:00" and end "22:00" give "营业时间 09:00-22:00".
        reserveFdTopTime.setText("营业时间 " + placeSet.getBeginTime() + "-" + placeSet.getEndTime());
        reserveFdTopContext.setText(PlaceIntro);
        // An empty or null ticket price hides the ticket button, so buyTickets is only reachable
        // when a price exists.
        reserveFdMenpiao.setVisibility(TextUtils.isEmpty(placeSet.getTicketPrice()) ? View.GONE : View.VISIBLE);
        // Cleared before refilling so that a repeated answer does not duplicate the rows; a null
        // goods list leaves the list empty.
        goodsList.clear();
        if (entity.getGoodsList() != null) {
            goodsList.addAll(entity.getGoodsList());
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /** The first picture of the place set, or null. */
    private String imageUrl() {
        if (TextUtils.isEmpty(imgStr)) {
            return null;
        }
        return "http://venue-app.example/" + imgStr.split(",")[0];
    }

    /** The details or the comments, for result: their 立即预定 answers RESULT_OK. */
    private void openDetails(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("PlaceSetID", PlaceSetID);
        intent.putExtra("Text", PlaceIntro);
        // Null when no picture has been loaded yet.
        intent.putExtra("ImageUrl", imageUrl());
        startActivityForResult(intent, REQUEST_DETAILS);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /** 立即预定: the courts' hours of the place set. */
    private void book() {
        Intent intent = new Intent(this, FiedActivity.class);
        // This key is lower case, unlike the "PlaceSetID" key that openDetails sends.
        intent.putExtra("placesetid", PlaceSetID);
        startActivity(intent);
    }

    private boolean logined() {
        // With no stored user id, it shows a toast, opens login and returns false; the user has to
        // tap again after logging in.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getUserId(this))) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    /** Tickets: the count and total sheet, then an unpaid ticket order to confirm and pay. */
    private void buyTickets() {
        // Before the answer arrives, or without a login, the tap does nothing.
        if (entity == null || !logined()) {
            return;
        }
        // Passed in the dialog's two middle listener slots, so those buttons do nothing here.
        DialogInterface.OnClickListener nothing = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        };
        // The listeners read the ticketDialog field, which holds the factory's result before any
        // button can be tapped.
        ticketDialog = CusomizeDialog.FiedDetailsDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ticketDialog.dismiss();
            }
        }, nothing, nothing, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The count chosen on the sheet becomes the order's count.
                addTicketOrder(ticketDialog.getNumner());
            }
        }, true, getWindowManager(), imageUrl(), entity.getPlaceModel().getPlaceName() + "门票",
                entity.getVenueModel().getAddress(), entity.getPlaceSetModel().getTicketPrice());
    }

    private void addTicketOrder(int count) {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "addticketorder");
        params.put("userid", SharedPreferencesUtils.getUserId(this));
        params.put("placesetid", PlaceSetID);
        // The user id is sent along with the place set and count; the answer's order number opens
        // the confirmation.
        params.put("count", count);
        AsyncHttp.post("http://sports-app.example/order/orderapi.html?", params, new JsonAnswer<ConfirmOrderEntity>(this, ConfirmOrderEntity.class, "下单失败") {
            @Override
            public void done(ConfirmOrderEntity response) {
                // Dismissed only on success, so a refused or failed order leaves the sheet open to
                // try again.
                ticketDialog.dismiss();
                Intent intent = new Intent(ReserveFieldDetails2Activity.this, ConfirmOrderTicketActivity.class);
                intent.putExtra("orderno", response.getOrderModel().getOrderNo());
                intent.putExtra("UserId", SharedPreferencesUtils.getUserId(ReserveFieldDetails2Activity.this));
                startActivity(intent);
            }
        });
    }

    /**
     * 分享
     */
    private void setShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("佳运动");
        // The shared link points to the place set's web page; its id is null if the extra was
        // missing.
        oks.setTitleUrl("http://venue-app.example/placeset/info.html?id=" + PlaceSetID);
        oks.setText(PlaceIntro);
        oks.setImageUrl(imageUrl());
        oks.setUrl("http://venue-app.example/placeset/info.html?id=" + PlaceSetID);
        oks.setSite("佳运动");
        oks.setComment(PlaceIntro);
        oks.setSiteUrl("http://venue-app.example/placeset/info.html?id=" + PlaceSetID);
        oks.setSilent(false);
        oks.show(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reserve_fd_top_back:
                finish();
                break;
            case R.id.reserve_fd_top_call:
                // The dial screen opens only after the venue's contact has loaded.
                if (entity != null) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entity.getVenueModel().getContact())));
                }
                break;
            case R.id.reserve_fd_top_all:
                openDetails(FiedDetailsActivity.class);
                break;
            case R.id.reserve_fd_top_comments:
                openDetails(FiedCommentsActivity.class);
                break;
            case R.id.reserve_fd_fengxiang:
                setShare();
                break;
            case R.id.reserve_fd_menpiao:
                buyTickets();
                break;
            case R.id.reserve_fd_liji:
                book();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out, does not start a booking.
        if (requestCode == REQUEST_DETAILS && resultCode == RESULT_OK) {
            book();
        }
    }
}
