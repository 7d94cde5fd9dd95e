/*
 * Static helpers that build and show dialogs for reporting videos, confirming actions and asking
 * for an app rating. A report goes from showReportOptions, which maps the chosen item to a prompt,
 * to showReportConfirmation, which sends a tracker event only if the user answers Yes. The ad and
 * generic confirmations run the caller's listener on OK. ShowRatingDialig stores when it was last
 * called, stays silent for users already flagged as positive raters, and otherwise shows a
 * RatingDialog that updates that flag and posts written feedback when the device is online.
 */
package utils.Dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.codemybrainsout.ratingdialog.RatingDialog;

import http.Baseparser;
import http.HttpsAsyncTask;
import http.PrefrenceUtil;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class DialogsUtils {
    public static void showReportOptions(final Context context, final String videoname) {
        // Item order must match the switch cases below: index 0 is live, 1 is fake and 2 is
        // abusive.
        final CharSequence[] reportOptions = new CharSequence[]{
                "Live Channel not working",
                "This video has fake content",
                "This Video contains abusive content"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Report this video");
        builder.setIcon(R.drawable.ic_report_black_24dp);
        builder.setItems(reportOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Only the live case appends the video name to both tracker strings, e.g.
                        // videoname "Geo" gives category "Report-liveGeo" and message
                        // "report_liveGeo".
                        showReportConfirmation(context, "Are you sure this is live video and not working correctly ?", "Report-live" + videoname, "report_live" + videoname);
                        break;
                    case 1:
                        showReportConfirmation(context, "Are you sure that this has fake content ?", "Report-fake", "report_fake" + videoname);
                        break;
                    case 2:
                        showReportConfirmation(context, "Are you sure that this video contain abusive content ?", "Report-abusive", "report_abusive" + videoname);
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * The tracker strings are captured by the Yes handler; No passes a null listener, so that
     * choice records nothing.
     */
    public static void showReportConfirmation(Context context, String message, final String trackerCategory, final String trackerMessage) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        CommonMethods.setTracker(trackerCategory, trackerMessage);
                    }

                })
                .setNegativeButton("No", null)
                .show();
    }


    /**
     * OK runs the caller's listener, while NO only records an ad-cancelled tracker event.
     */
    public static void showAdConfirmationDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.dialog_title_show_ad))
                .setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("OK", onClickListener)
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonMethods.setTracker("cat ad denied", "Cat_ad_cancelled");
                    }
                })
                .show();
    }

    public static void genericConfirmationDialog(Context mContext, String msg, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(mContext)
                .setMessage(msg)
                .setPositiveButton("OK", onClickListener)
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();    }

    public static void ShowRatingDialig(final Context ctx, String titleMsg) {

       // The time is saved as a millisecond string on every call, even when the early return below
       // skips the dialog.
       PrefrenceUtil.savePrefrence(ctx, "key_rating_time", System.currentTimeMillis()+"");


        boolean posRating = PrefrenceUtil.getPreferenceBoolean(ctx, "pos_rating");

        // Once a positive rating has been stored, the dialog is never shown again and only a
        // tracker event is sent.
        if (posRating) {
            CommonMethods.setTracker("Positive Rating User", "User with positive rating");
            return;
        }

        CommonMethods.setTracker("New Rating shown", "new rating dilaog");
        // Threshold 4 is the library's cut-off between high ratings, which lead to the store URL
        // taken from the app configuration, and low ratings, which lead to the feedback form
        // handled below.
        new RatingDialog.Builder(ctx)
                .threshold(4)
                .session(1)
                .title(titleMsg)
                .playstoreUrl(CommonMethods.getConfiguration(ctx).getVideoShareUrl())
                .ratingBarBackgroundColor(R.color.grey_200)
                .feedbackTextColor(R.color.primaryDark)
                .ratingBarColor(R.color.primaryDark)
                .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                    @Override
                    public void onRatingSelected(float rating, boolean thresholdCleared) {
                        Log.d("ratin", rating + "");
                        // For whole-star ratings this matches threshold 4: a rating of 4 or 5
                        // stores true, while 3 stores false, so the dialog can appear again on a
                        // later call.
                        if (rating > 3) {
                            CommonMethods.setTracker("Positive Rating", rating + "");
                            PrefrenceUtil.savePrefrenceBoolean(ctx, "pos_rating", true);
                        } else {
                            PrefrenceUtil.savePrefrenceBoolean(ctx, "pos_rating", false);
                        }
                    }
                })
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        CommonMethods.setTracker("Feedback", feedback + "");
                        // code for feedback form
                        if (CommonMethods.isOnline(ctx)) {

                            // The request carries fixed name and email values, and only the
                            // message field holds the user's text.
                            HttpsAsyncTask task = new HttpsAsyncTask(ctx, "https://videoapi.example/v2/feedbacks", new Baseparser(), null, 2);
                            task.addParam("name", "New Rating");
                            task.addParam("user_email", "new rarin");
                            task.addParam("message", "pk news : " + feedback);
                            task.execute();
                        }
                        // The thank-you toast appears whether or not the request was sent.
                        Toast.makeText(ctx, "Thank You for your feedback", Toast.LENGTH_LONG).show();
                    }
                }).build()
                .show();
    }

}
