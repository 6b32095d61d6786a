/*
 * Declares an empty public class in this package, with no members.
 */
package com.weldemex.dawei;

public class DataBindingInfo {
}
