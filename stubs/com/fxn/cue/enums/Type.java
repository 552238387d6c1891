// Stand-in for the Cue toast library's message types, which are not served here.
package com.fxn.cue.enums;

public enum Type {
    SUCCESS, WARNING, INFO
}
