/*
 * Builds an alert with the new-version message, an update button and a close button whose null
 * listener only dismisses the dialog.
 */
package com.zv.copa2015.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.zv.copa2015.R;

/**
 * Tells the user that a newer version is out; Update opens the app's store page.
 */
public class NewVersionDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setMessage(R.string.new_version)
				.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Uses RateDialog's package-level getStoreUri, so both dialogs open the
						// same store page, built from this app's package name.
						startActivity(new Intent(Intent.ACTION_VIEW, RateDialog.getStoreUri(getActivity())));
					}
				})
				.setNegativeButton(R.string.close, null)
				.create();
	}
}
