/* Stand-in for RxPermissions' headless request fragment (not served on Maven Central): it sends one
   permission request and removes itself when Android answers. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A new fragment is added for each request and removes itself once the request is answered. The
 * library instead keeps a single retained fragment per activity or fragment and reuses it for
 * every request.
 */
public final class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 0x5250;

    private String[] mPermissions;
    private RxPermissions.Answer mAnswer;

    static void request(FragmentManager manager, String[] permissions, RxPermissions.Answer answer) {
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        fragment.mPermissions = permissions;
        fragment.mAnswer = answer;
        manager.beginTransaction().add(fragment, RxPermissionsFragment.class.getName()).commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system after the subscriber was lost: nothing to answer.
        if (mAnswer == null) {
            remove();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || mAnswer == null) {
            return;
        }
        List<Permission> results = new ArrayList<>();
        for (int i = 0; i < mPermissions.length; i++) {
            String name = mPermissions[i];
            // An interrupted request has no results: the current grant is the answer.
            boolean granted = i < grantResults.length
                    ? grantResults[i] == PackageManager.PERMISSION_GRANTED
                    : getContext() != null && ContextCompat.checkSelfPermission(getContext(), name)
                            == PackageManager.PERMISSION_GRANTED;
            results.add(new Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)));
        }
        RxPermissions.Answer answer = mAnswer;
        mAnswer = null;
        remove();
        answer.onAnswer(results);
    }

    private void remove() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
