/*
 * Lets the user pick a year and month and lists the point records for that month. Two spinners
 * keep the year and month fields current, and both the inquire button and pull-to-refresh send
 * those fields to the view model. The pointsData observer pushes each result into the adapter.
 * initData seeds the fields with today's date, fills the year spinner from 2020 to the current
 * year and runs the first query.
 */
package com.weldemex.dawei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.MyAcoresViewModel;
import com.weldemex.dawei.adapter.AcoresAdapter;
import com.weldemex.dawei.databinding.ActivityMyAcoresBinding;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyAcoresActivity extends MVBaseActivity<MyAcoresViewModel, ActivityMyAcoresBinding> {

    /**
     * The year is a full number and the month runs 1 to 12, matching the spinner positions offset
     * by 2020 and by 1.
     */
    private int year, month;
    private AcoresAdapter acoresAdapter;

    @Override
    public int getContentViewID() {
        return R.layout.activity_my_acores;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setAcores(mViewModel);
        refreshLoading(mDataBinding.maMm);
        showTypeUI(mDataBinding.maSv);
        mDataBinding.maMm.setRefreshHeader(new ClassicsHeader(this));
        mDataBinding.maMm.setOnRefreshListener(refreshLayout -> mViewModel.getPointsInformation(year, month));
        mDataBinding.maMm.setEnableLoadmore(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.maRv.setLayoutManager(mLayoutManager);
        // Starts from whatever pointsData holds now; later lists arrive through the observer
        // below.
        acoresAdapter = new AcoresAdapter(mViewModel.pointsData.getValue());
        mDataBinding.maRv.setAdapter(acoresAdapter);

        mDataBinding.maSpYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is 2020, because the year list is built from 2020 upward.
                year = position + 2020;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mDataBinding.maSpMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions start at 0, so position 0 is month 1.
                month = position + 1;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mDataBinding.maInquire.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                mViewModel.getPointsInformation(year, month);
            }
        });
        mViewModel.pointsData.observe(this, integralRecord -> acoresAdapter.setNewData(integralRecord));
    }

    @Override
    public void initData() {
        Calendar mKalendar = Calendar.getInstance();
        year = mKalendar.get(Calendar.YEAR);
        month = mKalendar.get(Calendar.MONTH) + 1;

        List<String> sumYear = new ArrayList<>();
        // One entry per year from 2020 through the current year. For example, five entries when
        // the year is 2024, so position 4 is 2024.
        for (int i = 2020; i <= year; i++) {
            String s = i + "年";
            sumYear.add(s);
        }
        if (sumYear.size() > 0) {
            mDataBinding.maSpYear.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, sumYear));
        }

        // Selects the current year and month to match the fields set above. Calendar.MONTH is
        // 0-based, hence the +1 earlier and the -1 here.
        mDataBinding.maSpYear.setSelection(year - 2020);
        mDataBinding.maSpMonth.setSelection(month - 1);
        mViewModel.getPointsInformation(year, month);
    }
}
