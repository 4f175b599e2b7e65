/*
 * Stand-in for the MSA OAID SDK's id supplier: only the OAID is asked for.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
