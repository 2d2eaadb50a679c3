/*
 * Shows one image with a title taken from the launching intent, and opens a full-screen viewer of
 * that image on request. onCreate inflates and styles the screen, then initView reads the
 * coverImage and sourceTitle extras, loads the image with Glide and sets both title views. Banner
 * and full-screen ads are shown only when the stored ad_key setting is "1". The nested ImageLoader
 * supplies images to the XPopup viewer, and onDestroy releases the interstitial created in
 * initView.
 */
package com.quaritix.goban.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quaritix.goban.R;
import com.quaritix.goban.ad.LoadAdUtils;
import com.quaritix.goban.utils.EmptyUtils;
import com.quaritix.goban.utils.StatusBarUtil;
import com.quaritix.goban.view.JustifyTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.zh.pocket.ads.interstitial.InterstitialAD;

import java.io.File;

public class MenuDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private String TAG = "ManualDetailActivity";

    private ImageView ivBack;
    private LinearLayout manual_detail_btn;
    private ImageView manual_detail_img;
    private JustifyTextView manual_detail_title;
    /**
     * Starts empty and is replaced in initView before any click can reach onClick, which hands it
     * to the viewer.
     */
    private String detailImg = "";
    private TextView txt_show_title;

    private FrameLayout mExpressContainer;
    private InterstitialAD interstitialAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_detail);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_FFFFFF);

        context = this;
        activity = this;
        initView();
    }

    private void initView() {
        // Either extra may be missing; a null sourceTitle leaves both title views blank.
        String coverImage = getIntent().getStringExtra("coverImage");
        String sourceTitle = getIntent().getStringExtra("sourceTitle");
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);

        manual_detail_img = findViewById(R.id.manual_detail_img);
        manual_detail_title = findViewById(R.id.manual_detail_title);
        txt_show_title = findViewById(R.id.txt_show_title);
        manual_detail_btn = findViewById(R.id.manual_detail_btn);
        manual_detail_btn.setOnClickListener(this);

        // detailImg falls back to a fixed URL when the coverImage extra is null or empty; the
        // thumbnail and the full-size viewer both use it.
        if (EmptyUtils.isNotEmpty(coverImage)) {
            detailImg = coverImage;
        } else {
            detailImg = "http://g.onegreen.net/wzq/UploadFiles/201609/2016090722302779.png";
        }

        Glide.with(this).load(detailImg).into(manual_detail_img);
        txt_show_title.setText(sourceTitle);
        manual_detail_title.setText(sourceTitle);

        mExpressContainer = findViewById(R.id.express_container);

        // The banner goes into express_container only when the stored ad_key string is exactly
        // "1"; any other value skips it.
        if (SPUtils.getInstance().getString("ad_key").equals("1")) {
            LoadAdUtils.loadBannerAD(this, mExpressContainer);
        }

        // Created whether or not ads are enabled; onDestroy destroys it and clears the field.
        interstitialAD = new InterstitialAD(this, SPUtils.getInstance().getString("app.ad.screen"));
        if (SPUtils.getInstance().getString("ad_key").equals("1")) {
            LoadAdUtils.showFullscreenVideoAD(this);
            LoadAdUtils.showInterstitialAD(this);
        }
    }


    @Override
    public void onClick(View view) {
        // Only iv_back and manual_detail_btn get this listener in initView; any other id matches
        // no case and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.manual_detail_btn:
                // manual_detail_img is passed as the source view and detailImg as the image to
                // show, which ImageLoader then fetches.
                new XPopup.Builder(this)
                        .asImageViewer(manual_detail_img, detailImg, new ImageLoader())
                        .show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back uses the same transition-aware finish as the back icon.
        supportFinishAfterTransition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
            interstitialAD = null;
        }
    }

    /**
     * Static, so it holds no reference to the activity; XPopup calls it for the image being shown
     * or saved.
     */
    public static class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            // load at original size
            Glide.with(imageView).load(uri).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            // Returns null when the download fails, because the exception is only printed; get()
            // blocks the calling thread until Glide finishes or fails.
            File file = null;
            try {
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }
}
