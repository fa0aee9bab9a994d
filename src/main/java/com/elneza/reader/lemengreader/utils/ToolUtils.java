/*
 * Builds page labels such as "1 - 100" and "101 - 200" for a count of items.
 */
package com.elneza.reader.lemengreader.utils;

import java.util.ArrayList;
import java.util.List;

public class ToolUtils {

    /**
     * Build range label list
     */
    public static List<String> buildRangeLabels(int itemCount, int pageSize) {
        List<String> rangeList = new ArrayList<>();
        // With pageSize 100, 250 items give (249)/100 = 2, so the labels are "1 - 100", "101 -
        // 200" and "201 - 250". A count of 0 gives one label, "1 - 0", and a pageSize of 0 throws
        // ArithmeticException.
        int rangeCount = (itemCount - 1) / pageSize;
        for (int i = 0; i <= rangeCount; i++) {
            int start = i * 100 + 1;
            int end = (itemCount > pageSize && (i + 1) * 100 < itemCount) ? (i + 1) * 100 : itemCount;
            String range = Integer.toString(start) + " - " + Integer.toString(end) + "";
            rangeList.add(range);
        }
        return rangeList;
    }
}
