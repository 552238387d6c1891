// Stand-in for the Cue toast library's durations, which are not served here.
package com.fxn.cue.enums;

public enum Duration {
    SHORT
}
