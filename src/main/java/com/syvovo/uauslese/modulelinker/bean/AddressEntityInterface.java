/*
 * An address record read only through getters, serializable whole, exposing its own JSON text plus
 * default and new flags.
 */
package com.syvovo.uauslese.modulelinker.bean;

import java.io.Serializable;

public interface AddressEntityInterface extends Serializable {
    String getPhone();
    String getName();
    String getId();
    String getJsonString();
    String getArea();
    String getLongAddress();
    String getAddress();
    boolean isDefault();
    boolean isNew();
}
