package com.selrelor.gritsafe.common;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Reports the negative button to the target fragment as cancelled.
 */
class NegativeClickListener implements DialogInterface.OnClickListener
{
    final ConfirmDialogFragment dialog;

    NegativeClickListener(ConfirmDialogFragment dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialog.deliverResult(Activity.RESULT_CANCELED);
    }
}
