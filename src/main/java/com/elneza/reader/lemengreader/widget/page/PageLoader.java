/*
 * Turns a book's chapters into drawn pages for a PageView. Subclasses report the chapter list
 * through onChapterListReady or onBookError, and the view reports its size through prepareDisplay.
 * A chapter is laid out and drawn into the view's current bitmap only after both, unless closeBook
 * has run. A chapter without text is requested and shown as loading until openChapter or
 * chapterError, and laid-out pages are cached by chapter index. A turn takes three calls from the
 * view: prepareTurn draws the target into the second bitmap, then commitTurn moves there or
 * cancelTurn drops it.
 */
package com.elneza.reader.lemengreader.widget.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.elneza.reader.lemengreader.bean.BookRecordBean;
import com.elneza.reader.lemengreader.bean.CollBookBean;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.utils.DensityUtil;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.local.BookRepository;
import com.elneza.reader.lemengreader.utils.local.ReadSettingManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面加载器: lays a chapter's text out into pages for the view's size, text size and style,
 * draws pages with their title, battery and time, and keeps the reading position (chapter, page,
 * and the recommend page that follows a chapter while recommendations are on).
 * Subclasses supply the chapter list and the chapter text.
 */
public abstract class PageLoader {
    /**
     * Values of status: drawStatus maps each one to its on-page message, and only STATUS_FINISH
     * lets drawCurrent show text pages.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_EMPTY = 4;
    public static final int STATUS_PARSE_ERROR = 6;
    public static final int STATUS_CATEGORY_EMPTY = 7;

    /**
     * Longest piece of text handed to speech at once.
     */
    private static final int VOICE_SEGMENT_LENGTH = 500;

    protected final Context context;
    protected final PageView pageView;
    protected final CollBookBean collBook;
    protected OnPageChangeListener listener;
    /**
     * Replaced as a whole by onChapterListReady and onBookError; chapterPos, requestedChapter and
     * the pageCache keys are all indices into it.
     */
    protected List<TxtChapter> chapterList = new ArrayList<>();
    protected boolean chapterListReady;

    /**
     * Starts as loading, so that an empty list reported before any chapter was opened becomes
     * STATUS_CATEGORY_EMPTY, while an error set by onBookError is kept.
     */
    private int status = STATUS_LOADING;
    /**
     * Restored from the saved record in the constructor, and clamped to the list only when a
     * chapter is opened.
     */
    private int chapterPos;
    /**
     * Index into curPages; while the recommend page is shown it keeps the page that was shown
     * before it.
     */
    private int pagePos;
    /**
     * Page to show once the current chapter's pages are there; -1 means its last page.
     */
    private int pendingPage;
    /**
     * The chapter asked for by the last request, while it has not arrived.
     */
    private int requestedChapter = -1;
    /**
     * While true, drawCurrent draws the recommend image instead of a page, and relayout does not
     * call the listener's page callbacks.
     */
    private boolean recommendPage;
    /**
     * Pages of the current chapter, or null while its text is awaited or after it failed to load.
     */
    private List<TxtPage> curPages;
    /**
     * Layouts by chapter index; they are only valid for the current size and text size, which is
     * why relayout and an invalid cache in refreshPage clear them.
     */
    private final SparseArray<List<TxtPage>> pageCache = new SparseArray<>();
    /**
     * Target chosen by prepareTurn and applied by commitTurn; it is null when prepareTurn found
     * nowhere to go.
     */
    private Turn pendingTurn;
    /**
     * Set by closeBook; from then on, opening a chapter and preparing a turn do nothing.
     */
    private boolean closed;

    /**
     * False until prepareDisplay has supplied a size; before that nothing is laid out or drawn,
     * because the text area would be 0 by 0.
     */
    private boolean prepared;
    private int viewWidth;
    private int viewHeight;
    /**
     * Text area: the view minus marginWidth on each side, and minus contentTop above and
     * contentBottom below, the two bands that hold the title tip and the battery and time row.
     */
    private int visibleWidth;
    private int visibleHeight;
    private final int marginWidth;
    private final int contentTop;
    private final int contentBottom;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint batteryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only applyTextSize sets these, with titleSize 4 dp above textSize; both also serve as line
     * heights in layout and drawing.
     */
    private int textSize;
    private int titleSize;
    private PageStyle pageStyle;
    private boolean nightMode;
    private Drawable bgDrawable;

    /**
     * A percentage, clamped to 0..100 when it is drawn.
     */
    private int batteryLevel = 100;
    private String time;
    private Bitmap recommendBitmap;
    private boolean voicePlaying;
    /**
     * cacheValid and forceReload are flags read by the next refreshPage; purchased applies only to
     * the current chapter and is cleared whenever the chapter changes.
     */
    private boolean cacheValid = true;
    private boolean forceReload;
    private boolean purchased;
    private String bookListTag;

    public PageLoader(PageView pageView, CollBookBean collBook) {
        this.pageView = pageView;
        this.context = pageView.getContext();
        this.collBook = collBook;
        marginWidth = DensityUtil.dp2px(16);
        contentTop = DensityUtil.dp2px(36);
        contentBottom = DensityUtil.dp2px(30);
        tipPaint.setTextSize(DensityUtil.dp2px(12));
        batteryPaint.setStyle(Paint.Style.STROKE);
        batteryPaint.setStrokeWidth(DensityUtil.dp2px(1));
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        pageStyle = ReadSettingManager.getInstance().getPageStyle();
        applyTextSize(ReadSettingManager.getInstance().getTextSize());
        applyStyle();
        time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        // 上次的阅读位置
        BookRecordBean record = BookRepository.getInstance().queryBookRecord(collBook.get_id());
        // The saved page only becomes pendingPage; it is applied, and clamped, once that chapter's
        // pages exist.
        if (record != null) {
            chapterPos = record.getChapter();
            pendingPage = record.getPagePos();
        }
    }

    /**
     * Builds the chapter list from the book (server chapters) or from the file (local books),
     * reports it through onCategoryFinish and opens the current chapter.
     */
    public abstract void refreshChapterList();

    /**
     * Whether the chapter's text can be read now without asking for it.
     */
    protected abstract boolean hasChapterData(TxtChapter chapter);

    protected abstract String loadChapterText(TxtChapter chapter);

    /**
     * Asks for a chapter whose text is not there yet.
     */
    protected void requestChapter(int pos) {
    }

    /**
     * Called each time the current chapter's pages are shown.
     */
    protected void onChapterOpened(int pos) {
    }

    // ---------------------------------------------------------------- chapter list and opening

    protected void onChapterListReady(List<TxtChapter> chapters) {
        // The first report always opens the current chapter. Later reports reopen it only while no
        // finished chapter is shown.
        boolean first = !chapterListReady;
        chapterList = chapters;
        chapterListReady = true;
        if (listener != null) {
            listener.onCategoryFinish(chapterList);
        }
        // not while the current chapter's text is asked for: its answer opens it
        if (first || status != STATUS_FINISH && requestedChapter != chapterPos) {
            loadCurrentChapter(false);
        }
    }

    /**
     * Shows an error for the whole book, e.g. a local file that cannot be read.
     */
    protected void onBookError(int errorStatus) {
        // Marking the empty list as ready makes later opens stop at the empty-list branch, which
        // keeps this error status.
        chapterList = new ArrayList<>();
        chapterListReady = true;
        status = errorStatus;
        if (listener != null) {
            listener.onCategoryFinish(chapterList);
            listener.onPageCountChange(0);
        }
        drawCurrent();
    }

    /**
     * Opens the current chapter after its text was asked for. If the text still is not there
     * the chapter shows the error state.
     */
    public void openChapter() {
        // The cached layout is dropped so that text saved since then is read again.
        // afterRequest=true lets a chapter that is still missing become an error instead of being
        // requested again.
        pageCache.remove(chapterPos);
        loadCurrentChapter(true);
    }

    private void loadCurrentChapter(boolean afterRequest) {
        // Every open passes through this gate: with no size yet, no chapter list or a closed book
        // the call does nothing, and prepareDisplay or onChapterListReady opens the chapter later.
        if (!prepared || !chapterListReady || closed) {
            return;
        }
        if (chapterList.isEmpty()) {
            // Only a loading status is replaced, so an error already set by onBookError stays on
            // screen.
            if (status == STATUS_LOADING) {
                status = STATUS_CATEGORY_EMPTY;
            }
            drawCurrent();
            return;
        }
        // Clamps a saved position to the list: a saved chapter 12 in a 10-chapter list opens
        // chapter 9. An empty list never reaches this line.
        chapterPos = Math.max(0, Math.min(chapterPos, chapterList.size() - 1));
        recommendPage = false;
        List<TxtPage> pages = getPages(chapterPos);
        if (pages == null) {
            curPages = null;
            // A second miss for the chapter that was just requested becomes an error, so an answer
            // that brings no text does not trigger requests forever.
            if (afterRequest && status == STATUS_LOADING && requestedChapter == chapterPos) {
                status = STATUS_ERROR;
                requestedChapter = -1;
            } else {
                // Otherwise the chapter is marked as awaited, and the subclass's answer comes back
                // later through openChapter or chapterError.
                status = STATUS_LOADING;
                requestedChapter = chapterPos;
                requestChapter(chapterPos);
            }
            if (listener != null) {
                listener.onPageCountChange(0);
            }
            drawCurrent();
            return;
        }
        requestedChapter = -1;
        curPages = pages;
        if (pages.isEmpty()) {
            status = STATUS_EMPTY;
            pagePos = 0;
        } else {
            status = STATUS_FINISH;
            // A pendingPage of -1 selects the last page, and a page past the end is clamped:
            // pendingPage 7 with 5 pages shows page 4.
            pagePos = pendingPage < 0 ? pages.size() - 1 : Math.min(pendingPage, pages.size() - 1);
        }
        // Reset so the next chapter opened starts at its first page unless a caller sets
        // pendingPage again.
        pendingPage = 0;
        if (listener != null) {
            listener.onChapterChange(chapterPos);
            listener.onPageCountChange(pages.size());
            listener.onPageChange(pagePos);
        }
        drawCurrent();
        // Runs after drawing on every successful open, including a reopen caused by a refresh or
        // by a relayout miss.
        onChapterOpened(chapterPos);
    }

    /**
     * 加载失败
     */
    public void chapterError() {
        // Ends the wait whatever caused it. A later open of the chapter, whether by a turn, a
        // refresh or openChapter, requests it again.
        status = STATUS_ERROR;
        requestedChapter = -1;
        curPages = null;
        if (listener != null) {
            listener.onPageCountChange(0);
        }
        drawCurrent();
    }

    private List<TxtPage> getPages(int pos) {
        // A chapter whose text is available is laid out once and cached even when it gives no
        // pages, so an empty chapter is not read again while its layout stays cached.
        List<TxtPage> pages = pageCache.get(pos);
        if (pages != null) {
            return pages;
        }
        TxtChapter chapter = chapterList.get(pos);
        if (!hasChapterData(chapter)) {
            // null, unlike an empty list, means the text has to be requested first.
            return null;
        }
        String text = loadChapterText(chapter);
        pages = layoutPages(chapter.getTitle(), text == null ? "" : text);
        pageCache.put(pos, pages);
        return pages;
    }

    /**
     * Keeps only the pages of the current chapter and its two neighbours.
     */
    private void trimCache() {
        // Walks backwards because removeAt shifts the entries after it. With chapterPos 5, keys 4,
        // 5 and 6 stay and every other key is removed.
        for (int i = pageCache.size() - 1; i >= 0; i--) {
            if (Math.abs(pageCache.keyAt(i) - chapterPos) > 1) {
                pageCache.removeAt(i);
            }
        }
    }

    // ---------------------------------------------------------------- layout

    /**
     * Splits the text into pages: the title first, then each paragraph indented by two spaces,
     * each line as many characters as fit the width (measured with breakText).
     */
    private List<TxtPage> layoutPages(String title, String text) {
        List<TxtPage> pages = new ArrayList<>();
        List<TxtLine> lines = new ArrayList<>();
        List<String> paragraphs = new ArrayList<>();
        // The title is paragraph 0, so every chapter's first page starts with its title.
        paragraphs.add(title == null ? "" : title);
        for (String paragraph : text.split("\n")) {
            paragraphs.add(paragraph);
        }
        // Height in px still free on the page being filled.
        float remain = visibleHeight;
        // Counts the characters of laid-out lines, including the title and the two indent
        // characters, so charStart is an offset into the laid-out text, not into the chapter text.
        // relayout only ever compares offsets of this kind.
        int charPos = 0;
        int pageStart = 0;
        for (int i = 0; i < paragraphs.size(); i++) {
            boolean isTitle = i == 0;
            // Trims whitespace, ideographic spaces included, from both ends; blank paragraphs are
            // skipped and add no spacing.
            String paragraph = paragraphs.get(i).replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
            if (paragraph.isEmpty()) {
                continue;
            }
            if (!isTitle) {
                paragraph = "\u3000\u3000" + paragraph;
            }
            Paint paint = isTitle ? titlePaint : textPaint;
            int lineHeight = isTitle ? titleSize : textSize;
            while (paragraph.length() > 0) {
                // A page is only closed when it already holds a line, so a line taller than the
                // whole text area still goes onto a page of its own instead of looping forever.
                if (remain < lineHeight && !lines.isEmpty()) {
                    pages.add(newPage(pages.size(), pageStart, lines));
                    lines = new ArrayList<>();
                    remain = visibleHeight;
                    pageStart = charPos;
                }
                int count = paint.breakText(paragraph, true, visibleWidth, null);
                // breakText can return 0, for example for a width of 0 or less; taking at least
                // one character guarantees the loop ends.
                count = Math.max(1, Math.min(count, paragraph.length()));
                TxtLine line = new TxtLine(paragraph.substring(0, count), isTitle);
                lines.add(line);
                // Example with textSize 48: each body line uses 48 + 24 = 72 px, plus 24 more on a
                // paragraph's last line. A title of 60 px uses 60 + 30 per line and 60 more after
                // its last line.
                remain -= lineHeight + lineSpacing(isTitle);
                charPos += count;
                paragraph = paragraph.substring(count);
                if (paragraph.isEmpty()) {
                    line.setParagraphEnd(true);
                    remain -= paragraphSpacing(isTitle);
                }
            }
        }
        // A chapter with blank text would give a single page holding only a one-line title. That
        // page is dropped, so the chapter has no pages and is shown as empty.
        if (!lines.isEmpty() && !(pages.isEmpty() && lines.size() == 1 && lines.get(0).isTitle() && text.trim().isEmpty())) {
            pages.add(newPage(pages.size(), pageStart, lines));
        }
        return pages;
    }

    private TxtPage newPage(int position, int charStart, List<TxtLine> lines) {
        TxtPage page = new TxtPage();
        page.setPosition(position);
        page.setCharStart(charStart);
        page.setLines(lines);
        return page;
    }

    private int lineSpacing(boolean isTitle) {
        // layoutPages and drawPage both use these two spacings, so the page breaks found in layout
        // match what is drawn.
        return isTitle ? titleSize / 2 : textSize / 2;
    }

    private int paragraphSpacing(boolean isTitle) {
        return isTitle ? titleSize : textSize / 2;
    }

    /**
     * Lays the current chapter out again (new size or text size), staying on the page that holds
     * the first character shown before.
     */
    private void relayout() {
        // Every layout is dropped, since any of them may have been made with the old size or text
        // size.
        pageCache.clear();
        // While no chapter's pages are showing nothing is laid out again; the next open lays out
        // with the new settings.
        if (!prepared || !chapterListReady || chapterList.isEmpty()
                || (status != STATUS_FINISH && status != STATUS_EMPTY) || curPages == null) {
            drawCurrent();
            return;
        }
        // Anchor for staying in place: the offset of the first character on the page shown now.
        int charStart = curPages.isEmpty() ? 0 : curPages.get(pagePos).getCharStart();
        List<TxtPage> pages = getPages(chapterPos);
        // The text has disappeared since the last layout: the chapter is opened again at the same
        // page number, which requests the text.
        if (pages == null) {
            curPages = null;
            pendingPage = pagePos;
            loadCurrentChapter(false);
            return;
        }
        curPages = pages;
        status = pages.isEmpty() ? STATUS_EMPTY : STATUS_FINISH;
        pagePos = 0;
        // Picks the last page that starts at or before the anchor: an anchor of 1,200 with pages
        // starting at 0, 900 and 1,800 gives page 1.
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getCharStart() <= charStart) {
                pagePos = i;
            }
        }
        // On the recommend page the listener hears nothing, because the recommend page stays on
        // screen.
        if (listener != null && !recommendPage) {
            listener.onPageCountChange(pages.size());
            listener.onPageChange(pagePos);
        }
        drawCurrent();
    }

    // ---------------------------------------------------------------- display

    void prepareDisplay(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        // Example: a 1080×1920 view with marginWidth 48, contentTop 108 and contentBottom 90 px
        // leaves 984×1722 px for text.
        visibleWidth = width - marginWidth * 2;
        visibleHeight = height - contentTop - contentBottom;
        boolean first = !prepared;
        prepared = true;
        // On the first call the chapter is opened if the list arrived first, and otherwise only
        // the background is drawn; later calls mean a size change and lay the chapter out again.
        if (first && chapterListReady) {
            loadCurrentChapter(false);
        } else if (first) {
            drawCurrent();
        } else {
            relayout();
        }
    }

    /**
     * Draws the current page into the view's page bitmap and shows it.
     */
    protected void drawCurrent() {
        Bitmap bitmap = pageView.getCurBitmap();
        // Without a size or a bitmap from the view nothing is drawn; drawing keeps no state, so
        // the next call draws the current state in full.
        if (!prepared || bitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        // Order of precedence: the recommend page, then text pages, then a status message.
        if (recommendPage) {
            drawRecommend(canvas, chapterPos);
        } else if (status == STATUS_FINISH && curPages != null) {
            drawPage(canvas, chapterPos, curPages, pagePos);
        } else {
            drawStatus(canvas, chapterPos, status);
        }
        pageView.invalidate();
    }

    /**
     * Draws the page a turn leads to without changing any position, although getPages may lay out
     * and cache the target chapter along the way.
     */
    private void drawTurn(Bitmap bitmap, Turn turn) {
        Canvas canvas = new Canvas(bitmap);
        if (turn.recommend) {
            drawRecommend(canvas, turn.chapter);
            return;
        }
        List<TxtPage> pages = getPages(turn.chapter);
        if (pages == null) {
            // Target text not there yet: it is drawn as loading, and the request is only sent once
            // the turn is committed and moveTo opens the chapter.
            drawStatus(canvas, turn.chapter, STATUS_LOADING);
        } else if (pages.isEmpty()) {
            drawStatus(canvas, turn.chapter, STATUS_EMPTY);
        } else {
            // A page of -1 picks the last page.
            drawPage(canvas, turn.chapter, pages, turn.page < 0 ? pages.size() - 1 : turn.page);
        }
    }

    private void drawBackground(Canvas canvas, int chapter, String pageTip) {
        // Every kind of page gets the same background and tips: the chapter title at the top left,
        // battery and time at the bottom left, and an optional page tip at the bottom right.
        bgDrawable.setBounds(0, 0, viewWidth, viewHeight);
        bgDrawable.draw(canvas);
        float tipTop = DensityUtil.dp2px(22);
        if (chapter >= 0 && chapter < chapterList.size() && chapterList.get(chapter).getTitle() != null) {
            String title = chapterList.get(chapter).getTitle();
            // The title is cut to the characters breakText fits into the text width, with no
            // ellipsis.
            int count = tipPaint.breakText(title, true, visibleWidth, null);
            canvas.drawText(title.substring(0, count), marginWidth, tipTop, tipPaint);
        }
        // 电池和时间
        float tipBottom = viewHeight - DensityUtil.dp2px(12);
        int batteryWidth = DensityUtil.dp2px(20);
        int batteryHeight = DensityUtil.dp2px(10);
        float top = tipBottom - batteryHeight + DensityUtil.dp2px(1);
        RectF outline = new RectF(marginWidth, top, marginWidth + batteryWidth, top + batteryHeight);
        batteryPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(outline, batteryPaint);
        batteryPaint.setStyle(Paint.Style.FILL);
        int head = DensityUtil.dp2px(2);
        // The battery's nub: 2 dp wide, covering the middle third of the outline's height, drawn
        // filled against its right edge.
        canvas.drawRect(outline.right, top + batteryHeight / 3f, outline.right + head, top + batteryHeight * 2 / 3f, batteryPaint);
        float inner = DensityUtil.dp2px(2);
        // The fill scales with the clamped level inside a 2 dp inset: at 50% of a 20 dp battery it
        // is (20 − 4) × 0.5 = 8 dp wide.
        float fill = (batteryWidth - inner * 2) * Math.max(0, Math.min(100, batteryLevel)) / 100f;
        canvas.drawRect(outline.left + inner, outline.top + inner, outline.left + inner + fill, outline.bottom - inner, batteryPaint);
        canvas.drawText(time, outline.right + head + DensityUtil.dp2px(6), tipBottom, tipPaint);
        if (pageTip != null) {
            canvas.drawText(pageTip, viewWidth - marginWidth - tipPaint.measureText(pageTip), tipBottom, tipPaint);
        }
    }

    private void drawPage(Canvas canvas, int chapter, List<TxtPage> pages, int index) {
        // The page tip counts from 1: index 2 of 9 pages shows "3/9".
        drawBackground(canvas, chapter, (index + 1) + "/" + pages.size());
        float top = contentTop;
        for (TxtLine line : pages.get(index).getLines()) {
            boolean isTitle = line.isTitle();
            int lineHeight = isTitle ? titleSize : textSize;
            // Lines are placed by baseline, each lineHeight below the running top, and top
            // advances by exactly the amounts layoutPages took off remain.
            float baseline = top + lineHeight;
            if (isTitle) {
                float x = (viewWidth - titlePaint.measureText(line.getText())) / 2;
                // A centred title never starts left of the margin, even when it is wider than the
                // view.
                canvas.drawText(line.getText(), Math.max(marginWidth, x), baseline, titlePaint);
            } else {
                canvas.drawText(line.getText(), marginWidth, baseline, textPaint);
            }
            top += lineHeight + lineSpacing(isTitle);
            if (line.isParagraphEnd()) {
                top += paragraphSpacing(isTitle);
            }
        }
    }

    private void drawStatus(Canvas canvas, int chapter, int pageStatus) {
        drawBackground(canvas, chapter, null);
        String tip;
        switch (pageStatus) {
            case STATUS_LOADING:
                tip = "正在拼命加载中...";
                break;
            case STATUS_ERROR:
                tip = "加载失败";
                break;
            case STATUS_EMPTY:
                tip = "文章内容为空";
                break;
            case STATUS_PARSE_ERROR:
                tip = "文件解析错误";
                break;
            case STATUS_CATEGORY_EMPTY:
                tip = "目录列表为空";
                break;
            default:
                tip = "";
        }
        float x = (viewWidth - textPaint.measureText(tip)) / 2;
        // The message is centred horizontally, with its baseline at half the view's height.
        canvas.drawText(tip, x, viewHeight / 2f, textPaint);
    }

    private void drawRecommend(Canvas canvas, int chapter) {
        drawBackground(canvas, chapter, null);
        // Without a bitmap the recommend page is just the background.
        if (recommendBitmap != null) {
            float left = (viewWidth - recommendBitmap.getWidth()) / 2f;
            float top = (viewHeight - recommendBitmap.getHeight()) / 2f;
            canvas.drawBitmap(recommendBitmap, left, top, null);
        }
    }

    // ---------------------------------------------------------------- page turning

    /**
     * Where a turn leads: a page of a chapter (-1 = its last page) or the recommend page after it.
     */
    private static class Turn {
        final int chapter;
        final int page;
        final boolean recommend;

        Turn(int chapter, int page, boolean recommend) {
            this.chapter = chapter;
            this.page = page;
            this.recommend = recommend;
        }
    }

    private boolean isRecommendOpen() {
        return SharedPreUtils.getInstance().getBoolean("recommend_is_open", true);
    }

    /**
     * Order: from the recommend page, the next chapter; inside a shown chapter, the next page; at
     * the end of a shown or empty chapter, the recommend page if it is on; otherwise the next
     * chapter, and null after the last chapter.
     */
    private Turn nextTurn() {
        if (!chapterListReady || chapterList.isEmpty()) {
            return null;
        }
        if (recommendPage) {
            return chapterPos + 1 < chapterList.size() ? new Turn(chapterPos + 1, 0, false) : null;
        }
        if (status == STATUS_FINISH && curPages != null && pagePos < curPages.size() - 1) {
            return new Turn(chapterPos, pagePos + 1, false);
        }
        // A chapter that is loading or has failed skips its recommend page and goes straight on to
        // the next chapter.
        if ((status == STATUS_FINISH || status == STATUS_EMPTY) && isRecommendOpen()) {
            return new Turn(chapterPos, pagePos, true);
        }
        return chapterPos + 1 < chapterList.size() ? new Turn(chapterPos + 1, 0, false) : null;
    }

    /**
     * From the recommend page, back to the same chapter's last page. From a first page, to the
     * previous chapter's recommend page only if that chapter's pages exist or can be laid out now;
     * otherwise to its last page, which loads it.
     */
    private Turn prevTurn() {
        if (!chapterListReady || chapterList.isEmpty()) {
            return null;
        }
        if (recommendPage) {
            return new Turn(chapterPos, -1, false);
        }
        if (status == STATUS_FINISH && curPages != null && pagePos > 0) {
            return new Turn(chapterPos, pagePos - 1, false);
        }
        if (chapterPos == 0) {
            return null;
        }
        // getPages here may lay out the previous chapter and cache it, and moveTo then relies on
        // those pages.
        if (isRecommendOpen() && getPages(chapterPos - 1) != null) {
            return new Turn(chapterPos - 1, -1, true);
        }
        return new Turn(chapterPos - 1, -1, false);
    }

    /**
     * Draws the page a turn leads to into the view's second bitmap; false when there is none.
     */
    boolean prepareTurn(boolean next) {
        if (closed) {
            return false;
        }
        Turn turn = next ? nextTurn() : prevTurn();
        // Stored even when null, so a commit after a failed prepare moves nowhere.
        pendingTurn = turn;
        if (turn == null || pageView.getNextBitmap() == null) {
            return false;
        }
        drawTurn(pageView.getNextBitmap(), turn);
        return true;
    }

    void commitTurn() {
        Turn turn = pendingTurn;
        pendingTurn = null;
        if (turn != null) {
            moveTo(turn);
        }
    }

    void cancelTurn() {
        pendingTurn = null;
    }

    private void moveTo(Turn turn) {
        boolean chapterChanged = turn.chapter != chapterPos;
        boolean leftRecommend = recommendPage && !turn.recommend;
        // A new chapter starts unpaid and keeps only its neighbours' layouts; its pages are read
        // further down.
        if (chapterChanged) {
            chapterPos = turn.chapter;
            pagePos = 0;
            purchased = false;
            trimCache();
            curPages = null;
        }
        if (turn.recommend) {
            if (chapterChanged) {
                // Only prevTurn creates a recommend turn into another chapter, and only after
                // getPages returned pages for it; trimCache keeps the new current chapter's
                // layout.
                curPages = getPages(chapterPos);
                status = curPages.isEmpty() ? STATUS_EMPTY : STATUS_FINISH;
                // The chapter's last page stays selected behind the recommend page.
                pagePos = curPages.isEmpty() ? 0 : curPages.size() - 1;
                if (listener != null) {
                    listener.onChapterChange(chapterPos);
                }
            }
            recommendPage = true;
            drawCurrent();
            // Every arrival on the recommend page posts the show-recommendation event, and
            // setRecommendBitmap redraws the page once an image is supplied.
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.SHOW_RECOMMEND_BOOK));
            return;
        }
        recommendPage = false;
        if (chapterChanged || curPages == null) {
            if (chapterChanged && listener != null) {
                listener.onChapterChange(chapterPos);
            }
            // A new chapter, or one not loaded yet, opens through loadCurrentChapter, which
            // requests the text if needed and applies the page (-1 meaning the last) once pages
            // exist.
            pendingPage = turn.page;
            loadCurrentChapter(false);
        } else {
            // Same chapter with its pages present: only the index changes, and -1 again means the
            // last page.
            pagePos = turn.page < 0 ? curPages.size() - 1 : turn.page;
            if (leftRecommend) {
                // the same chapter's pages are shown again, so the pay state is checked again
                onChapterOpened(chapterPos);
            }
            if (listener != null) {
                listener.onPageChange(pagePos);
            }
            drawCurrent();
        }
    }

    public void skipToNextPage() {
        // Hands the turn to the view's automatic turn instead of moving the position here.
        pageView.autoTurn(true);
    }

    public void skipToPrePage() {
        pageView.autoTurn(false);
    }

    public void skipToPage(int pos) {
        // Only works inside a shown chapter, and the index is clamped: 12 in a 10-page chapter
        // goes to page 9.
        if (status != STATUS_FINISH || curPages == null || curPages.isEmpty()) {
            return;
        }
        recommendPage = false;
        pagePos = Math.max(0, Math.min(pos, curPages.size() - 1));
        if (listener != null) {
            listener.onPageChange(pagePos);
        }
        drawCurrent();
    }

    public void skipToChapter(int pos) {
        if (!chapterListReady || pos < 0 || pos >= chapterList.size()) {
            return;
        }
        // A jump opens the chapter at its first page and drops the purchase flag and the far-away
        // layouts, just as a chapter change does in moveTo.
        chapterPos = pos;
        pagePos = 0;
        pendingPage = 0;
        recommendPage = false;
        purchased = false;
        trimCache();
        curPages = null;
        if (listener != null) {
            listener.onChapterChange(chapterPos);
        }
        loadCurrentChapter(false);
    }

    public boolean skipPreChapter() {
        if (!chapterListReady || chapterPos - 1 < 0) {
            return false;
        }
        skipToChapter(chapterPos - 1);
        return true;
    }

    public boolean skipNextChapter() {
        if (!chapterListReady || chapterPos + 1 >= chapterList.size()) {
            return false;
        }
        skipToChapter(chapterPos + 1);
        return true;
    }

    /**
     * Redraws the current page. With the cache marked invalid the chapter is laid out again, and
     * with a forced reload its text is asked for again (after a purchase).
     */
    public void refreshPage(boolean toFirstPage) {
        // Remembers that the cache was invalid, since the flag is reset just below.
        boolean relayout = !cacheValid;
        if (!cacheValid) {
            cacheValid = true;
            pageCache.clear();
        }
        if (!chapterListReady || chapterList.isEmpty()) {
            drawCurrent();
            return;
        }
        // Forced reload: drops this chapter's layout, shows loading and requests the text again.
        // The answer comes back through openChapter, keeping the current page unless toFirstPage
        // is set.
        if (forceReload) {
            forceReload = false;
            pageCache.remove(chapterPos);
            pendingPage = toFirstPage ? 0 : pagePos;
            curPages = null;
            recommendPage = false;
            status = STATUS_LOADING;
            requestedChapter = chapterPos;
            if (listener != null) {
                listener.onPageCountChange(0);
            }
            drawCurrent();
            requestChapter(chapterPos);
            return;
        }
        // pages already laid out are only drawn again (the listener hears nothing)
        if (recommendPage || status == STATUS_LOADING || (!relayout && !toFirstPage && curPages != null)) {
            drawCurrent();
            return;
        }
        // Otherwise the chapter is opened again, from the cache or laid out anew, on page 0 or on
        // the current page.
        pendingPage = toFirstPage ? 0 : pagePos;
        curPages = null;
        loadCurrentChapter(false);
    }

    // ---------------------------------------------------------------- text to speech

    /**
     * The text from the current page to the end of the chapter, in pieces short enough to speak;
     * never empty (a single "" when there is nothing to read).
     */
    public String[] getVoiceSegments() {
        List<String> segments = new ArrayList<>();
        // Only a shown chapter gives text; the recommend page, loading and errors all end up as
        // the single empty segment.
        if (!recommendPage && status == STATUS_FINISH && curPages != null) {
            StringBuilder segment = new StringBuilder();
            for (int i = pagePos; i < curPages.size(); i++) {
                for (TxtLine line : curPages.get(i).getLines()) {
                    // A paragraph end adds "\n", and that character counts towards the length
                    // limit.
                    String text = line.isParagraphEnd() ? line.getText() + "\n" : line.getText();
                    // Example with lines of 300, 150 and 100 characters and no paragraph ends: the
                    // first two make a segment of 450, and the third starts a new one because 550
                    // > 500. A line longer than 500 still goes whole into a segment of its own.
                    if (segment.length() > 0 && segment.length() + text.length() > VOICE_SEGMENT_LENGTH) {
                        segments.add(segment.toString());
                        segment = new StringBuilder();
                    }
                    segment.append(text);
                }
            }
            if (segment.length() > 0) {
                segments.add(segment.toString());
            }
        }
        if (segments.isEmpty()) {
            segments.add("");
        }
        return segments.toArray(new String[0]);
    }

    /**
     * Length of the current page's text as it appears in the voice segments.
     */
    public int getVoiceTextLength() {
        if (recommendPage || status != STATUS_FINISH || curPages == null || curPages.isEmpty()) {
            return 0;
        }
        return curPages.get(pagePos).getText().length();
    }

    /**
     * Turns one page without animation for speech and returns the new page's text length. While
     * a chapter is still loading it stays where it is.
     */
    public int nextPageForVoice() {
        // While a chapter is loading or has failed, speech stays where it is; from the recommend
        // page or an empty chapter it may move on to the next chapter.
        if (!recommendPage && status != STATUS_FINISH && status != STATUS_EMPTY) {
            return 0;
        }
        Turn turn = nextTurn();
        if (turn == null) {
            return 0;
        }
        moveTo(turn);
        // Landing on the recommend page, or on a chapter that is still loading, returns 0.
        return getVoiceTextLength();
    }

    public void setVoicePlaying(boolean voicePlaying) {
        this.voicePlaying = voicePlaying;
    }

    boolean isVoicePlaying() {
        return voicePlaying;
    }

    // ---------------------------------------------------------------- settings

    /**
     * 字号(px), kept for the next book.
     */
    public void setTextSize(int textSize) {
        // Saved first, then applied and laid out again; relayout keeps the reader on the page that
        // holds the same text.
        ReadSettingManager.getInstance().setTextSize(textSize);
        applyTextSize(textSize);
        relayout();
    }

    /**
     * 背景样式, kept for the next book.
     */
    public void setPageStyle(PageStyle pageStyle) {
        // The night style is not saved, which matches ReadSettingManager never returning it.
        if (pageStyle != PageStyle.NIGHT) {
            ReadSettingManager.getInstance().setPageStyle(pageStyle);
        }
        this.pageStyle = pageStyle;
        applyStyle();
        drawCurrent();
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        applyStyle();
        drawCurrent();
    }

    public PageStyle getPageStyle() {
        return pageStyle;
    }

    private void applyTextSize(int size) {
        textSize = size;
        // Titles are drawn 4 dp larger than body text.
        titleSize = size + DensityUtil.dp2px(4);
        textPaint.setTextSize(textSize);
        titlePaint.setTextSize(titleSize);
    }

    private void applyStyle() {
        // Night mode overrides the chosen style without replacing it, so turning night mode off
        // brings that style back.
        PageStyle style = nightMode ? PageStyle.NIGHT : pageStyle;
        int fontColor = ContextCompat.getColor(context, style.getFontColor());
        textPaint.setColor(fontColor);
        titlePaint.setColor(fontColor);
        tipPaint.setColor(fontColor);
        // An alpha of 160 out of 255 draws the tips and battery fainter than the text in the same
        // colour; it has to come after setColor, which resets alpha.
        tipPaint.setAlpha(160);
        batteryPaint.setColor(fontColor);
        batteryPaint.setAlpha(160);
        // The style's getBgColor is loaded as a drawable and drawn at full size behind every page.
        bgDrawable = ContextCompat.getDrawable(context, style.getBgColor());
    }

    public void updateBattery(int level) {
        // Not clamped here; drawBackground clamps the level when drawing.
        batteryLevel = level;
        drawCurrent();
    }

    public void updateTime() {
        time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        drawCurrent();
    }

    public void setRecommendBitmap(Bitmap recommendBitmap) {
        this.recommendBitmap = recommendBitmap;
        // Only the recommend page shows the bitmap, so other pages are not redrawn.
        if (recommendPage) {
            drawCurrent();
        }
    }

    public void setBookListTag(String bookListTag) {
        this.bookListTag = bookListTag;
    }

    /**
     * false drops the laid-out pages at the next refreshPage.
     */
    public void setCacheValid(boolean cacheValid) {
        this.cacheValid = cacheValid;
    }

    /**
     * true makes the next refreshPage ask for the current chapter's text again.
     */
    public void setForceReload(boolean forceReload) {
        this.forceReload = forceReload;
    }

    /**
     * Marks the current chapter bought, so it is no longer shown as locked.
     */
    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
        // The chapter's own flag is set as well, so later checks of the chapter see it as bought.
        // The guards keep the index inside a ready list, since a restored chapterPos is only
        // clamped when a chapter is opened.
        if (purchased && chapterListReady && chapterPos < chapterList.size()) {
            chapterList.get(chapterPos).setIsBuy(1);
        }
    }

    protected boolean isPurchased() {
        return purchased;
    }

    // ---------------------------------------------------------------- state

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
        if (chapterListReady) {
            // A listener set after the list arrived is told about it at once, so it never misses
            // the catalogue.
            listener.onCategoryFinish(chapterList);
        }
    }

    public List<TxtChapter> getChapterCategory() {
        return chapterList;
    }

    public CollBookBean getCollBook() {
        return collBook;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public int getPagePos() {
        return pagePos;
    }

    public int getPageStatus() {
        return status;
    }

    public boolean isRecommendPage() {
        return recommendPage;
    }

    /**
     * 保存阅读记录
     */
    public void saveRecord() {
        if (!chapterListReady || chapterList.isEmpty()) {
            return;
        }
        BookRecordBean record = new BookRecordBean();
        record.setBookId(collBook.get_id());
        record.setChapter(chapterPos);
        // While the current chapter is loading, the page waiting to be applied is saved, and -1
        // (the last page) is saved as 0.
        record.setPagePos(curPages == null ? Math.max(pendingPage, 0) : pagePos);
        BookRepository.getInstance().saveBookRecord(record);
    }

    public void closeBook() {
        // After this, opens and turns do nothing, and with the listener gone no callbacks are
        // made.
        closed = true;
        listener = null;
        pendingTurn = null;
        pageCache.clear();
        curPages = null;
        recommendBitmap = null;
    }

    public interface OnPageChangeListener {
        /**
         * 章节切换
         */
        void onChapterChange(int pos);

        /**
         * Chapters whose text is missing; the first one is the chapter to show.
         */
        void requestChapters(List<TxtChapter> requestChapters);

        /**
         * 目录加载完成
         */
        void onCategoryFinish(List<TxtChapter> chapters);

        /**
         * 本章页数变化 (0 while loading)
         */
        void onPageCountChange(int count);

        /**
         * Page index within the current chapter, counting from 0.
         */
        void onPageChange(int pos);
    }
}
