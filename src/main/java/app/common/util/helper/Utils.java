/*
 * Shows a toast for a fragment, through the context it is attached to.
 */
package app.common.util.helper;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class Utils {

    public static void showToast(Fragment fragment, String message, int duration) {
        Toast.makeText(fragment.getContext(), message, duration).show();
    }
}
