/*
 * Builds the comments view: it inflates the fragment's own layout, then separately inflates a top
 * view and a bottom view and takes the comments list from inside the top view.
 */
package com.drasalin.modules.reserve_field;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drasalin.R;

/**
 * 评论
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CommentsFragment extends Fragment {

    //listview的顶部
    private View topView;
    //listview地底部
    private View bottomView;
    private ListView commentListView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comments_fragment,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Both are inflated with no parent, so neither is attached to any view here.
        topView = LayoutInflater.from(getActivity()).inflate(R.layout.comments_topview,null);
        bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.reserve_fd_botomview,null);
        // The list is looked up in the top view, not in the view that onCreateView returns.
        commentListView = (ListView)topView.findViewById(R.id.comments_listview);
    }

}
