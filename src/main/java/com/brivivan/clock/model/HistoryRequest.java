/*
 * A TaskRequest with nothing added, so it sends mUsr and Alter.
 */
package com.brivivan.clock.model;

public class HistoryRequest extends TaskRequest {
}
