/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.meldedex.tizhongjilu.model.weight;

public class XueTangCheckData {
}
