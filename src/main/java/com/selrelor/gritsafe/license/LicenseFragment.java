package com.selrelor.gritsafe.license;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.selrelor.gritsafe.core.WalletApplication;

/**
 * Licensing fragment that verifies the license to access the application. If
 * the licence is bad or unknown, shows dialog asking for app purchase.
 */
public class LicenseFragment extends SherlockFragment {
    private boolean licenseRequired;
    private LicenseHelper licenseHelper;

    /**
     * Show the license fragment on the specified activity.
     * It will verify and quit activity if license is not valid
     *
     * @param activity Sherlock activity fragment in which license is shown
     */
    public static void showLicenseFragment(SherlockFragmentActivity activity) {
        // Only one license fragment is kept: any fragment already under "lcsTag" is removed in the
        // same transaction.
        LicenseFragment f = (LicenseFragment) Fragment.instantiate(activity, LicenseFragment.class.getName());
        
        // Add the fragment, removing existing one if any
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("lcsTag");
        if (prev != null) {
            ft.remove(prev);
        }
        // Container id 0 adds the fragment without attaching it to any view.
        ft.add(0, f, "lcsTag");
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WalletApplication application = (WalletApplication) getSherlockActivity().getApplication();
        // The check runs only when the application reports a network. Otherwise no checker is
        // created and access is never checked.
        licenseRequired = application.hasNetwork();
        licenseHelper = new LicenseHelper(this);
        if (licenseRequired)
            licenseHelper.startCheck();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Access is checked again on every start. The checker itself is built once in onCreate.
        if (licenseRequired)
            licenseHelper.checkAccess();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseChecker does nothing when startCheck never ran.
        licenseHelper.releaseChecker();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // request code of the invalid license dialog
            case 7406:
                licenseHelper.onDialogButton(resultCode);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
