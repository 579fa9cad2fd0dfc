/*
 * Callback that hands a SellMachine instance to an implementer to show.
 */
package com.sl.sellmachine.listener;

import com.sl.sellmachine.model.SellMachine;

public interface SellMachineInterface {

    void toShow(SellMachine sellMachine);
}
