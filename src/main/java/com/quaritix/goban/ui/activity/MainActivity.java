/*
 * Builds the home screen: onCreate sets up the layout and bars, binds views, then initView fills a
 * three-page banner from local images and starts two icon animations. Clicks on the nine entry
 * views all reach onClick, which opens one screen per view; several views share a target, and the
 * three course tags go through toCourse with a type id and a title.
 */
package com.quaritix.goban.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaritix.goban.R;
import com.quaritix.goban.bean.DataBean;
import com.quaritix.goban.ui.adapter.ImageAdapter;
import com.quaritix.goban.utils.IntentUtils;
import com.quaritix.goban.utils.LotteryAnimUtil;
import com.quaritix.goban.utils.StatusBarUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：轮播图和九个入口（棋谱、文章、资讯、三类课程、底部三个按钮）。
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private String TAG = "MainActivity";

    @BindView(R.id.banner)
    Banner myBanner;
    @BindView(R.id.vs_title)
    ImageView vs_title;
    @BindView(R.id.news_img)
    ImageView news_img;
    @BindView(R.id.index_temp)
    RelativeLayout index_temp;
    @BindView(R.id.index_game)
    RelativeLayout index_game;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        // Runs before ButterKnife.bind, so the top bar is looked up with findViewById rather than
        // a bound field.
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        // Must come after setContentView and before initView, because initView uses the bound
        // fields; without it they stay null and initView fails.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // 轮播图，图片为本地资源
        List<DataBean> list = new ArrayList<>();
        list.add(new DataBean(R.mipmap.main_banner_one));
        list.add(new DataBean(R.mipmap.main_banner_two));
        list.add(new DataBean(R.mipmap.main_banner_three));
        // The adapter gets the list in this order, so the banner pages run one, two, three.
        myBanner.setAdapter(new ImageAdapter(list));
        // Ties the banner to this activity's lifecycle so the banner library can start and stop
        // its looping with it.
        myBanner.addBannerLifecycleObserver(this);
        myBanner.setIndicator(new CircleIndicator(this));

        // VS 图标左右摇摆，资讯图标左右平移
        LotteryAnimUtil.startShakeAnim(10f, vs_title);
        LotteryAnimUtil.playAnimation(news_img);
    }

    /**
     * 入口跳转；课程入口带上 typeId 和标题
     */
    @OnClick({R.id.index_temp, R.id.index_game, R.id.index_tag_one, R.id.index_tag_two, R.id.index_tag_three, R.id.index_news, R.id.index_item_1, R.id.index_item_2, R.id.index_item_3})
    @Override
    public void onClick(View view) {
        // Paired cases share one target: index_game and index_item_1 both open ChessMenuActivity,
        // and index_temp and index_item_2 both open ChessNewsActivity. An id not listed here does
        // nothing.
        switch (view.getId()) {
            case R.id.index_game: // 棋谱
            case R.id.index_item_1:
                IntentUtils.toActivity(this, ChessMenuActivity.class, true);
                break;
            case R.id.index_temp: // 文章
            case R.id.index_item_2:
                IntentUtils.toActivity(this, ChessNewsActivity.class, true);
                break;
            case R.id.index_news: // 资讯
                IntentUtils.toActivity(this, NewsActivity.class, true);
                break;
            case R.id.index_tag_one:
                toCourse("hot", "热门课程");
                break;
            case R.id.index_tag_two:
                toCourse("diff", "进阶课程");
                break;
            case R.id.index_tag_three:
                toCourse("second", "精品课程");
                break;
            case R.id.index_item_3: // 设置
                IntentUtils.toActivity(this, SettingActivity.class, true);
                break;
        }
    }

    /**
     * Passes the course type and the title CourseActivity reads; e.g. index_tag_two sends typeId
     * "diff" with its own title.
     */
    private void toCourse(String typeId, String title) {
        Intent intent = new Intent(this, CourseActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("title", title);
        IntentUtils.toActivity(this, intent);
    }
}
