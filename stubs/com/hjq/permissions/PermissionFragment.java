/* Stand-in for XXPermissions' headless request fragment (not served on Maven Central): it sends one
   permission request and removes itself when Android answers. */
package com.hjq.permissions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class PermissionFragment extends Fragment {

    /**
     * One fixed code for every request; the library picks a fresh random code each time.
     */
    private static final int REQUEST_CODE = 0x4850;

    private String[] mPermissions;
    private OnPermission mCallback;

    static void request(FragmentActivity activity, String[] permissions, OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mCallback = callback;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName())
                .commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system after the callback was lost: nothing to answer.
        if (mCallback == null) {
            remove();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        OnPermission callback = mCallback;
        mCallback = null;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            XXPermissions.answer(activity, mPermissions, grantResults, callback);
        }
        remove();
    }

    private void remove() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
