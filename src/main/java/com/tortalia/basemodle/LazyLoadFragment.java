package com.tortalia.basemodle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyLoadFragment extends Fragment {

    private boolean isViewReady;
    private boolean isLoaded;

    protected abstract int layoutId();

    // Runs once per page view, when that view exists and the page is visible to the user.
    protected abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    // Called after onViewCreated, so a subclass's own view setup is done before lazyLoad().
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewReady = true;
        tryLoad();
    }

    // A pager may call this before or after the view exists.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    // A page whose view is destroyed (e.g. moved out of the pager's offscreen range) loads again
    // into its next view.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewReady = false;
        isLoaded = false;
    }

    private void tryLoad() {
        if (isViewReady && getUserVisibleHint() && !isLoaded) {
            isLoaded = true;
            lazyLoad();
        }
    }
}
