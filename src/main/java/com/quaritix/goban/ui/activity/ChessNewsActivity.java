/*
 * Shows a single-column list of news entries from RequestGetVideo for one fixed category, ten per
 * page, and opens ArticleDetailActivity for a tapped entry. initView asks for page 1. The
 * RecyclerView scroll listener asks for each later page by advancing pageIndex. The response
 * callback sets totalPage from the first page's total and either replaces or appends the list
 * data. pageIndex, totalPage and loadFlag are read and written by both the scroll listener and the
 * request callbacks, and loadFlag holds back a new page request until the last one is answered.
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
import com.quaritix.goban.ui.adapter.NewsDataAdapter;
import com.quaritix.goban.utils.EmptyUtils;
import com.quaritix.goban.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class ChessNewsActivity extends AppCompatActivity {
    private String TAG = "ChessNewsActivity";
    private RecyclerView article_rec_view;
    private NewsDataAdapter newsAdapter;
    private List<VideoInfoBean> newsList = new ArrayList<>();
    private PromptDialog promptDialog;

    /**
     * 1-based page number sent with each request; page 1 replaces the list, any higher page is
     * appended.
     */
    private int pageIndex =1;
    private int pageSize =10;
    /**
     * total is the item count from the first page's response. totalPage starts at 1 so that, with
     * pageIndex also at 1, scrolling asks for no second page until that response arrives.
     */
    private int total=0;
    private int totalPage=1;
    /**
     * Blocks a second page request until a successful response, or a failed later page, sets it
     * back to true.
     */
    private boolean loadFlag=true;
    /**
     * Category id sent on every request; nothing in this class changes it.
     */
    private String categoryId="565";
    private boolean showMore = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this,R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar),this);
        // supportFinishAfterTransition lets a shared-element exit transition run before the screen
        // closes.
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            supportFinishAfterTransition();

        });
        initView();
    }
    private void initView(){
        promptDialog = new PromptDialog(this);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar),this);
        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off, and the load-more gesture only ends its own indicator after 2000
        // ms; real paging is done by the scroll listener below.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }
        });
        article_rec_view = findViewById(R.id.article_rec_view);
        // One column, so the grid lays items out as a plain vertical list.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,1);
        newsAdapter = new NewsDataAdapter(this,newsList);
        article_rec_view.setLayoutManager(gridLayoutManager);
        article_rec_view.setAdapter(newsAdapter);
        article_rec_view.setFocusable(false);
        article_rec_view.setNestedScrollingEnabled(false);
        article_rec_view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Last item at least partly on screen, or -1 when none is; the check below skips
                // -1 and 0.
                int currentPos = gridLayoutManager.findLastVisibleItemPosition();
                Log.d(TAG,"currentPos = "+currentPos);
                Log.d(TAG,"videoInfoList = size "+newsList.size());
                // near the end of the list: fetch the next page if there is one
                if(currentPos>0){
                    // This fires once the last visible position reaches size minus 2: with 10
                    // entries, positions 8 and 9 both trigger it.
                    if(currentPos+1>=newsList.size()-1  ){
                        if(loadFlag&&totalPage>pageIndex){
                            // Advanced before the request; a failed request steps it back in onError.
                            pageIndex++;
                            getVideoList(categoryId);
                            loadFlag=false;
                        }else if(loadFlag&&pageIndex>=totalPage&&showMore){
                            showMore=false;
                        }
                    }
                }

            }
        });
        // First request, made while pageIndex is still 1.
        getVideoList(categoryId);
        newsAdapter.setOnItemClickListener(position -> {
            try {
                // A position outside newsList throws here and is caught below, so such a tap opens
                // nothing.
                VideoInfoBean articleInfoBean = newsList.get(position);
                Intent intent = new Intent(this, ArticleDetailActivity.class);
                intent.putExtra("url",articleInfoBean.getLink());
                intent.putExtra("title",articleInfoBean.getTitle());
                intent.putExtra("content",articleInfoBean.getDescription());
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }

        });

    }

    /**
     * Sends one request for the current pageIndex behind a loading dialog, so callers set
     * pageIndex first, as the scroll listener does. The callbacks then update the paging state and
     * the adapter.
     */
    public void getVideoList(String categoryId){
        try {
            promptDialog.showLoading("加载中...");
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setCategoryId(categoryId);
            // Page number and page size go out as strings.
            reqVideoBean.setPageSize(String.valueOf(pageSize));
            reqVideoBean.setPageIndex(String.valueOf(pageIndex));
            reqVideoBean.setVideoType("4");
            reqVideoBean.setOrderBy("1");
            reqVideoBean.setAppId("gomoku");
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    Log.d(TAG,"TAG 网络错误:" + e.getMessage());
                    // a next page that did not come is asked for again on the next scroll
                    if(pageIndex>1){
                        pageIndex--;
                        loadFlag=true;
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    Log.d(TAG,"返回:"+response);
                    try {
                        // An empty body only closes the dialog; paging state stays as it was.
                        if (!StringUtils.isEmpty(response)) {
                            RespVideoBean respVideoBean = new Gson().fromJson(response,RespVideoBean.class);
                            // Only the code "0" counts as success; a null parse result or any
                            // other code shows the no-more-data message.
                            if (respVideoBean != null && "0".equals(respVideoBean.getCode())){
                                // The total is read only on page 1. Worked example: total 25 with
                                // pageSize 10 gives 2 + 1 = 3 pages, total 20 gives exactly 2, and
                                // total 0 gives 0, so no later page is ever asked for. A
                                // non-numeric total throws NumberFormatException.
                                if(EmptyUtils.isNotEmpty(respVideoBean.getTotal())&&pageIndex==1){
                                    total = Integer.valueOf(respVideoBean.getTotal());
                                    totalPage = (total/pageSize)+((total%pageSize)>0?1:0);
                                    Log.d(TAG,"返回 -total :"+total);
                                    Log.d(TAG,"返回 -totalPage :"+totalPage);
                                }
                                loadFlag=true;
                                if(respVideoBean.getRows()!=null){
                                    // Page 1 makes the returned rows the new newsList. A later
                                    // page is appended, so the newsList.size() that the scroll
                                    // check reads grows by each page.
                                    if(pageIndex==1){
                                        newsList = respVideoBean.getRows();
                                        newsAdapter.updateData(respVideoBean.getRows());
                                    }else {
                                        newsList.addAll(respVideoBean.getRows());
                                        newsAdapter.addData(respVideoBean.getRows());
                                    }
                                }
                            }else {
                                promptDialog.showInfo("没有更多数据...");
                            }

                        }
                    }catch (JsonSyntaxException | NumberFormatException e){
                        // an answer that cannot be read counts as a failed request
                        onError(null, e, id);
                    }
                }
            });
        }catch (Exception e){
            // Anything thrown while building or sending the request is printed and the dialog
            // closed; pageIndex stays as the caller set it.
            e.printStackTrace();
            promptDialog.dismiss();
        }
    }
}
