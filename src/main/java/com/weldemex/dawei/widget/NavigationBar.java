/*
 * Title bar view that inflates title_bar into this layout and sets up its back icon, title, right
 * text menu, right icon and colors from LJNavigationBar attributes. Unless the customReturn
 * attribute is true, the back icon finishes the hosting Activity, and init can install the same
 * behavior from code along with a title. The back icon and right text menu are exposed so callers
 * can attach their own listeners.
 */
package com.weldemex.dawei.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weldemex.dawei.R;

public class NavigationBar extends ConstraintLayout {
    private PressedImageView ivTitleBarReturn;
    private TextView tvTitleBarTitle;
    private PressedTextView tvTitleBarRightMenu;
    private PressedImageView ivTitleBarRightMenu;
    //根布局组件
    private View view;

    public NavigationBar(Context context) {
        super(context);
        initView(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.title_bar, this);
        view = inflate.findViewById(R.id.titlr_bar);
        ivTitleBarReturn = inflate.findViewById(R.id.iv_titleBar_return);
        tvTitleBarTitle = inflate.findViewById(R.id.tv_titleBar_title);
        tvTitleBarRightMenu = inflate.findViewById(R.id.tv_titleBar_right_menu);
        ivTitleBarRightMenu = inflate.findViewById(R.id.iv_titleBar_right_menu);

        // Without attributes nothing is configured and no back listener is set, so a bar built in
        // code needs init or a listener on setOnIvTitleBarReturn().
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.LJNavigationBar);
            // Values are read by index into LJNavigationBar, and 0 or false means unset; a fully
            // transparent color (0) therefore cannot be applied through these attributes, since it
            // is skipped below.
            int ivTitleBarReturn = a.getResourceId(2, 0);
            int ivTitleBarRightIcon = a.getResourceId(4, 0);
            String tvTitleBarRightMenu = a.getString(5);
            String tvTitleBarTitle = a.getString(6);
            int backgroundColor = a.getColor(0, 0);
            int titleBarTextColor = a.getColor(7, 0);
            boolean customReturn = a.getBoolean(1, false);
            boolean ljNavigationBar_isHideReturn = a.getBoolean(3, false);

            // The TypedArray is recycled right after reading and before any value is applied, so
            // it is not touched afterwards.
            a.recycle();

            if (ivTitleBarReturn != 0) this.ivTitleBarReturn.setImageResource(ivTitleBarReturn);
            // The right icon and right text are each made visible only when given, so both may
            // show at once.
            if (ivTitleBarRightIcon != 0) {
                this.ivTitleBarRightMenu.setImageResource(ivTitleBarRightIcon);
                this.ivTitleBarRightMenu.setVisibility(VISIBLE);
            }
            if (!TextUtils.isEmpty(tvTitleBarRightMenu)) {
                this.tvTitleBarRightMenu.setText(tvTitleBarRightMenu);
                this.tvTitleBarRightMenu.setVisibility(VISIBLE);
            }
            if (!TextUtils.isEmpty(tvTitleBarTitle))
                this.tvTitleBarTitle.setText(tvTitleBarTitle);
            if (backgroundColor != 0) view.setBackgroundColor(backgroundColor);
            if (titleBarTextColor != 0) this.tvTitleBarTitle.setTextColor(titleBarTextColor);
            if (ljNavigationBar_isHideReturn) this.ivTitleBarReturn.setVisibility(GONE);

            // The context is cast to Activity; if the view was inflated with some other Context,
            // the cast throws, the exception is swallowed and tapping back does nothing.
            if (!customReturn) {
                this.ivTitleBarReturn.setOnClickListener(v -> {
                    try {
                        ((Activity) context).finish();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                });
            }
        }
    }

    //修改背景颜色
    public void backgroundColor(int color) {
        view.setBackgroundColor(color);
    }

    //修改标题 不设置点击返回，手动进行设置方便操作
    public void title(String title) {
        tvTitleBarTitle.setText(title);
    }

    //初始化
    public void init(Activity context, String title) {
        tvTitleBarTitle.setText(title);
        ivTitleBarReturn.setOnClickListener(v -> {
            try {
                context.finish();
            } catch (Exception e) {
                e.getMessage();
            }
        });
    }

    //设置返回键点击事件和样式 设置customReturn为true的情况下
    public PressedImageView setOnIvTitleBarReturn() {
        return ivTitleBarReturn;
    }

    public PressedTextView getTvTitleBarRightMenu() {
        return tvTitleBarRightMenu;
    }
}
