package com.elneza.reader.lemengreader.FileSelector;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

/**
 * Lets through every folder and the files whose name contains one of the given fields (for
 * example ".txt").
 */
public class FileContainsFieldsFilter implements FileFilter {

    private List<String> fields;

    public FileContainsFieldsFilter(List<String> fields) {
        this.fields = fields;
    }

    @Override
    public boolean accept(File file) {
        // Folders always pass, whatever the fields, so the user can still navigate into them.
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName();
        for (String field : fields) {
            // This is a plain case-sensitive substring test: ".txt" also matches "a.txt.bak" but
            // not "A.TXT".
            if (name.contains(field)) {
                return true;
            }
        }
        return false;
    }
}
