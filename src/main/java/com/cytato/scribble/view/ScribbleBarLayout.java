/*
 * Builds the whole bar in code. The constructor creates a pen button followed by its size panel, a
 * colour button followed by its swatch panel, undo, redo and the hidden move switch, in that
 * left-to-right order. Each tap first updates the bar's own state: which panel shows, which size
 * is highlighted and the move flag. It then calls the listener, and the call is skipped while no
 * listener is set. The host drives the rest: setBackEnable and setForwardEnable follow its undo
 * history, and setDocAuthorize shows or hides the move switch. Every pen, size or colour tap
 * leaves move mode first.
 */
package com.cytato.scribble.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytato.scribble.utils.DisplayUtil;

/**
 * The whiteboard tool bar: pen sizes, pen colours, undo, redo and, while the user may also work
 * the courseware, a "move" switch that hands touches to the document instead of the pen. Choices
 * go to the ScribbleClickListener.
 */
public class ScribbleBarLayout extends LinearLayout {

    /**
     * Pen widths in dp; each size's dot is drawn at twice this, so MAX is a 16 dp circle.
     */
    public enum PenSize {
        MIN(3), MIDDLE(5), MAX(8);

        private final int dp;

        PenSize(int dp) {
            this.dp = dp;
        }
    }

    /**
     * The fixed palette; each value is kept as "#RRGGBB" text, which Color.parseColor reads and
     * onColorClick hands on.
     */
    public enum Colors {
        BLACK("#000000"), RED("#FF0000"), YELLOW("#FFFF00"), GREEN("#00FF00"), BLUE("#0000FF");

        private final String color;

        Colors(String color) {
            this.color = color;
        }

        /**
         * The palette colour written "#RRGGBB" (any case), or null when it is none of them.
         */
        public static Colors parseColor(String color) {
            // A null argument matches nothing, because equalsIgnoreCase returns false for null, so
            // the method returns null.
            for (Colors c : values()) {
                if (c.color.equalsIgnoreCase(color)) {
                    return c;
                }
            }
            return null;
        }
    }

    public interface ScribbleClickListener {
        void onBushClick(PenSize size);

        void onColorClick(String color);

        void forward();

        void back();

        /**
         * moveable true: touches go to the document, not the pen.
         */
        void onFingerClick(boolean moveable);

        /**
         * The user went back from "move" to drawing.
         */
        void setAuthorize();

        /**
         * The bar changed its size (a panel opened or closed).
         */
        void refresh();
    }

    /**
     * Both panels start GONE, and at most one of them is shown at a time, because toggle hides the
     * other panel before opening one.
     */
    private final LinearLayout sizePanel;
    private final LinearLayout colorPanel;
    private final TextView penButton;
    private final TextView colorButton;
    private final TextView backButton;
    private final TextView forwardButton;
    private final TextView fingerButton;
    private ScribbleClickListener listener;
    /**
     * True while the move switch is on and touches go to the document.
     */
    private boolean moveable;

    public ScribbleBarLayout(Context context) {
        this(context, null);
    }

    public ScribbleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(shape(GradientDrawable.RECTANGLE, Color.WHITE, dp(20)));
        int pad = dp(6);
        setPadding(pad, pad, pad, pad);

        sizePanel = panel();
        colorPanel = panel();
        // Created before the pen button, but added last, and it stays hidden until
        // setDocAuthorize(true).
        fingerButton = button("移动");
        penButton = button("笔");
        penButton.setOnClickListener(v -> {
            leaveMoveMode();
            toggle(sizePanel, colorPanel);
        });
        // Dots are added in PenSize.values() order; setPenSize relies on child i matching
        // values()[i].
        for (final PenSize size : PenSize.values()) {
            View dot = new View(context);
            dot.setBackground(shape(GradientDrawable.OVAL, Color.DKGRAY, 0));
            int d = dp(size.dp * 2);
            LayoutParams lp = new LayoutParams(d, d);
            lp.setMargins(dp(6), 0, dp(6), 0);
            // Picking a size also closes the panels, which sends refresh only if a panel was open.
            dot.setOnClickListener(v -> {
                leaveMoveMode();
                setPenSize(size);
                setColorGone();
            });
            sizePanel.addView(dot, lp);
        }

        // No text: the button is a circle filled with the selected colour, which setScribbleColor
        // sets.
        colorButton = button("");
        colorButton.setOnClickListener(v -> {
            leaveMoveMode();
            toggle(colorPanel, sizePanel);
        });
        for (final Colors color : Colors.values()) {
            View swatch = new View(context);
            swatch.setBackground(shape(GradientDrawable.OVAL, Color.parseColor(color.color), 0));
            LayoutParams lp = new LayoutParams(dp(24), dp(24));
            lp.setMargins(dp(4), 0, dp(4), 0);
            swatch.setOnClickListener(v -> {
                leaveMoveMode();
                setScribbleColor(color);
                setColorGone();
            });
            colorPanel.addView(swatch, lp);
        }

        backButton = button("撤销");
        backButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.back();
            }
        });
        forwardButton = button("恢复");
        forwardButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.forward();
            }
        });
        fingerButton.setVisibility(GONE);
        fingerButton.setOnClickListener(v -> {
            // Each tap flips the mode; the selected state and blue text show that it is on.
            moveable = !moveable;
            fingerButton.setSelected(moveable);
            fingerButton.setTextColor(moveable ? Color.BLUE : Color.DKGRAY);
            if (listener != null) {
                listener.onFingerClick(moveable);
            }
        });

        addView(penButton);
        addView(sizePanel);
        addView(colorButton);
        addView(colorPanel);
        addView(backButton);
        addView(forwardButton);
        addView(fingerButton);
        // Paints the colour button light grey with no colour selected. No size is highlighted
        // either, so every dot keeps full alpha until setPenSize runs.
        setScribbleColor(null);
        // Undo and redo start disabled at 0.4 alpha until the host enables them.
        setBackEnable(false);
        setForwardEnable(false);
    }

    public void setListener(ScribbleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Selects a pen colour and hands it to the listener; null selects none and tells nothing.
     */
    public void setScribbleColor(Colors color) {
        colorButton.setBackground(shape(GradientDrawable.OVAL,
                color != null ? Color.parseColor(color.color) : Color.LTGRAY, 0));
        // Without a listener the button still changes colour, but the choice is not reported, and
        // a listener set later is not told of it.
        if (color != null && listener != null) {
            listener.onColorClick(color.color);
        }
    }

    /**
     * Selects a pen size and hands it to the listener.
     */
    public void setPenSize(PenSize size) {
        // A null size changes nothing and reports nothing.
        if (size == null) {
            return;
        }
        for (int i = 0; i < sizePanel.getChildCount(); i++) {
            // The chosen dot gets full alpha and the rest get 0.4; MIDDLE, for example, leaves
            // dots 0 and 2 dimmed.
            sizePanel.getChildAt(i).setAlpha(PenSize.values()[i] == size ? 1f : 0.4f);
        }
        if (listener != null) {
            listener.onBushClick(size);
        }
    }

    public void setBackEnable(boolean enable) {
        backButton.setEnabled(enable);
        backButton.setAlpha(enable ? 1f : 0.4f);
    }

    public void setForwardEnable(boolean enable) {
        forwardButton.setEnabled(enable);
        forwardButton.setAlpha(enable ? 1f : 0.4f);
    }

    /**
     * Closes the size and colour panels.
     */
    public void setColorGone() {
        // refresh is sent only when a panel was actually visible, so calling this with both panels
        // closed is silent.
        boolean changed = sizePanel.getVisibility() == VISIBLE || colorPanel.getVisibility() == VISIBLE;
        sizePanel.setVisibility(GONE);
        colorPanel.setVisibility(GONE);
        if (changed && listener != null) {
            listener.refresh();
        }
    }

    /**
     * Shows the "move" switch while the user may work the courseware; without that the bar is
     * back in drawing mode.
     */
    public void setDocAuthorize(boolean authorized) {
        fingerButton.setVisibility(authorized ? VISIBLE : GONE);
        // Turning authorization off resets move mode without calling onFingerClick or
        // setAuthorize, unlike leaveMoveMode.
        if (!authorized) {
            moveable = false;
            fingerButton.setSelected(false);
            fingerButton.setTextColor(Color.DKGRAY);
        }
    }

    private void leaveMoveMode() {
        // Nothing is sent when not in move mode, so ordinary pen taps do not call setAuthorize.
        if (!moveable) {
            return;
        }
        moveable = false;
        fingerButton.setSelected(false);
        fingerButton.setTextColor(Color.DKGRAY);
        if (listener != null) {
            listener.setAuthorize();
        }
    }

    private void toggle(View open, View other) {
        other.setVisibility(GONE);
        // Tapping the same button twice closes its panel. For example, with the colour panel open,
        // tapping the pen hides it and opens sizes, and tapping the pen again closes sizes.
        open.setVisibility(open.getVisibility() == VISIBLE ? GONE : VISIBLE);
        if (listener != null) {
            listener.refresh();
        }
    }

    private LinearLayout panel() {
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(HORIZONTAL);
        panel.setGravity(Gravity.CENTER_VERTICAL);
        panel.setVisibility(GONE);
        return panel;
    }

    private TextView button(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.DKGRAY);
        button.setGravity(Gravity.CENTER);
        button.setMinWidth(dp(32));
        button.setMinHeight(dp(32));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(4), 0, dp(4), 0);
        button.setLayoutParams(lp);
        return button;
    }

    /**
     * A radius of 0 leaves square corners; the bar itself uses dp(20) rounding.
     */
    private static GradientDrawable shape(int shape, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        if (radius > 0) {
            drawable.setCornerRadius(radius);
        }
        return drawable;
    }

    /**
     * Converts through the view's own context, so sizes follow that display's density.
     */
    private int dp(float value) {
        return DisplayUtil.dip2px(getContext(), value);
    }
}
