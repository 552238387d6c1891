/*
 * Same body as TaskRequest: mUsr and Alter, nothing more.
 */
package com.brivivan.clock.model;

public class ProfitRequest extends TaskRequest {
}
