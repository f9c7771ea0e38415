/*
 * Stand-in for RxPermissions (the library is not served): asks the activity, through a headless
 * fragment, for the permissions the system has not granted yet and emits one combined Permission.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                // Only the grant state is checked here, whereas RxPermissions also reports a
                // permission revoked by device policy as denied without asking for it, which this
                // stub does not do.
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            String name = String.join(", ", permissions);
            if (missing.isEmpty()) {
                return Observable.just(new Permission(name, true, false));
            }
            FragmentManager manager = activity.getSupportFragmentManager();
            RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                manager.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.name = name;
            fragment.result = PublishSubject.create();
            fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            return fragment.result;
        });
    }

    public static class RequestFragment extends Fragment {
        String name;
        PublishSubject<Permission> result;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            boolean rationale = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            result.onNext(new Permission(name, granted, rationale));
            result.onComplete();
        }
    }
}
