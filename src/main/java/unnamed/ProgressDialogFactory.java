/*
 * Builds the imported ProgressDialog for the given Context and makes it non-cancelable, so the
 * back key and taps outside do not close it. The caller must show it and later dismiss it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.widget.ProgressDialog;

public class ProgressDialogFactory {

    public static AlertDialog create(Context context) {
        long start = System.currentTimeMillis();
        AlertDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044804198L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return progressDialog;
    }
}
