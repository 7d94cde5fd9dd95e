/*
 * Collects a name, email and message from a form, checks them, and posts them as feedback over
 * HTTPS. initViews binds the fields and sets the fragment as the send button's click handler, so a
 * tap runs sendFeedBack. sendFeedBack validates the fields, checks connectivity, disables the
 * button and starts an HttpsAsyncTask whose result is delivered to mListener.
 */
package fragments;

import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import sellera.MyBaseFragment;

import http.AsyncTaskListener;
import http.Baseparser;
import http.HttpsAsyncTask;
import http.TaskResult;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class FeedBackFragment extends MyBaseFragment implements View.OnClickListener {


    EditText etName, etEmail, etMessage;
    Button btnFeedBack;
    Toolbar toolbar;

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        etName = (EditText) findViewById(R.id.et_feed_name);
        etEmail = (EditText) findViewById(R.id.et_feed_email);
        etMessage = (EditText) findViewById(R.id.et_feed_text);
        TextView feedbackTxt = (TextView) findViewById(R.id.feedback_txt);
        btnFeedBack = (Button) findViewById(R.id.btn_send_feedback);
        btnFeedBack.setOnClickListener(this);
        // The header text comes from a string resource, so it follows the device language if
        // translations exist.
        getFragmentHelper().updateHeader(getResources().getString(R.string.header_feedback));

    }

    public void sendFeedBack() {
        String name = etName.getText().toString();
        String email = etEmail.getText().toString();
        String message = etMessage.getText().toString();
        // The checks run in a fixed order: empty name, empty email, empty message, then email
        // format. Only the first failing field gets an error and nothing is sent, so an empty name
        // with a malformed email marks just the name.
        if (name.length() == 0) {
            etName.setError("Please Enter Name");
            return;
        }
        if (email.length() == 0) {
            etEmail.setError("Please Enter Email");
            return;
        }
        if (message.length() == 0) {
            etMessage.setError("Please Enter message");
            return;
        }
        // The format check runs only after all three fields are non-empty.
        if (!isValidEmail(email)) {
            etEmail.setError("Please enter valid email");
            return;
        }
        if (CommonMethods.isOnline(getActivity())) {

            // The button is disabled and relabelled while the request runs, so further taps can't
            // start a second send. mListener sets it back.
            btnFeedBack.setText("Sending.....");
            btnFeedBack.setEnabled(false);
            HttpsAsyncTask task = new HttpsAsyncTask(getActivity(), "https://www.videoapi.example/v2/feedbacks", new Baseparser(), mListener, 2);
            task.addParam("name", name);
            task.addParam("user_email", email);
            // A tag is put in front of the text, so "Great app" is sent as "pk.drasanix.paknews
            // >Great app".
            task.addParam("message", "pk.drasanix.paknews >" + message);
            task.execute();
        } else {
            // Offline, no request is made and the button keeps its label and stays enabled.
            Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
        }

    }

    public boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;
        else
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Only the send button registers this listener, so any click here means send.
     */
    @Override
    public void onClick(View v) {

        sendFeedBack();

    }

    /**
     * This runs whatever the outcome, unless the form was left meanwhile. It restores the button;
     * only on success does it log, thank the user and navigate back, so a failed send can be
     * retried.
     */
    AsyncTaskListener mListener = new AsyncTaskListener() {


        @Override
        public void onComplete(TaskResult result) {
            // Once the fragment is detached, getActivity can return null and the form is gone, so
            // nothing is touched.
            if (!isAdded()) {
                return;
            }
            btnFeedBack.setText("Send");
            btnFeedBack.setEnabled(true);
            if (result.isSuccess()) {
                // The tracked text is read from the field when the response arrives, not from the
                // value that was sent.
                CommonMethods.setTracker("Feedback sent ", "feedback > " + etMessage.getText().toString());
                Toast.makeText(getActivity(), "Thank You for your feedback!!", Toast.LENGTH_SHORT).show();
                getFragmentHelper().onBack();
            }

        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.feed_back;
    }

}
