/*
 * Holds ten int resource ids that share the leading byte 0x7f and the type byte 0x0e, with entries
 * 0x0000 to 0x0009 in ASCII name order; callers compile these constants into their own code, so
 * they must be recompiled after a change.
 */
package com.selrelor.gritsafe;

public final class CommandIds {
    public static final int detailsedit_commands = 0x7f0e0000;

    public static final int detailsedit_context_commands = 0x7f0e0001;

    public static final int detailsview_commands = 0x7f0e0002;

    public static final int detailsview_context_commands = 0x7f0e0003;

    public static final int generatepassword_commands = 0x7f0e0004;

    public static final int main_commands = 0x7f0e0005;

    public static final int main_context_commands = 0x7f0e0006;

    public static final int searchview_commands = 0x7f0e0007;

    public static final int tageditor_commands = 0x7f0e0008;

    public static final int tageditor_context_commands = 0x7f0e0009;
}
