package com.selrelor.gritsafe.common;

/**
 * Told the request code and result code of a dialog's result.
 */
public interface DialogResultListener
{
    /**
     * EditTagsActivity implements this and acts only on RESULT_OK.
     */
    void onDialogResult(int requestCode, int resultCode);
}
