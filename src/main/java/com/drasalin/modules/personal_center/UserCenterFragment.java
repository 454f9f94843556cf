/*
 * Shows the signed-in user's profile, counters and menu entries, and routes each tap to another
 * screen. Each time the fragment resumes, it paints cached values from the "user"
 * SharedPreferences at once and fires a network request. A successful request writes fresh order
 * count, bbs count and balance back into those preferences and repaints the three counters. A
 * broadcast receiver, registered with the view and unregistered with it, repeats the request when
 * another screen reports success. One result from a started screen makes the host MainActivity
 * switch tabs.
 */
package com.drasalin.modules.personal_center;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.entity.UserMsgEntity;
import com.drasalin.modules.common.MainActivity;
import com.drasalin.modules.motion.ReleaseActivity;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.drasalin.util.SharedPreferencesUtils;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Description 我的页面
 */
public class UserCenterFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "UserCenterFragment";
    /**
     * Action the receiver filters on; a sender broadcasts it with a boolean "IsSuccess" extra, and
     * true makes this fragment reload its counters from the server.
     */
    public static final String CHANGE_ACTION = "com.drasalin.modules.personal_center.UserCenterFragment.InfoChange";

    private ImageView userInfo; //消息
    private TextView userMe; //列表显示我
    private ImageView userSetting; //设置
    private CircleImageView userIcon; //用户头像
    private TextView userName; //昵称
    private TextView userNumber; //手机号
    private LinearLayout userOrderLayout,userMoneryLayout,userInfoLayout; //订单、余额、点评入口
    private TextView userOrder,userMonery,userInfonumber; //订单数、余额、点评数
    private LinearLayout userMyorderLayout; //我的订单
    private LinearLayout userMybalanceLayout;//我的余额
    private LinearLayout userMyCollectionLayout; //我的收藏
    private LinearLayout userMyyunLayout; //我的运动
    private LinearLayout userMyWentiLayout; //我的问题
    private LinearLayout userSystemLayout; //系统消息
    private LinearLayout userKefuLayout; //客服电话
    private TextView userKefuNumber; //客服电话号码

    /**
     * Request code for the MyMotion screen; onActivityResult matches on it to decide whether to
     * switch tabs.
     */
    private final int MOTION = 1000;

    /**
     * Assigned only in onActivityResult, by casting the host activity, just before it is used.
     */
    private MainActivity activity;

    /**
     * Created in each onCreateView; onDestroyView unregisters it only when it is non-null.
     */
    private MyReciver myReciver = null;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_center, container, false);
        //对广播进行注册
        myReciver = new MyReciver();
        IntentFilter filter=new IntentFilter(CHANGE_ACTION);
        // Registered on the host activity each time the view is created; onDestroyView unregisters it.
        getActivity().registerReceiver(myReciver,filter);
        //初始化组件
        initView(view);
        // Must run after initView, because it calls setOnClickListener on fields that initView
        // assigns and that are still null before it.
        setLisenter();
        return view;
    }

    /**
     * Binds every widget field by id from the inflated layout; onResume, the request callback and
     * onClick all read these fields later.
     */
    private void initView(View view) {
        userIcon = (CircleImageView) view.findViewById(R.id.user_icon);
        userInfo = (ImageView) view.findViewById(R.id.user_info);
        userMe = (TextView) view.findViewById(R.id.user_me);
        userSetting = (ImageView) view.findViewById(R.id.user_setting);
        userName = (TextView) view.findViewById(R.id.user_name);
        userNumber = (TextView) view.findViewById(R.id.user_number);
        userOrderLayout = (LinearLayout) view.findViewById(R.id.user_order_layout);
        userOrder = (TextView) view.findViewById(R.id.user_order);
        userMoneryLayout = (LinearLayout) view.findViewById(R.id.user_monery_layout);
        userMonery = (TextView) view.findViewById(R.id.user_monery);
        userInfoLayout = (LinearLayout) view.findViewById(R.id.user_info_layout);
        userInfonumber = (TextView) view.findViewById(R.id.user_infonumber);
        userMyorderLayout = (LinearLayout) view.findViewById(R.id.user_myorder_layout);
        userMybalanceLayout = (LinearLayout) view.findViewById(R.id.user_mybalance_layout);
        userMyCollectionLayout = (LinearLayout) view.findViewById(R.id.user_myCollection_layout);
        userMyyunLayout = (LinearLayout) view.findViewById(R.id.user_myyun_layout);
        userSystemLayout = (LinearLayout) view.findViewById(R.id.user_system_layout);
        userKefuLayout = (LinearLayout) view.findViewById(R.id.user_kefu_layout);
        userKefuNumber = (TextView) view.findViewById(R.id.user_kefu_number);
        userMyWentiLayout = (LinearLayout) view.findViewById(R.id.user_myWenti_layout);
    }

    /**
     * Twelve views share this fragment as their listener, and onClick tells them apart by view id.
     */
    private void setLisenter() {
        userMyorderLayout.setOnClickListener(this); //我的订单
        userMybalanceLayout.setOnClickListener(this); //我的余额
        userMyCollectionLayout.setOnClickListener(this); //我的收藏
        userMyyunLayout.setOnClickListener(this); //我的运动
        userSystemLayout.setOnClickListener(this); //系统消息
        userKefuLayout.setOnClickListener(this); //客服电话
        userSetting.setOnClickListener(this); //设置
        userInfo.setOnClickListener(this); //消息
        userMyWentiLayout.setOnClickListener(this); //我的问题
        userOrderLayout.setOnClickListener(this); //订单
        userMoneryLayout.setOnClickListener(this); //余额
        userInfoLayout.setOnClickListener(this); //个人消息
    }

    /**
     * Runs on every return to this screen, not only the first, so the counters are refreshed
     * whenever the user comes back from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The request is asynchronous, so the cached values below are shown first and are replaced
        // only if the request succeeds.
        getUserAppInfo();
        MobclickAgent.onPageStart("UserCenter");
        SharedPreferences sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        String userHead = sp.getString("UserHead", null);
        // The avatar is loaded only when a head path is stored; with none, the icon keeps whatever
        // the layout gives it, and the default drawable covers loading and load errors.
        if(!TextUtils.isEmpty(userHead)){
            Picasso.with(getActivity()).load("https://user.sports-app.example/" + userHead).placeholder(R.mipmap.head_default)
                    .error(R.mipmap.head_default).into(userIcon);
        }
        userName.setText(sp.getString("NickName", ""));
        userNumber.setText(sp.getString("Mobile", ""));
        // Counters get a unit suffix, e.g. orderCount 3 shows "3个" and Balance "12.50" shows
        // "12.50元"; with nothing stored they fall back to 0 and "0.00".
        userOrder.setText(sp.getInt("orderCount",0)+"个");
        userMonery.setText(sp.getString("Balance","0.00") + "元");
        userInfonumber.setText(sp.getInt("bbsCount",0) + "条");
    }

    /**
     * Sends action "userApp" with the stored user id, plus whatever HttpUtils.initRequestParams
     * adds, as a GET request; parseResponse turns the JSON into a UserMsgEntity for onSuccess.
     */
    private void getUserAppInfo() {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "userApp");
        params.put("userid", SharedPreferencesUtils.getUserId(getActivity()));
        String url = "https://sports-app.example/bbs/bbsapi.html";
        Mlog.d(TAG, url + "?" + params.toString());
        AsyncHttp.get(url, params, new BaseJsonHttpResponseHandler<UserMsgEntity>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UserMsgEntity response) {
                Mlog.d(TAG, "getUserAppInfo success response:" + rawJsonResponse);
                // The response can arrive after the fragment has left its activity, so
                // getActivity() is checked before the preferences are read; only code 1 counts as
                // a usable answer.
                if (response != null && getActivity() != null) {
                    if (response.getCode() == 1) {
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("orderCount", response.getOrderCount());
                        editor.putInt("bbsCount", response.getBbsCount());
                        // A null balance leaves the previously stored Balance in place, so the
                        // screen keeps the old amount rather than losing it.
                        if(response.getbalance() != null) {
                            editor.putString("Balance", response.getbalance());
                        }
                        // commit() writes at once, so the reads just below, and the next onResume,
                        // see the new counts.
                        editor.commit();
                        userOrder.setText(sharedPreferences.getInt("orderCount",0)+"个");
                        userMonery.setText(sharedPreferences.getString("Balance","0.00") + "元");
                        userInfonumber.setText(sharedPreferences.getInt("bbsCount",0) + "条");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UserMsgEntity errorResponse) {
                // Nothing on screen changes on failure, so the cached counters stay visible;
                // errorResponse is null here because parseResponse returns null whenever isFailure
                // is true.
                throwable.printStackTrace();
                Mlog.d(TAG, "getUserAppInfo failed response:" + errorResponse);
            }

            @Override
            protected UserMsgEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // JSON is parsed only for successful responses; failure bodies are never
                // converted.
                return isFailure ? null : JsonParser.json2object(rawJsonData, UserMsgEntity.class);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserCenter");
    }

    /**
     * Pairs with the registration in onCreateView, so each created view has exactly one live
     * receiver while it exists.
     */
    @Override
    public void onDestroyView() {
        if (myReciver != null) {
            getActivity().unregisterReceiver(myReciver);
        }
        super.onDestroyView();
    }

    /**
     * Some targets can be reached from two entries: the order counter and the order row both open
     * MyOrderActivity, the balance counter and the balance row both open BalanceActivity, and the
     * info icon and system row both open SystemMessageActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_info:
                //消息
                Intent intent = new Intent(getActivity(), SystemMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.user_setting:
                //设置
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                // Started through the host activity with request code 2, so its result goes to the
                // activity's onActivityResult and never reaches this fragment's.
                getActivity().startActivityForResult(settingIntent, 2);
                break;
            case R.id.user_order_layout:
                //订单
                Intent orderIntent = new Intent(getActivity(), MyOrderActivity.class);
                startActivity(orderIntent);
                break;
            case R.id.user_monery_layout:
                //余额
                Intent balanceIntent = new Intent(getActivity(), BalanceActivity.class);
                startActivity(balanceIntent);
            break;
            case R.id.user_info_layout:
                //我的点评
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Clears the stored bbs count before opening the list; the next onResume shows
                // "0条" until a successful request stores the server's count again.
                editor.putInt("bbsCount", 0);
                editor.commit();
                Intent reviewIntent = new Intent(getActivity(), MyMotion.class);
                // The "reply" extra is false here, while the other MyMotion entry below sends no
                // extra at all.
                reviewIntent.putExtra("reply", false);
                startActivity(reviewIntent);
                break;
            case R.id.user_myorder_layout:
                //我的订单
                Intent myOrderIntent = new Intent(getActivity(), MyOrderActivity.class);
                startActivity(myOrderIntent);
                break;
            case R.id.user_mybalance_layout:
                //我的余额
                Intent myBalanceIntent = new Intent(getActivity(), BalanceActivity.class);
                startActivity(myBalanceIntent);
                break;
            case R.id.user_myCollection_layout:
                //我的收藏
                Intent collectionIntent = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(collectionIntent);
                break;
            case R.id.user_myyun_layout:
                //运动点评
                Intent motionIntent = new Intent(getActivity(), MyMotion.class);
                // Started through the fragment, so its result comes back to this fragment's
                // onActivityResult with request code MOTION.
                startActivityForResult(motionIntent,MOTION);
                break;
            case R.id.user_system_layout:
                //系统
                Intent systemIntent = new Intent(getActivity(), SystemMessageActivity.class);
                startActivity(systemIntent);
                break;
            case R.id.user_myWenti_layout:
                //我的问题
                Intent questionIntent = new Intent(getActivity(), ReleaseActivity.class);
                // The "type" extra of 2 is what this entry passes to ReleaseActivity.
                questionIntent.putExtra("type",2);
                startActivity(questionIntent);
                break;
            case  R.id.user_kefu_layout:
                //客服
                if(userKefuNumber != null && userKefuNumber.getText().toString().length() > 0){
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + userKefuNumber.getText().toString());
                    dialIntent.setData(data);
                    startActivity(dialIntent);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK matters; a cancelled or failed MyMotion result does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case MOTION:
                    //跳转到运动页面
                    activity = (MainActivity) getActivity();
                    // The cast requires the host to be MainActivity; tab index 2 is the tab this
                    // result switches to.
                    activity.selectTab(2);
                    break;
            }
        }
    }

    /**
     * Reloads the counters only when the intent carries "IsSuccess" set to true; a missing extra
     * or false is ignored.
     */
    class MyReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.hasExtra("IsSuccess")){
                boolean result=intent.getBooleanExtra("IsSuccess",false);
                if(result){
                    getUserAppInfo();
                }
            }
        }
    }
}
