package com.selrelor.gritsafe.common;

import android.content.DialogInterface;

/**
 * Reports the negative button to the target fragment with result code 0.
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
        // 0 is the code the target sees for declining.
        dialog.deliverResult(0);
    }
}
