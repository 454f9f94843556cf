/*
 * Shows one goods item, or one course when the launching intent's "type" extra is 2, and lets the
 * user collect it or order it. onCreate reads the id and the mode, and initView builds a list
 * whose fixed header holds the item and three tabs; each tab swaps the list's adapter among
 * pictures, teachers and comments. loadDetail posts to the place API, and the responses fill the
 * header through show and refill the backing lists in place. Comments are fetched a page at a
 * time, only after the comment tab is first opened; commentPage, commentPages and loadingComments
 * are shared by the tab click, the scroll listener and the response handler. Collect and buy need
 * a stored user id and a loaded detail, a finished collect or a successful login reloads the
 * detail, and the sheet's commit posts an order before opening the confirm screen.
 */
package com.drasalin.modules.homepage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalin.R;
import com.drasalin.base.AppAplication;
import com.drasalin.base.BaseActivity;
import com.drasalin.customizedview.CusomizeDialog;
import com.drasalin.entity.BaseMsgEntity;
import com.drasalin.entity.BuyEquiSureOrderEntity;
import com.drasalin.entity.CurriculumCommentListEntity;
import com.drasalin.entity.CurriculumDetailEntity;
import com.drasalin.entity.CurriculumDetailTypeEntity;
import com.drasalin.entity.CurriculumRealDetailEntity;
import com.drasalin.entity.CurriculumSureOrderEntity;
import com.drasalin.entity.EquipmentCommentListEntity;
import com.drasalin.entity.EquipmentDetailEntity;
import com.drasalin.entity.ShopDetailTypeEntity;
import com.drasalin.modules.homepage.adapter.CurriCommentAdapter;
import com.drasalin.modules.homepage.adapter.CurriculumDeDialogAdapter;
import com.drasalin.modules.homepage.adapter.CurriculumTeacherAdapter;
import com.drasalin.modules.homepage.adapter.EquipCommentAdapter;
import com.drasalin.modules.homepage.adapter.FindCurriDetailAdapter;
import com.drasalin.modules.motion.adapter.ShopDeDialogAdapter;
import com.drasalin.modules.register_login.LoginActivity;
import com.drasalin.util.AsyncHttp;
import com.drasalin.util.HttpUtils;
import com.drasalin.util.JsonAnswer;
import com.drasalin.util.PhotoPagerManager;
import com.drasalin.util.SharedPreferencesUtils;
import com.drasalin.widget.DotIndicator;
import com.drasalin.widget.HackyViewPager;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Goods detail (extra GoodsID) or, with extra type 2, course detail (GoodsID = the SubjectID):
 * the item, its pictures, the course's teachers, its comments; collect; buy or book through the
 * spec sheet.
 */
public class ShopDetailsActivity extends BaseActivity implements View.OnClickListener {
    static final String PLACE_API = "http://venue-app.example/place/api.html";
    static final String COLLECT_API = "http://app.example/collect/appCollect.html";
    static final String ORDER_API = "http://sports-app.example/order/orderapi.html";
    /**
     * Request code for LoginActivity; onActivityResult reloads the detail only for this code.
     */
    private static final int LOGIN = 1;

    /** The count chosen on the spec sheet (written by CusomizeDialog on commit). */
    public static int goodsNumber;

    /**
     * Sent as goodsid or subjectid with the detail, teacher, comment, add-collect and order
     * requests. A delete-collect request sends the collection id instead.
     */
    private String goodsId;
    /**
     * True only when the "type" extra is exactly 2; any other value, or no extra, gives goods
     * mode. It picks the request actions, the comment adapter and which of goods or course gets
     * filled.
     */
    private boolean isCourse;
    private TextView titleName, name, price, intro, venue, address, collect, buy, empty;
    private TextView tabDetail, tabTeacher, tabComment;
    private ImageView image;
    private ListView listView;
    private RelativeLayout photoContainer;
    private PhotoPagerManager photoPagerManager;

    /**
     * goods is set only by showGoods, and course and courseDetail only by showCourse. They stay
     * null until the first detail response, which is why collect and buy check them before use.
     */
    private EquipmentDetailEntity goods;
    private CurriculumDetailEntity.SubListBean course;
    private CurriculumDetailEntity courseDetail;
    /**
     * These backing lists are given to the adapters once in initView. Later they are only cleared
     * and refilled, never replaced, so each adapter keeps reading the same list.
     */
    private final List<String> pictures = new ArrayList<>();
    private final List<CurriculumRealDetailEntity.TeacherListBean> teachers = new ArrayList<>();
    private final List<EquipmentCommentListEntity.SCommentListBean> goodsComments = new ArrayList<>();
    private final List<CurriculumCommentListEntity.SCommentListBean> courseComments = new ArrayList<>();
    private BaseAdapter detailAdapter, teacherAdapter, commentAdapter;
    /**
     * commentPage counts the comment pages already loaded, with 0 meaning none yet; commentPages
     * holds the server's last reported total. Example: a total of 3 lets scrolling fetch page 2
     * and then page 3, after which 3 < 3 is false and loading stops.
     */
    private int commentPage, commentPages = 1;
    /**
     * Set before a comment request goes out and cleared in commentsLoaded, so scroll events and
     * tab clicks don't send a second request for the same page.
     */
    private boolean loadingComments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_details);
        goodsId = getIntent().getStringExtra("GoodsID");
        isCourse = getIntent().getIntExtra("type", 0) == 2;
        initView();
        loadDetail();
    }

    private void initView() {
        titleName = (TextView) findViewById(R.id.title_name);
        titleName.setText(isCourse ? "课程详情" : "商品详情");
        listView = (ListView) findViewById(R.id.shop_details_listview);
        // Inflated with the list as parent but not attached, so it gets list layout params and is
        // then added as a non-selectable header.
        View header = LayoutInflater.from(this).inflate(R.layout.shop_details_header, listView, false);
        // The header goes in before any setAdapter call, so ListView wraps every adapter it is
        // given in a HeaderViewListAdapter; showing() relies on that wrapper.
        listView.addHeaderView(header, null, false);
        image = (ImageView) header.findViewById(R.id.shop_details_image);
        name = (TextView) header.findViewById(R.id.shop_details_name);
        price = (TextView) header.findViewById(R.id.shop_details_price);
        intro = (TextView) header.findViewById(R.id.shop_details_intro);
        venue = (TextView) header.findViewById(R.id.shop_details_venue);
        address = (TextView) header.findViewById(R.id.shop_details_address);
        empty = (TextView) header.findViewById(R.id.shop_details_empty);
        tabDetail = (TextView) header.findViewById(R.id.shop_details_tab_detail);
        tabTeacher = (TextView) header.findViewById(R.id.shop_details_tab_teacher);
        tabComment = (TextView) header.findViewById(R.id.shop_details_tab_comment);
        collect = (TextView) findViewById(R.id.shop_details_collect);
        buy = (TextView) findViewById(R.id.shop_details_buy);
        buy.setText(isCourse ? "立即预定" : "立即购买");
        // For goods the teacher tab is hidden, and its list is never filled because loadDetail
        // skips the teacher request.
        tabTeacher.setVisibility(isCourse ? View.VISIBLE : View.GONE);
        photoContainer = (RelativeLayout) findViewById(R.id.shop_details_photo);
        // The same manager is passed to the comment adapters below, and onBackPressed checks its
        // photo container.
        photoPagerManager = new PhotoPagerManager(this, (HackyViewPager) findViewById(R.id.shop_details_pager),
                photoContainer, (DotIndicator) findViewById(R.id.shop_details_dots));

        detailAdapter = new FindCurriDetailAdapter(pictures, this);
        teacherAdapter = new CurriculumTeacherAdapter(teachers, this);
        // The adapter is chosen once, by mode, so only the matching comment list is ever filled or
        // shown.
        commentAdapter = isCourse ? new CurriCommentAdapter(courseComments, photoPagerManager, this)
                : new EquipCommentAdapter(goodsComments, photoPagerManager, this);
        // Pictures are still empty at this point, so the empty text shows until the detail
        // response reaches show.
        showTab(tabDetail, detailAdapter);

        findViewById(R.id.title_back).setOnClickListener(this);
        tabDetail.setOnClickListener(this);
        tabTeacher.setOnClickListener(this);
        tabComment.setOnClickListener(this);
        collect.setOnClickListener(this);
        buy.setOnClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // the comments' next page once their end shows
                if (showing(commentAdapter) && first + visible >= total && commentPage > 0 && commentPage < commentPages && !loadingComments) {
                    loadComments();
                }
            }
        });
    }

    /**
     * Colours the chosen tab green and the others black, then puts the adapter on the list.
     */
    private void showTab(TextView tab, BaseAdapter adapter) {
        for (TextView t : new TextView[]{tabDetail, tabTeacher, tabComment}) {
            t.setTextColor(getResources().getColor(t == tab ? R.color.green : R.color.black));
        }
        listView.setAdapter(adapter);
        // While the first comment page is still loading (commentPage 0), the empty text stays
        // hidden instead of showing before any answer; commentsLoaded sets it once the page
        // arrives.
        empty.setVisibility(adapter.getCount() == 0 && !(adapter == commentAdapter && commentPage == 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * In course mode two independent requests go out, one for the detail and one for the teachers,
     * and either may answer first. It runs again after a collect and after a successful login.
     */
    private void loadDetail() {
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        // Only the detail request carries the user id; the teacher request does not.
        params.put("userid", SharedPreferencesUtils.getUserId(this));
        if (isCourse) {
            params.put("action", "getsubjectinfo");
            params.put("subjectid", goodsId);
            AsyncHttp.post(PLACE_API, params, new JsonAnswer<CurriculumDetailEntity>(ShopDetailsActivity.this, CurriculumDetailEntity.class) {
                @Override
                public void done(CurriculumDetailEntity response) {
                    showCourse(response);
                }
            });
            RequestParams teacherParams = new RequestParams();
            HttpUtils.initRequestParams(teacherParams);
            teacherParams.put("action", "getsubjectteacher");
            teacherParams.put("subjectid", goodsId);
            AsyncHttp.post(PLACE_API, teacherParams, new JsonAnswer<CurriculumRealDetailEntity>(ShopDetailsActivity.this, CurriculumRealDetailEntity.class) {
                @Override
                public void done(CurriculumRealDetailEntity response) {
                    // Clearing first keeps a reload from duplicating teachers; a null list from
                    // the server leaves the tab empty.
                    teachers.clear();
                    if (response.getTeacherList() != null) {
                        teachers.addAll(response.getTeacherList());
                    }
                    teacherAdapter.notifyDataSetChanged();
                }
            });
        } else {
            params.put("action", "getgoodsinfo");
            params.put("goodsid", goodsId);
            AsyncHttp.post(PLACE_API, params, new JsonAnswer<EquipmentDetailEntity>(ShopDetailsActivity.this, EquipmentDetailEntity.class) {
                @Override
                public void done(EquipmentDetailEntity response) {
                    showGoods(response);
                }
            });
        }
    }

    /**
     * The price gets the currency suffix, the item counts as collected only when isCollect is "1",
     * and the image list is passed as one comma-separated string.
     */
    private void showGoods(EquipmentDetailEntity response) {
        goods = response;
        EquipmentDetailEntity.GoodsModelBean model = response.getGoodsModel();
        show(model.getGoodsName(), model.getPrice() + "元", model.getGoodsIntro(), response.getVenueName(),
                response.getAddress(), model.getGoodsImage(), "1".equals(response.getIsCollect()), model.getImageList());
    }

    private void showCourse(CurriculumDetailEntity response) {
        courseDetail = response;
        // The course shown is the first entry of subList.
        course = response.getSubList().get(0);
        List<CurriculumDetailEntity.AttributeListBean> attributes = response.getAttributeList();
        // The price line is the first attribute's price with a "from" suffix, for example 80
        // becomes "80元起". With no attributes it is an empty string.
        String from = attributes == null || attributes.isEmpty() ? "" : attributes.get(0).getPrice() + "元起";
        String images = course.getSubjectIntroImag();
        // The org images are appended to the course images with a comma between them, so "a.jpg"
        // and "b.jpg,c.jpg" give "a.jpg,b.jpg,c.jpg". If only the org images are present, they are
        // used alone.
        if (!TextUtils.isEmpty(course.getOrgIntroImag())) {
            images = TextUtils.isEmpty(images) ? course.getOrgIntroImag() : images + "," + course.getOrgIntroImag();
        }
        // The venue line joins the venue name and the training name with two spaces.
        show(course.getTitle(), from, course.getSubjectIntro(), response.getVenueName() + "  " + response.getTrainingName(),
                course.getAddress(), course.getImage(), "1".equals(course.getIsCollect()), images);
    }

    /**
     * Both modes fill the header through this method; it also rebuilds the picture list behind the
     * detail tab.
     */
    private void show(String title, String money, String text, String venueName, String place, String imagePath,
                      boolean collected, String imageList) {
        name.setText(title);
        price.setText(money);
        intro.setText(text);
        venue.setText(venueName);
        address.setText(place);
        collect.setText(collected ? "已收藏" : "收藏");
        // The stored path is appended to a fixed host, with display options from
        // AppAplication.setDefalutImage for the moren mipmap.
        ImageLoader.getInstance().displayImage("http://app.example/" + imagePath, image, AppAplication.setDefalutImage(R.mipmap.moren));
        pictures.clear();
        if (!TextUtils.isEmpty(imageList)) {
            // The string is split on commas; String.split drops trailing empty parts, so "a,b,"
            // yields two pictures.
            pictures.addAll(Arrays.asList(imageList.split(",")));
        }
        detailAdapter.notifyDataSetChanged();
        // The detail tab is re-shown only when it is the visible one, so its empty text is
        // recalculated; another tab's empty state is left alone.
        if (showing(detailAdapter)) {
            showTab(tabDetail, detailAdapter);
        }
    }

    /**
     * Asks for page commentPage + 1 with 10 comments per page. The mode picks the action, the id
     * key, the response type and the list that receives the comments.
     */
    private void loadComments() {
        loadingComments = true;
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("action", isCourse ? "getsubjectcomment" : "getgoodscomment");
        params.put(isCourse ? "subjectid" : "goodsid", goodsId);
        params.put("page", commentPage + 1);
        params.put("pagesize", 10);
        if (isCourse) {
            AsyncHttp.post(PLACE_API, params, new JsonAnswer<CurriculumCommentListEntity>(ShopDetailsActivity.this, CurriculumCommentListEntity.class) {
                @Override
                public void done(CurriculumCommentListEntity response) {
                    if (response.getSCommentList() != null) {
                        // New comments are appended, so the pages build up in order in one list.
                        courseComments.addAll(response.getSCommentList());
                    }
                    commentsLoaded(response.getTotalPage());
                }
            });
        } else {
            AsyncHttp.post(PLACE_API, params, new JsonAnswer<EquipmentCommentListEntity>(ShopDetailsActivity.this, EquipmentCommentListEntity.class) {
                @Override
                public void done(EquipmentCommentListEntity response) {
                    if (response.getSCommentList() != null) {
                        goodsComments.addAll(response.getSCommentList());
                    }
                    commentsLoaded(response.getTotalPage());
                }
            });
        }
    }

    /**
     * The page count moves up even when a response carries no comments, and the server's total
     * replaces commentPages. Example: a total of 0 leaves commentPage 1, and since 1 < 0 is false,
     * no further page is requested.
     */
    private void commentsLoaded(int totalPage) {
        commentPage++;
        commentPages = totalPage;
        loadingComments = false;
        commentAdapter.notifyDataSetChanged();
        if (showing(commentAdapter)) {
            // The empty text is set only while the comment tab is visible. If another tab is up,
            // showTab works it out again when the comment tab is opened.
            empty.setVisibility(commentAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private boolean showing(BaseAdapter adapter) {
        // Because of the header, the list holds a wrapper, so the wrapped adapter is the one
        // compared. Before any adapter is set, the answer is false.
        return listView.getAdapter() != null && ((android.widget.HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter() == adapter;
    }

    /** Adds the item to the user's favourites, or takes it out again. */
    private void collect() {
        // Before the detail has arrived there is nothing to toggle, so a tap does nothing.
        if (goods == null && course == null) {
            return;
        }
        String collectId = isCourse ? course.getCourseCollectionID() : goods.getGoodsCollectionID();
        // The current state comes from the last loaded detail and decides whether this tap adds or
        // deletes.
        boolean collected = "1".equals(isCourse ? course.getIsCollect() : goods.getIsCollect());
        RequestParams params = new RequestParams();
        HttpUtils.initRequestParams(params);
        params.put("userid", SharedPreferencesUtils.getUserId(this));
        // A delete is sent with the collection id, and an add is sent with the goods or subject
        // id.
        if (collected) {
            params.put("action", isCourse ? "delCourse" : "delGoods");
            params.put("collectID", collectId);
        } else {
            params.put("action", isCourse ? "addCourse" : "addGoods");
            params.put(isCourse ? "subjectid" : "goodsid", goodsId);
        }
        AsyncHttp.post(COLLECT_API, params, new JsonAnswer<BaseMsgEntity>(ShopDetailsActivity.this, BaseMsgEntity.class) {
            @Override
            public void done(BaseMsgEntity response) {
                Toast.makeText(ShopDetailsActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                // Reloading refreshes the collect label and the collection id, so the next tap
                // toggles back correctly.
                loadDetail();
            }
        });
    }

    /** The spec sheet (goods) or the attribute sheet (course). */
    private void buy() {
        // Every spec's isChioc is reset each time the sheet opens, so no earlier choice appears
        // selected. The sheet is given goods.getSpecList() itself, so the order listener's which
        // indexes that same list.
        if (goods != null && goods.getSpecList() != null && !goods.getSpecList().isEmpty()) {
            List<ShopDetailTypeEntity> specs = goods.getSpecList();
            for (ShopDetailTypeEntity spec : specs) {
                spec.isChioc = false;
            }
            // The sheet is given dismiss, nothing twice, and order as its listeners.
            CusomizeDialog.ShopDetails(this, dismiss, nothing, nothing, order, true, getWindowManager(),
                    new ShopDeDialogAdapter(this, specs), goods.getGoodsModel().getGoodsImage(),
                    goods.getGoodsModel().getGoodsName(), goods.getVenueName(), specs);
        } else if (course != null && courseDetail.getAttributeList() != null && !courseDetail.getAttributeList().isEmpty()) {
            // Each attribute is copied in its original order, so position which on the sheet
            // matches getAttributeList().get(which) in the order listener.
            List<CurriculumDetailTypeEntity> types = new ArrayList<>();
            for (CurriculumDetailEntity.AttributeListBean attribute : courseDetail.getAttributeList()) {
                CurriculumDetailTypeEntity type = new CurriculumDetailTypeEntity();
                type.subjectID = attribute.getSubjectID();
                type.price = attribute.getPrice();
                type.oldPrice = attribute.getOldPrice();
                type.remark = attribute.getRemark();
                type.type = attribute.getType();
                type.attributeID = attribute.getAttributeID();
                types.add(type);
            }
            CusomizeDialog.CurriculumDialog(this, dismiss, nothing, nothing, order, true, getWindowManager(),
                    new CurriculumDeDialogAdapter(this, types), course.getImage(), course.getTitle(),
                    courseDetail.getVenueName(), types);
        }
    }

    /**
     * Closes the dialog and does nothing else.
     */
    private final DialogInterface.OnClickListener dismiss = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    /**
     * The sheet's commit (which = the chosen spec or attribute): the server makes an unpaid order,
     * then the confirm screen opens with the extras MyOrderActivity sends for an unpaid order.
     */
    private final DialogInterface.OnClickListener order = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog, int which) {
            // Each request carries the user id and the item id, plus the chosen spec or attribute
            // id, looked up by which in the same list the sheet showed.
            RequestParams params = new RequestParams();
            HttpUtils.initRequestParams(params);
            params.put("userid", SharedPreferencesUtils.getUserId(ShopDetailsActivity.this));
            if (isCourse) {
                params.put("action", "addsubjectorder");
                params.put("subjectid", goodsId);
                params.put("attributeid", courseDetail.getAttributeList().get(which).getAttributeID());
                // Course orders take their count from getKCNumber, goods orders from
                // getShopNumber.
                params.put("count", CusomizeDialog.getKCNumber());
                AsyncHttp.post(ORDER_API, params, new JsonAnswer<CurriculumSureOrderEntity>(ShopDetailsActivity.this, CurriculumSureOrderEntity.class) {
                    @Override
                    public void done(CurriculumSureOrderEntity response) {
                        // The sheet is closed only inside the response handler, after the order
                        // has been created.
                        dialog.dismiss();
                        CurriculumSureOrderEntity.OrderModelBean model = response.getOrderModel();
                        Intent intent = new Intent(ShopDetailsActivity.this, ConfirmShopOrderCurrActivty.class);
                        intent.putExtra("currType", model.getSpec());
                        // Nums is taken from the static goodsNumber.
                        intent.putExtra("Nums", goodsNumber);
                        intent.putExtra("subID", goodsId);
                        intent.putExtra("price", model.getSinlgePrice());
                        intent.putExtra("address", response.getVenueName());
                        intent.putExtra("title", model.getTitle());
                        intent.putExtra("image", model.getOrderImage());
                        intent.putExtra("orderid", model.getOrderID());
                        intent.putExtra("UserId", SharedPreferencesUtils.getUserId(ShopDetailsActivity.this));
                        startActivity(intent);
                    }
                });
            } else {
                params.put("action", "addgoodsorder");
                params.put("goodsid", goodsId);
                params.put("specid", goods.getSpecList().get(which).specID);
                params.put("count", CusomizeDialog.getShopNumber());
                AsyncHttp.post(ORDER_API, params, new JsonAnswer<BuyEquiSureOrderEntity>(ShopDetailsActivity.this, BuyEquiSureOrderEntity.class) {
                    @Override
                    public void done(BuyEquiSureOrderEntity response) {
                        dialog.dismiss();
                        BuyEquiSureOrderEntity.OrderModelBean model = response.getOrderModel();
                        Intent intent = new Intent(ShopDetailsActivity.this, ConfirmShopOrderActivty.class);
                        intent.putExtra("Nums", goodsNumber);
                        intent.putExtra("goodsSpec", model.getSpec());
                        intent.putExtra("price", model.getSinlgePrice());
                        intent.putExtra("goodsId", goodsId);
                        intent.putExtra("address", response.getVenueName());
                        intent.putExtra("title", model.getTitle());
                        intent.putExtra("image", model.getOrderImage());
                        intent.putExtra("orderid", model.getOrderID());
                        intent.putExtra("UserId", SharedPreferencesUtils.getUserId(ShopDetailsActivity.this));
                        startActivity(intent);
                    }
                });
            }
        }
    };

    /**
     * Used as the login button of the prompt shown to a logged-out user who taps collect. It
     * closes the prompt and opens login for a result.
     */
    private final DialogInterface.OnClickListener login = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            startActivityForResult(new Intent(ShopDetailsActivity.this, LoginActivity.class), LOGIN);
        }
    };

    /** Logged in (LoginActivity answers RESULT_OK): the detail loads again, with the user's collected state. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login with this request code reloads the detail; a cancelled login
        // leaves the screen as it was.
        if (requestCode == LOGIN && resultCode == RESULT_OK) {
            loadDetail();
        }
    }

    /**
     * An empty listener for the sheet's other two slots.
     */
    private final DialogInterface.OnClickListener nothing = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.shop_details_tab_detail:
                showTab(tabDetail, detailAdapter);
                break;
            case R.id.shop_details_tab_teacher:
                showTab(tabTeacher, teacherAdapter);
                break;
            case R.id.shop_details_tab_comment:
                showTab(tabComment, commentAdapter);
                // Only the first opening of the comment tab loads page 1; later openings reuse the
                // comments already loaded.
                if (commentPage == 0 && !loadingComments) {
                    loadComments();
                }
                break;
            case R.id.shop_details_collect:
            case R.id.shop_details_buy:
                // A user counts as logged in when the stored user id is not empty.
                boolean loggedIn = !TextUtils.isEmpty(SharedPreferencesUtils.getUserId(this));
                if (v.getId() == R.id.shop_details_collect) {
                    if (loggedIn) {
                        collect();
                    } else {
                        // A logged-out collect gets a prompt, while a logged-out buy shows a toast
                        // and goes straight to login.
                        CusomizeDialog.CollectionIfLogin(this, dismiss, login, true, getWindowManager());
                    }
                } else if (loggedIn) {
                    buy();
                } else {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivityForResult(new Intent(this, LoginActivity.class), LOGIN);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the full-screen photo pager, which the comment adapters can open, and
        // leaves the screen only when the pager is not visible.
        if (photoContainer.getVisibility() == View.VISIBLE) {
            photoPagerManager.cancelPager();
        } else {
            super.onBackPressed();
        }
    }
}
