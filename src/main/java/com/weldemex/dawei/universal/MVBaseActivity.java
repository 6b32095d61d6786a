/*
 * Gives each view-model screen a fixed start-up order: bind the layout, build the view model from
 * the class's first type argument, wire the loading dialog and the finish event, then run initView
 * and initData. The static helpers below also serve LJBaseFragment, so activities and fragments
 * share view model lookup, the loading dialog, ending a refresh and the state view.
 */
package com.weldemex.dawei.universal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weldemex.dawei.widget.LJAbnormalStateViews;
import com.weldemex.dawei.widget.LoadDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the screens with a view model: binds the layout the subclass names, creates the view
 * model of the first type argument, then calls initView and initData in that order.
 */
public abstract class MVBaseActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends AppCompatActivity {

    protected VM mViewModel;
    protected DB mDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding comes first, so the layout is on screen before any LiveData is observed.
        mDataBinding = DataBindingUtil.setContentView(this, getContentViewID());
        // Lets LiveData expressions in the layout update while this screen is active.
        mDataBinding.setLifecycleOwner(this);
        // ViewModelProvider keyed on this activity hands back the same view model when the screen
        // is recreated.
        mViewModel = createViewModel(this, getClass(), MVBaseActivity.class);
        getLifecycle().addObserver(mViewModel);
        mViewModel._loadingEvent.observe(this, show -> showLoading(this, show));
        // Only true closes the screen; false or null does nothing.
        mViewModel._finishPageEvent.observe(this, done -> {
            if (Boolean.TRUE.equals(done)) {
                finish();
            }
        });
        // Runs after all observers are in place, so events posted during initView or initData
        // reach the screen.
        initView(savedInstanceState);
        initData();
    }

    public void startActivity(Class<? extends Activity> activity) {
        startActivity(new Intent(this, activity));
    }

    public abstract int getContentViewID();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    /** Ends the layout's refresh or load-more when the view model's request answers. */
    public void refreshLoading(SmartRefreshLayout layout) {
        finishRefreshOn(this, mViewModel, layout);
    }

    /** Shows the view model's list state in the state view; hidden while there is data. */
    public void showTypeUI(LJAbnormalStateViews view) {
        showStateOn(this, mViewModel, view);
    }

    /** The view model class is the first type argument given to base by the screen's class. */
    @SuppressWarnings("unchecked")
    static <T extends BaseViewModel> T createViewModel(ViewModelStoreOwner owner, Class<?> cls, Class<?> base) {
        // Walks up until the direct superclass is base, so a screen under an intermediate subclass
        // still finds the class that names the type arguments; with no such class, cls reaches
        // null and the exception below is thrown.
        while (cls != null && cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        Type type = cls == null ? null : cls.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("no view model type argument on " + base.getSimpleName());
        }
        // Index 0 is the view model type; a generic one such as ListVM<Item> is reduced to its raw
        // class ListVM.
        Type vm = ((ParameterizedType) type).getActualTypeArguments()[0];
        Class<T> vmClass = (Class<T>) (vm instanceof ParameterizedType ? ((ParameterizedType) vm).getRawType() : vm);
        return new ViewModelProvider(owner).get(vmClass);
    }

    static void showLoading(Context context, Boolean show) {
        // null counts as false and closes the dialog.
        if (Boolean.TRUE.equals(show)) {
            LoadDialog.showDialog(context, null);
        } else {
            LoadDialog.dissDialog();
        }
    }

    static void finishRefreshOn(LifecycleOwner owner, BaseViewModel viewModel, SmartRefreshLayout layout) {
        // The posted value is not read: any answer ends the animation, with no delay.
        viewModel.pullDownRefresh.observe(owner, answered -> layout.finishRefresh(0));
        viewModel.pullUpLoading.observe(owner, answered -> layout.finishLoadmore());
    }

    static void showStateOn(LifecycleOwner owner, BaseViewModel viewModel, LJAbnormalStateViews view) {
        // Before any state exists the view shows state 0, loading; observe then delivers a stored
        // value at once.
        if (viewModel.loadingStatus.getValue() == null) {
            view.modifyStatus(0);
        }
        viewModel.loadingStatus.observe(owner, status -> {
            if (status == null) {
                return;
            }
            // 4 means data, so the view hides; 0 to 3 show it with that state.
            if (status == 4) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                view.modifyStatus(status);
            }
        });
    }
}
