/*
 * Shows the user's collected goods in a pull-to-refresh list that supports paging, opening an item
 * and deleting an item. onActivityCreated triggers the first getInfo(true). The pull handler
 * refreshes the same way, and the load-more listener calls getInfo(false). Each successful reply
 * adds to spList and hands the list to the adapter. The page field is shared by all of these
 * calls: a refresh resets it to 1, and each successful page advances it. Adapter callbacks either
 * open ShopDetailsActivity with the goods id or call deleteSP. When the list ends up empty, the
 * pull layout is hidden and the empty view, whose button opens MainActivity, is shown.
 */
package com.drasalin.modules.personal_center;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.drasalin.entity.EquipCollectionEntity;
import com.drasalin.modules.common.MainActivity;
import com.drasalin.modules.homepage.ShopDetailsActivity;
import com.drasalin.modules.personal_center.adapter.CollectionSPAdapter;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CollectionSPFragment extends Fragment {
    private static final String MTAG = "CollectionSPFragment";
    private PtrClassicFrameLayout ptrlayout_2;

    /**
     * Holds the next page to request, counting from 1. getInfo(true) resets it to 1 and every
     * successful load increments it, so after page 1 loads a load-more asks for page 2. A failed
     * request leaves it unchanged, so the next attempt asks for the same page again.
     */
    private int page = 1;
    private CollectionSPAdapter adapter;

    private ListView collectionListview2;

    private SwipeRefreshLayout collectionSwipeRefresh2;

    /**
     * Collects the rows of all pages loaded so far. It is cleared only inside a successful refresh
     * reply, so a failed refresh keeps the old rows on screen.
     */
    private List<EquipCollectionEntity.CollectListBean> spList = new ArrayList<>();
    private LinearLayout myCollectionErrorview;
    private TextView collectionErrorBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collection_sp, container, false);
        initView(view);
        return view;
    }

    /**
     * Looks up the views and connects the adapter and listeners. onCreateView calls it, and in the
     * fragment lifecycle that happens before onActivityCreated starts the first request, so the
     * request callbacks always find adapter and ptrlayout_2 set.
     */
    private void initView(View view) {
        // Inflated with no parent because it is given to the pull layout as its header instead of
        // being attached here.
        View headerview = LayoutInflater.from(getActivity()).inflate(R.layout.headerview, null);
        ptrlayout_2 = (PtrClassicFrameLayout) view.findViewById(R.id.ptrlayout_2);
        collectionListview2 = (ListView) view.findViewById(R.id.collection_listview_2);
        myCollectionErrorview = (LinearLayout) view.findViewById(R.id.my_collection_errorview);
        collectionErrorBtn = (TextView) view.findViewById(R.id.collection_error_btn);
        adapter = new CollectionSPAdapter(getActivity());
        collectionListview2.setAdapter(adapter);
        adapter.setContentListener(new CollectionSPAdapter.OnContentListener() {
            @Override
            public void click(int position) {
                // The position comes from the adapter's callback, so the item is read back through
                // the adapter at click time.
                EquipCollectionEntity.CollectListBean entity = (EquipCollectionEntity.CollectListBean) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), ShopDetailsActivity.class);
                intent.putExtra("GoodsID", entity.getGoodsID());
                startActivity(intent);
            }
        });
        adapter.setDeleteListerner(new CollectionSPAdapter.OnDeleteListener() {
            @Override
            public void delete(int position) {
                deleteSP(position);
            }
        });
        ptrlayout_2.setHeaderView(headerview);
        ptrlayout_2.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getInfo(true);
            }
        });
        // Load-more calls getInfo(false), which keeps the current page number and appends the
        // results.
        ptrlayout_2.setLoadMoreEnable(true);
        ptrlayout_2.setOnLoadMoreListener(new OnLoadMoreListener() {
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
     * Asks the server to delete one collected goods entry by its collection id. The row at
     * position is removed from the adapter only when the reply code is 1. The index is captured
     * when delete is tapped and used again when the reply arrives.
     */
    private void deleteSP(final int position) {
        EquipCollectionEntity.CollectListBean entity = (EquipCollectionEntity.CollectListBean) adapter.getItem(position);
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", "delGoods");//操作名称(非空)
        // Sends an empty string as the user id when no UserID is stored in the "user" preferences.
        params.put("userid", getActivity().getSharedPreferences("user",
                Context.MODE_PRIVATE).getString("UserID", ""));
        params.put("collectID", entity.getGoodsCollectionID());
        String url = "http://app.example/collect/appCollect.html";
        AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<BaseMsgEntity>() {
            // Progress dialog for this request. It is shown in onStart and cancelled in onFinish,
            // which the library calls after either success or failure.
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
                // The reply can arrive after the fragment is detached. getActivity() is then null,
                // so the toast and view changes are skipped.
                if (getActivity() == null) return;
                if (response != null) {
                    if (response.getCode() == 1) {
                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                        adapter.remove(position);
                        // Deleting the last row switches to the empty view, the same result as an
                        // empty first load.
                        if (adapter.getCount() == 0) {
                            ptrlayout_2.setVisibility(View.GONE);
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
                if (getActivity() == null) return;
                HttpUtils.faildToast("删除失败", getActivity());
            }

            @Override
            protected BaseMsgEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // A failed request parses to null, so onFailure receives a null errorResponse.
                return !isFailure ? JsonParser.json2object(rawJsonData, BaseMsgEntity.class) : null;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads page 1 once the host activity exists, since getInfo reads its SharedPreferences.
        getInfo(true);
    }

    /**
     * Requests one page of 15 collected goods. With isRefresh it restarts at page 1 and, on
     * success, replaces the list; otherwise it appends the next page. The pull header is closed in
     * onFinish only for refreshes. The load-more footer is settled through loadMoreComplete in
     * every case except a null parsed response.
     */
    private void getInfo(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        RequestParams params = new RequestParams();
        params.put("action", "getGoods");//操作名称(非空)
        HttpUtils.initRequestParams(params);
        params.put("page", page);
        params.put("pagesize", 15);
        params.put("userid", getActivity().getSharedPreferences("user",
                Context.MODE_PRIVATE).getString("UserID", ""));
        String url = "http://app.example/collect/appCollect.html";
        AsyncHttp.post(url, params, new BaseJsonHttpResponseHandler<EquipCollectionEntity>() {
            CustomProgressDialog dialog;

            @Override
            public void onStart() {
                dialog = CustomProgressDialog.YdShow(getActivity(), "", false, null);
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EquipCollectionEntity response) {
                Mlog.d(MTAG, "getbbs onSuccess statusCode:" + statusCode, "  rawJsonResponse:", rawJsonResponse);
                if (getActivity() == null) return;
                if (response != null) {
                    if (response.getCode() == 1) {
                        if (isRefresh) {
                            spList.clear();
                        }
                        spList.addAll(response.getCollectList());
                        adapter.update(spList);
                        // Passes true while more pages remain. With getAllpage() at 3, loading
                        // page 2 gives 3 <= 2 false, so load-more stays on; loading page 3 gives 3
                        // <= 3 true, so it turns off. page advances only after this check.
                        ptrlayout_2.loadMoreComplete(!(response.getAllpage() <= page));
                        page++;
                        // Checks the whole list, so an empty later page after earlier rows does
                        // not bring up the empty view.
                        if (spList.size() == 0) {
                            ptrlayout_2.setVisibility(View.GONE);
                            myCollectionErrorview.setVisibility(View.VISIBLE);
                        }
                    } else {
                        HttpUtils.faildToast(response.getMsg(), getActivity());
                        ptrlayout_2.loadMoreComplete(false);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, EquipCollectionEntity errorResponse) {
                throwable.printStackTrace();
                Mlog.d(MTAG, "getbbs onFailure statusCode:" + statusCode, "  rawJsonData :", rawJsonData);
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "获取约运动帖子列表失败", Toast.LENGTH_SHORT).show();
                ptrlayout_2.loadMoreComplete(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog != null)
                    dialog.cancel();
                // Closes the pull header for every refresh request, including the first load from
                // onActivityCreated.
                if (isRefresh) {
                    ptrlayout_2.refreshComplete();
                }
            }

            @Override
            protected EquipCollectionEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                Mlog.d(MTAG, "getbbs rawJsonData :" + rawJsonData);
                // Returns null for an empty body as well as for a failure. In onSuccess a null
                // response skips every branch.
                if (!isFailure && !TextUtils.isEmpty(rawJsonData))
                    return JsonParser.json2object(rawJsonData, EquipCollectionEntity.class);
                return null;
            }
        });
    }

}
