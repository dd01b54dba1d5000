/*
 * Integer ids that setVariable and notifyPropertyChanged use for the controller, port and
 * ipAddress variables.
 */
package com.garrilix.switch_manage;

public class BindingVariables {
  public static final int controllerId = 4;

  public static final int portId = 13;

  public static final int ipAddressId = 6;
}
