/*
 * Searches the works of one tab by name, with pull-to-refresh and paged load-more. The text box
 * keeps the view model's trimmed inputBoxContent current. search(), refresh and load-more each set
 * the shared page counter and call load(), which passes it to the view model together with the
 * adapter of the current type. Only the adapter for that type is created, so the type has to stay
 * as set in initView.
 */
package com.weldemex.dawei.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.WorkCenterSearchViewModel;
import com.weldemex.dawei.adapter.LiveLessonAdapter;
import com.weldemex.dawei.adapter.ReecordedLessonAdapter;
import com.weldemex.dawei.databinding.ActivityWorkCenterSearchBinding;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.widget.ToastShow;

/**
 * 作品中心搜索: searches the works of the tab the search was opened from, by name. Extra "type":
 * 1 live-lesson works, 2 recorded-lesson works.
 */
public class WorkCenterSearchActivity extends MVBaseActivity<WorkCenterSearchViewModel, ActivityWorkCenterSearchBinding> {
    /**
     * Page size used to tell whether the last load filled a whole page.
     */
    private static final int PAGE_SIZE = 20;

    private LiveLessonAdapter liveLessonAdapter;
    private ReecordedLessonAdapter recordedLessonAdapter;
    /**
     * 1-based page number of the last load.
     */
    private int page = 1;
    /**
     * Set by the first search and never cleared, so the state view is shown only once.
     */
    private boolean stateShown;

    @Override
    public int getContentViewID() {
        return R.layout.activity_work_center_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setWorkCenterSearch(mViewModel);
        // Any value other than 2 is treated as 1.
        mViewModel.type.setValue(getIntent().getIntExtra("type", 1) == 2 ? 2 : 1);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.rvWcs.setLayoutManager(layoutManager);
        // Only this type's adapter exists; the other one stays null.
        if (isRecorded()) {
            recordedLessonAdapter = new ReecordedLessonAdapter(null, this);
            mDataBinding.rvWcs.setAdapter(recordedLessonAdapter);
        } else {
            liveLessonAdapter = new LiveLessonAdapter(null, this);
            mDataBinding.rvWcs.setAdapter(liveLessonAdapter);
        }

        // Nothing is searched yet, so the state view stays hidden until the first search.
        mDataBinding.svWcs.setVisibility(View.GONE);
        // Hands the refresh layout to refreshLoading before its header and listeners are set.
        refreshLoading(mDataBinding.srWcs);
        mDataBinding.srWcs.setRefreshHeader(new ClassicsHeader(this));
        mDataBinding.srWcs.setOnRefreshListener(refreshLayout -> {
            // With nothing to search the view model answers at once without ending the refresh.
            if (TextUtils.isEmpty(mViewModel.inputBoxContent.getValue())) {
                mDataBinding.srWcs.finishRefresh(0);
                return;
            }
            // A refresh restarts at page 1 and turns load-more back on, which the end-of-list
            // branch may have turned off.
            page = 1;
            load();
            mDataBinding.srWcs.setEnableLoadmore(true);
        });
        mDataBinding.srWcs.setOnLoadmoreListener(refreshLayout -> {
            if (TextUtils.isEmpty(mViewModel.inputBoxContent.getValue())) {
                mDataBinding.srWcs.finishLoadmore();
                return;
            }
            // A short last page means there is nothing more. With page 2, 35 items are fewer than
            // 40, so load-more stops; 40 items move on to page 3.
            if (dataSize() < page * PAGE_SIZE) {
                ToastShow.warn(this, "已经没有更多作品了");
                mDataBinding.srWcs.setEnableLoadmore(false);
                mDataBinding.srWcs.finishLoadmore();
            } else {
                page++;
                load();
            }
        });

        mDataBinding.etWcs.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mDataBinding.etWcs.setSingleLine();
        mDataBinding.etWcs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The stored text is trimmed, so a box holding only spaces counts as empty
                // everywhere.
                mViewModel.inputBoxContent.setValue(s.toString().trim());
            }
        });
        mDataBinding.etWcs.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware Enter counts only on key down, so one press does not search twice.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                search();
                return true;
            }
            return false;
        });
        // Clearing the box fires afterTextChanged, which empties inputBoxContent.
        mDataBinding.ivQk.setOnClickListener(v -> mDataBinding.etWcs.setText(""));
        mDataBinding.tvQx.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
    }

    private void search() {
        // The keyboard is hidden even when the box is empty and only the warning shows.
        hideKeyboard();
        if (TextUtils.isEmpty(mViewModel.inputBoxContent.getValue())) {
            ToastShow.warn(this, "请输入作品名称");
            return;
        }
        if (!stateShown) {
            stateShown = true;
            showTypeUI(mDataBinding.svWcs);
        }
        // Each new search starts again at page 1, with load-more enabled and loadingStatus set to
        // 0 before loading.
        page = 1;
        mDataBinding.srWcs.setEnableLoadmore(true);
        mViewModel.loadingStatus.setValue(0);
        load();
    }

    private void load() {
        if (isRecorded()) {
            // Passes the current page together with this type's adapter to the view model.
            mViewModel.getMyWorksData(page, recordedLessonAdapter);
        } else {
            mViewModel.getMyWorksData(page, liveLessonAdapter);
        }
    }

    private boolean isRecorded() {
        Integer type = mViewModel.type.getValue();
        // A null type counts as live lessons.
        return type != null && type == 2;
    }

    private int dataSize() {
        // Reads the size of the adapter created in initView for the same type.
        return isRecorded() ? recordedLessonAdapter.getData().size() : liveLessonAdapter.getData().size();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mDataBinding.etWcs.getWindowToken(), 0);
        }
    }
}
