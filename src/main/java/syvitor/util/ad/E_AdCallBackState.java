/*
 * Ad states sent to Unity by their ordinal: CallShow 0, Rewarded 1, Close 2, DisplayFailed 3,
 * Completed 4.
 */
package syvitor.util.ad;

public enum E_AdCallBackState {
    CallShow,
    Rewarded,
    Close,
    DisplayFailed,
    Completed
}
