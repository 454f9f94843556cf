/*
 * Shows the signed-in user's system messages in a pull-to-refresh list and lets the user mark one
 * as read or delete one or several. All three server calls post to the same endpoint. Each call
 * sends an action parameter and the user id read from the "user" shared preferences, shows a
 * progress dialog while running, and parses the JSON body into an entity whose code 1 means
 * success. The list field is the same instance the adapter holds, so each change to it is followed
 * by notifyDataSetChanged. The title button toggles edit mode: entering it shows row checkboxes
 * and a select-all box, and leaving it sends the checked rows' ids in one comma-joined delete
 * request.
 */
package com.drasalin.modules.personal_center;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CptrRefresh.PtrClassicFrameLayout;
import com.drasalin.customizedview.CptrRefresh.PtrDefaultHandler;
import com.drasalin.customizedview.CptrRefresh.PtrFrameLayout;
import com.drasalin.customizedview.CptrRefresh.loadmore.OnLoadMoreListener;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.SystemMessageEntity;
import com.drasalin.entity.SystemMsgEntity;
import com.drasalin.modules.personal_center.adapter.SystemMessageAdapter;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the click listener for the back and title delete buttons, which onClick
 * tells apart by view id.
 */
public class SystemMessageActivity extends BaseActivity implements View.OnClickListener {
    private static final String MTAG = "SystemMessageActivity";
    private LinearLayout myMsgErrorview;
    private ImageView title4Back;
    private TextView title4All;
    private TextView title4Cancel;
    private ListView systemListview;
    private PtrClassicFrameLayout ptrlayout;
    private SystemMessageAdapter adapter;
    /**
     * Backing rows given to the adapter in initView; rows are changed in place (status, isShow,
     * read flag) and the adapter re-reads them when notified.
     */
    private List<SystemMessageEntity.MessageListBean> list;
    /**
     * Rows that were checked when edit mode was left; filled in onClick, used by delMsg's batch
     * branch, and emptied after a successful batch delete.
     */
    private List<SystemMessageEntity.MessageListBean> delList = null;
    private CheckBox systemCheck;
    /**
     * True while edit mode is off, so a true value means the next tap on the title button enters
     * edit mode.
     */
    private boolean isShow = true;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_message);

        initView();
        setLisenter();

    }

    /**
     * The adapter must be built on the same list instance that later receives server data,
     * otherwise notifyDataSetChanged would redraw stale rows.
     */
    private void initView() {
        View headerview = LayoutInflater.from(this).inflate(R.layout.headerview, null);


        title4Back = (ImageView) findViewById(R.id.title_4_back);
        title4All = (TextView) findViewById(R.id.title_4_all);
        title4Cancel = (TextView) findViewById(R.id.title_4_cancel);
        systemListview = (ListView) findViewById(R.id.system_listview);
        systemCheck = (CheckBox) findViewById(R.id.system_check);
        ptrlayout = (PtrClassicFrameLayout) findViewById(R.id.ptrlayout);
        myMsgErrorview = (LinearLayout) findViewById(R.id.my_msg_errorview);

        list = new ArrayList<SystemMessageEntity.MessageListBean>();
        delList = new ArrayList<SystemMessageEntity.MessageListBean>();
        adapter = new SystemMessageAdapter(this, list);
        adapter.checkLisenter(new CheckLisenter());
        systemListview.setAdapter(adapter);

        // The inflated header becomes the pull header; a pull calls getInfo(true), which replaces
        // the rows instead of appending.
        ptrlayout.setHeaderView(headerview);
        ptrlayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getInfo(true);
            }
        });
        ptrlayout.setLoadMoreEnable(true);
        ptrlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                ptrlayout.loadMoreComplete(false);
            }
        });
        // The first load is not a refresh, so rows are appended to the still-empty list and
        // refreshComplete is not called for it.
        getInfo(false);
    }

    //设置监听
    private void setLisenter() {
        title4Back.setOnClickListener(this);
        title4Cancel.setOnClickListener(this);
        // 全选
        systemCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's status takes the select-all box's new state; with three rows,
                // checking the box marks all three and unchecking clears all three.
                for (int i = 0; i < list.size(); i++) {
                    if (systemCheck.isChecked()) {
                        list.get(i).status = true;
                    } else {
                        list.get(i).status = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        systemListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        adapter.setContentListener(new SystemMessageAdapter.OnContentListener() {
            @Override
            public void click(View v, int position) {
                // The tapped index is saved before the request so lookMsg's success callback knows
                // which row to mark read; a later tap replaces it.
                pos = position;
                lookMsg(list.get(position).getMessageID());
            }
        });
        //删除消息
        adapter.setDeleteListerner(new SystemMessageAdapter.OnDeleteListener() {
            @Override
            public void delete(View v, int position) {
                // Passing isSingle true makes the success path remove just this position from the
                // adapter.
                delMsg(list.get(position).getMessageID(), position, true);
            }
        });
    }

    //获取消息通知信息
    private void getInfo(final boolean isRefresh) {
        // A refresh restarts at page 1 and, on success, clears the rows before adding the new
        // ones.
        if (isRefresh) page = 1;
        RequestParams params = new RequestParams();
        params.put("action", "getlist");
        HttpUtils.initRequestParams(params);
        // The user id comes from the "user" preferences file; if it is absent, the empty string is
        // sent.
        params.put("userid", getSharedPreferences("user", Context.MODE_PRIVATE).getString("UserID", ""));

        String url = "http://app-server.example/message/api.html";
        Mlog.d(MTAG, url + "?" + params.toString());
        AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<SystemMessageEntity>() {
            CustomProgressDialog dialog;
            @Override
            public void onStart() {
                // The dialog is kept on the handler instance so onFinish can cancel it after
                // either success or failure.
                dialog= CustomProgressDialog.YdShow(SystemMessageActivity.this,"",false,null);
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SystemMessageEntity response) {
                Mlog.d(MTAG, "getInfo onSuccess statusCode:" + statusCode, "  rawJsonResponse:", rawJsonResponse);
                // Only code 1 counts as success; any other code or a null parse result leaves the
                // rows and views unchanged without a message.
                if (response != null && response.getCode() == 1) {
                    // An empty message list clears the rows and swaps the refresh layout for the
                    // error view; getMessageList() is expected to be non-null here.
                    if (response.getMessageList().size() == 0) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                        ptrlayout.setVisibility(View.GONE);
                        myMsgErrorview.setVisibility(View.VISIBLE);
                    } else{
                        // Without isRefresh, the new rows are appended after the existing ones.
                        if(isRefresh){
                            list.clear();
                        }
                        list.addAll(response.getMessageList());
                        ptrlayout.loadMoreComplete(false);

                        adapter.notifyDataSetChanged();
                    }

                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SystemMessageEntity errorResponse) {
                throwable.printStackTrace();
                Mlog.d(MTAG, "getInfo onFailure statusCode:" + statusCode, "  rawJsonData :", rawJsonData);
                Toast.makeText(SystemMessageActivity.this, "获取消息列表失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(dialog!=null) dialog.cancel();
                // Only a pull started the refresh animation, so only a refresh load ends it here.
                if (isRefresh) {
                    ptrlayout.refreshComplete();
                }
            }

            @Override
            protected SystemMessageEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Mlog.d(MTAG, "getInfo rawJsonData :" + rawJsonData);
                // Failure responses and empty bodies give null, which onSuccess treats the same as
                // a non-success code.
                return (!isFailure && !TextUtils.isEmpty(rawJsonData)) ? JsonParser.json2object(rawJsonData, SystemMessageEntity.class) : null;


            }
        });
    }

    // 阅读消息
    private void lookMsg(String msgId) {
        // Marks one message read on the server, then sets the read flag of the row stored in pos.
        RequestParams params = new RequestParams();
        params.put("action", "updatestatus");
        HttpUtils.initRequestParams(params);
        params.put("userid", getSharedPreferences("user", Context.MODE_PRIVATE).getString("UserID", ""));
        params.put("messageid", msgId);

        String url = "http://app-server.example/message/api.html";
        Mlog.d(MTAG, url + "?" + params.toString());
        AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<SystemMsgEntity>() {
            CustomProgressDialog dialog;

            @Override
            public void onStart() {
                dialog = CustomProgressDialog.YdShow(SystemMessageActivity.this,"",false,null);
                super.onStart();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SystemMsgEntity response) {
                Mlog.d(MTAG, "lookMsg onSuccess statusCode:" + statusCode, "  rawJsonResponse:", rawJsonResponse);
                if (response != null && response.getCode() == 1) {
                   // No notifyDataSetChanged follows, so the row's read state shows on the
                   // adapter's next redraw.
                   list.get(pos).setIsRead("1");

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SystemMsgEntity errorResponse) {
                throwable.printStackTrace();
                Mlog.d(MTAG, "lookMsg onFailure statusCode:" + statusCode, "  rawJsonData :", rawJsonData);
                Toast.makeText(SystemMessageActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog != null) dialog.cancel();
            }

            @Override
            protected SystemMsgEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Mlog.d(MTAG, "lookMsg rawJsonData :" + rawJsonData);
                return (!isFailure && !TextUtils.isEmpty(rawJsonData)) ? JsonParser.json2object(rawJsonData, SystemMsgEntity.class) : null;
            }
        });
    }

    //删除消息通知
    private void delMsg(String msgId, final int position, final boolean isSingle) {
        // msgId is either one id or a comma-joined list. With isSingle, only the given position is
        // removed. Otherwise, position is not used and the rows in delList are removed.
        RequestParams params = new RequestParams();
        params.put("action", "delete");
        HttpUtils.initRequestParams(params);
        params.put("userid", getSharedPreferences("user", Context.MODE_PRIVATE).getString("UserID", ""));
        params.put("messageids", msgId);

        String url = "http://app-server.example/message/api.html";
        Mlog.d(MTAG, url + "?" + params.toString());
        AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<SystemMsgEntity>() {
            CustomProgressDialog dialog;

            @Override
            public void onStart() {
                dialog = CustomProgressDialog.YdShow(SystemMessageActivity.this, "", false, null);
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SystemMsgEntity response) {
                Mlog.d(MTAG, "delMsg onSuccess statusCode:" + statusCode, "  rawJsonResponse:", rawJsonResponse);
                if (response != null && response.getCode() == 1) {
                    Toast.makeText(SystemMessageActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                    if (isSingle) {
                        adapter.remove(position);
                    } else {
                        adapter.removeList(delList);
                        // Emptied only after a confirmed batch delete, so on failure the checked
                        // rows stay in delList until the next exit from edit mode clears it.
                        delList.clear();
                    }
                    // After either kind of removal, an empty adapter hides the list and shows the
                    // error view, matching getInfo's empty-response handling.
                    if (adapter.getCount() == 0) {
                        ptrlayout.setVisibility(View.GONE);
                        myMsgErrorview.setVisibility(View.VISIBLE);
                    }

                } else {
                    // On a non-1 code, the server's message is appended when a body was parsed;
                    // with a null response only the prefix is shown.
                    HttpUtils.faildToast("删除失败:" + (response != null ? response.getMsg() : ""), SystemMessageActivity.this);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SystemMsgEntity errorResponse) {
                throwable.printStackTrace();
                Mlog.d(MTAG, "delMsg onFailure statusCode:" + statusCode, "  rawJsonData :", rawJsonData);
                Toast.makeText(SystemMessageActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog != null) dialog.cancel();
            }

            @Override
            protected SystemMsgEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Mlog.d(MTAG, "delMsg rawJsonData :" + rawJsonData);
                return (!isFailure && !TextUtils.isEmpty(rawJsonData)) ? JsonParser.json2object(rawJsonData, SystemMsgEntity.class) : null;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_4_back:
                finish();
                break;
            case R.id.title_4_cancel:
                // Entering edit mode restyles the button, shows the select-all box, and sets each
                // row's isShow so the adapter can show its checkbox.
                if (isShow) {
                    isShow = false;
                    title4Cancel.setBackgroundResource(R.drawable.textview_style_5);
                    title4Cancel.setTextColor(getResources().getColor(R.color.white));
                    systemCheck.setVisibility(View.VISIBLE);
                    title4Cancel.setText("完成");
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isShow = true;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Leaving edit mode collects the checked rows, resets each row's status and
                    // the select-all box, then deletes the collected rows in one request.
                    isShow = true;
                    title4Cancel.setBackgroundResource(R.drawable.textview_style_12);
                    title4Cancel.setTextColor(getResources().getColor(R.color.lightgray_6));
                    systemCheck.setVisibility(View.GONE);
                    title4Cancel.setText("删除");
                    // Cleared before collecting so delList holds only the rows checked in this
                    // pass.
                    delList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isShow = false;
                        if (list.get(i).status) {
                            delList.add(list.get(i));
                        }
                        list.get(i).status = false;
                    }
                    systemCheck.setChecked(false);
                    if (delList.size() > 0) {
                        // Ids are joined with commas: rows with ids 7, 9 and 12 give "7,9,12", and
                        // one checked row gives just its id.
                        StringBuilder msgIds = new StringBuilder();
                        msgIds.append(delList.get(0).getMessageID());
                        if (delList.size() >= 2) for (int i = 1;i < delList.size();i++) {
                            msgIds.append("," + delList.get(i).getMessageID());
                        }
                        Mlog.d(MTAG, "刪除的MsgIds:" + msgIds.toString());
                        // The position argument is not read here, because isSingle false sends
                        // delMsg down the delList branch.
                        delMsg(msgIds.toString(),0,false);
                    } else {
                        delList.clear();
                    }
                }
                break;
        }
    }

    /**
     * Index of the row last opened; the content listener writes it and lookMsg's success callback
     * reads it.
     */
    private int pos;

    /**
     * Adapter callback for a row checkbox; it stores the new state on that row, and onClick later
     * reads it to build delList.
     */
    class CheckLisenter implements SystemMessageAdapter.setCheckBox {

        @Override
        public void selectpositon(int position, boolean setStatus) {
            list.get(position).status = setStatus;
            adapter.notifyDataSetChanged();
        }
    }


}
