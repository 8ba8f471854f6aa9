// Stand-in for the Gprinter SDK's EscCommand (com.gprinter.command), written from the app's calls.
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

/** Collects ESC/POS receipt-printer bytes, one call at a time; text is encoded in GB2312. */
public class EscCommand {

    private static final Charset TEXT_CHARSET = Charset.forName("GB2312");
    private static final byte ESC = 0x1B;
    private static final byte FS = 0x1C;
    private static final byte GS = 0x1D;

    public enum ENABLE {
        OFF(0), ON(1);

        private final byte value;

        ENABLE(int value) {
            this.value = (byte) value;
        }

        public byte getValue() {
            return value;
        }
    }

    public enum FONT {
        FONTA(0), FONTB(1);

        private final byte value;

        FONT(int value) {
            this.value = (byte) value;
        }

        public byte getValue() {
            return value;
        }
    }

    public enum JUSTIFICATION {
        LEFT(0), CENTER(1), RIGHT(2);

        private final byte value;

        JUSTIFICATION(int value) {
            this.value = (byte) value;
        }

        public byte getValue() {
            return value;
        }
    }

    private final Vector<Byte> command = new Vector<>();

    private void add(byte... bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
    }

    /** ESC @: resets the printer's modes. */
    public void addInitializePrinter() {
        add(ESC, (byte) '@');
    }

    public void addText(String text) {
        add(text.getBytes(TEXT_CHARSET));
    }

    /** LF: prints the buffer and feeds one line. */
    public void addPrintAndLineFeed() {
        add((byte) 0x0A);
    }

    /** ESC d n: prints the buffer and feeds n lines. */
    public void addPrintAndFeedLines(byte n) {
        add(ESC, (byte) 'd', n);
    }

    /** ESC a n: 0 left, 1 center, 2 right. */
    public void addSelectJustification(JUSTIFICATION justification) {
        add(ESC, (byte) 'a', justification.getValue());
    }

    /** ESC ! n: bit 0 font B, bit 3 emphasized, bit 4 double height, bit 5 double width, bit 7 underline. */
    public void addSelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleHeight,
                                    ENABLE doubleWidth, ENABLE underline) {
        int n = font.getValue();
        if (emphasized == ENABLE.ON) {
            n |= 0x08;
        }
        if (doubleHeight == ENABLE.ON) {
            n |= 0x10;
        }
        if (doubleWidth == ENABLE.ON) {
            n |= 0x20;
        }
        if (underline == ENABLE.ON) {
            n |= 0x80;
        }
        add(ESC, (byte) '!', (byte) n);
    }

    /** FS W n: quadruple (double width and height) size for Chinese characters. */
    public void addSetQuadrupleModeForKanji(ENABLE enable) {
        add(FS, (byte) 'W', enable.getValue());
    }

    /** ESC E n: bold on or off. */
    public void addTurnEmphasizedModeOnOrOff(ENABLE enable) {
        add(ESC, (byte) 'E', enable.getValue());
    }

    /** ESC p m t1 t2: a pulse on the cash-drawer pin, on for t1 x 2 ms and off for t2 x 2 ms. */
    public void addGeneratePlus(LabelCommand.FOOT foot, byte t1, byte t2) {
        add(ESC, (byte) 'p', foot.getValue(), t1, t2);
    }

    /** GS V 0: full cut. */
    public void addCutPaper() {
        add(GS, (byte) 'V', (byte) 0);
    }

    /** All bytes added so far, in order. */
    public Vector<Byte> getCommand() {
        return command;
    }
}
