/*
 * Declares an empty configuration type with no fields or methods.
 */
package com.syvovo.weexapp.model;

public class WeexAppConfig {
}
