/*
 * Lets the user type feedback and a contact, validates both, and submits them away from the UI
 * thread. validateAndSubmit shows a progress dialog and hands a SubmitFeedbackRunnable to
 * ThreadUtil2.runNetworkTask. That runnable calls FeedbackUtil and sends the outcome to the
 * FeedbackHandler in handler, which dismisses the dialog and reports the result. progressDialog,
 * cancelled, feedbackUtil and handler are package-visible because those helper classes read them
 * directly.
 */
package com.nd.hilauncherdev.widget.feedback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

public class FeedbackActivity extends Activity implements View.OnClickListener {

    private TextView linkText;
    private TextView submitButton;
    private EditText contentEdit;
    private EditText contactEdit;

    FeedbackUtil feedbackUtil;
    ProgressDialog progressDialog;
    boolean cancelled = false;
    /**
     * The handler is created while the activity object is constructed, so it is bound to the main
     * thread's Looper; results sent from the network thread are handled there.
     */
    Handler handler = new FeedbackHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is set, so this call
        // has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        feedbackUtil = new FeedbackUtil(this);
        initViews();
    }

    private void initViews() {
        submitButton = (TextView) findViewById(R.id.feedback_btn);
        contentEdit = (EditText) findViewById(R.id.feedback_content);
        contactEdit = (EditText) findViewById(R.id.feedback_contact);
        linkText = (TextView) findViewById(R.id.reply_link);
        // The reply-tip string is formatted with a host name and rendered as HTML; the link
        // movement method added below makes its links clickable, although the view is then hidden.
        linkText.setText(Html.fromHtml(String.format(getString(R.string.feedback_go_reply_tip),
                "support.example")));
        ((TextView) findViewById(R.id.need)).setText(Html
                .fromHtml(getString(R.string.feedback_input_title)));
        ((TextView) findViewById(R.id.phone)).setText(Html
                .fromHtml(getString(R.string.feedback_input_contactaddress)));

        linkText.setMovementMethod(LinkMovementMethod.getInstance());
        linkText.setVisibility(View.GONE);
        submitButton.setOnClickListener(this);

        HeaderView headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle(getResources().getString(R.string.feedback_page_title));
        headerView.setGoBackListener(new GoBackListener(this));

        // An empty layout 91 dp wide is installed as the header's menu view.
        LinearLayout menuLayout = new LinearLayout(this);
        menuLayout.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dpToPx(this, 91.0F),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.setMenuView(menuLayout);
    }

    private void validateAndSubmit() {
        // The checks run in order, and the first one that fails shows a toast and returns without
        // sending anything.
        if (!FeedbackUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.feedback_no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        String contact = contactEdit.getText().toString();
        String content = contentEdit.getText().toString();
        // The contact must be non-empty and pass StringUtils' email or phone-number check; for
        // example, "abc" fails both and is rejected. Because an empty contact never gets past
        // here, FeedbackUtil's IMEI fallback is not reached on this path.
        boolean isContactAvail = !StringUtils.isEmpty((CharSequence) contact) && (StringUtils.isEmail(
                contact) || StringUtils.isPhoneNumber(contact));
        if (!isContactAvail) {
            Toast.makeText(this, getString(R.string.feedback_contact_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        // Content made only of whitespace is rejected, but the content that is sent is not
        // trimmed.
        if (content == null || content.trim().length() == 0) {
            Toast.makeText(this, getString(R.string.feedback_content_null_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog has to exist before the task starts, because FeedbackHandler dismisses it for
        // every message.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.feedback_in_doing_tip));
        progressDialog.show();
        ThreadUtil2.runNetworkTask(new SubmitFeedbackRunnable(this, content, contact));
    }

    private void openReplyPage() {
        Intent intent = new Intent(this, FeedbackReplyActivity.class);
        // CLEAR_TOP reuses an existing FeedbackReplyActivity in the task and clears any activities
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_btn:
                validateAndSubmit();
                break;
        }
    }

}
