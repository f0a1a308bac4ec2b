/*
 * Declares an empty class with no fields or methods; only the type exists.
 */
package com.gallavik.worldcupquiz.core;

public class ServiceHelper {
}
