/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.meldedex.tizhongjilu.fragment.weight;

public interface XuetangTipCallback {
}
