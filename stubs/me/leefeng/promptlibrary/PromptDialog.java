package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for PromptLibrary's PromptDialog (me.leefeng.promptlibrary), which no registry here
 * serves. One small dialog on the activity shows the message: with a spinner while loading, with
 * a coloured mark for success (green), error (red) and info (blue). Success, error and info close
 * themselves after a short time; loading stays until dismiss() or the next prompt.
 */
public class PromptDialog {
    /**
     * How long success, error and info prompts stay on screen.
     */
    private static final long SHOW_TIME = 1500;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = this::dismiss;
    private long viewAnimDuration = 300;

    private Dialog dialog;
    private LinearLayout content;
    private ProgressBar progressBar;
    private TextView markView;
    private TextView messageView;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * 提示框出现时淡入动画的时长（毫秒）
     */
    public void setViewAnimDuration(long duration) {
        this.viewAnimDuration = duration;
    }

    public void showLoading(String msg) {
        show(msg, null, 0);
    }

    public void showSuccess(String msg) {
        show(msg, "\u2713", Color.parseColor("#FF43A047"));
    }

    public void showError(String msg) {
        show(msg, "\u2715", Color.parseColor("#FFE53935"));
    }

    public void showInfo(String msg) {
        show(msg, "i", Color.parseColor("#FF1E88E5"));
    }

    public void dismiss() {
        handler.removeCallbacks(autoDismiss);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * @param mark null shows the loading spinner instead of a mark
     */
    private void show(String msg, String mark, int markColor) {
        handler.removeCallbacks(autoDismiss);
        // A prompt that arrives after the activity has gone is dropped, since its window is gone too
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (dialog == null) {
            createDialog();
        }
        if (mark == null) {
            progressBar.setVisibility(View.VISIBLE);
            markView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            markView.setVisibility(View.VISIBLE);
            markView.setText(mark);
            markView.setTextColor(markColor);
        }
        messageView.setText(msg);
        messageView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        if (!dialog.isShowing()) {
            content.setAlpha(0f);
            dialog.show();
            content.animate().alpha(1f).setDuration(viewAnimDuration).start();
        }
        if (mark != null) {
            handler.postDelayed(autoDismiss, SHOW_TIME);
        }
    }

    private void createDialog() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = dp(20);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth(dp(120));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(8));
        content.setBackground(background);

        progressBar = new ProgressBar(activity);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

        markView = new TextView(activity);
        markView.setGravity(Gravity.CENTER);
        markView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        content.addView(markView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(activity);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = dp(10);
        content.addView(messageView, messageParams);

        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
