/*
 * Collects user feedback: one of three buttons picks a category, the user writes a description and
 * submits it to the server. ButterKnife routes the five clickable views to onClick, which either
 * leaves, marks a category or submits. Choosing a category calls clean to reset all three icons,
 * then highlights the chosen one and keeps its label in type. Submit checks the description, waits
 * 500 ms, then sendMsg builds a ReqFeedBack, sends it and reports the outcome in a PromptDialog.
 * isPhone and isEmail are static checks not called in this class.
 */
package com.quaritix.goban.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaritix.goban.R;
import com.quaritix.goban.dto.ReqFeedBack;
import com.quaritix.goban.http.request.RequsetFeedBack;
import com.quaritix.goban.system.DeviceUuidFactory;
import com.quaritix.goban.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener {


    private EditText feedbackContact;
    private EditText feedbackComment;
    /**
     * Label of the chosen category, sent as the username; it stays null when submit comes before
     * any category tap.
     */
    private String type;
    private PromptDialog promptDialog;
    private String TAG = "FeedBackActivity";

    /**
     * These icons come from ButterKnife, while the two text fields are found by hand in initView.
     */
    @BindView(R.id.not_enough_img) ImageView not_enough_img;
    @BindView(R.id.advise_img) ImageView advise_img;
    @BindView(R.id.other_img) ImageView other_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);
        initView();
    }

    private void initView() {
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar),this);
        feedbackContact = findViewById(R.id.feedback_contact);
        feedbackComment = findViewById(R.id.feedback_comment);
    }

    @OnClick({R.id.not_enough, R.id.improve, R.id.other, R.id.feedback_submit, R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.not_enough:
                type = "功能缺陷";
                // clean runs first so that only the newly chosen icon shows the selected drawable.
                clean();
                not_enough_img.setImageResource(R.drawable.ic_warning_black_s_24dp);
                break;
            case R.id.improve:
                type = "改进建议";
                clean();
                advise_img.setImageResource(R.drawable.ic_event_note_black_s_24dp);
                break;
            case R.id.other:
                type = "其他";
                clean();
                other_img.setImageResource(R.drawable.ic_help_outline_black_s_24dp);
                break;
            case R.id.feedback_submit:
                submitFeedBack();
                break;
        }
    }


    private void clean(){
        not_enough_img.setImageResource(R.drawable.ic_warning_black_24dp);
        advise_img.setImageResource(R.drawable.ic_event_note_black_24dp);
        other_img.setImageResource(R.drawable.ic_help_outline_black_24dp);
    }

    private void submitFeedBack() {
        Log.d("submitFeedBack -- ", "=====");

        // Only an empty description is refused; a description of spaces passes, and the contact
        // field is not checked.
        if(TextUtils.isEmpty(feedbackComment.getText())){
            promptDialog.showError("意见描述不能为空");
            return;
        }

        // The Handler is built on the main thread where onClick runs, so sendMsg runs there too,
        // half a second later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                sendMsg();
            }
        }, 500);


    }

    private void sendMsg() {
        try {
            promptDialog.showLoading("提交中...");
            ReqFeedBack req = new ReqFeedBack();
            // appId, email and phone are fixed values; the text typed into the contact field is
            // not sent.
            req.setAppId("gobang");
            req.setEmail("123456");
            req.setOpinion(feedbackComment.getText().toString());
            req.setPhone("123456");
            req.setUsername(type);
            req.setImei(String.valueOf(DeviceUuidFactory
                    .getInstance(this)
                    .getDeviceUuid()));
            RequsetFeedBack.addData(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.showError("反馈失败！");
                }

                @Override
                public void onResponse(String response, int id) {
                    // Any response body counts as success, since it is not read; both text fields
                    // are cleared while type keeps its value.
                    promptDialog.showSuccess("反馈成功");
                    feedbackComment.setText("");
                    feedbackContact.setText("");
                }
            });
        } catch (Exception e) {
            // Errors thrown while building or handing off the request land here and show a failure
            // message.
            promptDialog.showError("反馈失败");
        }
    }

    /**
     * Accepts 11 digits starting with 1 whose second digit is 3, 4, 5, 7 or 8: 13812345678 passes,
     * 12812345678 fails on its second digit.
     */
    public static boolean isPhone(String phone) {
        Pattern pattern = Pattern.compile("^[1][34578][0-9]{9}$");
        return phone.length() != 0 && pattern.matcher(phone).matches();
    }


        /**
         * 验证邮箱
         */
        public static boolean isEmail(String email){
            // Null and empty input return false before any pattern is built.
            if (null==email || "".equals(email)) return false;
            Pattern p =
                    Pattern.compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");//复杂匹配
            Matcher m = p.matcher(email);
            if(m.matches())
                return true;
            else
                return false;
        }
}
