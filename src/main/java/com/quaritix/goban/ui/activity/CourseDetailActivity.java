/*
 * Plays one course video chosen elsewhere and, under it, lists more videos fetched ten per page
 * plus a horizontal row of watch history read from the local database. onCreate copies the intent
 * extras into pb, builds both lists and starts the first video, then asks for page 1. A tap in the
 * video list goes through updateVideoInfo, which saves the record to history, refreshes the header
 * and restarts the player; a tap in the history row only swaps the player's URL. currentPage and
 * loading are shared between initData's callbacks and the scroll listener, so scrolling never
 * sends a page request while one is out.
 */
package com.quaritix.goban.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quaritix.goban.R;
import com.quaritix.goban.ad.LoadAdUtils;
import com.quaritix.goban.dto.ReqVideoInfo;
import com.quaritix.goban.entity.HistoryInfo;
import com.quaritix.goban.http.request.RequestGetAdList;
import com.quaritix.goban.ui.adapter.CourseDetailAdapter;
import com.quaritix.goban.ui.adapter.HistDataAdapter;
import com.quaritix.goban.utils.DButils;
import com.quaritix.goban.utils.StatusBarUtil;
import com.zh.pocket.ads.interstitial.InterstitialAD;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class CourseDetailActivity extends AppCompatActivity {

    private final String TAG = "CourseDetailActivity";
    private CourseDetailAdapter courseDetailAdapter;
    private HistDataAdapter histDataAdapter;
    /**
     * Holds the values the activity was started with; initParams fills it and initView reads
     * title, image and URL from it, so initParams has to run first.
     */
    private ParamsBean pb = new ParamsBean();

    @BindView(R.id.course_other_view) RecyclerView course_other_view;
    @BindView(R.id.course_history_view) RecyclerView course_history_view;
    @BindView(R.id.dk_player) VideoView dkPlayer;
    @BindView(R.id.curr_video_title) TextView currVideoTitle;
    @BindView(R.id.current_views) TextView currVideoViews;
    @BindView(R.id.curr_video_img) ImageView currVideoImg;
    @BindView(R.id.txt_class_title) TextView txt_class_title;

    private PromptDialog promptDialog;
    /**
     * Records behind the video list, indexed by both the scroll check and updateVideoInfo; the
     * first page replaces it and later pages are appended to it.
     */
    private List<ReqVideoInfo.DataBean.RecordsBean> videoInfoList = new ArrayList<>();
    /**
     * Starts empty and stays so when the database has no rows, so the history adapter is never
     * handed null.
     */
    private List<HistoryInfo> hists = new ArrayList<>();
    private int currentPos = 0;
    /**
     * One-based page number sent to the server; the scroll listener raises it before a request and
     * initData lowers it again when that page fails or comes back empty.
     */
    private int currentPage = 1;
    /**
     * Category sent with every page request; the typeId extra goes into pb and is not used for
     * requests.
     */
    private String typeId = "second";
    private StandardVideoController controller;
    /**
     * Recreated on each list tap in updateVideoInfo and destroyed in onDestroy.
     */
    private InterstitialAD interstitialAD;
    /**
     * True while a page request is out, so scrolling sends no second one.
     */
    private boolean loading = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar),this);
        // Binding must come before initView and initData, which touch the bound views.
        ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);
        findViewById(R.id.iv_back).setOnClickListener(view -> supportFinishAfterTransition());
        initParams();
        initView();
        initData(typeId, String.valueOf(currentPage), "");
        // Ads run only when the stored flag "ad_key" is the string "1".
        if(SPUtils.getInstance().getString("ad_key").equals("1")) {
            LoadAdUtils.showFullscreenVideoAD(this);
            LoadAdUtils.showInterstitialAD(this);
        }

    }

    private void initView() {
        initHistory();
        txt_class_title.setText(getIntent().getStringExtra("classTitle"));
        currVideoTitle.setText(pb.getTitle());
        // The count shown for the first video is a fixed string; later videos show the clickNum of
        // their record.
        currVideoViews.setText("2345次播放");
        Glide.with(this).load(pb.getImgUrl()).into(currVideoImg);
        // This field is the controller that updateVideoInfo reuses when switching videos; the
        // first video gets a controller of its own.
        controller = new StandardVideoController(this);
        dkPlayer.setUrl(pb.getUrl()); //设置视频地址
        dkPlayer.setEnableAudioFocus(false);
        StandardVideoController firstController = new StandardVideoController(this);
        firstController.addDefaultControlComponent(pb.getTitle(), false);
        dkPlayer.setVideoController(firstController); //设置控制器
        dkPlayer.start(); //开始播放，不调用则不自动播放
        // A grid of one column, laid out vertically, works as a plain vertical list.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        courseDetailAdapter = new CourseDetailAdapter(this, videoInfoList);
        course_other_view.setLayoutManager(gridLayoutManager);
        course_other_view.setAdapter(courseDetailAdapter);
        course_other_view.setFocusable(false);
        course_other_view.setNestedScrollingEnabled(false);
        courseDetailAdapter.setOnItemClickListener(
                (position) -> {
                    updateVideoInfo(position);
                    // updateVideoInfo already calls showInterstitialAD when the flag is "1", so
                    // tapping position 2 or later makes a second call here; positions 0 and 1 make
                    // only the one.
                    if(position > 1 && SPUtils.getInstance().getString("ad_key").equals("1")) {
                        LoadAdUtils.showInterstitialAD(this);
                    }
                });
        //刷新
        course_other_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView rv, int state) {
                super.onScrollStateChanged(rv, state);
                // Runs on every scroll-state change while the last loaded item is visible and no
                // request is out, requesting the next page of 10.
                if(gridLayoutManager.findLastVisibleItemPosition() + 1 == videoInfoList.size() && !loading) {
                    // Example: after page 2 there are 20 items; when item 19 is the last visible,
                    // 19 + 1 == 20, so currentPage becomes 3 and page 3 is requested with the
                    // "update" flag.
                    currentPage ++;
                    initData(typeId, String.valueOf(currentPage), "update");
                }
            }
        });
    }

    /**
     * Plain holder for the intent extras; in this class only title, imgUrl and url are read back.
     */
    private class ParamsBean {
        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        private String imgUrl;
        private String url;
        private String title;
        private String views;
        private String typeId;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }
    }

    /**
     * Uses the database rows only when findAll returns a non-empty list; otherwise the row shows
     * the empty list from the field.
     */
    private void initHistory() {
        List<HistoryInfo> list = DButils.findAll();
        if(list != null && list.size() > 0) {
            hists = list;
        }
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        histDataAdapter = new HistDataAdapter(this, hists);
        course_history_view.setLayoutManager(linearLayoutManager);
        course_history_view.setAdapter(histDataAdapter);
        course_history_view.setFocusable(false);
        course_history_view.setNestedScrollingEnabled(false);
        // Only the player's URL changes here; the header title, image and controller stay as set
        // by the last list tap or by initView.
        histDataAdapter.setOnItemClickListener((position) -> {
            dkPlayer.release();
            dkPlayer.setUrl(hists.get(position).getResource());
            dkPlayer.start();
        });
    }

    /**
     * Extras that were not passed come back as null from getStringExtra and are stored as null.
     */
    private void initParams() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String views = getIntent().getStringExtra("views");
        String typeId = getIntent().getStringExtra("typeId");
        String img = getIntent().getStringExtra("img");
        pb.setTitle(title);
        pb.setUrl(url);
        pb.setTypeId(typeId);
        pb.setViews(views);
        pb.setImgUrl(img);
    }

    /**
     * The parameter hides the field of the same name and is copied into it. Positions outside 0 to
     * size − 1 change nothing on screen, though the interstitial is still recreated; for a list of
     * 10, position 10 fails the check because 9 >= 10 is false. Any exception in the block is
     * logged and not rethrown.
     */
    private void updateVideoInfo(int currentPos) {
        try {
            if(interstitialAD != null) {
                interstitialAD.destroy();
            }
            // The old interstitial is destroyed first, so the field only holds the latest one; its
            // ad id is read from the stored key "app.ad.screen".
            interstitialAD = new InterstitialAD(CourseDetailActivity.this, SPUtils.getInstance().getString("app.ad.screen"));
            if(SPUtils.getInstance().getString("ad_key").equals("1")) {
                LoadAdUtils.showInterstitialAD(this);
            }
            this.currentPos = currentPos;
            if(currentPos >= 0 && videoInfoList != null && (videoInfoList.size() - 1) >= currentPos) {
                // The tapped record is written to the history database before the screen changes.
                DButils.save(videoInfoList.get(currentPos));
                final ReqVideoInfo.DataBean.RecordsBean bean = videoInfoList.get(currentPos);
                Glide.with(this).load(bean.getAvatar()).into(currVideoImg);
                currVideoTitle.setText(bean.getTitle());
                currVideoViews.setText(bean.getClickNum());
                // Releasing before setUrl stops the current video so the new URL starts fresh.
                dkPlayer.release();
                dkPlayer.setUrl(bean.getResource());
                // The cover image is hidden once a list video is playing.
                currVideoImg.setVisibility(View.GONE);
                // The previous video's components go first, so they do not pile up.
                controller.removeAllControlComponent();
                controller.addDefaultControlComponent(bean.getTitle(), false);
                dkPlayer.setVideoController(controller);
                dkPlayer.start();
            }
        } catch (Exception e) {
            Log.e(TAG, "updateVideoInfo: " + e);
        }
    }

    /**
     * flag "update" appends the page to the list; any other value, such as the empty string from
     * onCreate, replaces the list. loading is set before the request and cleared in both
     * callbacks.
     */
    private void initData(String typeId, String pageIndex, final String flag) {
        promptDialog.showLoading("");
        loading = true;
        // The page size goes as the string "10".
        RequestGetAdList.getData(typeId, pageIndex, "10",new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e );
                promptDialog.dismiss();
                loading = false;
                // a page that did not come is asked for again on the next scroll
                if ("update".equals(flag)) {
                    currentPage--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Cleared before parsing; a bad body leads into onError, which clears it too.
                loading = false;
                if(!StringUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    ReqVideoInfo videoInfo;
                    try {
                        videoInfo = gson.fromJson(response, ReqVideoInfo.class);
                    } catch (JsonSyntaxException e) {
                        // A body Gson cannot parse is handled like a network error: dialog
                        // dismissed and, on a scroll load, the page number rolled back; the Call
                        // passed on is null.
                        onError(null, e, id);
                        return;
                    }
                    // Only code 2000 counts as data; any other code just dismisses the dialog and
                    // leaves the list and currentPage unchanged.
                    if(videoInfo.getCode() == 2000) {
                        List<ReqVideoInfo.DataBean.RecordsBean> infoList = videoInfo.getData().getRecords();
                        if(infoList.size() == 0) {
                            promptDialog.showSuccess("没有更多数据");
                            // there is no page after it, so the counter steps back
                            if ("update".equals(flag)) {
                                currentPage--;
                            }
                        } else {
                            promptDialog.dismiss();
                        }
                        // On replace, videoInfoList becomes the parsed list itself, so both the
                        // scroll check and updateVideoInfo index into that list.
                        if ("update".equals(flag)) {
                            videoInfoList.addAll(infoList);
                            courseDetailAdapter.addData(infoList);
                        } else {
                            videoInfoList = infoList;
                            courseDetailAdapter.updateData(infoList);
                        }
                    } else {
                        promptDialog.dismiss();
                    }
                } else {
                    promptDialog.dismiss();
                }

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and the interstitial created by updateVideoInfo.
        dkPlayer.release();
        if(interstitialAD !=null) {
            interstitialAD.destroy();
            interstitialAD = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is released whenever the activity stops, so playback does not go on while it
        // is hidden.
        dkPlayer.release();
    }


}
