/*
 * Shows the signed-in user's orders as a paged list with pull-to-refresh and load-more, filtered
 * by an order-type tab and an order-status drawer, and lets the user pay, review, view or cancel
 * an order. Every fetch goes through getNetInfo, which builds the request from the shared filter
 * fields classtype and screenType and either replaces or extends allList, then copies it into
 * typeList, the list the adapter and every click handler index into. Cancelling runs in two steps:
 * for some order classes the cancellable count is fetched first and passed through a Handler to
 * the count dialog, then cancelOrder posts the request and its onFinish reloads the list with all
 * filters reset. A broadcast on REFRESH_INFO with IsSuccess set to true also reloads page 1,
 * keeping the current filters.
 */
package com.drasalin.modules.personal_center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CptrRefresh.PtrClassicFrameLayout;
import com.drasalin.customizedview.CptrRefresh.PtrDefaultHandler;
import com.drasalin.customizedview.CptrRefresh.PtrFrameLayout;
import com.drasalin.customizedview.CptrRefresh.loadmore.OnLoadMoreListener;
import com.drasalin.customizedview.CusomizeDialog;
import com.drasalin.customizedview.CustomProgressDialog;
import com.drasalin.entity.MyOrderListEntity;
import com.drasalin.entity.OrderCancelEntity;
import com.drasalin.entity.OrderNoVerifyCodeEntity;
import com.drasalin.modules.common.MainActivity;
import com.drasalin.modules.homepage.ConfirmShopOrderActivty;
import com.drasalin.modules.homepage.ConfirmShopOrderCurrActivty;
import com.drasalin.modules.homepage.ShopDetailsActivity;
import com.drasalin.modules.homepage.ShopOrderCurrDetailsActivity;
import com.drasalin.modules.homepage.ShopOrderDetailsActivity;
import com.drasalin.modules.personal_center.adapter.OrderAdapter;
import com.drasalin.modules.personal_center.adapter.PopWindowAdapter;
import com.drasalin.modules.reserve_field.ConfirmOrderActivity;
import com.drasalin.modules.reserve_field.ConfirmOrderTicketActivity;
import com.drasalin.modules.reserve_field.ReserveFieldDetails2Activity;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonParser;
import com.drasalin.util.Mlog;
import com.drasalin.util.SharedPreferencesUtils;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * Log tag passed to Mlog for every request callback in this activity.
     */
    public static final String MTAG = "MyOrderActivity";

    /**
     * Broadcast action this activity listens for; a sender must add a boolean IsSuccess extra set
     * to true for the list to reload.
     */
    public static final String REFRESH_INFO = "com.drasalin.modules.personal_center.MyOrderActivity.REFRESH_INFO";
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only receives broadcasts while
     * the activity exists.
     */
    private RefreshInfoReciver reciver;
    Intent intent;
    /**
     * Shared by all three request methods: each onStart stores a new progress dialog here and each
     * onFinish cancels whatever the field holds at that moment.
     */
    private CustomProgressDialog dialog;

    private DrawerLayout orderDrawer;
    private ImageView titleBack;
    private TextView titleName;
    private TextView orderAll, orderChangdi, orderKecheng, orderShangpin;
    private ListView orederListview, poplistView;
    private LinearLayout errorLayout;
    private TextView errorBtn;
    private PtrClassicFrameLayout orderPtrlayout;
    private View headerview;
    private View line1, line2, line3, line4;
    private OrderAdapter adapter;
    /**
     * Every order loaded so far across pages; replaced on a page-1 load and appended to on
     * load-more.
     */
    private List<MyOrderListEntity.DataBean> allList;
    /**
     * Backing list of the adapter; rebuilt from allList after each successful non-empty load, and
     * its indexes are what item tags, pos and onItemClick positions refer to.
     */
    private List<MyOrderListEntity.DataBean> typeList;
    private PopWindowAdapter popAdapter;
    private List<String> poplist;
    private String userId;
    /**
     * Order status sent as orderStatus; -1 means no status filter and the parameter is left out of
     * the request.
     */
    private int classtype=-1;//订单状态
    private CusomizeDialog cancelDialog=null;
    private View conterView;
    private View cancelCountView=null;
    private View cancelConfirmView=null;
    private TextView setOrderNumNum;
    private ImageView setOrderNumCancel;
    private TextView setOrderNumSub;
    private TextView setOrderNumAdd;
    private TextView setOrderNumSure;
    private TextView orderCancelNo;
    private TextView orderCancelYes;
    private PopupWindow popWindow=null;
    /**
     * Upper bound for the count dialog's plus button, set from the codenum returned by
     * getOrderNoVerifyCode.
     */
    private int count=0;//未使用订单数目
    /**
     * Index into typeList of the order whose cancel button was pressed; read later by the count
     * and confirm dialog buttons.
     */
    private int pos=-1;//当前点击的位置
    private View.OnClickListener listener ;
    private OrderNoVerifyCodeEntity noVerifyCodeEntity=null;
    /**
     * Order type sent as screenType (0, 1 or 2 from the tabs); -1 means no type filter and the
     * parameter is omitted.
     */
    private int screenType=-1;//筛选类型
    /**
     * Next page to request on load-more; set from the server's page number and then incremented
     * after each non-empty load.
     */
    private  int page=1;
    private  int pagesize=10;
    /**
     * Total page count reported by the server, used to decide whether load-more stays enabled.
     */
    private int pageCount =0;
    private CusomizeDialog cancelConfirmDialog=null;
    /**
     * The receiver is registered before initView, because initView already starts the first fetch;
     * userId is read once here and reused for every list request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myorder);
        userId= SharedPreferencesUtils.getUserId(this);
        reciver = new RefreshInfoReciver();
        IntentFilter intentFilter = new IntentFilter(REFRESH_INFO);
        registerReceiver(reciver, intentFilter);
        initView();
        setLisenter();
    }

    /**
     * Binds the views, builds both cancel dialogs from their inflated layouts, wires the adapter
     * to typeList and fills the status drawer, then loads page 1 with a progress dialog.
     */
    private void initView() {
        titleBack = (ImageView) findViewById(R.id.title_back);
        titleName = (TextView) findViewById(R.id.title_name);
        orderAll = (TextView) findViewById(R.id.order_all);
        orderChangdi = (TextView) findViewById(R.id.order_changdi);
        orderKecheng = (TextView) findViewById(R.id.order_kecheng);
        orderShangpin = (TextView) findViewById(R.id.order_shangpin);
        orderPtrlayout = (PtrClassicFrameLayout) findViewById(R.id.order_ptrlayout);
        errorLayout = (LinearLayout) findViewById(R.id.my_order_errorview);
        errorBtn= (TextView) findViewById(R.id.order_error_btn);
        line1= findViewById(R.id.order_line_view1);
        line2= findViewById(R.id.order_line_view2);
        line3= findViewById(R.id.order_line_view3);
        line4= findViewById(R.id.order_line_view4);
        orderDrawer = (DrawerLayout) findViewById(R.id.order_drawer);
        //设置刷新时的头部
        headerview = LayoutInflater.from(this).inflate(R.layout.headerview, null);


        //右侧订单筛选
        poplistView = (ListView) findViewById(R.id.order_drawer_listview);

        orederListview= (ListView) findViewById(R.id.oreder_listview);
        // Both dialog layouts are inflated once and their buttons looked up here, so setLisenter
        // can attach click handlers before any dialog is shown.
        cancelCountView = View.inflate(this, R.layout.cancel_order_dialog, null);
        cancelConfirmView = View.inflate(this, R.layout.cancel_order_dialog1, null);
        setOrderNumCancel = (ImageView) cancelCountView.findViewById(R.id.setOrderNum_cancel);
        setOrderNumSub = (TextView) cancelCountView.findViewById(R.id.setOrderNum_sub);
        setOrderNumNum = (TextView) cancelCountView.findViewById(R.id.setOrderNum_num);
        setOrderNumAdd = (TextView) cancelCountView.findViewById(R.id.setOrderNum_add);
        setOrderNumSure = (TextView) cancelCountView.findViewById(R.id.setOrderNum_sure);
        orderCancelNo= (TextView) cancelConfirmView.findViewById(R.id.order_cancel_no);
        orderCancelYes= (TextView) cancelConfirmView.findViewById(R.id.order_cancel_yes);
        cancelDialog = new CusomizeDialog(this).creat(cancelCountView);
        cancelConfirmDialog=new CusomizeDialog(this).creat(cancelConfirmView);

        titleName.setText("我的订单");

        allList=new ArrayList<>();
        typeList=new ArrayList<>();
        noVerifyCodeEntity=new OrderNoVerifyCodeEntity();
        // The adapter is given typeList itself, so clearing and refilling typeList in getNetInfo
        // changes what the adapter shows.
        adapter=new OrderAdapter(this,typeList);
        orederListview.setAdapter(adapter);
        poplist=new ArrayList<>();
        // The order of these drawer entries matters: the drawer click handler turns position into
        // classtype as position minus one, so the first entry (position 0) gives -1, no status
        // filter, and the second entry gives status 0.
        poplist.add("全部");
        poplist.add("未支付");
        poplist.add("未使用");
        poplist.add("已过期");
        poplist.add("已关闭");
        poplist.add("已使用");
        poplist.add("已完成");
        popAdapter=new PopWindowAdapter(this,poplist);
        poplistView.setAdapter(popAdapter);
        // The first load passes isRefresh false, so a progress dialog is shown rather than the
        // pull-to-refresh header.
        getNetInfo(userId,1,pagesize,false,false);
    }

    /**
     * 获得网络订单列表数据
     *getorder
     * @param userid
     * @param mPage
     * @param pageSize
     * @param isRefresh 是否刷新
     * @param isLoadNextPage 是否加载下一页
     */
    public void getNetInfo(String userid, final int mPage, int pageSize, final boolean isRefresh,final  boolean isLoadNextPage){
        // A page-1 load stops the adapter's per-item timers before the rows are replaced;
        // load-more requests keep them running.
        if(mPage==1){
            adapter.cancelAllTimers();
            adapter.notifyDataSetChanged();
        }
        RequestParams params=new RequestParams();
        params.put("action","getorder");
        HttpUtils.initRequestParams(params);
        params.put("userid",userid);
        params.put("page",mPage);
        params.put("pagesize",pageSize);
        // Filters are only sent when set, so -1 in either field makes the server return orders of
        // every type or status.
        if(screenType!=-1){
            params.put("screenType",screenType);//场地类型
        }
        if(classtype!=-1){
            params.put("orderStatus",classtype);//订单类型
        }

        AsyncHttp.post("https://sports-app.example/order/orderapi.html?", params, new BaseJsonHttpResponseHandler<MyOrderListEntity>() {
            @Override
            public void onStart() {
                // A pull-to-refresh already shows the refresh header, so the progress dialog only
                // appears for other loads; any dialog still open is cancelled first so only one is
                // showing.
                if(!isRefresh) {
                    //正常更新数据
                    if(dialog!=null)
                        dialog.cancel();
                    dialog = CustomProgressDialog.YdShow(MyOrderActivity.this, "", false, null);
                }
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MyOrderListEntity response) {
                Mlog.d(MTAG, "getNetInfo onSuccess statusCode:" + statusCode, "  rawJsonResponse:", rawJsonResponse);
                // A null response comes from parseResponse on an empty or failed body; it only
                // ends load-more and leaves the current list on screen.
                if(response!=null&&response.getData()!=null){
                    orderPtrlayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);

                    // Example of the paging state: the server returns page 2 of allpage 5,
                    // load-more stays enabled because 5 > 2, and page becomes 3 for the next
                    // load-more.
                    if(response.getData().size()>0){
                        page=response.getPage();
                        pageCount=response.getAllpage();
                        // A page-1 load makes allList the list taken from the response, and later
                        // load-more calls append to that list.
                        if(isLoadNextPage){
                            allList.addAll(response.getData());
                        }else{
                            allList=response.getData();
                        }
                        orderPtrlayout.loadMoreComplete(pageCount>page);
                        page++;
                        // typeList is refilled from allList instead of being replaced, so the
                        // adapter keeps the same list object.
                        typeList.clear();
                        typeList.addAll(allList);
                        adapter.update(typeList);
                    }else if(!isLoadNextPage) {
                        errorLayout.setVisibility(View.VISIBLE);
                        orderPtrlayout.setVisibility(View.GONE);
                    }else{
                        orderPtrlayout.loadMoreComplete(false);
                    }



                }else{
                    orderPtrlayout.loadMoreComplete(false);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MyOrderListEntity errorResponse) {
                Mlog.d(MTAG, "getNetInfo onFailure statusCode:" + statusCode,"  rawJsonData :",rawJsonData);
                throwable.printStackTrace();
                Toast.makeText(MyOrderActivity.this,"网络错误",Toast.LENGTH_SHORT).show();
                // Load-more is turned off on failure, so the user has to pull to refresh before
                // another page can be requested.
                orderPtrlayout.loadMoreComplete(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(dialog!=null)
                    dialog.cancel();
                // refreshComplete is only called for pull-to-refresh loads, matching the header
                // that onStart did not replace with a dialog.
                if(isRefresh)
                    orderPtrlayout.refreshComplete();//刷新结束
            }

            @Override
            protected MyOrderListEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Returning null for a failed or empty body makes onSuccess see a null response
                // instead of parsing an empty string.
                return !isFailure && !TextUtils.isEmpty(rawJsonData)
                        ? JsonParser.json2object(rawJsonData, MyOrderListEntity.class)
                        : null;
            }
        });
    }

    /**
     * 获得订单未验证的数目
     *getOrderNoVerifyCode
     * @param userid
     * @param orderid
     */
    public void getOrderNoVerifyCode(String userid, int orderid){
        // Asks the server how many units of an order can still be cancelled; the answer only
        // reaches the UI through the handler, which opens the count dialog.
        RequestParams params=new RequestParams();
        params.put("action","getOrderNoVerifyCode");
        HttpUtils.initRequestParams(params);
        params.put("userid",userid);
        params.put("orderid",orderid);
        AsyncHttp.post("https://sports-app.example/order/orderapi.html?", params, new BaseJsonHttpResponseHandler<OrderNoVerifyCodeEntity>() {

            @Override
            public void onStart() {
                // Unlike getNetInfo, this does not cancel a dialog already stored in the field
                // before storing the new one.
                dialog = CustomProgressDialog.YdShow(MyOrderActivity.this, "", false, null);
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, OrderNoVerifyCodeEntity response) {
                Mlog.d(MTAG, "getOrderNoVerifyCode onSuccess statusCode:" + statusCode, "  rawJsonResponse:", rawJsonResponse);
                if(response!=null){
                    // The count is sent through the Handler in arg1; handleMessage stores it as
                    // the plus-button limit and shows the count dialog.
                    Message msg=new Message();
                    msg.arg1=response.getCodenum();
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, OrderNoVerifyCodeEntity errorResponse) {
                Mlog.d(MTAG, "getOrderNoVerifyCode onFailure statusCode:" + statusCode,"  rawJsonData :",rawJsonData);
                throwable.printStackTrace();
                Toast.makeText(MyOrderActivity.this,"网络错误",Toast.LENGTH_SHORT).show();
            }

            @Override
            protected OrderNoVerifyCodeEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return !isFailure && !TextUtils.isEmpty(rawJsonData)
                        ? JsonParser.json2object(rawJsonData, OrderNoVerifyCodeEntity.class)
                        : null;
            }
            @Override
            public void onFinish() {
                if(dialog!=null)
                    dialog.cancel();
                super.onFinish();
            }
        });
    }

    /**
     * 取消订单
     *orderCancel
     * @param userid
     * @param orderid
     * @param codenum
     */
    public void cancelOrder(String userid, int orderid,int codenum){
        RequestParams params=new RequestParams();
        params.put("action","orderCancel");
        HttpUtils.initRequestParams(params);
        params.put("userid",userid);
        params.put("orderid",orderid);
        // A count of 0 or less is not sent; the confirm dialog path always passes 0, and the count
        // dialog passes 0 when the user lowers the number to zero.
        if(codenum>0){
            params.put("codenum",codenum);
        }
        AsyncHttp.post("https://sports-app.example/order/orderapi.html?", params, new BaseJsonHttpResponseHandler<OrderCancelEntity>() {
            @Override
            public void onStart() {
                dialog = CustomProgressDialog.YdShow(MyOrderActivity.this, "", false, null);
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, OrderCancelEntity response) {
                Mlog.d(MTAG, "cancelOrder onSuccess statusCode:" + statusCode, "  rawJsonResponse:", rawJsonResponse);
                if(response!=null){
                    Toast.makeText(MyOrderActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, OrderCancelEntity errorResponse) {
                Mlog.d(MTAG, "cancelOrder onFailure statusCode:" + statusCode,"  rawJsonData :",rawJsonData);
                throwable.printStackTrace();
                Toast.makeText(MyOrderActivity.this,"网络错误",Toast.LENGTH_SHORT).show();
            }

            @Override
            protected OrderCancelEntity parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return !isFailure && !TextUtils.isEmpty(rawJsonData)
                        ? JsonParser.json2object(rawJsonData, OrderCancelEntity.class)
                        : null;
            }

            @Override
            public void onFinish() {
                if(dialog!=null)
                    dialog.cancel();
                super.onFinish();
                // Runs after both success and failure, and refreshInfo resets the tabs, both
                // filters and the page before reloading page 1.
                refreshInfo();//刷新数据
            }
        });
    }
    /**
     * Attaches all click, scroll, refresh, load-more and drawer listeners; it must run after
     * initView because every view and dialog button it uses is bound there.
     */
    private void setLisenter() {
        titleBack.setOnClickListener(this);
        orderChangdi.setOnClickListener(this);
        orderKecheng.setOnClickListener(this);
        orderShangpin.setOnClickListener(this);
        orderAll.setOnClickListener(this);

        orederListview.setOnScrollListener(this);
        orederListview.setOnItemClickListener(this);

        setOrderNumCancel.setOnClickListener(this);
        setOrderNumSub.setOnClickListener(this);
        setOrderNumAdd.setOnClickListener(this);
        setOrderNumSure.setOnClickListener(this);
        orderCancelNo.setOnClickListener(this);
        orderCancelYes.setOnClickListener(this);
        errorBtn.setOnClickListener(this);
         // One listener is shared by the pay, review, cancel and view buttons of every row; each
         // button's tag must hold its row's Integer index into typeList.
         listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.order_item_zhifu://支付
                          int payPosition=   (Integer) v.getTag();
                        MyOrderListEntity.DataBean entity=typeList.get(payPosition);
                        // Order class 0 and 1 go to confirm screens that only need the order
                        // number; class 2 and 3 pass the full item details, and any other class
                        // does nothing.
                        if(entity.getOrderClass().equals("0")){
                            Intent intent=new Intent(MyOrderActivity.this, ConfirmOrderActivity.class);//场地预定
                            intent.putExtra("orderno",entity.getOrderNo());
                            intent.putExtra("UserId",SharedPreferencesUtils.getUserId(MyOrderActivity.this));
                            startActivity(intent);
                        }else if(entity.getOrderClass().equals("1")){
                            Intent intent=new Intent(MyOrderActivity.this, ConfirmOrderTicketActivity.class);//课程 预定
                            intent.putExtra("orderno",entity.getOrderNo());
                            intent.putExtra("UserId",SharedPreferencesUtils.getUserId(MyOrderActivity.this));
                            startActivity(intent);
                        }else if(entity.getOrderClass().equals("2")){
                            Intent intent = new Intent(MyOrderActivity.this, ConfirmShopOrderCurrActivty.class);//课程
                            intent.putExtra("currType",entity.getTitle());
                            // getCount must hold a decimal integer string here, or parseInt
                            // throws.
                            intent.putExtra("Nums",Integer.parseInt(entity.getCount()));
                            intent.putExtra("subID",entity.getSubjectID());
                            intent.putExtra("price",entity.getSinlgePrice());
                            intent.putExtra("address",entity.getVenueName());
                            intent.putExtra("title",entity.getTitle());
                            intent.putExtra("image",entity.getOrderImage());
                            intent.putExtra("orderid",entity.getOrderID());
                                intent.putExtra("UserId",SharedPreferencesUtils.getUserId(MyOrderActivity.this));
                            startActivity(intent);
                        }else  if(entity.getOrderClass().equals("3")){
                            Intent intent = new Intent(MyOrderActivity.this, ConfirmShopOrderActivty.class);//商品
                            intent.putExtra("Nums",Integer.parseInt(entity.getCount()));
                            intent.putExtra("goodsSpec",entity.getSpec());
                            intent.putExtra("price",entity.getSinlgePrice());
                            intent.putExtra("goodsId",entity.getGoodsID());
                            intent.putExtra("address",entity.getVenueName());
                            intent.putExtra("title",entity.getTitle());
                            intent.putExtra("image",entity.getOrderImage());
                            intent.putExtra("orderid",entity.getOrderID());
                            intent.putExtra("UserId",SharedPreferencesUtils.getUserId(MyOrderActivity.this));
                            startActivity(intent);
                        }
                        break;
                    case R.id.order_item_pingjia://评价
                        int commentPosition=   (Integer) v.getTag();
                        MyOrderListEntity.DataBean commentEntity=typeList.get(commentPosition);
                        // Only orders whose isComment is "0" open the review screen; any other
                        // value makes the button do nothing.
                        if(commentEntity.getIsComment().equals("0")){//去评价
                            Intent intent=new Intent(MyOrderActivity.this, OrderEvaluationActivity.class);
                            intent.putExtra("date",commentEntity);
                            startActivity(intent);
                        }

                        break;
                    case R.id.order_item_cancel://取消
                        int cancelPosition=   (Integer) v.getTag();
                        // pos is saved before any dialog opens, because the dialog buttons look
                        // the order up again from typeList through this index.
                        pos=cancelPosition;
                        MyOrderListEntity.DataBean cancelEntity=typeList.get(cancelPosition);
                        // Classes 1 and 2 first fetch the cancellable count, which later opens the
                        // count dialog; class 3 goes straight to the yes/no confirm dialog; class
                        // 0 has no cancel path here.
                        if(cancelEntity.getOrderClass().equals("1")){
                            getOrderNoVerifyCode(cancelEntity.getUserID(),Integer.parseInt(cancelEntity.getOrderID()));//请求数目
                        }else if(cancelEntity.getOrderClass().equals("2")){
                            getOrderNoVerifyCode(cancelEntity.getUserID(),Integer.parseInt(cancelEntity.getOrderID()));
                        }else  if(cancelEntity.getOrderClass().equals("3")){
                                cancelConfirmDialog.show();
                        }

                        break;
                    case R.id.order_item_chakan://查看

                          int viewPosition=  (Integer) v.getTag();
                        MyOrderListEntity.DataBean dataEntity=typeList.get(viewPosition);
                        // Each order class opens its own details screen with the order id; the
                        // keys use orderId, unlike the orderid key used by the pay screens.
                        if(dataEntity.getOrderClass().equals("0")){
                            Intent intent=new Intent(MyOrderActivity.this, OrderDetailsOneActivity.class);
                            intent.putExtra("orderId",dataEntity.getOrderID());
                            startActivity(intent);
                        }else if (dataEntity.getOrderClass().equals("1")){
                            Intent intent=new Intent(MyOrderActivity.this, OrderDetailsTwoActivity.class);
                            intent.putExtra("orderId",dataEntity.getOrderID());
                            startActivity(intent);
                        }else if (dataEntity.getOrderClass().equals("2")){
                            Intent intent=new Intent(MyOrderActivity.this, ShopOrderCurrDetailsActivity.class);
                            intent.putExtra("orderId",dataEntity.getOrderID());
                            startActivity(intent);
                        }else if (dataEntity.getOrderClass().equals("3")){
                            Intent intent=new Intent(MyOrderActivity.this, ShopOrderDetailsActivity.class);
                            intent.putExtra("orderId",dataEntity.getOrderID());
                            startActivity(intent);
                        }

                        break;
                }
            }
        };
        // The adapter receives the listener here, so rows built before this call depend on the
        // adapter using the listener when it binds views.
        adapter.setListener(listener);

        //刷新操作监听
        orderPtrlayout.setHeaderView(headerview);
        // Pull-to-refresh goes through refreshInfo, which clears every filter rather than
        // reloading with the current ones.
        orderPtrlayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshInfo();//刷新数据
            }
        });
        //设置加载监听
        orderPtrlayout.setLoadMoreEnable(true);
        orderPtrlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Uses the page field that the last successful load already advanced, so each
                // load-more asks for the next page after the one last shown.
                getNetInfo(userId,page,pagesize,false,true);
            }
        });

        //右侧筛选监听
        poplistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping the third drawer entry (position 2) sets classtype to 1; the
                // type filter is cleared and page 1 is reloaded with a dialog.
                classtype=position-1;
                screenType=-1;
                orderDrawer.closeDrawers();
                getNetInfo(userId,1,pagesize,false,false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the title bar, the type tabs, the error button and the buttons inside both
        // cancel dialogs; row buttons use the separate listener built in setLisenter.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.setOrderNum_cancel:
                if (cancelDialog != null)
                    cancelDialog.cancel();
                break;
            case R.id.setOrderNum_sub:

                // The count text always holds the number set by the handler or by these buttons;
                // minus stops at 0 and plus stops at count, so the value stays between 0 and
                // count.
                int num1 = Integer.parseInt(setOrderNumNum.getText().toString());
                if (num1 > 0) {
                    num1--;
                    setOrderNumNum.setText(num1 + "");
                } else {
                    Toast.makeText(this, "亲，已经是最小数目！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.setOrderNum_add:

                int num2 = Integer.parseInt(setOrderNumNum.getText().toString());
                if (num2 <count) {
                    num2++;
                    setOrderNumNum.setText(num2 + "");
                } else {
                    Toast.makeText(this, "亲，已经是最大数目！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.setOrderNum_sure:
                if (cancelDialog != null)
                    cancelDialog.cancel();
                // The chosen count is sent as codenum; if the user lowered it to 0, cancelOrder
                // leaves the codenum parameter out.
                int codennum= Integer.parseInt(setOrderNumNum.getText().toString());
                cancelOrder(typeList.get(pos).getUserID(), Integer.parseInt(typeList.get(pos).getOrderID()),codennum);

                break;
            case R.id.order_cancel_no:
                if (cancelConfirmDialog != null)
                    cancelConfirmDialog.cancel();


                break;
            case R.id.order_cancel_yes:
                if (cancelConfirmDialog != null)
                    cancelConfirmDialog.cancel();
                // The yes/no dialog only opens for class 3 orders and always cancels with a count
                // of 0, so no codenum is sent.
                cancelOrder(typeList.get(pos).getUserID(), Integer.parseInt(typeList.get(pos).getOrderID()),0);
                break;
            case R.id.order_all:
                // The all tab only opens the status drawer and moves the highlight; it does not
                // reload or clear screenType, which stays until a drawer entry is picked or the
                // list is refreshed.
                orderDrawer.openDrawer(Gravity.START);
                orderAll.setTextColor(getResources().getColor(R.color.yellow_3));
                orderChangdi.setTextColor(getResources().getColor(R.color.balck));
                orderKecheng.setTextColor(getResources().getColor(R.color.balck));
                orderShangpin.setTextColor(getResources().getColor(R.color.balck));
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                break;
            case R.id.order_changdi:
                    // Each type tab sets screenType and reloads page 1 but keeps the current
                    // classtype, so the type and status filters combine.
                    screenType=0;
                getNetInfo(userId,1,pagesize,false,false);

                orderAll.setTextColor(getResources().getColor(R.color.balck));
                orderChangdi.setTextColor(getResources().getColor(R.color.yellow_3));
                orderKecheng.setTextColor(getResources().getColor(R.color.balck));
                orderShangpin.setTextColor(getResources().getColor(R.color.balck));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                break;
            case R.id.order_kecheng:
                screenType=1;
                getNetInfo(userId,1,pagesize,false,false);
                orderAll.setTextColor(getResources().getColor(R.color.balck));
                orderChangdi.setTextColor(getResources().getColor(R.color.balck));
                orderKecheng.setTextColor(getResources().getColor(R.color.yellow_3));
                orderShangpin.setTextColor(getResources().getColor(R.color.balck));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.GONE);
                break;
            case R.id.order_shangpin:
                screenType=2;
                getNetInfo(userId,1,pagesize,false,false);
                orderAll.setTextColor(getResources().getColor(R.color.balck));
                orderChangdi.setTextColor(getResources().getColor(R.color.balck));
                orderKecheng.setTextColor(getResources().getColor(R.color.balck));
                orderShangpin.setTextColor(getResources().getColor(R.color.yellow_3));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.VISIBLE);
                break;
            // Shown inside the error layout when the first page comes back empty; it opens the
            // main screen.
            case R.id.order_error_btn://错误
                 Intent intent =new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    /**
     * 刷新操作
     */
    private void refreshInfo() {
        // Puts the tab highlight back on the all tab so the header matches the cleared filters
        // below.
        orderAll.setTextColor(getResources().getColor(R.color.yellow_3));
        orderChangdi.setTextColor(getResources().getColor(R.color.balck));
        orderKecheng.setTextColor(getResources().getColor(R.color.balck));
        orderShangpin.setTextColor(getResources().getColor(R.color.balck));
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        line4.setVisibility(View.GONE);
        // Both filters and the page counter are reset before the fetch, so the request carries no
        // screenType or orderStatus.
        classtype=-1;
        screenType=-1;
        page=1;
        // isRefresh true skips the progress dialog and makes onFinish close the pull-to-refresh
        // header.
        getNetInfo(userId,1,pagesize,true,false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is used as a typeList index directly, which assumes the list view has no
        // header rows.
        MyOrderListEntity.DataBean entity=typeList.get(position);
        switch(entity.getOrderClass()) {
            // Classes 0 and 1 open the same venue details screen with the same extras; classes 2
            // and 3 open the shop details screen, and only class 2 adds type 2 and passes the
            // subject id.
            case "0":
                Intent intent=new Intent(this, ReserveFieldDetails2Activity.class);//场地
                intent.putExtra("venueid",entity.getVenueID());
                intent.putExtra("placesetid",entity.getPlacesetID());
                intent.putExtra("ChoiceAddress",entity.getVenueName());
                startActivity(intent);
                break;
            case "1":
                Intent ticketIntent=new Intent(this, ReserveFieldDetails2Activity.class);//课程
                ticketIntent.putExtra("venueid",entity.getVenueID());
                ticketIntent.putExtra("placesetid",entity.getPlacesetID());
                ticketIntent.putExtra("ChoiceAddress",entity.getVenueName());
                startActivity(ticketIntent);
                break;
            case "2":
                Intent courseIntent=new Intent(this, ShopDetailsActivity.class);//课程
                courseIntent.putExtra("GoodsID",entity.getSubjectID());
                courseIntent.putExtra("type", 2);
                startActivity(courseIntent);
                break;
            case "3":
                Intent goodsIntent=new Intent(this, ShopDetailsActivity.class);//商品
                goodsIntent.putExtra("GoodsID",entity.getGoodsID());
                startActivity(goodsIntent);
                break;

        }
    }


    @Override
    protected void onDestroy() {
        // Timers are stopped and the receiver from onCreate is unregistered before the activity is
        // destroyed.
        adapter.cancelAllTimers();
        unregisterReceiver(reciver);
        super.onDestroy();
    }

    /**
     * Reloads page 1 with the current filters, unlike refreshInfo, and shows a progress dialog
     * rather than the refresh header.
     */
    class RefreshInfoReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without IsSuccess, or with it set to false, is ignored.
            if (intent.hasExtra("IsSuccess")) {
                boolean isSuccess = intent.getBooleanExtra("IsSuccess", false);
                if (isSuccess) {
                    getNetInfo(userId,1,pagesize,false,false);
                }
            }
        }

    }
    //显示取消数目选择对话框
    private Handler handler =new Handler(){
        // Created on the main thread as a field initialiser, so it runs on the UI thread and can
        // update the dialog views.
        @Override
        public void handleMessage(Message msg) {
            // The count starts at the maximum the server allows, and count becomes the limit for
            // the plus button.
            setOrderNumNum.setText(msg.arg1+"");
            count=msg.arg1;
            cancelDialog.show();
        }
    };
}
