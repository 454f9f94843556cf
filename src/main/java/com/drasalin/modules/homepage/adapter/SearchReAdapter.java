/*
 * Drives a fixed expandable search-results list of five groups with two children each, with no
 * data source; binding only sets titles, icons and which views are visible. The create methods
 * inflate a layout for each holder type, each holder's constructor looks up its views once, and
 * the bind methods change those cached views by position. Group and child ids come straight from
 * positions, and the expand state flags kept on each holder decide the header drawable. Because
 * holders are recycled, every branch that hides a view has a matching branch that shows it again.
 */
package com.drasalin.modules.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.drasalin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchReAdapter
        extends AbstractExpandableItemAdapter<SearchReAdapter.MyGroupViewHolder, SearchReAdapter.MyChildViewHolder> {
    /**
     * Used only to get a LayoutInflater when holders are created.
     */
    private Context mContext;

    public SearchReAdapter(Context mContext) {
        this.mContext = mContext;
        // Stable ids are turned on for the expandable library, and getGroupId and getChildId below
        // supply them.
        setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        // The count is constant, while the title branches cover only positions 0 to 4, so a group
        // at 5 or above would keep whatever title its recycled holder last had.
        return 5;
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Every group, whatever its position, has exactly two children.
        return 2;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // A group's id is its position, which stays unique because groups never move or change in
        // number.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only 0 or 1, so they are distinct within a group but repeat across groups.
        return childPosition;
    }

    @Override
    public MyGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.search_group_item, parent, false);
        return new MyGroupViewHolder(item);
    }

    @Override
    public MyChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.search_child_item, parent, false);
        return new MyChildViewHolder(item);
    }

    @Override
    public void onBindGroupViewHolder(MyGroupViewHolder holder, int groupPosition, int viewType) {
        // The holder carries flags set by the library; the drawable is swapped only when the
        // updated flag says the state changed, so a plain rebind keeps the current one.
        int groupStatu = holder.getExpandStateFlags();
        if ((ExpandableItemConstants.STATE_FLAG_IS_UPDATED & groupStatu) != 0) {
            if ((groupStatu & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0) {
                // An expanded group shows R.mipmap.xiangshang and a collapsed one shows
                // R.mipmap.xiangxia, both at the right of the title.
                holder.groupType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.xiangshang, 0);
            } else {
                holder.groupType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.xiangxia, 0);
            }
        }
        // The top view is hidden only for the first group; the else branch is needed because a
        // recycled holder from group 0 would otherwise stay hidden.
        if (groupPosition == 0) {
            holder.top.setVisibility(View.GONE);
        } else {
            holder.top.setVisibility(View.VISIBLE);
        }
        // Group 0 has no title, as a new header has none; a recycled holder may carry another's.
        if (groupPosition == 0) {
            holder.groupType.setText("");
        } else if (groupPosition == 1) {
            // Positions 1 to 4 each get one fixed title string.
            holder.groupType.setText("课程");
        } else if (groupPosition == 2) {
            holder.groupType.setText("商品");
        } else if (groupPosition == 3) {
            holder.groupType.setText("运动");
        } else if (groupPosition == 4) {
            holder.groupType.setText("社区");
        }
    }

    @Override
    public void onBindChildViewHolder(MyChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // Groups 3 and 4 use the Yd part of the child layout and all other groups use the Wd part.
        // Group 4 additionally hides the time and address views, so each branch sets all four
        // views.
        if (groupPosition == 3) {
            holder.searchChildWd.setVisibility(View.GONE);
            holder.searchChildYd.setVisibility(View.VISIBLE);
            // Group 3 shows the time and address views, which a holder last bound in group 4
            // would have hidden.
            holder.searchChildTime.setVisibility(View.VISIBLE);
            holder.searchChildYdAddress.setVisibility(View.VISIBLE);
        } else if (groupPosition == 4) {
            holder.searchChildWd.setVisibility(View.GONE);
            holder.searchChildYd.setVisibility(View.VISIBLE);
            holder.searchChildTime.setVisibility(View.GONE);
            holder.searchChildYdAddress.setVisibility(View.GONE);
        } else {
            // Positions 0, 1, 2 and any other value than 3 or 4 land here.
            holder.searchChildWd.setVisibility(View.VISIBLE);
            holder.searchChildYd.setVisibility(View.GONE);
            holder.searchChildTime.setVisibility(View.VISIBLE);
            holder.searchChildYdAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(MyGroupViewHolder holder, int groupPosition, int x, int y,
            boolean expand) {
        // Any group can expand or collapse from a tap anywhere, since x, y and expand are ignored.
        return true;
    }

    /**
     * Caches every child view once; only the Yd and Wd containers and the time and address views
     * are changed while binding.
     */
    public static class MyChildViewHolder extends MyBaseViewHolder {
        LinearLayout searchChildYd;
        CircleImageView searchChildIcon;
        TextView searchChildName;
        TextView searchChildType;
        TextView searchChildYdTitle;
        TextView searchChildTime;
        TextView searchChildYdAddress;
        TextView searchChildTitleTime;
        TextView searchChildLiulan;
        TextView searchChildPinglun;
        LinearLayout searchChildWd;
        ImageView searchChildImage;
        TextView searchChildTitle;
        TextView searchChildJiaoyu;
        TextView searchChildAddress;
        TextView searchChildContext;

        public MyChildViewHolder(View itemView) {
            super(itemView);
            searchChildYd = (LinearLayout) itemView.findViewById(R.id.search_child_yd);
            searchChildIcon = (CircleImageView) itemView.findViewById(R.id.search_child_icon);
            searchChildName = (TextView) itemView.findViewById(R.id.search_child_name);
            searchChildType = (TextView) itemView.findViewById(R.id.search_child_type);
            searchChildYdTitle = (TextView) itemView.findViewById(R.id.search_child_yd_title);
            searchChildTime = (TextView) itemView.findViewById(R.id.search_child_time);
            searchChildYdAddress = (TextView) itemView.findViewById(R.id.search_child_yd_address);
            searchChildTitleTime = (TextView) itemView.findViewById(R.id.search_child_titleTime);
            searchChildLiulan = (TextView) itemView.findViewById(R.id.search_child_liulan);
            searchChildPinglun = (TextView) itemView.findViewById(R.id.search_child_pinglun);
            searchChildWd = (LinearLayout) itemView.findViewById(R.id.search_child_wd);
            searchChildImage = (ImageView) itemView.findViewById(R.id.search_child_image);
            searchChildTitle = (TextView) itemView.findViewById(R.id.search_child_title);
            searchChildJiaoyu = (TextView) itemView.findViewById(R.id.search_child_jiaoyu);
            searchChildAddress = (TextView) itemView.findViewById(R.id.search_child_address);
            searchChildContext = (TextView) itemView.findViewById(R.id.search_child_context);
        }
    }

    /**
     * Holds the header's top view and title, which also shows the expand-state drawable.
     */
    public static class MyGroupViewHolder extends MyBaseViewHolder {
        LinearLayout top;
        TextView groupType;

        public MyGroupViewHolder(View itemView) {
            super(itemView);
            top = (LinearLayout) itemView.findViewById(R.id.search_group_top);
            groupType = (TextView) itemView.findViewById(R.id.search_group_type);
        }
    }

    /**
     * Shared base so both holder types inherit the library holder that stores expand state flags.
     */
    public abstract static class MyBaseViewHolder extends AbstractExpandableItemViewHolder {
        public MyBaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
