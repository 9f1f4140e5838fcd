/*
 * Reports a press of the dialog's positive button to the target fragment, passing BUTTON_POSITIVE
 * as the result code through deliverResult.
 */
package com.selrelor.gritsafe.common;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener
{
    final ConfirmDialogFragment dialog;

    PositiveClickListener(ConfirmDialogFragment dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialog.deliverResult(DialogInterface.BUTTON_POSITIVE);
    }
}
