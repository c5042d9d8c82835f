package com.alvolio.waiter.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;

import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Writes tables to .xls files (jxl): a header row first, then the data rows.
 */
public class ExcelUtils {

    /**
     * Creates (or replaces) the file with one sheet holding the header row.
     */
    public static void initExcel(String fileName, String[] colName) throws IOException, WriteException {
        WritableWorkbook workbook = Workbook.createWorkbook(new File(fileName));
        try {
            WritableSheet sheet = workbook.createSheet("Sheet1", 0);
            for (int col = 0; col < colName.length; col++) {
                sheet.addCell(new Label(col, 0, colName[col]));
            }
            workbook.write();
        } finally {
            workbook.close();
        }
    }

    /**
     * Appends the rows below what the first sheet already holds, one cell per string.
     */
    public static <T extends List<String>> void writeObjListToExcel(List<T> objList, String fileName, Context context)
            throws IOException, WriteException, BiffException {
        File file = new File(fileName);
        Workbook source = Workbook.getWorkbook(file);
        WritableWorkbook workbook = Workbook.createWorkbook(file, source);
        try {
            WritableSheet sheet = workbook.getSheet(0);
            int firstRow = sheet.getRows();
            for (int row = 0; row < objList.size(); row++) {
                List<String> cells = objList.get(row);
                for (int col = 0; col < cells.size(); col++) {
                    sheet.addCell(new Label(col, firstRow + row, cells.get(col)));
                }
            }
            workbook.write();
        } finally {
            workbook.close();
            source.close();
        }
    }
}
