/*
 * Declares a listener interface with no methods to implement.
 */
package com.zero.common.toolbox.interfacez;

public interface ResponseListener {
}
