/*
 * Holds one laid-out line: its text and title flag are fixed at construction, while the
 * paragraph-end mark starts false and can be set later; toString returns only the text.
 */
package com.elneza.reader.lemengreader.widget.page;

/**
 * 一行文字. paragraphEnd marks the last line of a paragraph (or of the title).
 */
public class TxtLine {
    private final String text;
    private final boolean title;
    private boolean paragraphEnd;

    public TxtLine(String text, boolean title) {
        this.text = text;
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public boolean isTitle() {
        return title;
    }

    public boolean isParagraphEnd() {
        return paragraphEnd;
    }

    public void setParagraphEnd(boolean paragraphEnd) {
        this.paragraphEnd = paragraphEnd;
    }

    @Override
    public String toString() {
        return text;
    }
}
