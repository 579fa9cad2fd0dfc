package com.sl.sellmachine.model;

import java.io.Serializable;

/**
 * An order.
 */
public class OrderInfo implements Serializable {
}
