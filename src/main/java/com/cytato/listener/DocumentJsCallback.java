/*
 * Declares an empty class with no fields or methods.
 */
package com.cytato.listener;

public class DocumentJsCallback {
}
