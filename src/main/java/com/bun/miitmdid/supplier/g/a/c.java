/*
 * Declaration only: type c of the native supplier b. Its logic lives in a native library that is
 * not part of this project, so nothing here does any work.
 */
package com.bun.miitmdid.supplier.g.a;

public class c {
}
