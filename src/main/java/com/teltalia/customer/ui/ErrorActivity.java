/*
 * Shows a blocking error dialog and, when OK is pressed, sends the user to the home screen and
 * ends the process. Callers use the static launch, which stores the message in a static field and
 * starts this activity from the application context. onCreate then builds the dialog from that
 * field, and because the dialog has no cancel path, restartApp is the only way out.
 */
package com.teltalia.customer.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.teltalia.customer.YxApplication;
import com.yx.ui.widget.CommonDialog;

public class ErrorActivity extends Activity
{
    private static String errorMessage = "";


    public static void launch(final String errorMessage)
    {
        ErrorActivity.errorMessage = errorMessage;
        final Intent intent = new Intent(YxApplication.getInstance(), ErrorActivity.class);

        // Starting an activity from the application context, which is not an Activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        YxApplication.getInstance().startActivity(intent);
    }

    final void restartApp()
    {
        // Above API 7 the home screen is brought forward before System.exit(0) kills the process;
        // older versions call ActivityManager.restartPackage instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
        {
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            System.exit(0);
        }
        else
        {
            final ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            am.restartPackage(getPackageName());
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getIntent();
        // Built once per screen, so a pause and resume keep the one dialog.
        showErrorDialog();
    }

    private void showErrorDialog()
    {
        new CommonDialog(this).builder().setMessage(ErrorActivity.errorMessage)
                .setPositiveButton(YxApplication.getInstance().getResources().getString(android.R.string.ok), new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        restartApp();
                    }
                }).setCancelable(false).show();
    }
}
