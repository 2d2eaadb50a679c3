/*
 * Lists videos of one category in a two-column grid and loads further pages as the user scrolls
 * near the end. getVideoList sends a request for the current pageIndex. Its callback works out the
 * page count from the first page's total and then either replaces or appends the rows in both the
 * list and the adapter. The scroll listener uses loadFlag to hold back another page request while
 * one is pending, and onError steps pageIndex back after a failed later page. Tapping an item
 * opens MenuDetailActivity with that video's details.
 */
package com.quaritix.goban.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quaritix.goban.R;
import com.quaritix.goban.bean.ReqVideoBean;
import com.quaritix.goban.bean.RespVideoBean;
import com.quaritix.goban.bean.VideoInfoBean;
import com.quaritix.goban.http.request.RequestGetVideo;
import com.quaritix.goban.ui.adapter.ManualDataAdapter;
import com.quaritix.goban.utils.EmptyUtils;
import com.quaritix.goban.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class ChessMenuActivity extends AppCompatActivity {

    private String TAG = "ChessMenuActivity";

    private PromptDialog promptDialog;
    private RecyclerView classRecView;
    private ManualDataAdapter classAdapter;
    /**
     * Backs the adapter's rows so that clicked and scrolled positions can be checked and resolved.
     * The first page's response replaces this list object, and later pages are appended to it.
     */
    private List<VideoInfoBean> videoInfoList = new ArrayList<>();

    /**
     * pageIndex is 1-based and is sent as the page number. Because totalPage starts at 1, no
     * further page is requested until a first response reports a total.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int total = 0;
    private int totalPage = 1;
    /**
     * Set false while a page request is in flight so a scroll cannot start a second one. It
     * becomes true again on a successful response, or when a later page fails and is stepped
     * back.
     */
    private boolean loadFlag = true;
    private String categoryId = "564";

    /**
     * Set false the first time a scroll reaches the end after the last page has loaded.
     */
    private boolean showMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chess_menu);

        findViewById(R.id.iv_back).setOnClickListener(v -> supportFinishAfterTransition());

        initView();
    }

    private void initView() {

        promptDialog = new PromptDialog(this);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);

        classRecView = findViewById(R.id.class_rec_view);

        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off, and the load-more gesture only ends its animation after 2000 ms,
        // because pages are fetched by the scroll listener instead.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
            }
        });

        try {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            classAdapter = new ManualDataAdapter(this, videoInfoList);
            getVideoList(categoryId);

            classRecView.setLayoutManager(gridLayoutManager);
            classRecView.setAdapter(classAdapter);
            classRecView.setFocusable(false);
            classRecView.setHasFixedSize(true);
            classRecView.setNestedScrollingEnabled(false);

            classRecView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int currentPos = gridLayoutManager.findLastVisibleItemPosition();
                    Log.d(TAG, "currentPos = " +currentPos);
                    Log.d(TAG, "videoInfoList = size " +videoInfoList.size());
                    // With 10 rows loaded, a last visible position of 8 gives 9 >= 9 and counts as
                    // near the end, while 7 does not. Position 0 never qualifies, so a one-row
                    // list never pages.
                    if (currentPos > 0 && (currentPos + 1) >= videoInfoList.size() - 1) {
                        // A further page is fetched only when no request is pending and the first
                        // response reported more pages than are loaded. For example, a total of 25
                        // gives totalPage 3, so pages 2 and 3 follow.
                        if (loadFlag && totalPage > pageIndex) {
                            // pageIndex is advanced before the request; a failed request steps it
                            // back in onError.
                            pageIndex++;
                            getVideoList(categoryId);
                            loadFlag = false;
                        } else if (loadFlag && pageIndex >= totalPage && showMore) {
                            // 已经加载完所有的数据了
                            showMore = false;
                        }
                    }
                }
            });

            // The bounds check runs against the current list, which the first page's response may
            // have replaced.
            classAdapter.setOnItemClickListener(position -> {
                if (position >= 0 && position < videoInfoList.size()) {
                    startPlay(position);
                }
            });

        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Puts the chosen row's link, cover, title, up-vote count, duration and category id into the
     * intent as extras. Any exception while building or starting it is only printed.
     */
    private void startPlay(int position) {
        try {
            if (position >=0 && position < videoInfoList.size()) {
                Intent intent = new Intent(ChessMenuActivity.this, MenuDetailActivity.class);
                VideoInfoBean bean = videoInfoList.get(position);
                intent.putExtra("sourceUrl", bean.getLink());
                intent.putExtra("coverImage", bean.getCoverImage());
                intent.putExtra("sourceTitle", bean.getTitle());
                intent.putExtra("sourceViews", bean.getUpVote());
                intent.putExtra("sourceDuration", bean.getDuration());
                intent.putExtra("sourceItemId", bean.getCategoryId());
                startActivity(intent);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取视频列表
     */
    public void getVideoList(String category) {
        try {
            // The loading dialog is closed in both callbacks and in the outer catch.
            promptDialog.showLoading("\u52a0\u8f7d\u4e2d...");

            // The paging values go out as strings, while the video type, order and app id are
            // fixed.
            ReqVideoBean reqBean = new ReqVideoBean();
            reqBean.setCategoryId(category);
            reqBean.setPageSize(String.valueOf(pageSize));
            reqBean.setPageIndex(String.valueOf(pageIndex));
            reqBean.setVideoType("2");
            reqBean.setOrderBy("1");
            reqBean.setAppId("gomoku");

            RequestGetVideo.getData(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    Log.d(TAG, "TAG \u7f51\u7edc\u9519\u8bef:" + e.getMessage());
                    // a next page that did not come is asked for again on the next scroll
                    if (pageIndex > 1) {
                        pageIndex--;
                        loadFlag = true;
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    Log.d(TAG, "\u8fd4\u56de:" + response);
                    try {
                        if (!StringUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            RespVideoBean respVideoBean = gson.fromJson(response, RespVideoBean.class);
                            if (respVideoBean != null) {
                                // Only a code of 0 counts as success. Any other code leaves the
                                // list, the totals and loadFlag as they were.
                                if ("0".equals(respVideoBean.getCode())) {
                                    if (EmptyUtils.isNotEmpty(respVideoBean.getTotal())) {
                                        // The total is read only from the first page, so totalPage
                                        // stays fixed while later pages load.
                                        if (pageIndex == 1) {
                                            // A non-numeric total throws NumberFormatException,
                                            // caught below as a failed request.
                                            total = Integer.valueOf(respVideoBean.getTotal());
                                            // Rounds up: a total of 25 with pageSize 10 gives 2 +
                                            // 1 = 3 pages, 20 gives exactly 2, and 0 gives 0, so
                                            // no further page is requested.
                                            totalPage = (total / pageSize) + ((total % pageSize) > 0 ? 1 : 0);
                                            Log.d(TAG, "\u8fd4\u56de -total :" + total);
                                            Log.d(TAG, "\u8fd4\u56de -totalPage :" + totalPage);
                                        }
                                    }
                                    // Requests are allowed again before the rows are added,
                                    // whether or not any rows came back.
                                    loadFlag = true;
                                    if (respVideoBean.getRows() != null) {
                                        if (pageIndex == 1) {
                                            // Page one replaces the list object and resets the
                                            // adapter, while later pages append to both so
                                            // positions stay aligned.
                                            videoInfoList = respVideoBean.getRows();
                                            classAdapter.updateData(respVideoBean.getRows());
                                        } else {
                                            videoInfoList.addAll(respVideoBean.getRows());
                                            classAdapter.addData(respVideoBean.getRows());
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JsonSyntaxException | NumberFormatException e) {
                        // an answer that cannot be read counts as a failed request
                        onError(null, e, id);
                    }
                }
            });

        }catch (Exception e) {
            // Any exception while building or sending the request still closes the loading dialog.
            e.printStackTrace();
            promptDialog.dismiss();
        }
    }

}
