/*
 * Shows one article in a read-only rich editor under a custom top bar with a back button; the
 * title and HTML content arrive as intent extras. On creation it styles the system bars, fills the
 * views and builds an interstitial ad from a stored key. When the stored ad switch equals 1, it
 * also shows fullscreen video and interstitial ads, and the ad object is destroyed with the
 * activity.
 */
package com.quaritix.goban.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.quaritix.goban.R;
import com.quaritix.goban.ad.LoadAdUtils;
import com.quaritix.goban.utils.EmptyUtils;
import com.quaritix.goban.utils.StatusBarUtil;
import com.quaritix.goban.view.RichEditor;
import com.zh.pocket.ads.interstitial.InterstitialAD;

public class ArticleDetailActivity extends AppCompatActivity implements View. OnClickListener{

    /**
     * 【TAG】
     */
    private String TAG = "ArticleDetailActivity";

    private ImageView ivBack;
    private TextView txt_show_title;
    private RichEditor richEditor;
    private InterstitialAD interstitialAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);

        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_FFFFFF);
        initView();

        interstitialAD = new InterstitialAD(this, SPUtils.getInstance().getString("app.ad.screen"));
        // The switch is read from shared preferences each time the activity is created, so a newly
        // stored value applies to the next article opened.
        if (SPUtils.getInstance().getString("ad_key").equals("1")){
            LoadAdUtils.showFullscreenVideoAD(this);
            LoadAdUtils.showInterstitialAD(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            supportFinishAfterTransition();
        }
    }

    private void initView() {
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        txt_show_title = findViewById(R.id.txt_show_title);

        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");

        if (EmptyUtils.isNotEmpty(title)){
            txt_show_title.setText(title);
        }

        richEditor = findViewById(R.id.rich_Editor);
        if (EmptyUtils.isNotEmpty(content)){
            richEditor.setHtml(content);
        }else {
            // Missing or empty content shows a fixed fallback text instead of a blank editor.
            richEditor.setHtml("\u5185\u5bb9\u52a0\u8f7d\u5931\u8d25");
        }
        // With input off, the editor only displays the HTML and cannot be edited.
        richEditor.setInputEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
            interstitialAD = null;
        }
    }
}
