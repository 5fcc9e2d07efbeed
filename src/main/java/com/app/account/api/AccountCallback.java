/*
 * Declares an empty interface that AccountApi.setAccountCallback accepts.
 */
package com.app.account.api;

public interface AccountCallback {}
