// Stand-in for the styled dialogs' DatePickerDialogFragment: a date dialog reporting to its activity.
package com.avast.android.dialogs.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;

import com.avast.android.dialogs.a.a_2;
import com.avast.android.dialogs.a.g;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows a date picker with a positive and a negative button. Its activity, when it implements
 * {@link g}, gets the picked date from either button; when it implements {@link a_2}, it hears of
 * a cancel.
 */
public class DatePickerDialogFragment extends DialogFragment {
	private static final String ARG_DATE = "date";

	private DatePicker datePicker;

	public static Builder a(Context context, FragmentManager fragmentManager) {
		return new Builder(fragmentManager);
	}

	public static class Builder extends c_2 {
		Builder(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		/** The date shown at first. */
		public Builder a(Date date) {
			args.putLong(ARG_DATE, date.getTime());
			return this;
		}

		@Override
		protected DialogFragment create() {
			return new DatePickerDialogFragment();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(args.getLong(ARG_DATE, System.currentTimeMillis()));
		datePicker = new DatePicker(getActivity());
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(datePicker);
		if (args.containsKey(c_2.ARG_POSITIVE)) {
			builder.setPositiveButton(args.getInt(c_2.ARG_POSITIVE), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (getActivity() instanceof g) {
						((g) getActivity()).a(requestCode(), pickedDate());
					}
				}
			});
		}
		if (args.containsKey(c_2.ARG_NEGATIVE)) {
			builder.setNegativeButton(args.getInt(c_2.ARG_NEGATIVE), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (getActivity() instanceof g) {
						((g) getActivity()).b(requestCode(), pickedDate());
					}
				}
			});
		}
		return builder.create();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (getActivity() instanceof a_2) {
			((a_2) getActivity()).a(requestCode());
		}
	}

	private int requestCode() {
		return getArguments().getInt(c_2.ARG_REQUEST_CODE);
	}

	private Date pickedDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		return calendar.getTime();
	}
}
