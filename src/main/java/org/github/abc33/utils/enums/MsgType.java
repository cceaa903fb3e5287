/*
 * Enumerates two message kinds, ACTION and TOGGLE, carrying no fields or behaviour.
 */
package org.github.abc33.utils.enums;

public enum MsgType {
	ACTION,
	TOGGLE
}
