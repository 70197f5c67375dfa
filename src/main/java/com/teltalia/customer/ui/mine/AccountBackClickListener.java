/*
 * Click handler that finishes the Activity returned by the held AccountActivity's getActivity
 * whenever the attached view is clicked.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;

class AccountBackClickListener implements android.view.View.OnClickListener
{

    final AccountActivity activity;

    AccountBackClickListener(AccountActivity accountactivity)
    {
        activity = accountactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.getActivity().finish();
    }
}
