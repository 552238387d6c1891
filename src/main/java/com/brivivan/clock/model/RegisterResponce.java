/*
 * An empty class, so a reply mapped to it keeps nothing.
 */
package com.brivivan.clock.model;

public class RegisterResponce {
}
