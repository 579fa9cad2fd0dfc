package com.sl.sellmachine.ui.update;

import java.io.Serializable;

/**
 * An app update.
 */
public class UpdateInfo implements Serializable {
}
