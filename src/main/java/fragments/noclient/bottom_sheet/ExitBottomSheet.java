/*
 * Shows an exit prompt as a bottom sheet whose title, message and two button labels come from the
 * remote configuration's exit-dialog entry. The first button closes the activity handed in through
 * setmActivity. The second button dismisses the sheet, logs a tracking event and opens the entry's
 * action link as a home-banner deep link. Views are bound in onCreateView and released in
 * onDestroyView, so the bound fields can be used only between those two calls.
 */
package fragments.noclient.bottom_sheet;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import bo.ExitDialog;
import bo.RemoteConfig;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;

import newstructure.models.HomeBanner;
import newstructure.notification.DeepLinkingType;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class ExitBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {


    Unbinder unbinder;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.btn_rate_us)
    Button btnRateUs;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_exit_dialog)
    TextView txtExitDialog;
    private RemoteConfig remoteConfig;
    /**
     * Set by the host through setmActivity; while it stays null the exit button does nothing.
     */
    Activity mActivity;

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public ExitBottomSheet() {
        }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_exit, container, false);
        unbinder = ButterKnife.bind(this, view);
        btnExit.setOnClickListener(this);
        btnRateUs.setOnClickListener(this);
        // Kept in a field because onClick reads the exit dialog again when the second button is
        // pressed.
        remoteConfig = CommonMethods.getConfiguration(getActivity());

        initUI(remoteConfig.getExitDialog());
        return view;


    }

    public void initUI(ExitDialog exitDialog) {
        // With no exit-dialog entry, the views keep the text from the bottom_sheet_exit layout.
        if (exitDialog == null)
            return;
        txtTitle.setText(exitDialog.getTitle());
        txtExitDialog.setText(exitDialog.getMessage());
        btnExit.setText(exitDialog.getTxtPositiveBtn());
        btnRateUs.setText(exitDialog.getTxtNegativeBtn());


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the bound views must not be
        // touched after this.
        unbinder.unbind();


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                if (mActivity != null)
                    mActivity.finish();

                break;
            case R.id.btn_rate_us:
                dismiss();
                ExitDialog exitDialog = remoteConfig.getExitDialog();
                // Without a remote exit dialog there is no link, so the button only dismisses.
                if (exitDialog == null)
                    break;

                CommonMethods.setTracker(getString(R.string.app_name) + "-" + exitDialog.getTitle(), " " + exitDialog.getTitle());

                HomeBanner homeBanner = new HomeBanner();
                homeBanner.setDeepLinkType(exitDialog.getType());
                homeBanner.setUrl(exitDialog.getActionUrl());
                homeBanner.setVideoId(exitDialog.getActionUrl());
                // The host activity must be a ParentActivity, or this cast throws
                // ClassCastException.
                DeepLinkingType.startHomeBannerLink((ParentActivity) getActivity(), homeBanner);

                break;
        }

    }
}
