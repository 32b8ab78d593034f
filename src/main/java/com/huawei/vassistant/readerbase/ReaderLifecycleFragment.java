/*
 * A lifecycle ReportFragment tied to a ReaderPanelView. It forwards each resume of the host
 * activity to a ReaderLifecycleCallback built around that view. Below Android Q it also asks the
 * view to unregister the fragment.
 */
package com.huawei.vassistant.readerbase;

import android.os.Build;

import androidx.lifecycle.ReportFragment;

/**
 * 小宝朗读声明周期监听fragment
 *
 */

public class ReaderLifecycleFragment extends ReportFragment {
    private static final String TAG = "ReaderLifecycleFragment";

    private ReaderPanelView reader;
    private ReaderLifecycleCallback lifecycleHelper;

    public ReaderLifecycleFragment(ReaderPanelView reader){
        this.reader = reader;
        lifecycleHelper = new ReaderLifecycleCallback(reader);
    }

    @Override
    public void onDestroy() {
        ReaderLog.info(TAG,"ReaderLifecycleFragment onDestroy");
        super.onDestroy();
        // The same pre-Q unregister call runs in onResume as well, so on those builds it happens
        // at the first resume.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            if(reader !=null){
                reader.unregisterFragment();
            }
        }
    }

    @Override
    public void onResume() {
        ReaderLog.info(TAG,"ReaderLifecycleFragment onResume");
        super.onResume();
        lifecycleHelper.onActivityResumed(getActivity());
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            if(reader !=null){
                reader.unregisterFragment();
            }
        }
    }
}
