package com.elneza.reader.lemengreader.widget.page;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页: its lines, its index in the chapter and the offset of its first character in the
 * chapter text.
 */
public class TxtPage {
    private int position;
    private int charStart;
    private boolean singleLine;
    private List<TxtLine> lines = new ArrayList<>();

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCharStart() {
        return charStart;
    }

    public void setCharStart(int charStart) {
        this.charStart = charStart;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public List<TxtLine> getLines() {
        return lines;
    }

    /**
     * Keeps the given list itself, and getLines hands out that same list, so a change made through
     * either shows on the page.
     */
    public void setLines(List<TxtLine> lines) {
        this.lines = lines;
    }

    /**
     * Makes the page hold just this one line.
     */
    public void setLine(String line) {
        // A new list rather than clear(): the old list may have come from setLines and still
        // belong to a caller, and clearing it would empty theirs too.
        lines = new ArrayList<>();
        TxtLine txtLine = new TxtLine(line, false);
        txtLine.setParagraphEnd(true);
        lines.add(txtLine);
    }

    /**
     * The page's text as read aloud: the lines joined, with a line break after each paragraph.
     */
    public String getText() {
        StringBuilder builder = new StringBuilder();
        for (TxtLine line : lines) {
            builder.append(line.getText());
            if (line.isParagraphEnd()) {
                // For example, lines "ab", "c"(end), "d"(end) give "abc\nd\n". If the last line
                // does not end a paragraph, there is no trailing break.
                builder.append('\n');
            }
        }
        return builder.toString();
    }
}
