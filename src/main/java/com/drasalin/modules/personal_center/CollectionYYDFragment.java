/*
 * Shows the user's collected posts in a pull-to-refresh list that pages the same way as the goods
 * list. getInfo(true), called from onActivityCreated and from the pull handler, restarts at page
 * 1. getInfo(false), called on load-more, appends the next page into yydList. Tapping a row opens
 * ReleaseDetailsActivity for a result and stores the row in clickPos. When that activity returns,
 * onActivityResult raises the row's click count locally instead of reloading. Delete taps go
 * through deleteYYD, which drops the row once the server answers with code 1. An emptied list
 * swaps the pull layout for the empty view, whose button opens MainActivity.
 */
package com.drasalin.modules.personal_center;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.drasalin.entity.CollectionYYDEntity;
import com.drasalin.modules.common.MainActivity;
import com.drasalin.modules.motion.ReleaseDetailsActivity;
import com.drasalin.modules.personal_center.adapter.CollectionYYDAdapter;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CollectionYYDFragment extends Fragment {
    private static final String MTAG = "CollectionYYDFragment";

    private PtrClassicFrameLayout ptrLayout;
    private CollectionYYDAdapter adapter;

    /**
     * Next page to request, counting from 1. It is reset by refreshes and incremented only after a
     * successful reply, so a failed load-more retries the same page.
     */
    private int page = 1;

    /**
     * Rows from every page loaded so far. Only a successful refresh clears it before the new page
     * is added.
     */
    private List<CollectionYYDEntity.CollectListBean> yydList = new ArrayList<>();
    private LinearLayout myCollectionErrorview;
    private TextView collectionErrorBtn;
    /**
     * Adapter position of the post last opened for details. It is -1 until the first tap, which
     * lets onActivityResult skip updating when nothing was opened.
     */
    private int clickPos = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collection_yyd, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        View headerview = LayoutInflater.from(getActivity()).inflate(R.layout.headerview, null);
        ptrLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrlayout);
        // Kept local because later code reaches the list only through the adapter.
        ListView listView = (ListView) view.findViewById(R.id.listview);

        myCollectionErrorview = (LinearLayout) view.findViewById(R.id.my_collection_errorview);
        collectionErrorBtn = (TextView) view.findViewById(R.id.collection_error_btn);

        adapter = new CollectionYYDAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.setContentListener(new CollectionYYDAdapter.OnContentListener() {
            @Override
            public void click(int position) {
                CollectionYYDEntity.CollectListBean entity = (CollectionYYDEntity.CollectListBean) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), ReleaseDetailsActivity.class);
                intent.putExtra("postID", entity.getPostID());
                clickPos = position;
                // onActivityResult matches request code 1 to recognise that the details screen has
                // closed.
                startActivityForResult(intent, 1);
            }
        });
        adapter.setDeleteListerner(new CollectionYYDAdapter.OnDeleteListener() {
            @Override
            public void delete(int position) {
                deleteYYD(position);
            }
        });
        ptrLayout.setHeaderView(headerview);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getInfo(true);
            }
        });
        ptrLayout.setLoadMoreEnable(true);
        ptrLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getInfo(false);
            }
        });
        collectionErrorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Acts on request code 1 whatever resultCode is, so every return from the details screen
     * counts as one more view. The click count is stored as a string: "7" becomes "8", and a null
     * or non-numeric value makes parseInt throw, which sets it to "1". The entry is changed
     * through the object getItem returns, and notifyDataSetChanged then redraws the row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && clickPos >= 0){
            CollectionYYDEntity.CollectListBean entry = (CollectionYYDEntity.CollectListBean) adapter.getItem(clickPos);
            try {
                int pre = Integer.parseInt(entry.getClickNum());
                entry.setClickNum(""+(pre+1));
            }catch (Exception e){
                entry.setClickNum("1");
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Deletes one collected post on the server, identified by entity.getPostID(), and removes the
     * row at position only when the reply code is 1. The position is the one captured when delete
     * was tapped.
     */
    private void deleteYYD(final int position) {
        CollectionYYDEntity.CollectListBean entity = (CollectionYYDEntity.CollectListBean) adapter.getItem(position);
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "delBBS");//操作名称(非空)
        params.put("userid", getActivity().getSharedPreferences("user",
                Context.MODE_PRIVATE).getString("UserID", ""));
        params.put("collectID", entity.getPostID());
        String url = "http://app.example/collect/appCollect.html";
        // Logs the address together with the encoded parameters, as a readable query for this
        // request.
        Mlog.d(MTAG, url + "?" + params.toString());
        AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<BaseMsgEntity>() {
            // Progress dialog shown in onStart and cancelled in onFinish, which follows both
            // success and failure.
            CustomProgressDialog dialog;

            @Override
            public void onStart() {
                super.onStart();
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
                Mlog.d(MTAG, "bbsPublish success response:" + rawJsonResponse);
                if (response != null) {
                    if (response.getCode() == 1) {
                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                        adapter.remove(position);
                        // Removing the last remaining row hides the list and shows the empty view,
                        // matching an empty first load.
                        if (adapter.getCount() == 0) {
                            ptrLayout.setVisibility(View.GONE);
                            myCollectionErrorview.setVisibility(View.VISIBLE);
                        }
                    } else {
                        HttpUtils.faildToast("删除失败" + ":" + response.getMsg(), getActivity());
                    }
                } else {
                    HttpUtils.faildToast("删除失败", getActivity());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseMsgEntity errorResponse) {
                throwable.printStackTrace();
                Mlog.d(MTAG, "bbsPublish failed response:" + errorResponse);
                HttpUtils.faildToast("删除失败", getActivity());
            }

            @Override
            protected BaseMsgEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // A failed request parses to null, so onFailure's errorResponse is null.
                return !isFailure ? JsonParser.json2object(rawJsonData, BaseMsgEntity.class) : null;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load of page 1. It happens here because getInfo needs the host activity for its
        // SharedPreferences.
        getInfo(true);
    }

    /**
     * Requests 15 collected posts for the current page. With isRefresh, page restarts at 1 and a
     * successful reply replaces yydList; without it the reply is appended. onFinish closes the
     * pull header only for refreshes. Success with code 1, a non-1 code and onFailure each settle
     * the load-more footer.
     */
    private void getInfo(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }

        RequestParams params = new RequestParams();
        params.put("action", "getBBS");//操作名称(非空)
        HttpUtils.initRequestParams(params);
        params.put("page", page);
        params.put("pagesize", 15);
        params.put("userid", getActivity().getSharedPreferences("user",
                Context.MODE_PRIVATE).getString("UserID", ""));
        String url = "http://app.example/collect/appCollect.html";
        Mlog.d(MTAG, url + "?" + params.toString());
        AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<CollectionYYDEntity>() {
            CustomProgressDialog dialog;

            @Override
            public void onStart() {
                dialog = CustomProgressDialog.YdShow(getActivity(), "", false, null);
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CollectionYYDEntity response) {
                Mlog.d(MTAG, "getbbs onSuccess statusCode:" + statusCode, "  rawJsonResponse:", rawJsonResponse);
                // A null parsed response, from an empty body or a failure, falls through with no
                // toast and no load-more update.
                if (response != null) {
                    if (response.getCode() == 1) {

                        if (isRefresh) {
                            yydList.clear();
                        }
                        yydList.addAll(response.getCollectList());
                        adapter.update(yydList);
                        // Keeps load-more on only while pages remain. If getAllpage() is 1, the
                        // first load gives 1 <= 1 true, so load-more turns off at once. If it is
                        // 4, loading page 1 gives false, so it stays on. page then moves to 2.
                        ptrLayout.loadMoreComplete(!(response.getAllpage() <= page));
                        page++;
                        // The check is on the whole list, not on this page, so an empty trailing
                        // page after earlier rows keeps the list visible.
                        if (yydList.size() == 0) {
                            ptrLayout.setVisibility(View.GONE);
                            myCollectionErrorview.setVisibility(View.VISIBLE);
                        }
                    } else {
                        HttpUtils.faildToast(response.getMsg(), getActivity());
                        ptrLayout.loadMoreComplete(false);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CollectionYYDEntity errorResponse) {
                throwable.printStackTrace();
                Mlog.d(MTAG, "getbbs onFailure statusCode:" + statusCode, "  rawJsonData :", rawJsonData);
                HttpUtils.faildToast("获取约运动帖子列表失败", getActivity());
                ptrLayout.loadMoreComplete(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog != null)
                    dialog.cancel();
                // A load-more has no pull header to close, so only refreshes, including the first
                // load, call refreshComplete.
                if (isRefresh) {
                    ptrLayout.refreshComplete();
                }
            }

            @Override
            protected CollectionYYDEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Mlog.d(MTAG, "getbbs rawJsonData :" + rawJsonData);
                // An empty body returns null just like a failed request, without calling the JSON
                // parser.
                if (!isFailure && !TextUtils.isEmpty(rawJsonData))
                    return JsonParser.json2object(rawJsonData, CollectionYYDEntity.class);
                return null;
            }
        });
    }

}
