/*
 * Lookup table that maps each Widget.WIDGET_TYPE ordinal to a fixed case number from 1 to 24,
 * filled once in a static initializer. Slots for types not assigned here stay at the int default
 * 0, which matches no assigned case. Each assignment has its own NoSuchFieldError catch, so a
 * constant missing from the enum at run time leaves only its slot at 0 and does not stop the class
 * from initializing.
 */
package aero.panasonic.inflight.services.shellapp;

final class WidgetTypeMap {
    // Case labels for switching over widget types, indexed by ordinal
    static final int[] WIDGET_TYPE_CASES = new int[Widget.WIDGET_TYPE.values().length];

    static {
        try {
            // Numbers follow the order of these statements, not enum order. AUTOHIDE gets 1
            // whatever its ordinal.
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.AUTOHIDE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.BUFFERING_OVERLAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.PLAY_BUTTON_OVERLAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.PA_OVERLAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading WIDGET_TYPE_CASES[CURRENT_TIME_LABEL.ordinal()], the type CurrentTimeWidget
            // reports, yields 5.
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.CURRENT_TIME_LABEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.REMAINING_TIME_LABEL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.DURATION_LABEL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // HYPERLINK_BUTTON, the type LinkButtonWidget reports, maps to 8.
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.HYPERLINK_BUTTON.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.LABEL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.NEXT_BUTTON.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            // PAUSE_BUTTON, the type PauseButtonWidget reports, maps to 11.
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.PAUSE_BUTTON.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.PLAYBUTTON.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.PREVIOUS_BUTTON.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.FULLSCREEN_ENTER_BUTTON.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.FULLSCREEN_EXIT_BUTTON.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.SCRUB_BAR.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            // SOUND_INDICATOR maps to 17.
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.SOUND_INDICATOR.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.STOP_BUTTON.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.SUBTITLE_BUTTON.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.SOUNDTRACK_BUTTON.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.SOUNDTRACK_SUBTITLE_BUTTON.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.VOLUME_BAR.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.BORDER.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            // WIDGET takes the last number, 24. Any enum constant beyond these 24 keeps 0.
            WIDGET_TYPE_CASES[Widget.WIDGET_TYPE.WIDGET.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
    }
}
