/*
 * Shows the reading page from two view-sized bitmaps that the page loader draws into: curBitmap
 * holds the current page, and during a drag nextBitmap holds the page the turn leads to.
 * onSizeChanged allocates both bitmaps and sizes the loader, and getPageLoader sizes a new loader
 * itself when the view already has a size, so either can run first. A move past the touch slop
 * asks the loader to prepareTurn, later moves shift offsetX and redraw, and lifting commits or
 * cancels through endTurn. A tap goes to onTap, which reports the centre or turns at once through
 * autoTurn.
 */
package com.elneza.reader.lemengreader.widget.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.elneza.reader.lemengreader.bean.CollBookBean;

/**
 * 阅读页面: shows the page the loader draws, turns pages by tapping the left or right part of the
 * screen or by swiping, and opens the menu by tapping the middle.
 * While a finger drags, the page follows it with the page it leads to beside it; the turn is
 * applied when the finger lifts past the touch slop, a tap turns at once.
 */
public class PageView extends View {
    /**
     * Created once by getPageLoader; later calls return this loader whatever book they pass.
     */
    private PageLoader pageLoader;
    private TouchListener touchListener;
    private Bitmap curBitmap;
    private Bitmap nextBitmap;
    private int viewWidth;
    private int viewHeight;
    /**
     * The distance in pixels a finger must travel before a touch counts as a drag, and also the
     * offset a drag must pass to commit.
     */
    private final int touchSlop;

    private float startX;
    private boolean canTouch;
    private boolean moved;
    /**
     * A turn is being dragged: nextBitmap holds the page it leads to.
     */
    private boolean turning;
    private boolean toNext;
    /**
     * Clamped to [-viewWidth, 0] for a forward turn and to [0, viewWidth] for a backward one.
     */
    private float offsetX;
    private boolean menuShowing;

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 获取页面加载器: one per view, for a local or a server book.
     */
    public PageLoader getPageLoader(CollBookBean collBook) {
        if (pageLoader != null) {
            return pageLoader;
        }
        if (collBook.isLocal()) {
            pageLoader = new LocalPageLoader(this, collBook);
        } else {
            pageLoader = new NetPageLoader(this, collBook);
        }
        // With no size yet, onSizeChanged prepares the loader once the size is known.
        if (viewWidth > 0 && viewHeight > 0) {
            pageLoader.prepareDisplay(viewWidth, viewHeight);
        }
        return pageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * true while the reader's menu is shown: touches then only close it.
     */
    public void setStatus(boolean menuShowing) {
        this.menuShowing = menuShowing;
    }

    Bitmap getCurBitmap() {
        return curBitmap;
    }

    Bitmap getNextBitmap() {
        return nextBitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // createBitmap rejects a zero width or height, so the old bitmaps are kept.
        if (w <= 0 || h <= 0) {
            return;
        }
        // A prepared turn drawn into the old nextBitmap would be lost, so it is dropped first.
        finishTurn();
        curBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        nextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (pageLoader != null) {
            pageLoader.prepareDisplay(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (curBitmap == null) {
            return;
        }
        if (!turning) {
            canvas.drawBitmap(curBitmap, 0, 0, null);
            return;
        }
        canvas.drawBitmap(curBitmap, offsetX, 0, null);
        // With width 1080 and offsetX -300 on a forward turn, the current page sits at -300 and
        // the next at 780, so it slides in from the right.
        canvas.drawBitmap(nextBitmap, toNext ? offsetX + viewWidth : offsetX - viewWidth, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pageLoader == null || curBitmap == null) {
            return true;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any drag the last gesture left prepared.
                finishTurn();
                startX = x;
                moved = false;
                canTouch = touchListener == null || touchListener.onTouch();
                if (menuShowing) {
                    canTouch = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canTouch) {
                    break;
                }
                // The direction is fixed only the first time the slop is passed.
                if (!moved && Math.abs(x - startX) > touchSlop) {
                    moved = true;
                    if (pageLoader.isVoicePlaying()) {
                        canTouch = false;
                        break;
                    }
                    // A finger moving left leads to the next page.
                    toNext = x < startX;
                    // The listener hears of the turn before the loader prepares it, even when
                    // prepareTurn then fails.
                    if (touchListener != null) {
                        if (toNext) {
                            touchListener.nextPage();
                        } else {
                            touchListener.prePage();
                        }
                    }
                    turning = pageLoader.prepareTurn(toNext);
                    // The loader could not prepare this turn, so the rest of the gesture is
                    // ignored.
                    if (!turning) {
                        canTouch = false;
                        break;
                    }
                }
                if (moved && turning) {
                    float dx = x - startX;
                    // With toNext, startX 800 and x 500 give offsetX -300; x 900 gives dx 100,
                    // clamped to 0.
                    offsetX = toNext ? Math.max(-viewWidth, Math.min(0, dx)) : Math.min(viewWidth, Math.max(0, dx));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!canTouch) {
                    break;
                }
                // A touch that never passed the slop is a tap, but only on ACTION_UP.
                if (!moved) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        onTap(x, event.getY());
                    }
                    break;
                }
                if (turning) {
                    // With a slop of 24, a forward drag released at offsetX -20 is cancelled and
                    // at -30 is committed.
                    boolean commit = event.getAction() == MotionEvent.ACTION_UP
                            && (toNext ? offsetX < -touchSlop : offsetX > touchSlop);
                    if (!commit && touchListener != null) {
                        touchListener.cancel();
                    }
                    endTurn(commit);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void onTap(float x, float y) {
        // The centre is the middle third in both directions: on 1080x1920, x in (360, 720) and y
        // in (640, 1280).
        boolean center = x > viewWidth / 3f && x < viewWidth * 2 / 3f && y > viewHeight / 3f && y < viewHeight * 2 / 3f;
        // While voice plays, any tap acts as a centre tap.
        if (center || pageLoader.isVoicePlaying()) {
            if (touchListener != null) {
                touchListener.center();
            }
            return;
        }
        // Outside the centre, x of 540 or more on a 1080-wide view turns forward.
        boolean next = x >= viewWidth / 2f;
        if (touchListener != null) {
            if (next) {
                touchListener.nextPage();
            } else {
                touchListener.prePage();
            }
        }
        autoTurn(next);
    }

    /**
     * Turns a page as a tap does (also used for the volume keys).
     */
    void autoTurn(boolean next) {
        finishTurn();
        // If the loader cannot prepare the turn, nothing is drawn or changed.
        if (pageLoader == null || !pageLoader.prepareTurn(next)) {
            return;
        }
        toNext = next;
        endTurn(true);
    }

    /**
     * Applies or drops the prepared turn; the loader then draws the current page.
     */
    private void endTurn(boolean commit) {
        // The offset is reset before the loader redraws, so the new page is drawn in place.
        turning = false;
        offsetX = 0;
        if (commit) {
            pageLoader.commitTurn();
        } else {
            pageLoader.cancelTurn();
        }
        invalidate();
    }

    /**
     * Drops a drag left unfinished.
     */
    private void finishTurn() {
        // Only a prepared turn is cancelled in the loader; otherwise just the drag state is reset.
        if (turning) {
            pageLoader.cancelTurn();
        }
        turning = false;
        offsetX = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        finishTurn();
    }

    public interface TouchListener {
        /**
         * Every touch starts here; false keeps the touch from turning a page.
         */
        boolean onTouch();

        /**
         * Called for a centre tap, or for any tap while voice plays.
         */
        void center();

        void prePage();

        /**
         * Called before the turn is tried, for both taps and drags.
         */
        void nextPage();

        /**
         * Called when a drag is released short of the slop or the gesture is cancelled.
         */
        void cancel();
    }
}
