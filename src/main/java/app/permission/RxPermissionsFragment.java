/*
 * Receives the system's permission results for request code 42 and answers pending requests. Each
 * returned permission name is looked up in pendingRequests, which callers fill with one Subject
 * per permission before requesting. The fragment emits one Permission, with grant state and
 * rationale flag, then completes that subject.
 */
package app.permission;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.Subject;

/**
 * Fragment that delivers permission request results to the pending subjects.
 */
public class RxPermissionsFragment extends Fragment {

    public Map<String, Subject<Permission>> pendingRequests = new HashMap<>();

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode != 42) {
            return;
        }

        // Rationale flags are gathered for every permission before any subject is notified.
        boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];

        for (int i = 0; i < permissions.length; i++) {
            // False whenever the fragment has no host.
            shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }

        for (int i = 0, size = permissions.length; i < size; i++) {
            final Subject<Permission> subject = pendingRequests.get(permissions[i]);

            if (subject == null) {
                // Theoretically, this should never happen.
                Log.e(PermissionConstants.TAG, "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
                return;
            }

            // Removing the entry lets a later request for the same permission register a new
            // subject.
            pendingRequests.remove(permissions[i]);
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale[i]));
            // Each subject receives exactly one value and then completes.
            subject.onComplete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps pendingRequests alive across configuration changes.
        setRetainInstance(true);
    }
}
