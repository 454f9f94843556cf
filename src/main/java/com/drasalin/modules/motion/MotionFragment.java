/*
 * Shows a paged list of posts fetched from a bbs endpoint, filtered by a post type and by a field
 * picked from a side drawer. The drawer is filled by a separate getfield request. Creating the
 * view wires the widgets and starts both requests. A pull refresh, a drawer pick or a type toggle
 * calls getInfo(true), which restarts at page 1 and replaces the rows. Load-more calls
 * getInfo(false), which appends the next page, and the shared page counter moves only after a
 * successful response. Publishing goes through a popup menu that needs a stored user id, and
 * coming back from a post's detail screen bumps that row's click count locally.
 */
package com.drasalin.modules.motion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.customizedview.CptrRefresh.PtrClassicFrameLayout;
import com.drasalin.customizedview.CptrRefresh.PtrDefaultHandler;
import com.drasalin.customizedview.CptrRefresh.PtrFrameLayout;
import com.drasalin.customizedview.CptrRefresh.loadmore.OnLoadMoreListener;
import com.drasalin.customizedview.CusomizeDialog;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.FieldEntity;
import com.drasalin.entity.MotionEntity;
import com.drasalin.modules.motion.adapter.DrawerAdapter;
import com.drasalin.modules.motion.adapter.MotionAdapter;
import com.drasalin.modules.personal_center.SystemMessageActivity;
import com.drasalin.modules.register_login.LoginActivity;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MotionFragment extends Fragment implements View.OnClickListener {
    private static final String MTAG = "MotionFragment";
    /**
     * Sent as pagesize on every getbbs request; whether load-more stays on depends on the server's
     * allpage value, not on this number.
     */
    private static final int pagesize = 10;
    private ImageView motionTitleInfo, motionFabu;
    private TextView motionTitleName, motionTitleSearch, motionAll, motionYundong, motionHuati;
    private RelativeLayout motionRelative, motionFabuRelative;
    private PopupWindow publishWindow;
    private ListView motionListview, motionDrawerListview;
    private MotionAdapter adapter;
    private Intent intent;
    private CusomizeDialog cusomizeDialog;
    private CustomProgressDialog dialog;
    /**
     * Same list instance that MotionAdapter was built with; getInfo clears it on a successful
     * refresh and appends to it on load-more.
     */
    private List<MotionEntity.DataBean> typeList;
    /**
     * Null until getfield succeeds; afterwards index 0 holds a synthetic "全部" entry with an empty
     * id, and the server's fields follow from index 1.
     */
    private List<FieldEntity.DataBean> fieldList;
    private PtrClassicFrameLayout motionPtrlayout;
    private View headerview;
    private DrawerLayout motionDrawer;
    /**
     * Request code for ReleaseActivity; an OK result for it triggers a full refresh in
     * onActivityResult.
     */
    private final int REQ = 1000;


    /**
     * Next page to request, counted from 1; reset to 1 by a refresh and incremented only after a
     * page loads successfully.
     */
    private int page = 1;
    /**
     * fieldType is "1" or "0" from the type toggles, and fieldId and fieldName come from the
     * drawer; all start null, so the first request carries no filter.
     */
    private String fieldId, fieldName, fieldType;
    /**
     * -1 means no row has been tapped, and onActivityResult then skips the click-count bump.
     */
    private int clickPos = -1;//浏览数需要增加的postion

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fragment fields outlive a recreated view, so the page is reset here or the first
        // getInfo(false) below would continue from an old page into a fresh, empty list.
        page = 1;
        View view = inflater.inflate(R.layout.motion, container, false);
        initView(view);
        setLisenter();
        return view;
    }

    private void initView(View view) {
        motionTitleInfo = (ImageView) view.findViewById(R.id.motion_title_info);
        motionTitleName = (TextView) view.findViewById(R.id.motion_title_name);
        motionTitleSearch = (TextView) view.findViewById(R.id.motion_title_search);
        motionAll = (TextView) view.findViewById(R.id.motion_all);
        motionYundong = (TextView) view.findViewById(R.id.motion_yundong);
        motionHuati = (TextView) view.findViewById(R.id.motion_huati);
        motionFabu = (ImageView) view.findViewById(R.id.motion_fabu);
        motionFabuRelative = (RelativeLayout) view.findViewById(R.id.motion_fabu_layout);
        motionListview = (ListView) view.findViewById(R.id.motion_listview);
        motionDrawer = (DrawerLayout) view.findViewById(R.id.motion_drawer);
        motionDrawerListview = (ListView) view.findViewById(R.id.motion_drawer_listview);
        motionRelative = (RelativeLayout) view.findViewById(R.id.motion_relative);
        motionPtrlayout = (PtrClassicFrameLayout) view.findViewById(R.id.motion_ptrlayout);
        // Inflated without a parent; setLisenter installs it as the pull-to-refresh header.
        headerview = LayoutInflater.from(getActivity()).inflate(R.layout.headerview, null);

        motionTitleName.setText("约运动");

        typeList = new ArrayList<>();
        // The adapter and getInfo share typeList, so getInfo changes the rows the adapter shows.
        adapter = new MotionAdapter(getActivity(), typeList);
        motionListview.setAdapter(adapter);
        // The two requests start together and do not wait for each other; with page at 1,
        // getInfo(false) loads the first page into the empty list.
        loadField();
        getInfo(false);
    }

    /**
     * Loads the fields under parentid 3 into the drawer. On code 1 it puts a catch-all entry
     * first, so picking it makes fieldId empty and getInfo drops the field filter. A null parsed
     * response produces no toast and no change.
     */
    private void loadField() {
        RequestParams params = new RequestParams();
        params.put("action", "getfield");
        HttpUtils.initRequestParams(params);
        params.put("parentid", 3);
        Mlog.d(MTAG, "http://sports.example/field/api.html?" + params.toString());
        AsyncHttp.get("http://sports.example/field/api.html", params, new BaseJsonHttpResponseHandler<FieldEntity>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, FieldEntity response) {
                Mlog.d(MTAG, "getfield onSuccess statusCode:" + statusCode, "  rawJsonResponse:", rawJsonResponse);
                if (response != null) {
                    if (response.getCode() == 1) {
                        // The server's list is kept as is and the catch-all entry is inserted at
                        // its front, so every server field moves up one index; the publish menu
                        // skips index 0 for this reason.
                        fieldList = response.getData();
                        FieldEntity.DataBean dataBean = new FieldEntity.DataBean();
                        dataBean.setFieldID("");
                        dataBean.setFieldName("全部");
                        fieldList.add(0, dataBean);
                        motionDrawerListview.setAdapter(new DrawerAdapter(getActivity(), fieldList));
                    } else {
                        HttpUtils.faildToast("获取项目列表失败:" + response.getMsg(), getActivity());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, FieldEntity errorResponse) {
                throwable.printStackTrace();
                Mlog.d(MTAG, "getfield onFailure statusCode:" + statusCode, "  rawJsonData :", rawJsonData);
                HttpUtils.faildToast("获取项目列表失败", getActivity());
            }

            @Override
            protected FieldEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Mlog.d(MTAG, "getfield  " + " rawJsonData :" + rawJsonData);
                // A failed response is not parsed, so onFailure receives a null errorResponse.
                return isFailure ? null : JsonParser.json2object(rawJsonData, FieldEntity.class);
            }
        });
    }

    /**
     * Must run after initView, because every listener here is attached to a view found there.
     */
    private void setLisenter() {
        motionTitleInfo.setOnClickListener(this);
        motionTitleSearch.setOnClickListener(this);
        motionAll.setOnClickListener(this);
        motionYundong.setOnClickListener(this);
        motionHuati.setOnClickListener(this);
        motionFabuRelative.setOnClickListener(this);
        motionDrawerListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both the id and the name are kept because getInfo sends the id for type "1" and
                // the name as a search term otherwise; the list then reloads from page 1.
                FieldEntity.DataBean entry = (FieldEntity.DataBean) parent.getAdapter().getItem(position);
                motionAll.setText(entry.getFieldName());
                fieldId = entry.getFieldID();
                fieldName = entry.getFieldName();
                motionDrawer.closeDrawers();
                getInfo(true);
            }
        });
        motionListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembered for the click-count bump, and the detail screen is started with
                // request code 1, the value onActivityResult checks.
                clickPos = position;
                MotionEntity.DataBean entry = (MotionEntity.DataBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), ReleaseDetailsActivity.class);
                intent.putExtra("postID", entry.getPostID());
                startActivityForResult(intent,1);
            }
        });

        motionPtrlayout.setHeaderView(headerview);
        motionPtrlayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh retries the field list only if it never loaded or came back
                // empty, then always reloads the posts from page 1.
                if(fieldList == null || fieldList.size() == 0){
                    loadField();
                }
                getInfo(true);
            }
        });
        // Load-more appends the next page and keeps the current rows.
        motionPtrlayout.setLoadMoreEnable(true);
        motionPtrlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getInfo(false);
            }
        });
    }

    /**
     * Builds a getbbs request from page, pagesize, the optional type and field filters and the
     * current venue, then replaces or extends typeList. Example with allpage 3: page 1 loads, 3 >
     * 1 keeps load-more on, and page becomes 2; page 2 loads, 3 > 2, page becomes 3; page 3 loads,
     * 3 > 3 is false, load-more turns off, and page becomes 4.
     */
    private void getInfo(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        RequestParams params = new RequestParams();
        params.put("action", "getbbs");
        HttpUtils.initRequestParams(params);
        params.put("page", page);
        params.put("pagesize", pagesize);

        if (!TextUtils.isEmpty(fieldType)) {
            // With no type picked, postType is left out of the request.
            params.put("postType", fieldType);
        }

        // A drawer field is used according to the type: type "1" filters by fieldid, while any
        // other type, including none yet, sends the field name as search. For example, with
        // fieldType null and a field picked, "1".equals(null) is false, so search is sent.
        if (!TextUtils.isEmpty(fieldId)) {//不为空
            if ("1".equals(fieldType)) {//运动
                params.put("fieldid", fieldId);
            } else {//话题
                params.put("search", fieldName);
            }
        }
        // Sends the selected venue's id, or null when HttpUtils has no current venue.
        params.put("venueid", HttpUtils.getCurrentVenue() == null ? null : HttpUtils.getCurrentVenue().getVenueID());

        Mlog.d(MTAG, "http://sports.example/bbs.html" + "?" + params.toString());
        AsyncHttp.post("http://sports.example/bbs.html" + "?", params, new BaseJsonHttpResponseHandler<MotionEntity>() {
            @Override
            public void onStart() {
                // A progress dialog opens for each request and is cancelled in onFinish.
                dialog = CustomProgressDialog.YdShow(getActivity(), "", false, null);
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MotionEntity response) {
                Mlog.d(MTAG, "getbbs onSuccess statusCode:" + statusCode, "  rawJsonResponse:", rawJsonResponse);
                if (response != null) {
                    if (response.getCode() == 1) {
                        if (isRefresh) {
                            // The rows are cleared only once a refresh succeeds, so a failed
                            // refresh leaves the old rows on screen.
                            typeList.clear();
                        }
                        typeList.addAll(response.getData());
                        adapter.update(typeList);
                        // Load-more stays on while allpage exceeds the page just loaded; page is
                        // incremented after that check, so the next load-more asks for the
                        // following page.
                        motionPtrlayout.loadMoreComplete(response.getAllpage() > page);
                        page++;
                    } else {
                        HttpUtils.faildToast("获取约运动帖子列表失败:" + response.getMsg(), getActivity());
                        // A refresh with an error code needs nothing here, because onFinish closes
                        // its header.
                        if (!isRefresh) {
                            motionPtrlayout.loadMoreComplete(true);
                        }
                    }
                } else if (!isRefresh) {
                    motionPtrlayout.loadMoreComplete(true);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MotionEntity errorResponse) {
                // The failure path leaves page unchanged, so a later refresh or load-more asks for
                // the same page again.
                throwable.printStackTrace();
                Mlog.d(MTAG, "getbbs onFailure statusCode:" + statusCode, "  rawJsonData :", rawJsonData);
                HttpUtils.faildToast("获取约运动帖子列表失败", getActivity());
                if (!isRefresh) {
                    motionPtrlayout.loadMoreComplete(true);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog != null) {
                    dialog.cancel();
                }
                // Only a pull or filter refresh closes the refresh header. Load-more is closed
                // through loadMoreComplete in onSuccess, or in the failure branches, which leave
                // load-more on so the same page can be asked again.
                if(isRefresh){
                    motionPtrlayout.refreshComplete();
                }
            }

            @Override
            protected MotionEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Mlog.d(MTAG, "getbbs " + "rawJsonData :" + rawJsonData);
                // An empty body or a failure parses to null, and onSuccess then shows no toast and
                // changes no page; a load-more is only ended.
                return isFailure || TextUtils.isEmpty(rawJsonData) ? null : JsonParser.json2object(rawJsonData, MotionEntity.class);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles the title bar, the filter tabs and the publish button by view id.
        switch (view.getId()) {
            case R.id.motion_title_info:
                startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                break;
            case R.id.motion_title_search:
                intent = new Intent(getActivity(), MotionSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.motion_all:
                motionDrawer.openDrawer(Gravity.START);
                break;
            case R.id.motion_yundong:
                // The tabs share one highlight: the picked tab turns yellow and the other two turn
                // black, including the drawer label.
                motionAll.setTextColor(getResources().getColor(R.color.balck));
                motionYundong.setTextColor(getResources().getColor(R.color.yellow_3));
                motionHuati.setTextColor(getResources().getColor(R.color.balck));
                // Picking a type keeps any drawer field in fieldId and fieldName, so the field
                // combines with the new type in the next request.
                fieldType = "1";
                getInfo(true);
                break;
            case R.id.motion_huati:
                motionAll.setTextColor(getResources().getColor(R.color.balck));
                motionYundong.setTextColor(getResources().getColor(R.color.balck));
                motionHuati.setTextColor(getResources().getColor(R.color.yellow_3));
                fieldType = "0";
                getInfo(true);
                break;
            case R.id.motion_fabu_layout:
                // Publishing needs a UserID in the "user" preferences; if it is missing or empty,
                // the user is sent to login instead.
                SharedPreferences sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                String uid = sp.getString("UserID", null);
                if (TextUtils.isEmpty(uid)) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // The popup is built once and cached; later taps only show it again.
                    if (publishWindow == null) {
                        View v = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindon_right, null);
                        publishWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        publishWindow.setFocusable(true);
                        ListView listView = (ListView) v.findViewById(R.id.popupwind_list);
                        listView.setAdapter(new ArrayAdapter(getActivity(), R.layout.motion_popup_item, R.id.text, new String[]{"约运动", "聊话题"}));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(getActivity(), ReleaseActivity.class);
                                if (position == 0) {
                                    intent.putExtra("type", 1);
                                    // For "约运动" the fields are passed as JSON without the
                                    // catch-all entry. For example, a list of 4 (catch-all plus 3
                                    // fields) gives an array of 3 taken from indices 1 to 3. With
                                    // only the catch-all entry, or no list at all, no fields extra
                                    // is sent.
                                    if (fieldList != null && fieldList.size() > 1) {
                                        FieldEntity.DataBean[] fields = new FieldEntity.DataBean[fieldList.size() - 1];
                                        for (int i = 1; i < fieldList.size(); i++) {
                                            fields[i - 1] = fieldList.get(i);
                                        }
                                        intent.putExtra("fields", JsonParser.object2json(fields));
                                    }
                                } else {
                                    intent.putExtra("type", 0);
                                }
                                // Started with REQ, so a publish that returns OK refreshes the
                                // list.
                                startActivityForResult(intent, REQ);
                                publishWindow.dismiss();
                            }
                        });
                        View rightLayout = v.findViewById(R.id.popupwind_text);
                        ((LinearLayout.LayoutParams) rightLayout.getLayoutParams()).weight = 3;
                        View leftLayout = v.findViewById(R.id.popupwind_layout);
                        publishWindow.setOutsideTouchable(true);
                        rightLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                publishWindow.dismiss();
                            }
                        });
                        leftLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                publishWindow.dismiss();
                            }
                        });
                        // Puts back the publish icon that was swapped when the popup was shown.
                        publishWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                motionFabu.setImageResource(R.mipmap.fabu);
                            }
                        });
                    }
                    publishWindow.showAsDropDown(motionFabu);
                    // Shows the up-arrow icon while the popup is open; the dismiss listener swaps
                    // it back.
                    motionFabu.setImageResource(R.mipmap.xiangshang);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two separate checks: an OK result from the publish screen refreshes the list, and any
        // return from a detail screen bumps the tapped row whatever the result code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ:
                    getInfo(true);
                    break;
            }
        }
        if(requestCode == 1 && clickPos >= 0){
            MotionEntity.DataBean entry = (MotionEntity.DataBean) adapter.getItem(clickPos);
            try {
                // The click count is held as a string; a number is incremented, so "7" becomes
                // "8", and anything parseInt rejects, null included, becomes "1".
                int pre = Integer.parseInt(entry.getClickNum());
                entry.setClickNum(""+(pre + 1));
            } catch (Exception e) {
                entry.setClickNum("1");
            }
            // Only the local row changes; no request is sent.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking for "Motion" starts here and is closed by the matching onPageEnd in
        // onPause.
        MobclickAgent.onPageStart("Motion");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Motion");
    }
}
