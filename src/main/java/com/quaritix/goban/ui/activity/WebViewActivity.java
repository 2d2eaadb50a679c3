/*
 * Shows a web page whose address is fetched at start: onCreate sets up the bars and a loading
 * dialog, initView sets the title and the WebView, then initData asks the server for the config
 * value under configKey and loads it. The loading dialog turns into an error on a failed request
 * and is dismissed on any response; an empty, unparseable or unsuccessful answer leaves the page
 * blank.
 */
package com.quaritix.goban.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quaritix.goban.R;
import com.quaritix.goban.dto.ResultConfig;
import com.quaritix.goban.http.request.RequestConfig;
import com.quaritix.goban.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * Shows a page (user agreement, privacy policy) whose address the server keeps under the
 * "configKey" extra; the "title" extra goes to the top bar.
 */
public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {

    private String TAG = "WebViewActivity";
    private PromptDialog promptDialog;
    private TextView txt_web_title;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        promptDialog = new PromptDialog(this);
        initView();
        // Runs after initView because the response callback loads into webView.
        initData(getIntent().getStringExtra("configKey"));
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        txt_web_title = findViewById(R.id.txt_web_title);
        String title = getIntent().getStringExtra("title");
        // A null or empty title leaves the layout's own text in place.
        if (!StringUtils.isEmpty(title)) {
            txt_web_title.setText(title);
        }
        webView = findViewById(R.id.web_view);
        // 链接在本页面内打开
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * 从服务端取页面地址（code 为 2000 时地址在 data.data）
     */
    private void initData(String configKey) {
        promptDialog.showLoading("");
        RequestConfig.getData(configKey, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
                promptDialog.showError("加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // Dismissed first so the dialog closes even when the checks below return early.
                promptDialog.dismiss();
                if (StringUtils.isEmpty(response)) {
                    return;
                }
                ResultConfig config;
                // Gson throws JsonSyntaxException for malformed text; it is caught so a bad answer
                // only logs instead of crashing.
                try {
                    config = new Gson().fromJson(response, ResultConfig.class);
                } catch (JsonSyntaxException e) {
                    Log.e(TAG, "onResponse: " + e);
                    return;
                }
                // Each null check guards the next getter: e.g. {"code":2000,"data":{}} gives a
                // non-null data object with a null value, so nothing loads.
                if (config != null && config.getCode() == 2000 && config.getData() != null
                        && !StringUtils.isEmpty(config.getData().getData())) {
                    webView.loadUrl(config.getData().getData());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // Finishes with the shared-element return transition if there is one, otherwise
            // finishes normally.
            supportFinishAfterTransition();
        }
    }
}
