/*
 * Loads a plain-text book from a local file. The whole file is read once, decoded and normalised
 * into one string, then split into chapters that hold character ranges into it, so a chapter's
 * text is just a substring and nothing ever has to be requested. PageLoader calls
 * refreshChapterList first and, while laying out a chapter, hasChapterData and loadChapterText.
 */
package com.elneza.reader.lemengreader.widget.page;

import com.elneza.reader.lemengreader.bean.CollBookBean;
import com.elneza.reader.lemengreader.utils.Charset;
import com.elneza.reader.lemengreader.utils.FileUtils;
import com.elneza.reader.lemengreader.utils.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 本地TXT书籍: the file (its path is the book's cover field) is read in its detected charset and
 * split into chapters at chapter-title lines, or into pieces of about CHAPTER_LENGTH characters
 * when it has none.
 */
public class LocalPageLoader extends PageLoader {
    /**
     * Target length of the pieces used for a book without title lines: each piece ends at the
     * first line break found at or after this many characters from its start.
     */
    private static final int CHAPTER_LENGTH = 8000;

    /**
     * A title line is a whole line, apart from spaces, tabs and ideographic spaces around it,
     * holding a 第…章-style heading with Arabic, full-width or Chinese numerals, or "Chapter" and a
     * number, followed by at most 30 more characters. MULTILINE makes ^ and $ match at every line.
     */
    private static final Pattern CHAPTER_PATTERN = Pattern.compile(
            "^[ \\t\u3000]*((?:第[0-9０-９零一二三四五六七八九十百千万两〇]+[章节回卷集部篇][^\\n]{0,30})"
                    + "|(?:Chapter\\s*\\d+[^\\n]{0,30}))[ \\t\u3000]*$",
            Pattern.MULTILINE);

    /**
     * The whole book after decoding and line-ending normalisation; it stays null until the file
     * has been read, and every chapter's start and end are offsets into it.
     */
    private String bookText;

    public LocalPageLoader(PageView pageView, CollBookBean collBook) {
        super(pageView, collBook);
    }

    @Override
    public void refreshChapterList() {
        // Once the text is in memory the file is not parsed again; the existing chapter list is
        // simply reported again.
        if (bookText != null) {
            onChapterListReady(chapterList);
            return;
        }
        String path = collBook.getCover();
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || !file.canRead()) {
            onBookError(STATUS_PARSE_ERROR);
            return;
        }
        try {
            bookText = readText(file, FileUtils.detectCharset(path));
        } catch (IOException e) {
            e.printStackTrace();
            onBookError(STATUS_PARSE_ERROR);
            return;
        }
        // A file holding only whitespace is reported as empty, not as a parse error.
        if (bookText.trim().isEmpty()) {
            onBookError(STATUS_EMPTY);
            return;
        }
        onChapterListReady(splitChapters(bookText));
    }

    private String readText(File file, Charset charset) throws IOException {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The String constructor throws UnsupportedEncodingException, an IOException, for a
            // charset name it does not know, and refreshChapterList turns that into a parse error.
            String text = new String(out.toByteArray(), charset.getName());
            // A leading byte-order mark decodes to U+FEFF; it is dropped so it does not end up in
            // the first title or paragraph.
            if (text.startsWith("\uFEFF")) {
                text = text.substring(1);
            }
            // CRLF and lone CR both become "\n", and the chapter pattern and PageLoader's
            // paragraph split both depend on that.
            return text.replace("\r\n", "\n").replace('\r', '\n');
        } finally {
            IOUtils.close(in);
        }
    }

    private List<TxtChapter> splitChapters(String text) {
        List<TxtChapter> chapters = new ArrayList<>();
        Matcher matcher = CHAPTER_PATTERN.matcher(text);
        String title = null;
        int start = 0;
        while (matcher.find()) {
            // Each match closes the previous chapter where the new title line starts. The title
            // line belongs to no chapter's text, because start is moved past it.
            if (title != null) {
                chapters.add(newChapter(title, start, matcher.start()));
            } else if (!text.substring(0, matcher.start()).trim().isEmpty()) {
                // 第一章之前的内容
                chapters.add(newChapter("序章", 0, matcher.start()));
            }
            title = matcher.group(1).trim();
            start = matcher.end();
        }
        if (title != null) {
            chapters.add(newChapter(title, start, text.length()));
            return chapters;
        }
        // 没有章节标题，按长度分章
        int index = 1;
        while (start < text.length()) {
            // Example for 20,000 characters: the first piece ends at the line break found from
            // offset 8,000 (say 8,050) and the next at the one found from 16,050. If no break
            // follows, indexOf gives -1 and the piece runs to the end, which makes 第1节 and 第2节.
            int end = start + CHAPTER_LENGTH >= text.length() ? text.length() : text.indexOf('\n', start + CHAPTER_LENGTH);
            if (end < 0) {
                end = text.length();
            }
            chapters.add(newChapter("第" + index + "节", start, end));
            index++;
            start = end;
        }
        return chapters;
    }

    private TxtChapter newChapter(String title, int start, int end) {
        TxtChapter chapter = new TxtChapter();
        chapter.setBookId(collBook.get_id());
        chapter.setTitle(title);
        chapter.setAuth("1");
        chapter.setStart(start);
        chapter.setEnd(end);
        return chapter;
    }

    @Override
    protected boolean hasChapterData(TxtChapter chapter) {
        // All chapters share the one decoded text, so either every chapter is available or none
        // is.
        return bookText != null;
    }

    @Override
    protected String loadChapterText(TxtChapter chapter) {
        return bookText.substring(chapter.getStart(), chapter.getEnd());
    }
}
