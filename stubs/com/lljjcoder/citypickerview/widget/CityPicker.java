/* Stand-in for citypickerview's CityPicker (not served on Maven Central): a bottom dialog with
 * province, city and district wheels over a small built-in list; confirm hands back
 * {province, city, district, postcode}. */
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public class CityPicker {
    /** Province, then for each city: name, postcode, districts. */
    private static final Object[][] AREAS = {
            {"北京市", new String[][]{{"北京市", "100000", "东城区", "西城区", "朝阳区", "海淀区"}}},
            {"上海市", new String[][]{{"上海市", "200000", "黄浦区", "徐汇区", "浦东新区"}}},
            {"广东省", new String[][]{{"广州市", "510000", "越秀区", "天河区", "海珠区"},
                    {"深圳市", "518000", "福田区", "南山区", "宝安区"}}},
            {"湖南省", new String[][]{{"长沙市", "410000", "芙蓉区", "天心区", "岳麓区", "开福区"},
                    {"株洲市", "412000", "荷塘区", "芦淞区", "天元区"}}},
    };

    private final Builder mBuilder;
    private OnCityItemClickListener mListener;
    private Dialog mDialog;
    private NumberPicker mProvinceWheel;
    private NumberPicker mCityWheel;
    private NumberPicker mDistrictWheel;

    private CityPicker(Builder builder) {
        mBuilder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void show() {
        Context context = mBuilder.context;
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density + 0.5f);
        TextView cancel = barText(context, "取消", Color.parseColor(mBuilder.cancelTextColor), padding);
        TextView title = barText(context, mBuilder.title, 0xFF000000, padding);
        TextView confirm = barText(context, "确定", Color.parseColor(mBuilder.confirmTextColor), padding);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(mBuilder.titleBackgroundColor));
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);

        mProvinceWheel = wheel(context);
        mCityWheel = wheel(context);
        mDistrictWheel = wheel(context);
        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(mProvinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(mCityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (!mBuilder.onlyProvinceAndCity) {
            wheels.addView(mDistrictWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        String[] provinces = new String[AREAS.length];
        for (int i = 0; i < AREAS.length; i++) {
            provinces[i] = (String) AREAS[i][0];
        }
        fill(mProvinceWheel, provinces, mBuilder.provinceCyclic, mBuilder.province);
        fillCities(mBuilder.city, mBuilder.district);
        mProvinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities(null, null));
        mCityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillDistricts(null));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            String[] city = currentCity();
            String district = mBuilder.onlyProvinceAndCity ? "" : city[2 + mDistrictWheel.getValue()];
            String province = (String) AREAS[mProvinceWheel.getValue()][0];
            dismiss();
            if (mListener != null) {
                mListener.onSelected(province, city[0], district, city[1]);
            }
        });
        mDialog.show();
    }

    private String[] currentCity() {
        return ((String[][]) AREAS[mProvinceWheel.getValue()][1])[mCityWheel.getValue()];
    }

    private void fillCities(String city, String district) {
        String[][] cities = (String[][]) AREAS[mProvinceWheel.getValue()][1];
        String[] names = new String[cities.length];
        for (int i = 0; i < cities.length; i++) {
            names[i] = cities[i][0];
        }
        fill(mCityWheel, names, mBuilder.cityCyclic, city);
        fillDistricts(district);
    }

    private void fillDistricts(String district) {
        String[] city = currentCity();
        String[] names = new String[city.length - 2];
        System.arraycopy(city, 2, names, 0, names.length);
        fill(mDistrictWheel, names, mBuilder.districtCyclic, district);
    }

    private static void fill(NumberPicker wheel, String[] values, boolean cyclic, String selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setWrapSelectorWheel(cyclic);
        int index = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(selected)) {
                index = i;
            }
        }
        wheel.setValue(index);
    }

    private NumberPicker wheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTextColor(mBuilder.textColor);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                mBuilder.textSize, context.getResources().getDisplayMetrics()));
        int padding = (int) (mBuilder.itemPadding * context.getResources().getDisplayMetrics().density);
        wheel.setPadding(0, padding, 0, padding);
        return wheel;
    }

    private static TextView barText(Context context, String text, int color, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public interface OnCityItemClickListener {
        /** {province, city, district, postcode}. */
        void onSelected(String... citySelected);
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String title = "";
        private String titleBackgroundColor = "#F5F5F5";
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private String district;
        private int textColor = 0xFF000000;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int itemPadding = 5;
        private boolean onlyProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        /** In sp. */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        /** The province shown first. */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /** Kept for the callers; the framework NumberPicker always shows three rows. */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        /** In dp, above and below each wheel. */
        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
