package com.cytato.scribble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cytato.scribble.entity.Action;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A transparent whiteboard over a document page. It draws the actions of the page it shows (from
 * the teacher and the other users, and the user's own), and while authorised it turns the user's
 * touches, or the points of a smart pen, into pen strokes that it hands to its OnActionListener.
 * Back and forward undo and redo the user's own strokes.
 */
public class ScribbleView extends View {

    public interface ScribbleListener {
        void isBackEnable(boolean enable);

        void isForwardEnable(boolean enable);
    }

    /**
     * Receives each action the user completes on this board.
     */
    public interface OnActionListener {
        void onAction(ScribbleView view, Action action);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Deque<String> redoIds = new ArrayDeque<>();
    private List<Action> actions = new ArrayList<>();
    private Action current;
    private OnActionListener actionListener;
    private ScribbleListener backForwardListener;
    private boolean authorize;
    private boolean touchEnable = true;
    private boolean touching;
    private int userId;
    private int actionIndex;
    private int paintColor = Color.BLUE;
    private float paintSizeDp = 5;
    private int scrollOffset;

    public ScribbleView(Context context) {
        this(context, null);
    }

    public ScribbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScribbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Empties the page shown and forgets the stroke in progress and the redo history.
     */
    public void initScribble() {
        actions.clear();
        current = null;
        touching = false;
        redoIds.clear();
        drawAction(true);
    }

    /**
     * Shows a page: the list is the page's actions, kept by the caller, which adds the actions of
     * others to it and then calls drawAction.
     */
    public void setActions(List<Action> actions) {
        this.actions = actions != null ? actions : new ArrayList<>();
        current = null;
        redoIds.clear();
        drawAction(true);
    }

    public void setOnActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The local user, author of the strokes drawn here.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Stroke width in dp.
     */
    public void setPaintSize(int sizeDp) {
        this.paintSizeDp = sizeDp;
    }

    /**
     * A colour as "#RRGGBB"; text that is no colour is ignored.
     */
    public void setPaintColor(String color) {
        try {
            paintColor = Color.parseColor(color);
        } catch (IllegalArgumentException | NullPointerException e) {
            // keeps the current colour
        }
    }

    public void setAuthorize(boolean authorize) {
        this.authorize = authorize;
        if (!authorize) {
            current = null;
            touching = false;
            invalidate();
        }
    }

    public boolean isAuthorize() {
        return authorize;
    }

    public void setBackForwardListener(ScribbleListener listener) {
        this.backForwardListener = listener;
        notifyBackForward();
    }

    /**
     * Whether finger touches draw (while authorised); the pen turns them off while it writes.
     */
    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    /**
     * True while a finger is drawing on the board.
     */
    public boolean isTouching() {
        return touching;
    }

    /**
     * Moves the page up by y pixels, following the document's scrolling.
     */
    public void scrollY(int y) {
        scrollOffset = y;
        invalidate();
    }

    /**
     * Redraws the page; with notify the back/forward listener is told again what can be undone
     * and redone.
     */
    public void drawAction(boolean notify) {
        invalidate();
        if (notify) {
            notifyBackForward();
        }
    }

    /**
     * Undoes the user's last visible stroke on this page.
     */
    public void back() {
        Action target = lastOwnVisible();
        if (target == null) {
            return;
        }
        redoIds.push(target.getId());
        commit(newAction(Action.UNDO, target.getId()), false);
    }

    /**
     * Redoes the stroke undone last.
     */
    public void forward() {
        if (redoIds.isEmpty() || !hiddenIds().contains(redoIds.peek())) {
            redoIds.clear();
            notifyBackForward();
            return;
        }
        commit(newAction(Action.REDO, redoIds.pop()), false);
    }

    /**
     * Starts a stroke at (x, y) in view pixels. Finger input (fromTouch) draws only while
     * authorised and touch is enabled; pen input always draws.
     */
    public void drawActionDown(float x, float y, boolean fromTouch) {
        if (fromTouch && !(authorize && touchEnable)) {
            return;
        }
        int width = getWidth();
        if (width == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        current = newAction(Action.PEN, null);
        current.setColor(paintColor);
        current.setSize(paintSizeDp * density / width);
        addPoint(x, y);
    }

    public void drawActionMove(float x, float y, boolean fromTouch) {
        if (current == null) {
            return;
        }
        addPoint(x, y);
    }

    public void drawActionUp(float x, float y, boolean fromTouch) {
        if (current == null) {
            return;
        }
        addPoint(x, y);
        Action done = current;
        current = null;
        commit(done, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!authorize || !touchEnable) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                drawActionDown(x, y, true);
                break;
            case MotionEvent.ACTION_MOVE:
                drawActionMove(x, y, true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drawActionUp(x, y, true);
                touching = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        if (width == 0) {
            return;
        }
        canvas.save();
        canvas.translate(0, -scrollOffset);
        // erasing clears pixels, so the strokes go to a layer of their own over the document
        int layer = canvas.saveLayer(null, null);
        for (Action action : visibleActions()) {
            draw(canvas, action, width);
        }
        if (current != null) {
            draw(canvas, current, width);
        }
        canvas.restoreToCount(layer);
        canvas.restore();
    }

    private void draw(Canvas canvas, Action action, float width) {
        float[] p = action.getPoints();
        if (p.length < 2) {
            return;
        }
        paint.setXfermode(action.getType() == Action.ERASER ? clearMode : null);
        paint.setColor(action.getColor());
        paint.setStrokeWidth(Math.max(1f, action.getSize() * width));
        int last = p.length - 2;
        switch (action.getType()) {
            case Action.PEN:
            case Action.ERASER:
                if (p.length == 2) {
                    canvas.drawPoint(p[0] * width, p[1] * width, paint);
                    break;
                }
                path.reset();
                path.moveTo(p[0] * width, p[1] * width);
                for (int i = 2; i < p.length; i += 2) {
                    path.lineTo(p[i] * width, p[i + 1] * width);
                }
                canvas.drawPath(path, paint);
                break;
            case Action.LINE:
                canvas.drawLine(p[0] * width, p[1] * width, p[last] * width, p[last + 1] * width, paint);
                break;
            case Action.RECT:
            case Action.OVAL:
                rect.set(p[0] * width, p[1] * width, p[last] * width, p[last + 1] * width);
                rect.sort();
                if (action.getType() == Action.RECT) {
                    canvas.drawRect(rect, paint);
                } else {
                    canvas.drawOval(rect, paint);
                }
                break;
            default:
                break;
        }
        paint.setXfermode(null);
    }

    private void addPoint(float x, float y) {
        int width = getWidth();
        if (width == 0) {
            return;
        }
        current.addPoint(x / width, (y + scrollOffset) / width);
        invalidate();
    }

    private Action newAction(int type, String targetId) {
        Action action = new Action();
        action.setId(userId + "_" + System.currentTimeMillis() + "_" + (++actionIndex));
        action.setUserId(userId);
        action.setType(type);
        action.setTargetId(targetId);
        return action;
    }

    private void commit(Action action, boolean newStroke) {
        if (newStroke) {
            redoIds.clear();
        }
        actions.add(action);
        if (actionListener != null) {
            actionListener.onAction(this, action);
        }
        drawAction(true);
    }

    /**
     * The drawing actions after the last CLEAR that no UNDO hides.
     */
    private List<Action> visibleActions() {
        Set<String> hidden = hiddenIds();
        List<Action> visible = new ArrayList<>();
        for (int i = lastClear() + 1; i < actions.size(); i++) {
            Action action = actions.get(i);
            if (action.isDrawing() && !hidden.contains(action.getId())) {
                visible.add(action);
            }
        }
        return visible;
    }

    private Set<String> hiddenIds() {
        Set<String> hidden = new HashSet<>();
        for (int i = lastClear() + 1; i < actions.size(); i++) {
            Action action = actions.get(i);
            if (action.getType() == Action.UNDO) {
                hidden.add(action.getTargetId());
            } else if (action.getType() == Action.REDO) {
                hidden.remove(action.getTargetId());
            }
        }
        return hidden;
    }

    private int lastClear() {
        for (int i = actions.size() - 1; i >= 0; i--) {
            if (actions.get(i).getType() == Action.CLEAR) {
                return i;
            }
        }
        return -1;
    }

    private Action lastOwnVisible() {
        List<Action> visible = visibleActions();
        for (int i = visible.size() - 1; i >= 0; i--) {
            if (visible.get(i).getUserId() == userId) {
                return visible.get(i);
            }
        }
        return null;
    }

    private void notifyBackForward() {
        if (backForwardListener == null) {
            return;
        }
        backForwardListener.isBackEnable(lastOwnVisible() != null);
        backForwardListener.isForwardEnable(!redoIds.isEmpty() && hiddenIds().contains(redoIds.peek()));
    }
}
