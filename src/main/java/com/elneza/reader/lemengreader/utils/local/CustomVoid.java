/*
 * An empty final class with no fields or methods, which cannot be subclassed.
 */
package com.elneza.reader.lemengreader.utils.local;

public final class CustomVoid {
}
