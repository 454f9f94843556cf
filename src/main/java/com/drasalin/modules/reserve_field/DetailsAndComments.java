/*
 * Hosts two tabs over one frame: the details fragment is placed in the frame at creation, and the
 * comments fragment is added the first time the comments tab is tapped or ChiocFragment is called.
 * Switching tabs shows one fragment and hides the other in a single transaction instead of
 * replacing it, so each fragment keeps its views and scroll position. The selected tab title is
 * coloured yellow_3 and the other balck. isChoic sets the order: the comments must be shown once
 * before the details tab responds.
 */
package com.drasalin.modules.reserve_field;

import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.util.Mlog;

/**
 * 详情和用户评价Activity
 */
public class DetailsAndComments extends BaseActivity implements View.OnClickListener {
    /**
     * title2Context1 is the details tab title and title2Context2 the comments tab title; both are
     * also the tap targets that switch fragments.
     */
    private TextView title2Context1;
    private TextView title2Context2;

    /**
     * Stays false until the comments have been shown once (tab tapped or ChiocFragment) and is
     * never reset, so before that tapping the details tab does nothing.
     */
    private boolean isChoic;
    private FrameLayout dAndCFrame;
    private ImageView title2Back;
    /**
     * Created in initView and kept for the activity's life; both tab handlers show or hide this
     * same instance.
     */
    private DetailsFrangment detailsFrangment;
    /**
     * Null until the comments are first shown; that null check decides between adding a new
     * fragment and showing the existing one.
     */
    private CommentsFragment commentsFragment;
    private TextView dAndCShoucang;
    private TextView dAndCFengxiang;
    private TextView dAndCLiji;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // setLisenter attaches listeners to those views.
        setContentView(R.layout.details_and_comments);
        initView();
        setLisenter();
    }

    /**
     * 提高;兼容
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initView() {
        title2Context1 = (TextView) findViewById(R.id.title_2_context1);
        title2Context2 = (TextView) findViewById(R.id.title_2_context2);
        title2Back = (ImageView) findViewById(R.id.title_2_back);

        dAndCFrame = (FrameLayout) findViewById(R.id.d_and_c_frame);

        dAndCShoucang = (TextView) findViewById(R.id.d_and_c__shoucang);
        dAndCFengxiang = (TextView) findViewById(R.id.d_and_c__fengxiang);
        dAndCLiji = (TextView) findViewById(R.id.d_and_c__liji);

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        detailsFrangment = new DetailsFrangment();
        // replace clears whatever the frame holds and puts the details fragment in under the tag
        // "details"; commit only queues the transaction, so the fragment's view exists after it
        // runs.
        transaction.replace(R.id.d_and_c_frame, detailsFrangment, "details");
        transaction.commit();

        // Details is the screen shown at start, so its title takes the highlight colour.
        title2Context1.setTextColor(getResources().getColor(R.color.yellow_3));
        title2Context1.setText("详情");
        title2Context2.setText("用户评价");
    }

    /**
     * 添加点击事件
     */
    private void setLisenter() {
        title2Back.setOnClickListener(this);
        title2Context1.setOnClickListener(this);
        title2Context2.setOnClickListener(this);
    }

    /***
     * DetailsAndComments中在DetailsFrangment中进行的刷新事件
     * 切换到用户评课Frangment
     */
    public void ChiocFragment() {
        // Called from DetailsFrangment when its list is scrolled to the end the second time. It
        // selects the comments tab as tapping it does: the details fragment is hidden, not
        // removed, so the details tab can show it again.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        isChoic = true;
        title2Context1.setTextColor(getResources().getColor(R.color.balck));
        title2Context2.setTextColor(getResources().getColor(R.color.yellow_3));
        if (commentsFragment == null) {
            commentsFragment = new CommentsFragment();
            transaction.add(R.id.d_and_c_frame, commentsFragment, "comments");
        }
        // On the first call, add and show go in the same transaction; later calls only show and
        // hide, so repeated calls do not stack copies in the frame.
        transaction.show(commentsFragment);
        transaction.hide(detailsFrangment);
        transaction.commit();
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View view) {
        // One transaction is opened for every click and committed at the end, including on the
        // back click, where it commits empty.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (view.getId()) {
            case R.id.title_2_context1:
                // While isChoic is false the details fragment is already the one showing, so the
                // tap changes nothing.
                if (isChoic) {
                    title2Context1.setTextColor(getResources().getColor(R.color.yellow_3));
                    title2Context2.setTextColor(getResources().getColor(R.color.balck));
                    // initView sets detailsFrangment and nothing here clears it, so on the paths
                    // in this class the else branch is the one that runs.
                    if (detailsFrangment == null) {
                        detailsFrangment = new DetailsFrangment();
                        transaction.add(R.id.d_and_c_frame, detailsFrangment, "details");
                        transaction.show(detailsFrangment);
                        transaction.hide(commentsFragment);
                    } else {
                        Mlog.d("Fragment","details");
                        transaction.show(detailsFrangment);
                        transaction.hide(commentsFragment);
                    }
                }
                break;
            case R.id.title_2_context2:
                // From here on the details tab responds to taps, because isChoic is never set back
                // to false.
                isChoic = true;
                title2Context1.setTextColor(getResources().getColor(R.color.balck));
                title2Context2.setTextColor(getResources().getColor(R.color.yellow_3));
                if (commentsFragment == null) {
                    commentsFragment = new CommentsFragment();
                    transaction.add(R.id.d_and_c_frame, commentsFragment, "comments");
                    transaction.show(commentsFragment);
                    transaction.hide(detailsFrangment);
                } else {
                    Mlog.d("Fragment","comments");
                    transaction.show(commentsFragment);
                    transaction.hide(detailsFrangment);
                }
                break;
            case R.id.title_2_back:
                // finish ends the activity; the transaction opened above is still committed after
                // the switch.
                finish();
                break;
        }
        transaction.commit();
    }
}
