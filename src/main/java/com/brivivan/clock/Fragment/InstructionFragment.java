/*
 * Declares a fragment that adds nothing to BasicFragment, so it has only what the base class
 * gives.
 */
package com.brivivan.clock.Fragment;

public class InstructionFragment  extends BasicFragment {
}
