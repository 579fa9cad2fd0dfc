package com.sl.sellmachine.model;

import java.io.Serializable;

/**
 * A purchase or payment answer.
 */
public class PayRequest implements Serializable {
}
