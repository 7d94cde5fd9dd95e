/*
 * Static helpers shared across the app for dialogs, toasts, connectivity checks, analytics, ads,
 * image loading and stored remote configuration. Analytics flows through setTracker, which sends
 * one event to the Analytics tracker and then the same pair to Firebase; the ad, rating and
 * favourites code report through it. Remote configuration is parsed from JSON by updateConfig and
 * saved in preferences; getConfiguration reads it back, and checkNeedToShowAd decides per category
 * from it. Static fields carry state between calls: getWaitDialog must run before toggleDialog,
 * and showFullScreenAdDialog sets the dialog that the delayed ad runnable dismisses.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import bo.RemoteConfig;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.prirenix.youtubeandroidapiintegrationtutorial.VideoPlayerActivity;

import fragments.BasicApplication;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import http.PrefrenceUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Locale;

import pk.drasanix.pknews.R;

public class CommonMethods {

    /**
     * The dialog from the last getWaitDialog; toggleDialog uses it without a null check.
     */
    private static ProgressDialog dialog;
    public static  int maxValue=3;
    /**
     * Counts calls to checkNumberofNewsPaperOpen since the threshold was last reached.
     */
    private static int numOfNewsOpen;
    private static int numOfcategoriesOpen;
    /**
     * Threshold that grows by one each time it is reached, so the gaps between true results widen.
     */
    private static int maxNewsPaperOpen=2;
    /**
     * Holds the last interstitial passed to showFullScreenAdd.
     */
    static InterstitialAd mInterstitialAd;

    static Context context;
    /**
     * Set by showFullScreenAdDialog and dismissed by the runnable posted in showFullScreenAdd.
     */
    private static Dialog fullScreenDialog;

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
    /**
     * Reads a millisecond timestamp stored as a string under key and returns true once the whole
     * hours elapsed reach expOut. For example, a value saved 3 hours 59 minutes ago gives diff 3,
     * so expOut 4 returns false.
     */
    public static boolean timeExpired(Context context, String key,int expOut){
        String time=PrefrenceUtil.getPrefrence(context, key);
        if (time==null){
            // A missing timestamp yields true only when key is the same reference as
            // Constants.PREFS_KEY_TIME_VERSION; any other key with no value yields false.
            if (key== Constants.PREFS_KEY_TIME_VERSION){
                return true;
            }

            return false;
        }

        // Long.parseLong throws NumberFormatException for a non-numeric stored value, and nothing
        // here catches it.
        long diff=Calendar.getInstance().getTimeInMillis()- Long.parseLong(time);
        // Integer division truncates to whole hours.
        diff=diff/(3600*1000);
        if (diff>=expOut){
            return true;
        }
        Log.d("DIF",""+diff);
        return false;
    }

    /**
     * Replaces the shared static dialog with a new one each call; the caller still has to show it.
     */
    public static ProgressDialog getWaitDialog(Context context, String message){
        dialog = new ProgressDialog(context);
        dialog.setIcon(android.R.drawable.ic_dialog_info);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(message);
        return dialog;
    }
    /**
     * Requires an active network that is also connected, stricter than isNetworkConnected, which
     * accepts any active network.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the builder unshown, so the caller must call show(); the OK listener is empty, so
     * pressing it just closes the dialog.
     */
    public static AlertDialog.Builder showAlertDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_info).setPositiveButton(context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        return builder;
    }

    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            // The whole sequence must match the platform email pattern, so an empty string returns
            // false.
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Uses the edit text's window token, so the view must be attached to a window.
     */
    public static void hideKeyborad(EditText editText,Context context){
        InputMethodManager imm = (InputMethodManager)context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static Editable convertNumberToUsFormate(String string){
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        // Formats the builder in place by US rules and returns it as the Editable.
        PhoneNumberUtils.formatNumber(builder, PhoneNumberUtils.getFormatTypeForLocale(Locale.US));
        return  builder;
    }

    public static boolean isNetworkConnected(Context context){
        //get a reference to the ConnectivityManager to check state of network connectivity
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //get details on the currently active default data network
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // Returns true whenever an active network exists, even one still connecting.
        if( activeNetwork != null){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Shows the shared dialog with a fixed loading message, replacing the one set in
     * getWaitDialog, or dismisses it if it is showing.
     */
    public static void toggleDialog(){
        if(!dialog.isShowing()){
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Loading....");
            dialog.show();
        }else{
            dialog.dismiss();
        }
    }

        /**
         * Returns 0 for null, empty or non-numeric input such as "12a", so 0 cannot be told apart
         * from a real "0".
         */
        public static int getintFromString(String string){
            int value= 0;
            try {

                 value  =  Integer.parseInt(string);
            }catch (NumberFormatException e){

            }

            return value;
    }
    /**
     * Sends an event whose category is the app name, a dash and catName, with message as screen
     * name, label and action, then logs catName and message to Firebase. The screen name stays set
     * on the tracker for later hits.
     */
    public static void setTracker(String catName,String message){
        Tracker tracker = BasicApplication.tracker();
        tracker.setScreenName(message);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(BasicApplication.getmApplicationContext().getString(R.string.app_name)+"-"+catName)
                .setLabel(message)
                .setAction(message)
                .build());

        logFireBaseEvent(catName, message);
    }

    public static void logFireBaseEvent(String event,String data){

       // When the Firebase logger is null the event is dropped silently.
       FirebaseAnalytics firebaseAnalytics= BasicApplication.getFirebaseLoger();
        if (firebaseAnalytics!=null){
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, data);
            // The event string is both the event name and the item name parameter.
            firebaseAnalytics.logEvent(event, bundle);
        }
    }

    /**
     * heightDivisor is a divisor of the screen height: a 1920-pixel screen and 4 give 480 pixels.
     * 0 throws ArithmeticException. The view must already have layout params.
     */
    public static void setViewHeight(Activity context,View view,int heightDivisor){
        int screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        view.getLayoutParams().height=screenHeight/heightDivisor;
    }

    /**
     * Registers a listener and starts loading the interstitial; a null ad is ignored. Once it
     * loads, a non-cancelable placeholder dialog is shown for 2000 ms, then dismissed, and the ad
     * is displayed. Load errors, invalidated ads and shown ads are each reported through
     * setTracker.
     */
    public static void showFullScreenAdd(final Activity ctx, final InterstitialAd interstitialAd){
        if (interstitialAd==null) return;
        mInterstitialAd=interstitialAd;
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                setTracker("No Ad",adError.getErrorMessage());
            }
            @Override
            public void onAdLoaded(Ad ad) {

                if (interstitialAd!=null && interstitialAd.isAdLoaded()){
                    // An invalidated ad is only reported and never shown.
                    if (interstitialAd.isAdInvalidated()){
                        setTracker("ad invalidated","invalidated");
                        return ;
                    }
                    showFullScreenAdDialog(ctx);
                    // A Handler created without a looper argument posts to the looper of the
                    // thread running this callback.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // Dismisses whichever dialog the static field holds when the delay
                            // ends, so a later call that replaced it decides which one closes.
                            if (fullScreenDialog!=null){
                                fullScreenDialog.dismiss();
                            }
                            if (interstitialAd!=null){
                                interstitialAd.show();
                                // Keeps a tracking failure from escaping the runnable after the ad
                                // is shown.
                                try {
                                    setTracker("ad Shown","OK");

                                }catch (Exception ex){

                                }

                            }


                        }
                    },2000);
                    return;

                }    else{
                    setTracker("ad not loaded","Noloaded");
                }

            }
            @Override
            public void onAdClicked(Ad ad) {

            }
            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        });

        // Loading is asynchronous; everything after this happens in the listener callbacks.
        interstitialAd.loadAd();
    }

    public static void showFullScreenAdDialog(Activity ctx){
        // For a finishing activity nothing is shown, and fullScreenDialog keeps its previous
        // value.
        if (ctx.isFinishing()) return;
        fullScreenDialog = new Dialog(ctx);
        fullScreenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fullScreenDialog.setContentView(R.layout.full_screen_ad);
        // Not cancelable, so back cannot close it; only the delayed runnable dismisses it.
        fullScreenDialog.setCancelable(false);
        fullScreenDialog.show();


    }

    /**
     * False until updateConfig has saved a configuration.
     */
    public static boolean checkNeedToShowAd(Context context, String catName) {

        // Reads the configuration saved by updateConfig on each call.
        RemoteConfig remoteConfig=getConfiguration(context);

        if (remoteConfig == null || !remoteConfig.isShowCatAd()) {
            return false;
        }

        if (remoteConfig.getAdCategories()==null) return false;
        boolean shouldShow = false;
        // Entries are split on commas without trimming and matched with contains, so catName
        // "News" matches an entry "World News", and an empty catName matches any entry.
        String [] adCategories = remoteConfig.getAdCategories().split(",");
        for (int i = 0; i < adCategories.length; i++) {
            if (adCategories[i].contains(catName)) {
                shouldShow = true;
            }
        }
        return shouldShow;
    }

    /**
     * Counts calls and returns true when the count reaches the growing threshold. Starting from
     * the initial values, true comes on calls 2, 5 and 9; the counters are static and reset only
     * with the process.
     */
    public static boolean checkNumberofNewsPaperOpen(){
        numOfNewsOpen++;
        if (numOfNewsOpen==maxNewsPaperOpen) {
            maxNewsPaperOpen++;
            numOfNewsOpen=0;
            return true;
        }else {
            return false;
        }
    }

    public static void playAnimation(View view, Techniques technique) {
        // Plays the technique on the view with a 700 ms duration and a repeat count of 5.
        YoYo.with(technique)
                .duration(700)
                .repeat(5)
                .playOn(view);
    }

    public static void loadYouTubeThumbnail(Context context, String videoId, ImageView imageView){
        // Builds the public high-quality thumbnail address from the video id.
        String img_url = "http://img.youtube.com/vi/"+videoId+"/hqdefault.jpg"; //This is the download url of the thumbnail

        // Shows the launcher icon if loading fails; fit() waits until the image view has been
        // measured.
        Picasso.with(context).load(img_url).error(R.mipmap.ic_launcher)
                .fit().into(imageView);
    }

    public static void loadImageThumbnail(Context context, String url, ImageView imageView){

        Picasso.with(context).load(url).error(R.mipmap.ic_launcher)
                .fit().into(imageView);
    }

    public static void doIncrementCategories(){
        numOfcategoriesOpen++;
    }

    public static  void showRateDialog(Activity ctx){
        // monitor() records this launch; the dialog appears only after at least 4 days since
        // install and 5 launches, and again 1 day after "later". The clicked button index is
        // logged and tracked.
        AppRate.with(ctx)
                .setInstallDays(4)
                .setLaunchTimes(5)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .setTitle("Feedback")
                .setMessage("Your feedback is important for us , can you rate this application it will not take more than one minute")
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {
                        Log.d(VideoPlayerActivity.class.getName(), Integer.toString(which));
                        setTracker("Rate clicked",which+"");
                    }
                })
                .monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(ctx);

    }

    public static boolean isAppInstalled(Context ctx, String packageName){
        // True only when the package has a launcher intent, so an installed package without a
        // launchable activity returns false.
        Intent launchIntent = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
       return launchIntent!=null;
    }

    /**
     * Returns the Base64 of the SHA digest of the last signature of the named package, or an empty
     * string on any failure. With Base64.DEFAULT the output ends in a newline.
     */
    public static String getHashKey(Context ctx){
        String hashKey="";
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(
                    "pk.drasanix.paknews",
                    PackageManager.GET_SIGNATURES);
            // Each signature overwrites hashKey, which is why the last one is returned.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.e("hash key", hashKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
        return hashKey;
    }

    public static void openURL(Context ctx,String url){
        // Null, empty or dotless strings are ignored without any feedback.
        if(url==null|| url.length()==0 || !url.contains(".")){
            return;
        }
        if(!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;

        Intent myIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        // Throws ActivityNotFoundException when no app handles the URL; nothing here catches it.
        ctx.startActivity(myIntent);
    }

    public static void setDynamicHeight(Context context,View view) {
        // Fresh RelativeLayout params replace the view's own, so any earlier rules or margins are
        // dropped.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int totalH = displayMetrics.heightPixels;
        // Quarter of the screen height, rounded: 1920 pixels give 480.
        int height = Math.round(totalH / 4F);
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    public static void updateConfig(Context context, String configData) {

        // An empty string leaves the saved configuration unchanged; configData must not be null.
        if(configData.isEmpty()) return;
        Gson gson = new Gson();
        // Parsing into RemoteConfig and serialising it again stores only the fields RemoteConfig
        // declares; malformed JSON throws from here.
        RemoteConfig remoteConfig = gson.fromJson(configData,RemoteConfig.class);
        String json = gson.toJson(remoteConfig);
        PrefrenceUtil.savePrefrence(context,"config", json);

    }

    public static RemoteConfig getConfiguration(Context context) {
        String json = PrefrenceUtil.getPrefrence(context, "config");
        Gson gson = new Gson();

        // Gson returns null for a null string, so callers must handle a null configuration.
        RemoteConfig remoteConfig = gson.fromJson(json,RemoteConfig.class );
        return remoteConfig;
    }
}
