package com.sl.sellmachine.model;

import java.io.Serializable;

/**
 * A loan's details.
 */
public class Borrow implements Serializable {
}
