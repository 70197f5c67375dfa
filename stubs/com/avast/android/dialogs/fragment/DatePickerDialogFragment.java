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

import com.avast.android.dialogs.core.BaseDialogBuilder;
import com.avast.android.dialogs.iface.IDateDialogListener;
import com.avast.android.dialogs.iface.ISimpleDialogCancelListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows a date picker with a positive and a negative button. Its activity, when it implements
 * {@link IDateDialogListener}, gets the picked date from either button; when it implements
 * {@link ISimpleDialogCancelListener}, it hears of a cancel.
 */
public class DatePickerDialogFragment extends DialogFragment {
	private static final String ARG_DATE = "date";
	private static final String ARG_POSITIVE = "positive";
	private static final String ARG_NEGATIVE = "negative";

	private DatePicker datePicker;

	/**
	 * The context is unused here, unlike the library's builder, which keeps it for its resources.
	 */
	public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
		return new SimpleDialogBuilder(fragmentManager);
	}

	public static class SimpleDialogBuilder extends BaseDialogBuilder<SimpleDialogBuilder> {
		SimpleDialogBuilder(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		/** The date shown at first. */
		public SimpleDialogBuilder setDate(Date date) {
			args.putLong(ARG_DATE, date.getTime());
			return this;
		}

		/** The positive button's text. */
		public SimpleDialogBuilder setPositiveButtonText(int textRes) {
			args.putInt(ARG_POSITIVE, textRes);
			return this;
		}

		/** The negative button's text. */
		public SimpleDialogBuilder setNegativeButtonText(int textRes) {
			args.putInt(ARG_NEGATIVE, textRes);
			return this;
		}

		@Override
		protected SimpleDialogBuilder self() {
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
		if (args.containsKey(ARG_POSITIVE)) {
			builder.setPositiveButton(args.getInt(ARG_POSITIVE), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only the activity is asked for a listener here; the library also reports to
					// a target fragment.
					if (getActivity() instanceof IDateDialogListener) {
						((IDateDialogListener) getActivity()).onPositiveButtonClicked(requestCode(), pickedDate());
					}
				}
			});
		}
		if (args.containsKey(ARG_NEGATIVE)) {
			builder.setNegativeButton(args.getInt(ARG_NEGATIVE), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (getActivity() instanceof IDateDialogListener) {
						((IDateDialogListener) getActivity()).onNegativeButtonClicked(requestCode(), pickedDate());
					}
				}
			});
		}
		return builder.create();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (getActivity() instanceof ISimpleDialogCancelListener) {
			((ISimpleDialogCancelListener) getActivity()).onCancelled(requestCode());
		}
	}

	private int requestCode() {
		return getArguments().getInt(BaseDialogBuilder.ARG_REQUEST_CODE);
	}

	private Date pickedDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		return calendar.getTime();
	}
}
