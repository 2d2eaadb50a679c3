/*
 * Lists course records of one type id, taken from the launching intent, ten per page from
 * RequestGetAdList. A tapped record opens CourseDetailActivity and is passed to DButils.save.
 * initView loads page 1 and wires up the list. The scroll listener loads each later page with the
 * "update" flag, and the response callback replaces the list for page 1 or appends a later page.
 * currentPage, loading and beans are shared by the listener and the callbacks: currentPage
 * advances before each later request and steps back when that page fails or comes back empty.
 */
package com.quaritix.goban.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quaritix.goban.R;
import com.quaritix.goban.dto.ReqVideoInfo;
import com.quaritix.goban.http.request.RequestGetAdList;
import com.quaritix.goban.ui.adapter.CourseAdapter;
import com.quaritix.goban.utils.DButils;
import com.quaritix.goban.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class CourseActivity extends AppCompatActivity {
    private final String TAG = "CourseActivity";
    /**
     * Both views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.course_view)
    RecyclerView course_view;
    @BindView(R.id.course_title)
    TextView course_title;
    /**
     * Records shown, in display order; click and scroll handling index into this list.
     */
    private List<ReqVideoInfo.DataBean.RecordsBean> beans = new ArrayList<>();
    private CourseAdapter courseAdapter;
    /**
     * 1-based number of the last page asked for.
     */
    private int currentPage = 1;
    /**
     * Default type id, used when the intent carries no non-empty typeId.
     */
    private String typeId = "diff";
    private PromptDialog promptDialog ;
    /**
     * True while a page request is out, so scrolling sends no second one.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        // Binding has to come before initView, which reads course_title and course_view.
        ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(800);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this,R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar),this);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            supportFinishAfterTransition();

        });
        initView();
    }

    private void initView(){
        // The intent's title, or a fixed default when it is missing or empty.
        course_title.setText(StringUtils.isEmpty(getIntent().getStringExtra("title")) ? "课程" :
                getIntent().getStringExtra("title"));
        String tempType = getIntent().getStringExtra("typeId");
        if(!StringUtils.isEmpty(tempType)){
            typeId = tempType;
        }
        // Page 1 with an empty flag, so its response replaces the list instead of appending to it.
        initData(typeId, String.valueOf(currentPage),"");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        courseAdapter = new CourseAdapter(this, beans);
        course_view.setLayoutManager(gridLayoutManager);
        course_view.setAdapter(courseAdapter);
        course_view.setFocusable(false);
        course_view.setNestedScrollingEnabled(false);
        courseAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(CourseActivity.this,CourseDetailActivity.class);
            intent.putExtra("url",beans.get(position).getResource());
            intent.putExtra("title",beans.get(position).getTitle());
            intent.putExtra("views",beans.get(position).getClickNum());
            intent.putExtra("typeId",beans.get(position).getTypeId());
            intent.putExtra("img",beans.get(position).getAvatar());
            // The screen title goes under its own key, next to the record title put above.
            intent.putExtra("classTitle",StringUtils.isEmpty(getIntent().getStringExtra("title")) ? "课程" :
                    getIntent().getStringExtra("title"));
            startActivity(intent);
            // The clicked record goes to DButils.save after the detail screen is started.
            DButils.save(beans.get(position));
        });
        course_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                // last item visible and no request out: append the next page
                if (lastVisibleItemPosition+1 == beans.size() && !loading) {
                    currentPage++;
                    initData(typeId, String.valueOf(currentPage),"update");
                }
                Log.e(TAG, "onScrollStateChanged: >>>>>>>>>>>>>>"+lastVisibleItemPosition);

            }
        });
    }

    /**
     * flag "update" marks a later page to append, and any other value replaces the list. loading
     * is set before the request and cleared in each callback, and the scroll check waits on it.
     */
    private void initData(String typeId,String pageNo,String flag) {
        promptDialog.showLoading("");
        loading = true;
        RequestGetAdList.getData(typeId, pageNo, "10", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: "+e );
                promptDialog.dismiss();
                loading = false;
                // a page that did not come is asked for again on the next scroll
                if ("update".equals(flag)) {
                    currentPage--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Cleared first, so every path out of this callback, the parse-error path
                // included, lets the scroll listener send the next request.
                loading = false;
                if (!StringUtils.isEmpty(response)) {
                    ReqVideoInfo reqVideoInfo;
                    try {
                        reqVideoInfo = new Gson().fromJson(response, ReqVideoInfo.class);
                    } catch (JsonSyntaxException e) {
                        // A body that is not valid JSON is handled as a failed request, which
                        // steps a later page back.
                        onError(null, e, id);
                        return;
                    }
                    // 2000 is the only code that changes the list. Any other code just closes the
                    // loading dialog.
                    if (reqVideoInfo.getCode() == 2000) {
                        List<ReqVideoInfo.DataBean.RecordsBean> beanList = reqVideoInfo.getData().getRecords();
                        // An empty page shows a message instead of dismissing the dialog, but
                        // still goes through replace or append below. There is no page after it,
                        // so the counter steps back.
                        if(beanList.size()==0){
                            promptDialog.showSuccess("没有更多数据");
                            if ("update".equals(flag)) {
                                currentPage--;
                            }
                        }else {
                            promptDialog.dismiss();
                        }

                        if (!"update".equals(flag)) {
                            // Page 1 swaps beans for the returned list. A later page is appended,
                            // so beans grows by each page.
                            beans = beanList;
                            courseAdapter.updateData(beanList);
                        } else {
                            beans.addAll(beanList);
                            courseAdapter.addData(beanList);
                        }
                    } else {
                        promptDialog.dismiss();
                    }
                } else {
                    // An empty body closes the dialog and leaves the list and the page counter
                    // unchanged.
                    promptDialog.dismiss();
                }
            }
        });
    }
}
