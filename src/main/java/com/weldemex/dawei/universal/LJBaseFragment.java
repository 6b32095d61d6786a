package com.weldemex.dawei.universal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weldemex.dawei.widget.LJAbnormalStateViews;

/**
 * Base of the fragments with a view model: inflates the binding of the layout the subclass names,
 * creates the view model of the first type argument, then calls initView and initData.
 */
public abstract class LJBaseFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends Fragment {

    protected VM mViewModel;
    protected DB mDataBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, not to its activity. Its class comes from the
        // first type argument of the class that extends LJBaseFragment directly.
        mViewModel = MVBaseActivity.createViewModel(this, getClass(), LJBaseFragment.class);
        // Bound to the fragment's lifecycle, not the view's, so the view model sees events from
        // creation to destruction.
        getLifecycle().addObserver(mViewModel);
        // Observed in onCreate with the fragment as owner, so it is registered once even when the
        // view is recreated.
        mViewModel._loadingEvent.observe(this, show -> MVBaseActivity.showLoading(requireActivity(), show));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, getContentViewID(), container, false);
        // The view's lifecycle stops LiveData bound in the layout from updating a destroyed view.
        mDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    public void startActivity(Class<? extends Activity> activity) {
        startActivity(new Intent(requireContext(), activity));
    }

    public abstract int getContentViewID();

    public abstract void initView(View view);

    public abstract void initData();

    /** Ends the layout's refresh or load-more when the view model's request answers. */
    public void refreshLoading(SmartRefreshLayout layout) {
        // Call from initView or later while the view exists: getViewLifecycleOwner throws outside
        // the span from onCreateView to onDestroyView.
        MVBaseActivity.finishRefreshOn(getViewLifecycleOwner(), mViewModel, layout);
    }

    /** Shows the view model's list state in the state view; hidden while there is data. */
    public void showTypeUI(LJAbnormalStateViews view) {
        MVBaseActivity.showStateOn(getViewLifecycleOwner(), mViewModel, view);
    }
}
