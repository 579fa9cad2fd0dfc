package com.sl.sellmachine.model;

import java.io.Serializable;

/**
 * A vending machine.
 */
public class SellMachine implements Serializable {
}
