/*
 * Declares an empty class with no fields, methods or declared constructor.
 */
package com.app.account.api;

public class EmptyApiStub {}
