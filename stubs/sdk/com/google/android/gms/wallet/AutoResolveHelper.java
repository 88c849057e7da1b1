// Stand-in for Google Pay's result helper (a billing service not served by any registry here): when the
// task completes it hands the activity its result: the payment data, the user's cancel, or an error
// with its status.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    public static void resolveTask(Task<PaymentData> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, completed -> {
            Intent data = new Intent();
            int resultCode;
            if (completed.isSuccessful()) {
                data.putExtra(PaymentData.EXTRA_PAYMENT_DATA, completed.getResult().toJson());
                resultCode = Activity.RESULT_OK;
            } else {
                Exception error = completed.getException();
                Status status = error instanceof ApiException ? new Status(((ApiException) error).getStatusCode())
                        : new Status(CommonStatusCodes.ERROR);
                if (status.getStatusCode() == CommonStatusCodes.CANCELED) {
                    resultCode = Activity.RESULT_CANCELED;
                } else {
                    data.putExtra(EXTRA_STATUS, status);
                    resultCode = RESULT_ERROR;
                }
            }
            try {
                activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
                        .send(activity, resultCode, data);
            } catch (PendingIntent.CanceledException ignored) {
                // the activity is gone: nobody waits for the result
            }
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
    }
}
