package com.draroro;

/**
 * Ids of the data-binding variables.
 */
public class BR {
    /**
     * Id 0 refreshes every variable of a binding at once.
     */
    public static final int _all = 0;
    public static final int xmlmodel = 1;
}
