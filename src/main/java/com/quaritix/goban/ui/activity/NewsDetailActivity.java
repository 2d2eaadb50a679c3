/*
 * Downloads a page from the URL in the path extra and shows selected parts of it, read-only, in a
 * RichEditor. onCreate binds the views, then initData shows a loading dialog and starts
 * RequestHtml.getData. In the callback it parses the page with Jsoup and copies the title, about
 * and text blocks into the editor. The dialog is dismissed after a response, after an error, or if
 * starting the request throws. The interstitial is created after the request starts and is shown
 * only when ad_key is "1".
 */
package com.quaritix.goban.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.quaritix.goban.R;
import com.quaritix.goban.ad.LoadAdUtils;
import com.quaritix.goban.http.request.RequestHtml;
import com.quaritix.goban.utils.EmptyUtils;
import com.quaritix.goban.utils.StatusBarUtil;
import com.quaritix.goban.view.RichEditor;
import com.zh.pocket.ads.interstitial.InterstitialAD;
import com.zhy.http.okhttp.callback.StringCallback;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = "GraphicWebViewActivity";
    private InterstitialAD interstitialAD;
    private PromptDialog promptDialog;

    @BindView(R.id.tag_html)
    RichEditor richEditor;

    @BindView(R.id.tag_title)
    TextView tag_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // Binding must come before initData, because the response callback writes into richEditor.
        ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        initData();

        interstitialAD = new InterstitialAD(this, SPUtils.getInstance().getString("app.ad.screen"));
        if (SPUtils.getInstance().getString("ad_key").equals("1")) {
            LoadAdUtils.showInterstitialAD(this);
        }
    }

    private void initData() {
        try {
            promptDialog.showLoading("");
            // A missing path extra gives a null url, which is passed on to RequestHtml.getData
            // unchanged.
            String url = getIntent().getStringExtra("path");
            RequestHtml.getData(url, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("error", "" + e);
                    promptDialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    // A null or empty body skips parsing, and the dialog is only dismissed.
                    if (EmptyUtils.isNotEmpty(response)) {
                        // One buffer gathers blocks from every main element, and setHtml is called
                        // again with the whole buffer after each main element that has
                        // newscontent, so the editor ends up holding every matched block.
                        StringBuilder html = new StringBuilder();
                        Document document = Jsoup.parse(response);
                        Elements elements = document.getElementsByClass("main");
                        for (Element element : elements) {
                            Elements newscontent = element.getElementsByClass("newscontent");
                            if (newscontent.size() > 0) {
                                for (Element value : newscontent) {
                                    Elements news_title = value.getElementsByClass("news_title");
                                    Elements news_about = value.getElementsByClass("news_about");
                                    Elements news_txt = value.getElementsByClass("news_txt");
                                    // Within one newscontent element, all news_title blocks come
                                    // first, then all news_about, then all news_txt, whatever
                                    // their order in the page.
                                    for (Element block : news_title) {
                                        html.append(block.toString());
                                    }
                                    for (Element block : news_about) {
                                        html.append(block.toString());
                                    }
                                    for (Element block : news_txt) {
                                        html.append(block.toString());
                                    }
                                }
                                richEditor.setHtml(html.toString());
                                Log.e(TAG, "onResponse: " + html.toString());
                                // Input is turned off after the HTML is set, so the article cannot
                                // be edited.
                                richEditor.setInputEnabled(false);
                            }
                        }
                    }
                    // Runs for every response, including when no main or newscontent element
                    // matched and the editor stays empty.
                    promptDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.dismiss();
        }
    }


    /**
     * ButterKnife attaches this method to iv_back through its binding, so no listener is set by
     * hand in onCreate.
     */
    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
            interstitialAD = null;
        }
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }
}
