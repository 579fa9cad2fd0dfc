package com.sl.sellmachine.model;

import java.io.Serializable;

/**
 * A user's certification.
 */
public class UserCert implements Serializable {
}
