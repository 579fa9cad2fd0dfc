package com.sl.sellmachine.model;

import java.io.Serializable;

/**
 * A balance log entry.
 */
public class BalanceInfo implements Serializable {
}
