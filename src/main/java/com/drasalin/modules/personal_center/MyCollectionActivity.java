/*
 * Hosts three tabs (collectionKecheng, collectionShangping, collectionYueyd), each backed by a
 * fragment in collection_Framelayout, plus a header button that opens CollectionSearchActivity.
 * CollectionKCFragment is put in with replace at creation, and the other two fragments are added
 * on their first tap and then only shown or hidden, so each keeps its instance once made. A tab
 * tap recolours the three labels and moves the bottom indicator through changeBottom, which tracks
 * the visible indicator in selectedBottom. Until another tab has been chosen, isChoic stops the
 * first tab's tap from doing more than moving the indicator.
 */
package com.drasalin.modules.personal_center;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.drasalin.util.Mlog;

/**
 * 描述:我的收藏
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener{
    private ImageView title1Back;
    private TextView title1Name;
    private TextView title1Right;
    private TextView collectionKecheng;
    private TextView collectionShangping;
    private TextView collectionYueyd;

    /**
     * Each fragment stays null until first needed; the null checks in onClick choose between add
     * and show and decide which ones to hide.
     */
    private CollectionKCFragment ckFragment;
    private CollectionSPFragment spFragment;
    private CollectionYYDFragment yydFragment;

    // Set once the user has switched away from the initial course tab
    private boolean isChoic;
    /**
     * ID of the indicator view currently visible; it starts at collection_bottom_1 to match the
     * fragment shown at creation.
     */
    private int selectedBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_collection);

        initView();
        setLisenter();

        ChiocFragment();
    }

    private void initView() {
        title1Back = (ImageView)findViewById(R.id.title_1_back);
        title1Name = (TextView)findViewById(R.id.title_1_name);
        title1Right = (TextView)findViewById(R.id.title_1_right);

        collectionKecheng = (TextView)findViewById(R.id.collection_kecheng);
        collectionShangping = (TextView)findViewById(R.id.collection_shangping);
        collectionYueyd = (TextView)findViewById(R.id.collection_yueyd);

        title1Name.setText("我的收藏");
        selectedBottom = R.id.collection_bottom_1;

    }

    private void setLisenter() {
        title1Back.setOnClickListener(this);
        title1Right.setOnClickListener(this);

        collectionKecheng.setOnClickListener(this);
        collectionShangping.setOnClickListener(this);
        collectionYueyd.setOnClickListener(this);
    }

    /**
     * replace clears whatever the container holds and puts in a new CollectionKCFragment tagged
     * "ck"; onCreate calls this once.
     */
    public void ChiocFragment() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        ckFragment = new CollectionKCFragment();
        transaction.replace(R.id.collection_Framelayout, ckFragment, "ck");
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        // One transaction is begun for every click and committed at the end, so the back and
        // search cases commit an empty one.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (view.getId()){
            case R.id.title_1_back:
                finish();
                break;
            case R.id.title_1_right:
                Intent intent = new Intent(this,CollectionSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.collection_kecheng:
                changeBottom(R.id.collection_bottom_1);
                // While isChoic is false, the first fragment is still the one on screen, so the
                // indicator alone is moved.
                if (isChoic == true){
                    collectionKecheng.setTextColor(getResources().getColor(R.color.yellow_3));
                    collectionShangping.setTextColor(getResources().getColor(R.color.balck));
                    collectionYueyd.setTextColor(getResources().getColor(R.color.balck));
                    if(ckFragment == null){
                        ckFragment = new CollectionKCFragment();
                        transaction.add(R.id.collection_Framelayout, ckFragment, "ck");
                        transaction.show(ckFragment);
                    }else{
                        Mlog.d("Fragment", "ckFragment");
                        transaction.show(ckFragment);
                    }
                    if(spFragment!= null){
                        transaction.hide(spFragment);
                    }
                    if(yydFragment != null){
                        transaction.hide(yydFragment);
                    }
                }

                break;
            case R.id.collection_shangping:
                changeBottom(R.id.collection_bottom_2);
                isChoic = true;
                collectionKecheng.setTextColor(getResources().getColor(R.color.balck));
                collectionShangping.setTextColor(getResources().getColor(R.color.yellow_3));
                collectionYueyd.setTextColor(getResources().getColor(R.color.balck));

                // The first visit adds and shows the fragment; later visits only show it, so the
                // same instance is reused across switches.
                if(spFragment == null){
                    spFragment = new CollectionSPFragment();
                    transaction.add(R.id.collection_Framelayout, spFragment, "sp");
                    transaction.show(spFragment);
                }else{
                    Mlog.d("Fragment", "spFragment");
                    transaction.show(spFragment);
                }
                // The other two are hidden where they exist, so only the chosen fragment is
                // visible in the container.
                if(ckFragment!= null){
                    transaction.hide(ckFragment);
                }
                if(yydFragment != null){
                    transaction.hide(yydFragment);
                }
                break;
            case R.id.collection_yueyd:
                changeBottom(R.id.collection_bottom_3);
                isChoic = true;
                collectionKecheng.setTextColor(getResources().getColor(R.color.balck));
                collectionShangping.setTextColor(getResources().getColor(R.color.balck));
                collectionYueyd.setTextColor(getResources().getColor(R.color.yellow_3));

                if(yydFragment == null){
                    yydFragment = new CollectionYYDFragment();
                    transaction.add(R.id.collection_Framelayout, yydFragment, "yyd");
                    transaction.show(yydFragment);
                }else{
                    Mlog.d("Fragment", "yydFragment");
                    transaction.show(yydFragment);
                }
                if(ckFragment!= null){
                    transaction.hide(ckFragment);
                }
                if(spFragment != null){
                    transaction.hide(spFragment);
                }

                break;
        }
        // Applies the add, show and hide calls gathered by the chosen case in one step.
        transaction.commit();
    }
    /**
     * Hides the previous indicator, shows the new one and records it; the same id does nothing.
     * For example, moving from collection_bottom_1 to collection_bottom_2 makes the first
     * invisible, keeping its space, and the second visible.
     */
    private void changeBottom(int id){
        if(selectedBottom != id){
            findViewById(selectedBottom).setVisibility(View.INVISIBLE);
            findViewById(id).setVisibility(View.VISIBLE);
            selectedBottom =id;
        }
    }
}
