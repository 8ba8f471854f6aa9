package com.dratavik.mcbcashier.utils;

import com.sdwfqin.cbt.CbtManager;
import com.sdwfqin.cbt.callback.SendDataCallback;

import java.nio.charset.Charset;
import java.util.Collections;

/**
 * ESC/POS commands and text for a 58 mm receipt (32 GB2312 bytes a line), sent straight to the
 * connected printer through CbtManager, one send per call.
 */
public class PrintUtils {

    /** ESC @: initialize the printer. */
    public static final byte[] RESET = {0x1b, 0x40};
    /** ESC 2: default line spacing. */
    public static final byte[] LINE_SPACING_DEFAULT = {0x1b, 0x32};
    /** ESC a 0 / ESC a 1: left / centre alignment. */
    public static final byte[] ALIGN_LEFT = {0x1b, 0x61, 0x00};
    public static final byte[] ALIGN_CENTER = {0x1b, 0x61, 0x01};
    /** GS ! 0x11: double height and width; GS ! 0: normal size. */
    public static final byte[] DOUBLE_HEIGHT_WIDTH = {0x1d, 0x21, 0x11};
    public static final byte[] NORMAL = {0x1d, 0x21, 0x00};
    /** ESC E 1 / ESC E 0: bold on / off. */
    public static final byte[] BOLD = {0x1b, 0x45, 0x01};
    public static final byte[] BOLD_CANCEL = {0x1b, 0x45, 0x00};

    /**
     * GB2312 uses 2 bytes per Chinese character and 1 per ASCII character, so all widths here are
     * counted in bytes against the 32-byte line.
     */
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static final int LINE_BYTE_SIZE = 32;
    /** printThreeData: bytes from the line start to the middle of the centre text. */
    private static final int LEFT_LENGTH = 20;
    /** printThreeData: bytes from the middle of the centre text to the line end. */
    private static final int RIGHT_LENGTH = 12;
    /** printThreeData: longer left texts are cut to this many chars plus "..". */
    private static final int LEFT_TEXT_MAX_LENGTH = 8;

    /**
     * The bytes are sent as given. Send a setting, such as ALIGN_CENTER, before the text it should
     * apply to.
     */
    public static void selectCommand(byte[] command) {
        send(command);
    }

    /**
     * No line break is added, so the caller supplies "\n". Characters GB2312 cannot encode become
     * the charset's replacement bytes.
     */
    public static void printText(String text) {
        send(text.getBytes(GB2312));
    }

    /**
     * Left text at the line start, right text at the line end. Line breaks do not count in the
     * width; texts too long for one line are joined by one space.
     */
    public static String printTwoData(String leftText, String rightText) {
        // Example: "合计" (4 bytes) and "12.50" (5 bytes) give a gap of 32 - 4 - 5 = 23, so the line
        // fills exactly 32 bytes. The gap is never less than 1.
        int gap = LINE_BYTE_SIZE - width(leftText) - width(rightText);
        return leftText + spaces(Math.max(gap, 1)) + rightText;
    }

    /**
     * Left text at the line start, middle text centred at LEFT_LENGTH, right text at the line end.
     */
    public static String printThreeData(String leftText, String middleText, String rightText) {
        // The cut counts chars, not bytes. Eight Chinese chars plus ".." are 18 bytes, which still
        // fits in LEFT_LENGTH.
        if (leftText.length() > LEFT_TEXT_MAX_LENGTH) {
            leftText = leftText.substring(0, LEFT_TEXT_MAX_LENGTH) + "..";
        }
        int middleWidth = width(middleText);
        // Example: left "可乐" (4), middle "x2" (2), right "6.00" (4). leftGap = 20 - 4 - 1 = 15 and
        // rightGap = 12 - 1 - 4 = 7, so 4 + 15 + 2 + 7 + 4 = 32.
        int leftGap = LEFT_LENGTH - width(leftText) - middleWidth / 2;
        int rightGap = RIGHT_LENGTH - (middleWidth - middleWidth / 2) - width(rightText);
        return leftText + spaces(Math.max(leftGap, 1)) + middleText + spaces(Math.max(rightGap, 1)) + rightText;
    }

    private static int width(String text) {
        // Line breaks are dropped so that a trailing "\n" does not take up room on the line.
        return text.replace("\n", "").getBytes(GB2312).length;
    }

    private static String spaces(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }

    /**
     * Both callbacks are empty, so the caller sees no success or error.
     */
    private static void send(byte[] data) {
        CbtManager.getInstance().sendData(Collections.singletonList(data), new SendDataCallback() {
            @Override
            public void sendSuccess() {
            }

            @Override
            public void sendError(Throwable e) {
            }
        });
    }
}
