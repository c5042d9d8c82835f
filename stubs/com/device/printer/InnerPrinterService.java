/*
 * Stand-in for the built-in printer's print service: records what is printed. A device with a
 * built-in receipt printer offers it as a bound system service; here AidlUtil gets this plain
 * object instead, and a run or test reads the printed lines, receipts and pictures back from it.
 */
package com.device.printer;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InnerPrinterService {

    private static InnerPrinterService instance;

    private final List<String> lines = new ArrayList<>();
    private final List<List<String>> receipts = new ArrayList<>();
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final StringBuilder pending = new StringBuilder();
    private int receiptStart = 0;

    /**
     * Binds to the device's print service; every caller gets the same one.
     */
    public static synchronized InnerPrinterService bind(Context context) {
        if (instance == null) {
            instance = new InnerPrinterService();
        }
        return instance;
    }

    /**
     * Prints text as laid out (the caller pads it to the paper width); each "\n" ends a line.
     */
    public synchronized void printText(String text) {
        for (char c : text.toCharArray()) {
            if (c == '\n') {
                endLine();
            } else {
                pending.append(c);
            }
        }
    }

    public synchronized void printBitmap(Bitmap bitmap) {
        bitmaps.add(bitmap);
    }

    /**
     * Feeds n lines, ending the one in progress first.
     */
    public synchronized void lineWrap(int n) {
        for (int i = 0; i < n; i++) {
            endLine();
        }
    }

    /**
     * Cuts the paper: the lines since the last cut form one receipt.
     */
    public synchronized void cutPaper() {
        if (pending.length() > 0) {
            endLine();
        }
        receipts.add(new ArrayList<>(lines.subList(receiptStart, lines.size())));
        receiptStart = lines.size();
    }

    private void endLine() {
        lines.add(pending.toString());
        pending.setLength(0);
    }

    // ---- reading back what was printed ----

    public synchronized List<String> getPrintedLines() {
        return Collections.unmodifiableList(new ArrayList<>(lines));
    }

    /**
     * The finished receipts, each as its lines.
     */
    public synchronized List<List<String>> getReceipts() {
        return Collections.unmodifiableList(new ArrayList<>(receipts));
    }

    public synchronized List<Bitmap> getPrintedBitmaps() {
        return Collections.unmodifiableList(new ArrayList<>(bitmaps));
    }

    public synchronized void clear() {
        lines.clear();
        receipts.clear();
        bitmaps.clear();
        pending.setLength(0);
        receiptStart = 0;
    }
}
