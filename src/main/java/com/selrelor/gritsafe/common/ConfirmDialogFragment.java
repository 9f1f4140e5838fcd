/*
 * Shows a confirmation dialog with a title, a message and two buttons, and reports the chosen
 * button to a target fragment through its onActivityResult with the caller's request code.
 * showDialog builds a transaction. createDialog removes any dialog already shown under the same
 * tag and packs the texts and flags into the arguments bundle. onCreateDialog reads them back to
 * build the AlertDialog. The button listeners call deliverResult, which needs the target set in
 * showDialog.
 */
package com.selrelor.gritsafe.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * A simple dialog fragment that prompts for confirmation, with a positive and negative choice.
 */
public class ConfirmDialogFragment extends ZoomDialogFragment
{
    /**
     * Resolves the message resource to a string through the fragment and passes it to the
     * CharSequence overload.
     */
    public static void showDialog(SherlockFragment fragment,
                                  String identifier,
                                  int requestCode, 
                                  int titleResourceId,
                                  int messageResourceId,
                                  int posBtnResourceId,
                                  int negBtnResourceId,
                                  boolean allowCancel)
    {
        showDialog(fragment, identifier, requestCode, titleResourceId,
                fragment.getString(messageResourceId), 
                    posBtnResourceId, negBtnResourceId, allowCancel);
    }

    /**
     * Creates the confirmation dialog and it can deliver the result of the operation 
     * via OnActivityResult to the SherlockFragment
     * @param fragment The parent fragment
     * @param identifier The fragment tag of the dialog
     */
    public static void showDialog(SherlockFragment fragment,
                                     String identifier,
                                     int requestCode, 
                                     int titleResourceId,
                                     CharSequence message,
                                     int posBtnResourceId,
                                     int negBtnResourceId,
                                     boolean allowCancel)
    {
        FragmentManager mgr = fragment.getSherlockActivity().getSupportFragmentManager();
        FragmentTransaction txn = mgr.beginTransaction();

        ConfirmDialogFragment dialog = createDialog(mgr, txn, identifier, titleResourceId, 
                    message, posBtnResourceId, negBtnResourceId, allowCancel);
        // deliverResult reports to this target with this request code, so this must run before the
        // dialog's buttons can be pressed.
        dialog.setTargetFragment(fragment, requestCode);
        // show adds the dialog to the transaction under the tag and commits it, together with the
        // removal and the back stack entry from createDialog.
        dialog.show(txn, identifier);
    }
    
    private static ConfirmDialogFragment createDialog(
            FragmentManager mgr,
            FragmentTransaction txn, 
            String identifier,
            int titleResourceId, 
            CharSequence message, 
            int posBtnResourceId,
            int negBtnResourceId, 
            boolean allowCancel)
    {
        // Only one dialog per tag is kept: an earlier one under the same tag is removed in the
        // same transaction that adds the new one.
        Fragment prev = mgr.findFragmentByTag(identifier);
        if (prev != null)
        {
            // Remove the old one.
            txn.remove(prev);
        }
        txn.addToBackStack(null);
        
        // These keys must match those read in onCreateDialog; the title and button labels travel
        // as resource ids, the message as text.
        Bundle args = new Bundle();
        args.putInt("dialogTitle", titleResourceId);
        args.putCharSequence("dialogMessage", message);
        args.putInt("posBtn", posBtnResourceId);
        args.putInt("negBtn", negBtnResourceId);
        // The allowCancel flag is stored under its own key. A false value makes the
        // dialog non-cancelable.
        args.putBoolean("allowCancel", allowCancel);

        ConfirmDialogFragment frag = new ConfirmDialogFragment();
        frag.setArguments(args);
        return frag;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        
        Bundle args = getArguments();
        int posBtnResourceId = args.getInt("posBtn");
        int negBtnResourceId = args.getInt("negBtn");
        int titleResourceId = args.getInt("dialogTitle");
        boolean allowCancel = args.getBoolean("allowCancel");
        CharSequence message = args.getCharSequence("dialogMessage");

        builder.setTitle(titleResourceId).setMessage(message)
             .setPositiveButton(posBtnResourceId, new PositiveClickListener(this))
             .setNegativeButton(negBtnResourceId, new NegativeClickListener(this));
        
        dialog = builder.create();

        if (!allowCancel)
        {
            // Let touches outside the dialog reach the window behind it.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            // setCancelable(false) on the fragment stops the back key and outside touches from
            // cancelling the dialog.
            setCancelable(false);
        }
        return dialog;
    }
    
    final void deliverResult(int resultCode)
    {
        // The positive button passes DialogInterface.BUTTON_POSITIVE, which has the same value,
        // -1, as Activity.RESULT_OK. The negative button passes RESULT_CANCELED. No Intent data is
        // sent.
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, null);
    }
}
