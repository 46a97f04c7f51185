// Stand-in for RxPermissions 0.10 (com.tbruyelle.rxpermissions2.RxPermissions, not served): checks
// runtime permissions with ContextCompat and asks for missing ones through a headless fragment; the
// answer is read back with checkSelfPermission once the system has replied.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits once: true when every permission is granted (asking for the missing ones first). Subscribe on the main thread. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (!isGranted(p)) missing.add(p);
            }
            if (missing.isEmpty()) return Observable.just(true);
            return requestFragment().request(missing.toArray(new String[0]));
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** The headless fragment that asks the system and hears its answer. */
    public static class RequestFragment extends Fragment {
        private final Map<Integer, ReplaySubject<Boolean>> pending = new HashMap<>();
        private int nextCode = 1;

        Observable<Boolean> request(String[] permissions) {
            ReplaySubject<Boolean> subject = ReplaySubject.create();
            int code = nextCode++ & 0xff;
            pending.put(code, subject);
            requestPermissions(permissions, code);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ReplaySubject<Boolean> subject = pending.remove(requestCode);
            if (subject == null) return;
            boolean granted = true;
            for (String p : permissions) {
                granted &= ContextCompat.checkSelfPermission(requireContext(), p) == PackageManager.PERMISSION_GRANTED;
            }
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
