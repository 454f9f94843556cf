/*
 * Shows the details list under a header view. When the user lets the list come to rest on its last
 * row for the second time, it asks the host DetailsAndComments to switch to the comments. endCount
 * counts these stops for the fragment's whole life and is never reset, so every stop at the end
 * after the first one causes the switch.
 */
package com.drasalin.modules.reserve_field;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.drasalin.R;
import com.drasalin.modules.reserve_field.adapter.ReserveFieldDtailsAdapter;

/**
 * 详情界面
 */
public class DetailsFrangment extends Fragment implements AbsListView.OnScrollListener {
    private int endCount;
    private DetailsAndComments detailsAndComments;
    private View topView;
    private ListView detailsList;


    /**
     * 创建view
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.details_fragment, container, false);
        initView(view);
        setLisenter();
        return view;
    }

    /**
     * 实例化view
     *
     * @param view
     */
    private void initView(View view) {
        detailsList = (ListView) view.findViewById(R.id.details_list);
        // Inflated with no parent and then added as a list header; the header counts in getCount,
        // so the end-of-list check below includes it.
        topView = LayoutInflater.from(getActivity()).inflate(R.layout.details_topview, null);

        detailsList.setAdapter(new ReserveFieldDtailsAdapter(getActivity()));
        detailsList.addHeaderView(topView);
    }

    /**
     * 添加滑动监听
     */
    private void setLisenter() {
        detailsList.setOnScrollListener(this);
    }

    /**
     * 滑动改变状态
     *
     * @param absListView 列表
     * @param scrollState 状态
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Fires only when scrolling stops with the last position visible: with the header and N
        // rows getCount is N+1, so the test is getLastVisiblePosition() == N.
        if (scrollState == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
            endCount++;
            if (endCount > 1) {
                // 使用宿主Activity切换到评价界面
                if (detailsAndComments == null && getActivity() instanceof DetailsAndComments) {
                    detailsAndComments = (DetailsAndComments) getActivity();
                }
                if (detailsAndComments != null) {
                    detailsAndComments.ChiocFragment();
                }
            }
        }
    }

    /**
     * 滑动中
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
