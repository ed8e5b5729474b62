/*
 * Base for the app's fragments: keeps a root view for subclasses and reads the status bar height
 * through the host activity.
 */
package com.cysato.zhiyu.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cysato.zhiyu.util.Utils;

public class BaseFragment extends Fragment {
    protected View mRootView;

    protected int getStatusBarHeight() {
        return Utils.getStatusBarHeight(getActivity());
    }
}
