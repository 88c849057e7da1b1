// Stand-in for Google Pay's result helper (a billing service not served by any registry here): when the
// task completes it hands the activity its result on the main looper, through its onActivityResult: the payment
// data, the user's cancel, or an error with its status.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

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
            // On the main looper, as the result of the payment sheet reaches the activity on a device.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, requestCode, resultCode, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
    }
}
