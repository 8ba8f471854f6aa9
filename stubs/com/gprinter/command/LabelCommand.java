// Stand-in for the Gprinter SDK's LabelCommand (com.gprinter.command), written from the app's calls.
package com.gprinter.command;

/** The app uses only the cash-drawer pin enum of this class. */
public class LabelCommand {

    /** Cash-drawer kick-out pin: F2 = pin 2 (ESC p m = 0), F5 = pin 5 (m = 1). */
    public enum FOOT {
        F2(0), F5(1);

        private final byte value;

        FOOT(int value) {
            this.value = (byte) value;
        }

        public byte getValue() {
            return value;
        }
    }
}
