/*
 * Presents news channels as swipeable pages under a sliding tab strip. initView builds one
 * FindItemFragment for each title, pairing mTitles, paths and suffixs by index. It hands that list
 * to MyPagerAdapter, which drives the ViewPager, and the ViewPager in turn drives the
 * SlidingTabLayout. Tab selection and reselection come back to this activity and are shown as
 * toasts.
 */
package com.quaritix.goban.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quaritix.goban.R;
import com.quaritix.goban.ui.fragment.FindItemFragment;
import com.quaritix.goban.utils.StatusBarUtil;

import java.util.ArrayList;

public class NewsActivity extends AppCompatActivity implements OnTabSelectListener {

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * mTitles, paths and suffixs must keep the same length and order: initView reads paths[i] and
     * suffixs[i] for every index of mTitles, so a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    private final String[] mTitles = {
            "精选", "快看", "科技", "体育", "异次元", "汽车", "财经",
            "战役"
    };
    private MyPagerAdapter mAdapter;

    private final String[] paths = {"https://m.thepaper.cn", "https://m.thepaper.cn/list_25600", "https://m.thepaper.cn/list_27234",
            "https://m.thepaper.cn/list_25599", "https://m.thepaper.cn/list_26506",
            "https://m.thepaper.cn/list_26490", "https://m.thepaper.cn/list_25951", "https://m.thepaper.cn/list_90069"};
    private final String[] suffixs = {"all", "channel_25600", "channel_27234", "channel_25599",
            "channel_26506", "channel_26490", "channel_25951", "channel_90069"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pnews);
        findViewById(R.id.iv_back).setOnClickListener(view -> supportFinishAfterTransition());
        // Formats a fixed millisecond value with "hh", a 12-hour field, and only logs the result.
        String time = TimeUtils.millis2String(1630389063505L, "yyyy-MM-dd hh:mm");
        Log.e("time>>>", "onCreate: " + time);
        initView();
    }

    /**
     * Inner, not static, so it reads the activity's mFragments and mTitles directly; the page
     * count follows the fragment list, while titles are looked up by the same index.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    private void initView() {
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(FindItemFragment.getInstance(paths[i], suffixs[i]));
        }
        ViewPager mViewPager = findViewById(R.id.vp);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // Keeps one page on each side of the current one loaded; with FragmentPagerAdapter, pages
        // farther away lose their views but their fragments stay in the manager.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mAdapter);
        SlidingTabLayout tabLayout = findViewById(R.id.tl_7);
        // The title array must match the adapter's page count, because SlidingTabLayout throws
        // when the lengths differ.
        tabLayout.setViewPager(mViewPager, mTitles);
        tabLayout.setOnTabSelectListener(this);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        // This class declares no @BindView fields or @OnClick methods, so binding here looks up no
        // views.
        ButterKnife.bind(this);
    }

    @Override
    public void onTabSelect(int position) {
        Toast.makeText(this, "onTabSelect&position--->" + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTabReselect(int position) {
        Toast.makeText(this, "onTabReselect&position--->" + position, Toast.LENGTH_SHORT).show();
    }
}
