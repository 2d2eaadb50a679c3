/*
 * Runs the settings screen: a version label, plus rows that open feedback, agreement and privacy
 * pages or run a version check. onCreate inflates and styles the layout and binds views before
 * calling initView, which fills versionTxt and creates promptDialog. onClick routes
 * ButterKnife-bound taps by view id. checkUpdate makes no request; after a delay it always reports
 * the same up-to-date message.
 */
package com.quaritix.goban.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaritix.goban.R;
import com.quaritix.goban.system.AppConfig;
import com.quaritix.goban.utils.StatusBarUtil;

import me.leefeng.promptlibrary.PromptDialog;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private String TAG = "IndexCourseDetailActivity";
    private PromptDialog promptDialog;

    @BindView(R.id.version_txt)
    TextView versionTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        // Must come before initView, which writes to versionTxt.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        promptDialog = new PromptDialog(this);
        // The version label comes from AppConfig and is not read from the package.
        versionTxt.setText(AppConfig.getVersionName());
    }

    /**
     * more_about and more_share are bound for clicks but no switch case matches them, so taps on
     * them do nothing.
     */
    @OnClick({R.id.iv_back, R.id.more_about, R.id.mVersion, R.id.more_feedback, R.id.more_agreement, R.id.more_privacy, R.id.more_share})
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.mVersion: //更新
                checkUpdate();
                break;
            case R.id.more_feedback: // 常见问题反馈
                intent = new Intent(this, FeedBackActivity.class);
                startActivity(intent);
                break;
            // The agreement and privacy rows both open WebViewActivity and differ only in the
            // configKey and title extras they pass.
            case R.id.more_agreement:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("configKey", "app.protocol.url");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.more_privacy:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("configKey", "app.privacy.url");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.cache_clean:
                promptDialog.showLoading("清理中...");
                new Handler().postDelayed(() -> {
                    promptDialog.showSuccess("清理成功");
                }, 2000);
                break;
        }
    }

    private void checkUpdate() {
        // The loading state shows at once, and after 500 ms the Handler replaces it with a fixed
        // info message.
        promptDialog.setViewAnimDuration(1000);
        promptDialog.showLoading("检测中...");
        new Handler().postDelayed(() -> {
            promptDialog.showInfo("已是最新版本");
        }, 500);
    }
}
