/*
 * Shows a non-cancelable two-button message dialog whose text comes either from a remote-config
 * exit dialog or from public fields and setters filled in before the dialog is first shown.
 * onCreate reads that state once, so setDialogTitle, setDialogMsg, setExitDialogObject and the
 * public fields must be set before show. The first button finishes the host activity. The second
 * dismisses, and when a remote exit dialog exists it also records a tracker event and launches
 * that dialog's deep link.
 */
package utils.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import bo.ExitDialog;
import bo.RemoteConfig;

import butterknife.ButterKnife;

import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;

import newstructure.models.HomeBanner;
import newstructure.notification.DeepLinkingType;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class CustomMsgDialog extends Dialog implements View.OnClickListener {
    public static final int TYPE_SHARE_VIDEO = 1;
    public static final int TYPE_SHARE_APP = 2;
    public static final int TYPE_RATE_US = 3;
    public Activity activity;
    public Dialog d;
    Button btn1, btn2;
    TextView dialogTitle, dialogMsg;
    private int TYPE = 0;
    public boolean btn2Visibility = true;
    /**
     * Defaults used by the local-text path when the caller sets nothing; all are ignored once a
     * remote config is supplied.
     */
    public String btn1Txt = "Exit", btn2Txt = "Dismiss";
    public String title = "Dismiss";
    public String msg = "Dismiss";
    private RemoteConfig remoteConfig;
    ExitDialog exitDialogObject;

    public CustomMsgDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /*
        1 for share video dialog
        2 for short share app dialog
        3 for rate us dialog
         */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The four view fields are dereferenced right after this, so they must be populated once
        // binding finishes.
        setContentView(R.layout.layout_custom_dialog);
        ButterKnife.bind(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        // A remote config takes precedence, so title, msg, the button texts and btn2Visibility are
        // not applied in this branch.
        if (remoteConfig != null) {
            initUI(remoteConfig.getExitDialog());
        } else {
            dialogTitle.setText(title);
            dialogMsg.setText(msg);
            btn1.setText(btn1Txt);
            btn2.setText(btn2Txt);
            // Only hides the second button; there is no path that makes it visible again.
            if (!btn2Visibility) {
                btn2.setVisibility(View.GONE);
            }

            CommonMethods.setTracker("Dialog_" + title, "Dialog_" + msg);
        }
        // Back presses and outside touches no longer close the dialog, so only the two buttons
        // can.
        setCancelable(false);

    }

    /**
     * With a null exit dialog this returns early and sends no tracker event, leaving the layout's
     * own texts in place.
     */
    public void initUI(ExitDialog exitDialog) {
        if (exitDialog == null) {
            return;
        }

        dialogTitle.setText(exitDialog.getTitle());
        dialogMsg.setText(exitDialog.getMessage());
        // The positive text goes on the finishing button and the negative text on the deep-link
        // button.
        btn1.setText(exitDialog.getTxtPositiveBtn());
        btn2.setText(exitDialog.getTxtNegativeBtn());
        CommonMethods.setTracker("Dialog_" + exitDialog.getTitle(), "Dialog_" + exitDialog.getMessage());
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);

    }

    /**
     * Stored only; onCreate reads it on first show, so a later call does not change a dialog
     * already created.
     */
    public void setDialogTitle(String title) {
        this.title = title;
    }

    public void setDialogMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Takes the whole RemoteConfig and keeps it for onCreate and onClick, which both read its exit
     * dialog.
     */
    public void setExitDialogObject(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                // Finishes the activity; the dialog itself is dismissed after the switch.
                activity.finish();
                break;
            case R.id.btn2:
                dismiss();
                // Without a remote exit dialog the second button only dismisses
                if (remoteConfig == null || remoteConfig.getExitDialog() == null) {
                    break;
                }
                ExitDialog exitDialog = remoteConfig.getExitDialog();
                CommonMethods.setTracker(activity.getString(R.string.app_name) + "-" + exitDialog.getTitle(), " " + exitDialog.getTitle());

                HomeBanner homeBanner = new HomeBanner();
                homeBanner.setDeepLinkType(exitDialog.getType());
                // The url and videoId fields both receive the same action URL.
                homeBanner.setUrl(exitDialog.getActionUrl());
                homeBanner.setVideoId(exitDialog.getActionUrl());
                // Requires the host activity to be a ParentActivity, otherwise the cast throws
                // ClassCastException.
                DeepLinkingType.startHomeBannerLink((ParentActivity) activity,
                        homeBanner);
                break;
            default:
                break;
        }
        dismiss();
    }

}
