/*
 * Shows the user's favourite courses in a pull-to-refresh list where a row can be opened or
 * deleted. getInfo posts the getCourse action for the current page at 15 rows per page. A refresh
 * starts over at page 1 and replaces kcList; load-more appends to it. Each accepted page advances
 * page and tells the layout whether more pages remain. deleteKC posts delCourse with the row's
 * collection id and, on success, removes the row locally. When no course is left, the list gives
 * way to an error view whose button opens MainActivity.
 */
package com.drasalin.modules.personal_center;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.customizedview.CptrRefresh.PtrClassicFrameLayout;
import com.drasalin.customizedview.CptrRefresh.PtrDefaultHandler;
import com.drasalin.customizedview.CptrRefresh.PtrFrameLayout;
import com.drasalin.customizedview.CptrRefresh.loadmore.OnLoadMoreListener;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.BaseMsgEntity;
import com.drasalin.entity.CurriCollectionEntity;
import com.drasalin.modules.common.MainActivity;
import com.drasalin.modules.homepage.ShopDetailsActivity;
import com.drasalin.modules.personal_center.adapter.CollectionKCAdapter;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 我的收藏: the favourite courses, paged 15 at a time, with delete; a row opens the course.
 */
public class CollectionKCFragment extends Fragment {
    private static final String MTAG = "CollectionKCFragment";
    private static final String URL = "http://app.example/collect/appCollect.html";
    private PtrClassicFrameLayout ptrlayout_1;
    private CollectionKCAdapter adapter;
    /**
     * The next page to request, counted from 1; a refresh resets it and every accepted page
     * increments it.
     */
    private int page = 1;
    /**
     * Gathers every page loaded since the last refresh; the whole list is handed to the adapter on
     * each update.
     */
    private List<CurriCollectionEntity.CollectListBean> kcList = new ArrayList<>();
    private LinearLayout myCollectionErrorview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collection_kc, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Inflated with no parent because the pull-to-refresh layout attaches it as its own
        // header.
        View headerview = LayoutInflater.from(getActivity()).inflate(R.layout.headerview, null);
        ptrlayout_1 = (PtrClassicFrameLayout) view.findViewById(R.id.ptrlayout_1);
        ListView collectionListview1 = (ListView) view.findViewById(R.id.collection_listview_1);
        myCollectionErrorview = (LinearLayout) view.findViewById(R.id.my_collection_errorview);
        TextView collectionErrorBtn = (TextView) view.findViewById(R.id.collection_error_btn);
        adapter = new CollectionKCAdapter(getActivity());
        collectionListview1.setAdapter(adapter);
        adapter.setContentListener(new CollectionKCAdapter.OnContentListener() {
            @Override
            public void click(int position) {
                // The item is read back from the adapter at the reported position, so the course
                // opened is the one the row shows.
                CurriCollectionEntity.CollectListBean entity = (CurriCollectionEntity.CollectListBean) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), ShopDetailsActivity.class);
                intent.putExtra("GoodsID", entity.getSubjectID());
                // Courses pass type 2 together with GoodsID, as the favourites search screen does
                // when it opens a course.
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        adapter.setDeleteListerner(new CollectionKCAdapter.OnDeleteListener() {
            @Override
            public void delete(int position) {
                deleteKC(position);
            }
        });
        ptrlayout_1.setHeaderView(headerview);
        ptrlayout_1.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always reloads from page 1.
                getInfo(true);
            }
        });
        ptrlayout_1.setLoadMoreEnable(true);
        ptrlayout_1.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Asks for the page after the last one accepted.
                getInfo(false);
            }
        });
        collectionErrorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MainActivity.class));
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, once the host activity exists, because getInfo reads the
        // activity's preferences and shows a dialog on it.
        getInfo(true);
    }

    private String userId() {
        // Reads the stored user id from the "user" preferences; an empty string is sent when none
        // is stored.
        return getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("UserID", "");
    }

    private void deleteKC(final int position) {
        // The collection id is read before the request is sent, and position is kept so the same
        // row can be removed after success.
        CurriCollectionEntity.CollectListBean entity = (CurriCollectionEntity.CollectListBean) adapter.getItem(position);
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "delCourse");
        params.put("userid", userId());
        params.put("collectID", entity.getCourseCollectionID());
        Mlog.d(MTAG, URL + "?" + params.toString());
        AsyncHttp.post(URL, params, new BaseJsonHttpResponseHandler<BaseMsgEntity>() {
            CustomProgressDialog dialog;

            @Override
            public void onStart() {
                super.onStart();
                // The user cannot cancel the dialog; onFinish closes it whether the request
                // succeeded or failed.
                dialog = CustomProgressDialog.YdShow(getActivity(), "", false, null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog != null)
                    dialog.cancel();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseMsgEntity response) {
                Mlog.d(MTAG, "delCourse success response:" + rawJsonResponse);
                // Code 1 marks an accepted delete. A null response means the body was not parsed
                // (see parseResponse).
                if (response != null && response.getCode() == 1) {
                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                    // Only the row at the tapped position is removed; the list is not reloaded
                    // from the server.
                    adapter.remove(position);
                    // Removing the last course swaps the list for the error view, as an empty
                    // first page does.
                    if (adapter.getCount() == 0) {
                        ptrlayout_1.setVisibility(View.GONE);
                        myCollectionErrorview.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Shows a plain failure text when no body was parsed; otherwise the server's
                    // message is appended to it.
                    HttpUtils.faildToast(response == null ? "删除失败" : "删除失败:" + response.getMsg(), getActivity());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseMsgEntity errorResponse) {
                Mlog.d(MTAG, "delCourse failed statusCode:" + statusCode);
                HttpUtils.faildToast("删除失败", getActivity());
            }

            @Override
            protected BaseMsgEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Only a successful HTTP reply is parsed into BaseMsgEntity; a failed one yields
                // null.
                return !isFailure ? JsonParser.json2object(rawJsonData, BaseMsgEntity.class) : null;
            }
        });
    }

    private void getInfo(final boolean isRefresh) {
        // A refresh only resets the page number here. kcList is cleared when the reply is
        // accepted, so a failed refresh keeps the old rows.
        if (isRefresh) {
            page = 1;
        }
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "getCourse");
        params.put("page", page);
        // 15 courses per page.
        params.put("pagesize", 15);
        params.put("userid", userId());
        Mlog.d(MTAG, URL + "?" + params.toString());
        AsyncHttp.post(URL, params, new BaseJsonHttpResponseHandler<CurriCollectionEntity>() {
            CustomProgressDialog dialog;

            @Override
            public void onStart() {
                super.onStart();
                dialog = CustomProgressDialog.YdShow(getActivity(), "", false, null);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CurriCollectionEntity response) {
                Mlog.d(MTAG, "getCourse onSuccess statusCode:" + statusCode, "  rawJsonResponse:", rawJsonResponse);
                if (response != null && response.getCode() == 1) {
                    // Clearing on arrival rather than before the request keeps the old rows on
                    // screen until the new page is there.
                    if (isRefresh) {
                        kcList.clear();
                    }
                    kcList.addAll(response.getCollectList());
                    adapter.update(kcList);
                    // Load-more stays enabled while the server reports more pages than the one
                    // just received. For example, allpage 3 after page 2 keeps it enabled, and
                    // after page 3 disables it. Then page moves on to the next number to request.
                    ptrlayout_1.loadMoreComplete(response.getAllpage() > page);
                    page++;
                    // With no courses at all, the list is hidden and the error view is shown.
                    if (kcList.size() == 0) {
                        ptrlayout_1.setVisibility(View.GONE);
                        myCollectionErrorview.setVisibility(View.VISIBLE);
                    }
                } else if (response != null) {
                    HttpUtils.faildToast(response.getMsg(), getActivity());
                    ptrlayout_1.loadMoreComplete(false);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CurriCollectionEntity errorResponse) {
                Mlog.d(MTAG, "getCourse onFailure statusCode:" + statusCode, "  rawJsonData :", rawJsonData);
                HttpUtils.faildToast("获取收藏的课程失败", getActivity());
                // Any network or HTTP failure disables load-more; a pull to refresh starts over
                // from page 1.
                ptrlayout_1.loadMoreComplete(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog != null)
                    dialog.cancel();
                // Only a refresh began with the pull header, so only a refresh ends it.
                if (isRefresh) {
                    ptrlayout_1.refreshComplete();
                }
            }

            @Override
            protected CurriCollectionEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // An empty body is treated like a failure and yields null without being parsed.
                if (!isFailure && !TextUtils.isEmpty(rawJsonData))
                    return JsonParser.json2object(rawJsonData, CurriCollectionEntity.class);
                return null;
            }
        });
    }
}
