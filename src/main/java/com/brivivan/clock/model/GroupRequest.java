/*
 * Adds nothing to TaskRequest; it sends only mUsr and Alter.
 */
package com.brivivan.clock.model;

public class GroupRequest extends TaskRequest {
}
